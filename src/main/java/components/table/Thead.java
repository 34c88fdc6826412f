/*
 * Renders a thead holding a single row with one th per label, in list order. The shared
 * tdClassNames are applied to every th, and trClassNames to the row.
 */
package components.table;

import components.HtmlElement;
import components.HtmlTag;

import java.util.List;

import lombok.Data;

@Data
class Thead
extends HtmlElement {
    private List<String> labels;

    private String tdClassNames = "", trClassNames = "";

    public Thead() {}

    public Thead(List<String> labels) {
        this.setLabels(labels);
    }

    @Override
    public String getHtml() {
        setTag("thead");

        HtmlElement tr = new HtmlTag("tr");
        tr.addClassNames(getTrClassNames());

        for(String label : getLabels()) {
            var td = new HtmlTag("th");
            td.addClassNames(getTdClassNames());
            td.addInnerHtml(label);
            tr.addElement(td);
        }

        this.addElement(tr);

        return super.getHtml();
    }
}
