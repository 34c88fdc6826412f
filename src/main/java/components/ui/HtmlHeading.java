/*
 * A heading whose level picks the tag, so level 2 gives h2.
 */
package components.ui;

import components.HtmlElement;

public class HtmlHeading extends HtmlElement {

	public HtmlHeading(int level, String text) {
		setTag("h" + level);
		setInnerHtml(text);
	}
}
