/*
 * Renders a Spring Data Page of entities as an HTML table whose columns are found by reflection
 * over the entity class. The request constructor reads the "model", "entityClass" and optional
 * "showCols" attributes. It picks the id field, passes colsCount on to choose the other fields,
 * and maps field names to getters. getHtml then calls each getter per row through that map and
 * escapes the value. It closes each row with an actions cell: custom actions added through
 * addAction, then details, edit and a POST delete form, all keyed by the row's id value.
 */
package components.table;

import components.Html;
import components.HtmlAction;
import components.HtmlElement;
import components.ui.HtmlButton;
import components.utilComponent.AdvancedAction;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.data.domain.Page;

import util.GetMethod;
import util.ModelUtils;
import util.ReflectUtils;

@Data
public class ModelTable<T>
extends HtmlElement {
    /**
     * Pairs a field with a label and a sort position; getIndex is the key that columnFields is
     * ordered by.
     */
    static class TableColumnField {
        Field field;
        String label;
        int index;

        public int getIndex() {
            return index;
        }
    }

    private List<TableColumnField> columnFields = new ArrayList<TableColumnField>();
    private Field idField = null;
    private List<Field> basicFields = new ArrayList<Field>();
    /**
     * Keyed by field name, since getHtml finds each cell's getter by the name of its field.
     */
    private Map<String, Method> methodMap;
    private List<T> data;
    private List<String> columnNames = new ArrayList<String>();
    private List<AdvancedAction<T>> advancedActions = new ArrayList<AdvancedAction<T>>();
    /**
     * Read by the request constructor when it chooses the basic fields, so changing it afterwards
     * leaves the chosen columns as they are.
     */
    private Integer colsCount = 8;
    /**
     * All three default to true, so every row shows details, edit and delete unless they are
     * switched off before getHtml runs.
     */
    private boolean isEditable = true, isViewable = true, isDeletable = true;

    /**
     * Leaves data, idField and methodMap unset; they must be set before getHtml is called.
     */
    public ModelTable() {}

    @SuppressWarnings("unchecked")
    public ModelTable(HttpServletRequest request) {
        Object modelObj = request.getAttribute("model");
        if (modelObj instanceof Page) {
            Page<T> page = (Page<T>)modelObj;
            Class<?> entityClass = (Class<?>)request.getAttribute("entityClass");
            Field []fields = entityClass.getDeclaredFields();
            String []colsToShow = null;
            // showCols is read as a comma-separated list, so "name,price" gives {"name", "price"};
            // without it, null is passed on.
            if(request.getAttribute("showCols") != null) {
                colsToShow = String.valueOf(request.getAttribute("showCols")).split(",");
            }

            setIdField(ModelUtils.getIdField(fields));
            setBasicFields(ModelUtils.getNotIdField(entityClass, colsToShow, colsCount));
            setMethodMap(ReflectUtils.getGettersMethodMap(entityClass));

            // Header names follow the order in which getHtml writes cells: the id column first,
            // then the basic fields, then an Action header over the actions cell.
            getColumnNames().add(getIdField().getName());
            getColumnNames().addAll(getBasicFields().stream()
            .map(Field::getName).toList());
            getColumnNames().add("Action");

            List<TableColumnField> columns = new ArrayList<>();

            columnFields = columns.stream().sorted(Comparator.comparingInt(TableColumnField::getIndex))
            .toList();

            setData(page.getContent());
        } else {
            // Any model that is not a Page, including a missing one, stops construction.
            throw new RuntimeException("model is not a page");
        }
                                
    }

    /**
     * Each call appends one action, which is rendered in every row before the built-in actions, in
     * the order the actions were added.
     */
    public void addAction(String label, String href, GetMethod<T> ...getMethods) {
        AdvancedAction<T> action = new AdvancedAction<T>();
        action.label = label;
        action.href = href;
        action.getMethods = getMethods;
        
        advancedActions.add(action);
    }

    @Override
    public String getHtml() {
        var table = Html.createElement("table");
        table.addClassNames("datatables-basic table border-top dataTable no-footer dtr-column");
        var thead = new Thead(columnNames);
        
        HtmlElement tbody = Html.createElement("tbody");

        for(T obj : data) {
            var tr = Html.createElement("tr");

            // Stays empty when there is no id field, so the built-in links then end in "id=" with
            // no value.
            String idValue = "";
            if (idField != null) {
                var td = Html.createElement("td");
                td.addClassNames(idField.getName() + "-col");
                // The id is read through its getter rather than the field, and String.valueOf
                // turns a null result into the text "null".
                idValue = String.valueOf(ReflectUtils.getOutputFromMethod(obj, methodMap.get(idField.getName())));
                td.addInnerHtml(escapeHtml(idValue));
                tr.addElement(td);
            }
            for(Field field : basicFields) {
                var td = Html.createElement("td");
                td.addClassNames(field.getName() + "-col");
                td.addInnerHtml(escapeHtml(String.valueOf(ReflectUtils.getOutputFromMethod(obj, methodMap.get(field.getName())))));
                tr.addElement(td);
            }

            var td = Html.createElement("td");

            // add Actions
            for(var advancedAction : advancedActions) {
                // Each custom action is built against the current row object.
                var action = new HtmlAction(advancedAction, obj);
                td.addElement(action);
            }

            // Details and edit are relative links; an id of 7 gives details?id=7 and form?id=7.
            if (isViewable()) {
                var detailsAction = new HtmlAction();
                detailsAction.setIcon("bx bx-info-circle");
                detailsAction.setHref("details?id=" + idValue);
                td.addElement(detailsAction);
            }

            if (isEditable()) {
                var editAction = new HtmlAction();
                editAction.setIcon("bx bxs-edit");
                editAction.setHref("form?id=" + idValue);
                td.addElement(editAction);
            }

            if (isDeletable()) {
                // Deleting changes data, so it is a POST form whose button shows the trash icon.
                var deleteAction = new HtmlButton("<i class=\"bx bx-trash\"></i>");
                deleteAction.setButtonType("submit");
                deleteAction.setButtonClass("btn-link p-0");
                // An id of 7 makes this form post to delete?id=7; the d-inline class keeps the
                // form in line with the other icons.
                td.addElement(Html.createElement("form").addClassNames("d-inline")
                        .addAppend("method=\"post\" action=\"delete?id=" + idValue + "\"").addElement(deleteAction));
            }
            
            tr.addElement(td);

            tbody.addElement(tr);
        }

        // The header is attached after the body has been built, yet it is added first, so it still
        // comes first in the table.
        table.addElement(thead);
        table.addElement(tbody);
        return table.getHtml();
    }

    /**
     * Escapes the five HTML-significant characters. For example, a<"b" becomes a&lt;&quot;b&quot;.
     * The text must be non-null, which String.valueOf guarantees at every call site.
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
