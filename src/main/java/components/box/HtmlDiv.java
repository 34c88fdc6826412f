/*
 * A div element; the base for box-like components such as cards.
 */
package components.box;

import components.HtmlElement;

public class HtmlDiv extends HtmlElement {

	public HtmlDiv() {
		setTag("div");
	}
}
