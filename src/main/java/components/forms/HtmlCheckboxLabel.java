/*
 * Pairs a Bootstrap form-check checkbox input with a label whose for attribute names the input's
 * id, and renders both inside the form-check div on each call.
 */
package components.forms;

import components.box.HtmlDiv;

import lombok.Getter;

/**
 * A checkbox with its label.
 */
public class HtmlCheckboxLabel extends HtmlDiv {

    @Getter
    private final HtmlInput checkbox = new HtmlInput();

    private final HtmlLabel htmlLabel;

    public HtmlCheckboxLabel(String name, String id, ValueLabel valueLabel) {
        setClassNames("form-check");
        checkbox.setClassNames("form-check-input");
        checkbox.setType("checkbox");
        checkbox.setName(name);
        // String.valueOf turns a null value into the text null.
        checkbox.setValue(String.valueOf(valueLabel.getValue()));
        // The label targets this same id, so it must be unique in the page for a click on the
        // label to toggle the right box.
        checkbox.setId(id);
        htmlLabel = new HtmlLabel(id, String.valueOf(valueLabel.getLabel()));
        htmlLabel.setClassNames("form-check-label");
    }

    @Override
    public String getHtml() {
        setInnerHtml(checkbox.getHtml() + htmlLabel.getHtml());
        return super.getHtml();
    }
}
