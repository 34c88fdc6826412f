/*
 * Carries a form's HTTP method, action URL and option lists keyed by field name, as TagController
 * fills them before generateForm.
 */
package components.forms.form;

import components.forms.ValueLabel;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class FormData {

	private String method;
	private String action;
	private Map<String, List<ValueLabel>> data;
}
