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
        String append = getAppend();
        setAppend(" value=\"" + value + "\"" + (selected ? " selected" : "") + append);
        setInnerHtml(String.valueOf(label));
        String html = super.getHtml();
        setAppend(append);
        return html;
    }

    @Override
    public String toString() {
        return getHtml();
    }
}
