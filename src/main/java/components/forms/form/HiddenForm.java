package components.forms.form;

import components.HtmlElement;
import components.forms.HtmlInput;

import java.util.List;
import java.util.Map;

import org.springframework.util.MultiValueMap;

/**
 * A GET form that carries the given parameters as hidden inputs, read from the map when rendered,
 * before whatever was added to it.
 */
public class HiddenForm extends HtmlElement {

	private final MultiValueMap<String, String> params;

	public HiddenForm(MultiValueMap<String, String> params) {
		this.params = params;
		setTag("form");
		addAppend("method=\"get\"");
	}

	@Override
	public String getHtml() {
		String added = getInnerHtml();
		String inputs = "";
		for (Map.Entry<String, List<String>> entry : params.entrySet()) {
			for (String value : entry.getValue()) {
				HtmlInput input = new HtmlInput();
				input.setClassNames("");
				input.setType("hidden");
				input.setName(entry.getKey());
				input.setValue(value);
				inputs += input.getHtml();
			}
		}
		setInnerHtml(inputs + added);
		String html = super.getHtml();
		setInnerHtml(added);
		return html;
	}
}
