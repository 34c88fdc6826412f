package components.ui;

import components.HtmlElement;

import lombok.Getter;
import lombok.Setter;

/**
 * A button of the given type (a plain "button" unless set) and Bootstrap class.
 */
public class HtmlButton extends HtmlElement {

	@Getter
	@Setter
	private String buttonType = "button";

	@Getter
	@Setter
	private String buttonClass = "";

	public HtmlButton(String label) {
		setTag("button");
		setInnerHtml(label);
	}

	@Override
	public String getHtml() {
		String classNames = getClassNames();
		setClassNames("btn " + buttonClass + classNames);
		String html = renderWith(" type=\"" + buttonType + "\"", super::getHtml);
		setClassNames(classNames);
		return html;
	}
}
