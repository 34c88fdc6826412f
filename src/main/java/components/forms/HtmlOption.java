/*
 * An option element whose value and label may be any objects, turned into text only when rendered.
 */
package components.forms;

import components.HtmlElement;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HtmlOption extends HtmlElement {

    private Object value;
    private Object label;
    private boolean selected = false;

    public HtmlOption(Object value, Object label) {
        setTag("option");
        this.value = value;
        this.label = label;
    }

    @Override
    public String getHtml() {
        // A null label renders as the text null through String.valueOf.
        setInnerHtml(String.valueOf(label));
        // selected adds a bare attribute: value 5 when selected gives value="5" selected.
        return renderWith(" value=\"" + value + "\"" + (selected ? " selected" : ""), super::getHtml);
    }

    @Override
    public String toString() {
        return getHtml();
    }
}
