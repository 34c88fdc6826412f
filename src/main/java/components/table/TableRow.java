/*
 * Renders one table row from an array of values, plus an optional last cell of actions. getHtml
 * makes one td per value, right-aligns Double values and escapes each value's text. It adds a
 * final cell holding all actions only when there is at least one action.
 */
package components.table;

import components.HtmlAction;
import components.HtmlElement;
import components.HtmlTag;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
class TableRow
extends HtmlElement {

    private Object[] objects = new Object[]{};

    private List<HtmlAction> actions = new ArrayList<>();

    public TableRow(){}

    public void addAction(HtmlAction action) {
        this.getActions().add(action);
    }

    public TableRow(Object []objects) {
        this.setObjects(objects);
    }

    @Override
    public String getHtml() {

        this.setTag("tr");

        for(Object obj : this.objects) {
            var td = new HtmlTag("td");
            if (obj instanceof Double) {
                td.addClassNames("text-right");
            }
            // String.valueOf renders a null entry as the text "null".
            td.setInnerHtml(escapeHtml(String.valueOf(obj)));
            this.addElement(td);
        }

        if (!this.actions.isEmpty()) {
            var td = new HtmlTag("td");
            for(var action : this.actions) {
                td.addElement(action);
            }

            this.addElement(td);
        }

        return super.getHtml();
    }

    /**
     * Escapes the same way as ModelTable: &, <, >, double quote and single quote become entities,
     * so 5<6 becomes 5&lt;6.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
