/*
 * Renders an input element, set up either through setters or from an entity field by reflection,
 * where Input, Hidden and Id decide its name, type, placeholder, step and icon. getHtml assembles
 * the attribute string from the current state and passes it to renderWith, so each call reflects
 * the latest setter values.
 */
package components.forms;

import annotations.forms.Hidden;
import annotations.forms.Input;

import components.HtmlElement;

import jakarta.persistence.Id;

import java.lang.reflect.Field;

import lombok.Data;
import lombok.EqualsAndHashCode;

import util.FieldUtils;

@Data
@EqualsAndHashCode(callSuper = true)
public class HtmlInput extends HtmlElement {

    private String type = "text";
    private String name = "";
    /**
     * Null leaves out the value attribute entirely, while an empty string writes value="".
     */
    private String value = null;
    private String placeholder = "";
    /**
     * Only written when the type is number.
     */
    private String step = null;
    private String icon = null;
    private boolean checked = false;

    public HtmlInput() {
        setTag("input");
        setClassNames("form-control");
        setAutoClose(true);
    }

    /**
     * The name comes from the Input annotation when not blank, else the field's name. Hidden and
     * Id fields are hidden; otherwise the Input type, else the type that the field's class implies.
     */
    public HtmlInput(Field field) {
        this();
        Input input = field.getAnnotation(Input.class);
        // An Input with a blank name falls back to the field name, so @Input(type = "number") on
        // price still submits as price.
        setName(input != null && !input.name().isBlank() ? input.name() : field.getName());
        // Hidden or Id wins over any Input type, so an id field stays hidden even when it carries
        // @Input(type = "number").
        if (field.isAnnotationPresent(Hidden.class) || field.isAnnotationPresent(Id.class)) {
            setType("hidden");
        } else {
            setType(input != null ? input.type() : FieldUtils.getType(field));
        }
        if (input != null) {
            setPlaceholder(input.placeholder());
            setStep(input.step());
            setIcon(input.icon().isBlank() ? null : input.icon());
        }
    }

    @Override
    public String getHtml() {
        String attributes = "";
        // A null or blank type leaves the attribute out.
        if (type != null && !type.isBlank()) {
            attributes += " type=\"" + type + "\"";
        }
        // The name is written in every case, as name="" when empty.
        attributes += " name=\"" + name + "\"";
        if (value != null) {
            // Ampersands are escaped before quotes, or each &quot; would get its & escaped a
            // second time: a"b becomes a&quot;b.
            attributes += " value=\"" + value.replace("&", "&amp;").replace("\"", "&quot;") + "\"";
        }
        if (!placeholder.isBlank()) {
            attributes += " placeholder=\"" + placeholder + "\"";
        }
        // A number input with step 0.01 gets step="0.01"; a text input with a step gets none.
        if ("number".equals(type) && step != null) {
            attributes += " step=\"" + step + "\"";
        }
        // checked is written as a bare boolean attribute.
        if (checked) {
            attributes += " checked";
        }
        return renderWith(attributes, super::getHtml);
    }

    @Override
    public String toString() {
        // toString renders, so joining an input into a string inserts its markup.
        return getHtml();
    }
}
