package components.forms;

import lombok.Getter;

import util.NoArgFunction;

/**
 * One option: the object it stands for, the value it submits and the label it shows.
 */
@Getter
public class ValueLabel {

    private final Object object;
    private final Object value;
    private final Object label;

    public ValueLabel(Object object, Object value, Object label) {
        this.object = object;
        this.value = value;
        this.label = label;
    }

    /**
     * The value comes from getIdFunction, called once for this option; the label is the object's
     * text.
     */
    public ValueLabel(Object object, NoArgFunction getIdFunction) {
        this(object, getIdFunction.call(), String.valueOf(object));
    }
}
