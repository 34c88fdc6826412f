/*
 * Renders a group of checkboxes for one reflected field. The constructor takes the label, ref and
 * name from the field's annotations, falling back to the field name. getHtml puts one
 * checkbox-with-label per ValueLabel inside a div, and ticks each option whose object matches an
 * entry of selectedItems. Both lists are filled through the Lombok setters before rendering.
 */
package components.forms;

import annotations.forms.Checkbox;
import annotations.forms.Label;

import components.box.HtmlDiv;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HtmlCheckboxGroup extends HtmlInput {

    private String label = "";

    private List<ValueLabel> valueLabels = new ArrayList<>();

    private List<Object> selectedItems = new ArrayList<>();

    private String ref = "";

    private Field field = null;

    public HtmlCheckboxGroup(Field field) {
        this.setField(field);
        if (field.isAnnotationPresent(Label.class)) {
            setLabel(field.getAnnotation(Label.class).value());
        } else {
            setLabel(field.getName());
        }
        setRef(field.getName());
        // The Checkbox annotation's name is used only when it is non-blank; otherwise the field
        // name is used, so every checkbox in the group shares one submitted name.
        if (field.isAnnotationPresent(Checkbox.class) && !field.getAnnotation(Checkbox.class).name().trim().isBlank()) {
            this.setName(field.getAnnotation(Checkbox.class).name());
        } else {
            this.setName(field.getName());
        }
    }

    @Override
    public String getHtml() {
        HtmlDiv div = new HtmlDiv();
        div.setClassNames("mb-3 d-flex gap-7");
        if (field != null) {
            // The id joins the declaring class's simple name and the field name, e.g.
            // "UserForm_roles".
            div.setId(field.getDeclaringClass().getSimpleName() + "_" + field.getName());
        }
        for (ValueLabel vl : valueLabels) {
            // The second argument joins ref and the option's value, e.g. ref "roles" with value 3
            // gives "roles_3".
            HtmlCheckboxLabel htmlCheckboxLabel = new HtmlCheckboxLabel(getName(), getRef() + "_" + vl.getValue(), vl);
            // Objects.equals also matches null to null, and the loop stops at the first hit.
            for (Object item : selectedItems) {
                if (Objects.equals(item, vl.getObject())) {
                    htmlCheckboxLabel.getCheckbox().setChecked(true);
                    break;
                }
            }
            div.addInnerHtml(htmlCheckboxLabel);
        }
        return div.getHtml();
    }

    @Override
    public String toString() {
        return getHtml();
    }
}
