/*
 * Renders an HTML select element whose option list is built from valueLabels each time getHtml is
 * called. The option whose object equals selectedItem is marked as selected. Every constructor
 * first sets the tag to "select", adds the "form-select" class, clears the type and turns off
 * auto-close, so the element is written with a closing tag.
 */
package components.forms;

import annotations.forms.Select;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@EqualsAndHashCode(callSuper = true)
@Data
public class HtmlSelect extends HtmlInput {
    private List<ValueLabel> valueLabels = new ArrayList<>();
    private List<Object> data = new ArrayList<>();
    private Object selectedItem = null;
    Map<String, Method> methodMap = new HashMap<>();

    public HtmlSelect() {
        setType("");
        setClassNames("form-select");
        setAutoClose(false);
        setTag("select");
    }

    public HtmlSelect(List<ValueLabel> valueLabels) {
        this();
        this.valueLabels = valueLabels;
    }

    public HtmlSelect(Field field) {
        this();
        // The name comes from @Select's name unless that is blank after trimming; otherwise the
        // field name is used.
        if (field.isAnnotationPresent(Select.class) &&
                !field.getAnnotation(Select.class).name().trim().isBlank()) {
            setName(field.getAnnotation(Select.class).name());
        } else {
            setName(field.getName());
        }
    }

    @Override
    public String getHtml() {
        StringBuilder innerHtml = new StringBuilder();
        for (ValueLabel vb : valueLabels) {
            HtmlOption option = new HtmlOption(vb.getValue(), vb.getLabel());
            // Compares against each entry's object, not its rendered value, so selectedItem must
            // be the same kind of object. A null selectedItem selects no option.
            if(selectedItem!=null && Objects.equals(selectedItem, vb.getObject())){
                option.setSelected(true);
            }
            innerHtml.append(option);
        }
        // The options are rebuilt and replace the inner HTML on each call, so changes to
        // valueLabels show up on the next render.
        setInnerHtml(innerHtml.toString());
        return super.getHtml();
    }

    @Override
    public String toString(){
        return this.getHtml();
    }
}
