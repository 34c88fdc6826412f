/*
 * One row of a repeatable sub-form. HtmlForm creates it from a list element or a blank instance of
 * the @FormRepeat class. It reuses HtmlForm's field-to-input setup, but renders only a flex row of
 * its inputs and a Delete button: no form tag, card, or submit and reset buttons.
 */
package components.forms;

import components.HtmlElement;
import components.box.HtmlDiv;
import components.ui.HtmlButton;

import java.util.Map;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public class HtmlFormRepeat extends HtmlForm {

    public HtmlFormRepeat(Object formObject) {
        super(formObject);
    }

    @Override
    public String getHtml() {
        HtmlElement element = new HtmlElement();
        element.setTag("div");
        element.setClassNames("d-flex gap-2");
        element.addAppend("data-repeater-item");
        for (Map.Entry<String, HtmlInputLabel> entry : getInputMap().entrySet()) {
            HtmlInputLabel inputLabel = entry.getValue();
            // Hidden inputs keep their own classes, so they take no place in the flex row.
            if (!inputLabel.isHidden()) {
                inputLabel.setClassNames("mb-6 flex-grow-1");
            }
            // The ref gets a "c_" prefix, e.g. "qty" becomes "c_qty".
            inputLabel.setRef("c_" + inputLabel.getRef());
            element.addInnerHtml(inputLabel);
        }
        HtmlDiv lastDiv = new HtmlDiv();
        lastDiv.setClassNames("mb-6 d-flex align-items-end mb-0");
        HtmlButton deleteBtn = new HtmlButton("Delete");
        // Type "button" keeps Delete from submitting the surrounding form, since a button inside a
        // form submits by default.
        deleteBtn.setButtonType("button");
        deleteBtn.setButtonClass("btn-label-danger");
        deleteBtn.addAppend("data-repeater-delete");
        lastDiv.addInnerHtml(deleteBtn);
        element.addInnerHtml(lastDiv);
        return element.getHtml();
    }
}
