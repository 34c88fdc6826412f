package components.forms.form;

import components.forms.ValueLabel;

import java.util.List;
import java.util.Map;

/**
 * Implemented by a controller to give its form the options of its selects and checkbox groups,
 * and those of its repeated rows in childData.
 */
public interface InitForm {

	void doInitForm(Map<String, List<ValueLabel>> data, Map<String, List<ValueLabel>> childData);
}
