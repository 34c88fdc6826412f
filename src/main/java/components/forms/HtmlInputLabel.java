/*
 * Builds one form group: a div with the "mb-3" class that holds an optional label followed by an
 * input, either from parts passed in or from a reflected field's annotations. The reflective
 * constructor picks the input kind, the label text and whether the field is hidden. getHtml puts
 * the label and input markup into the div's inner HTML, wrapping the input with an icon span when
 * the input has an icon, then lets the parent div render the whole group.
 */
package components.forms;

import annotations.forms.Checkbox;
import annotations.forms.Hidden;
import annotations.forms.Input;
import annotations.forms.Label;
import annotations.forms.Select;

import components.HtmlTag;
import components.box.HtmlDiv;
import components.box.HtmlSpan;

import jakarta.persistence.Id;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.lang.reflect.Field;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
public class HtmlInputLabel extends HtmlDiv {
    private String label = "";
    private HtmlLabel htmlLabel = null;
    private HtmlInput input = new HtmlInput();
    private String msg = null;
    private String ref = "";
    /**
     * Set only by the reflective constructor; when true, no label is created, so the group renders
     * the input alone.
     */
    private boolean isHidden = false;

    public HtmlInputLabel(String ref) {
        setRef(ref);
        addClassNames("mb-3");
    }

    /**
     * The given input is changed in place, and its id becomes ref, which is also the label's
     * target, so the label points at the input.
     */
    public HtmlInputLabel(String ref, String label, HtmlInput input) {
        this(ref);
        HtmlLabel hl = new HtmlLabel();
        hl.setTarget(ref);
        hl.setLabel(label);
        input.setId(ref);
        setHtmlLabel(hl);
        setInput(input);
    }

    public HtmlInputLabel(Object fieldValue, Field field, String prefixRef) {
        // The ref is "<DeclaringClass>_<field>", e.g. "User_email"; the label target and the input
        // id both get prefixRef prepended.
        this(field.getDeclaringClass().getSimpleName() + "_" + field.getName());
        HtmlInput htmlInput = null;
        Input inputAnnot = null;
        if (field.isAnnotationPresent(Input.class)) {
            inputAnnot = field.getAnnotation(Input.class);
        }
        // A field counts as hidden if it has @Hidden or @Id, or an @Input whose type is "hidden"
        // in any letter case.
        boolean isHidden = field.isAnnotationPresent(Hidden.class) || field.isAnnotationPresent(Id.class)
                || (inputAnnot != null && inputAnnot.type().equalsIgnoreCase("hidden"));
        setHidden(isHidden);
        if (!isHidden) {
            HtmlLabel hl;
            // The label text comes from @Label when present; otherwise the raw field name is used,
            // e.g. "email".
            if (field.isAnnotationPresent(Label.class)) {
                hl = new HtmlLabel(prefixRef + getRef(), field.getAnnotation(Label.class).value());
            } else {
                hl = new HtmlLabel(prefixRef + getRef(), field.getName());
            }
            setHtmlLabel(hl);
        }
        // @Select wins over @Checkbox when a field carries both; a field with neither becomes a
        // plain HtmlInput.
        if (field.isAnnotationPresent(Select.class)) {
            HtmlSelect htmlSelect = new HtmlSelect(field);
            htmlSelect.setSelectedItem(fieldValue);
            htmlInput = htmlSelect;
        } else if (field.isAnnotationPresent(Checkbox.class)) {
            HtmlCheckboxGroup checkboxGroup = new HtmlCheckboxGroup(field);
            // Only a List value preselects checkboxes; any other value, including null, leaves
            // none selected.
            if (fieldValue instanceof List list) {
                checkboxGroup.setSelectedItems(list);
            }
            htmlInput = checkboxGroup;
        } else {
            htmlInput = new HtmlInput(field);
        }
        if (htmlInput != null) {
            htmlInput.setId(prefixRef + getRef());
            setInput(htmlInput);
        }
    }

    @Override
    public String getHtml() {
        String innerHtml = "";
        if (getHtmlLabel() != null) {
            // String concatenation here uses the label's toString for its markup.
            innerHtml += htmlLabel;
        }
        // The input with an icon is wrapped as div.input-group > span.input-group-text > i (icon
        // classes), followed by the input markup.
        if (input.getIcon() != null) {
            HtmlDiv div = new HtmlDiv();
            div.setClassNames("input-group input-group-merge");
            HtmlSpan span = new HtmlSpan();
            span.setClassNames("input-group-text");

            HtmlTag i = new HtmlTag("i");
            i.setClassNames(input.getIcon());
            span.setInnerHtml(i.getHtml());
            div.addInnerHtml(span.getHtml());
            div.addInnerHtml(input.getHtml());

            innerHtml += div;
        } else {
            innerHtml += input.getHtml();
        }
        // The inner HTML is replaced on each call, so rendering twice does not duplicate content.
        setInnerHtml(innerHtml);
        return super.getHtml();
    }

    @Override
    public String toString() {
        return this.getHtml();
    }
}
