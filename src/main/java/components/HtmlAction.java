package components;

import components.utilComponent.AdvancedAction;

import lombok.Getter;
import lombok.Setter;

/**
 * A link with an optional icon before an optional label.
 */
public class HtmlAction extends HtmlElement {

	@Getter
	@Setter
	private String icon = null;

	@Getter
	@Setter
	private String label = null;

	@Getter
	private String href = "";

	public HtmlAction() {
		setTag("a");
	}

	/**
	 * The action's label, and its href formatted with the values its getMethods return for obj.
	 */
	public <T> HtmlAction(AdvancedAction<T> action, T obj) {
		this();
		setLabel(action.label);
		Object[] values = new Object[action.getMethods.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = action.getMethods[i].getValue(obj);
		}
		setHref(action.href, values);
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setHref(String href, Object... values) {
		this.href = String.format(href, values);
	}

	@Override
	public String getHtml() {
		String innerHtml = "";
		if (icon != null) {
			HtmlTag i = new HtmlTag("i");
			i.setClassNames(icon);
			innerHtml += i.getHtml();
		}
		if (label != null) {
			innerHtml += label;
		}
		// Rebuilt on every call, so rendering again gives the same markup.
		setInnerHtml(innerHtml);
		return renderWith(" href=\"" + href + "\"", super::getHtml);
	}
}
