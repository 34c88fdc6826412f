/*
 * Factory returning a plain HtmlTag for any tag name.
 */
package components;

public class Html {

	public static HtmlElement createElement(String tag) {
		return new HtmlTag(tag);
	}
}
