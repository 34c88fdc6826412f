package components;

/**
 * An element with any tag.
 */
public class HtmlTag extends HtmlElement {

	public HtmlTag(String tag) {
		setTag(tag);
	}
}
