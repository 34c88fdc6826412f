/*
 * A Bootstrap form-label element whose for attribute names an input id; its target and text are
 * read at render time.
 */
package components.forms;

import components.HtmlElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HtmlLabel extends HtmlElement {

    private String target = "";
    private String label = "";

    public HtmlLabel() {
        setTag("label");
        setClassNames("form-label");
    }

    public HtmlLabel(String target, String label) {
        this();
        setTarget(target);
        setLabel(label);
    }

    @Override
    public String getHtml() {
        // The text replaces the inner HTML on every render, so a setLabel call shows on the next
        // render.
        setInnerHtml(label);
        return renderWith(" for=\"" + target + "\"", super::getHtml);
    }

    @Override
    public String toString() {
        // Rendering in toString lets a label be joined into strings directly.
        return getHtml();
    }
}
