package components.ui;

import components.HtmlAction;

import lombok.Getter;
import lombok.Setter;

/**
 * A button that leads somewhere: a link drawn with the button classes, icon before label.
 */
public class HtmlActionButton extends HtmlAction {

	@Getter
	@Setter
	private String buttonType = "button";

	public HtmlActionButton() {
		setClassNames("btn");
	}

	@Override
	public String getHtml() {
		return renderWith(" role=\"" + buttonType + "\"", super::getHtml);
	}
}
