/*
 * Builds an HTML element's markup from a tag, class names, id, raw attribute text and inner HTML,
 * rendered as a string or to a PrintWriter. Add methods return this for chaining; class names,
 * attributes and inner HTML accumulate, while tag, id and autoClose are replaced. Children are
 * converted to text when added, so later changes to them don't show.
 */
package components;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.function.Supplier;

import lombok.Data;

@Data
public class HtmlElement implements Serializable {

	private String tag = "div";
	private String classNames = "";
	private String id = "";
	private String append = "";
	private boolean autoClose = false;
	private String innerHtml = "";

	@Override
	public String toString() {
		return this.getHtml();
	}

	public String getHtml() {

		String html = "";
		html += "<" + this.getTag();

		// Class names start empty and each add prepends a space, hence the trim check.
		if (!this.classNames.trim().isBlank()) {
			html += " class=" + '"' + this.getClassNames() + '"';
		}

		if (!this.id.trim().isBlank()) {
			html += " id=" + '"' + this.getId() + '"' + " ";
		}

		// Appended attributes go in raw; the leading space that addAppend inserts separates them
		// from the tag.
		html += this.append;

		// A self-closing element never outputs innerHtml.
		if (autoClose) {

			html += " />";

		} else {

			html += ">";
			html += this.innerHtml;
			html += "\n</" + this.getTag() + ">\n";
		}

		return html;
	}

	/**
	 * Renders with the given attributes before the appended ones and leaves append as it was, so
	 * every render gives the same markup.
	 */
	protected String renderWith(String attributes, Supplier<String> render) {
		String append = this.append;
		this.append = attributes + append;
		String html = render.get();
		this.append = append;
		return html;
	}

	public void render(PrintWriter out) {
		out.print(this.getHtml());
	}

	public HtmlElement addTag(String tag) {
		this.tag = tag;
		return this;
	}

	public HtmlElement addClassNames(String classNames) {
		// From empty, adding "a" then "b" gives " a b".
		this.classNames = this.classNames + " " + classNames;
		return this;
	}

	public HtmlElement addId(String id) {
		this.id = id;
		return this;
	}

	public HtmlElement addAppend(String append) {
		this.append = this.append +" " + append;
		return this;
	}

	public HtmlElement addAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
		return this;
	}

	public HtmlElement addInnerHtml(String innerHtml) {
		this.innerHtml += innerHtml;
		return this;
	}

	public HtmlElement addInnerHtml(HtmlElement innerHtml) {
		this.innerHtml += innerHtml.getHtml();
		return this;
	}

	public HtmlElement addElement(HtmlElement element) {
		this.innerHtml += element.getHtml();
		return this;
	}
}
