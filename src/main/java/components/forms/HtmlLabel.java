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
        String append = getAppend();
        setAppend(" for=\"" + target + "\"" + append);
        setInnerHtml(label);
        String html = super.getHtml();
        setAppend(append);
        return html;
    }

    @Override
    public String toString() {
        return getHtml();
    }
}
