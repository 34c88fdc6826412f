/*
 * A span element with no behaviour beyond the tag its constructor sets.
 */
package components.box;

import components.HtmlElement;

public class HtmlSpan extends HtmlElement {

	public HtmlSpan() {
		setTag("span");
	}
}
