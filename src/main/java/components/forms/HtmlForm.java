/*
 * Builds a form from an object by reflection. setFormObject reads the @Form settings, then turns
 * each declared field into an HtmlInputLabel kept in inputMap. The exception is a @FormRepeat List
 * field, which becomes a list of HtmlFormRepeat rows. addData, addChildData and configureInput
 * look inputs up by field name, so they only take effect after setFormObject has filled inputMap.
 * getHtml wraps the inputs, buttons and any repeat rows in cards on each call, and leaves the
 * element's own attributes and content unchanged.
 */
package components.forms;

import annotations.forms.Form;
import annotations.forms.FormRepeat;
import annotations.forms.SkipInput;

import components.HtmlElement;
import components.HtmlTag;
import components.box.HtmlDiv;
import components.cards.HtmlSimpleCard;
import components.ui.HtmlButton;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

import util.NoArgFunction;
import util.ReflectUtils;

@Data
@EqualsAndHashCode(callSuper = true)
public class HtmlForm extends HtmlElement {

    private String action = "";
    private String method = "GET";
    private String heading = null;
    private String title = null;
    private boolean reset = true;
    private String submitLabel = "Submit";
    /**
     * Keeps insertion order, so inputs render in the order setFormObject visits the fields.
     */
    private Map<String, HtmlInputLabel> inputMap = new LinkedHashMap<>();
    private List<HtmlFormRepeat> formRepeats = null;
    private String formRepeatLabel = "";
    private String formRepeatName = "";
    private Object formObject = null;

    public HtmlForm() {
        setTag("form");
        setAutoClose(false);
    }

    public HtmlForm(Object formObject) {
        this();
        setFormObject(formObject);
    }

    /**
     * formObject must not be null, since its class is read at once. inputMap is not cleared, so a
     * second call overwrites entries with the same field names and keeps the rest.
     */
    public void setFormObject(Object formObject) {
        this.formObject = formObject;

        if (formObject.getClass().isAnnotationPresent(Form.class)) {
            Form form = formObject.getClass().getAnnotation(Form.class);
            // A blank title leaves title null, so the card gets no header.
            if (!form.title().isBlank()) {
                setTitle(form.title());
            }
            setReset(form.reset());
            setSubmitLabel(form.submitLabel());
        }

        //add fields
        Field[] fields = formObject.getClass().getDeclaredFields();
        // Values come from a getter when this map has one under the field name; otherwise they are
        // read straight from the field.
        Map<String, Method> gettersMethodMap = ReflectUtils.getGettersMethodMap(formObject.getClass());
        for (Field field : fields) {
            //skip this$0 field and fields with SkipInput annotation
            if (field.getName().equalsIgnoreCase("this$0") || field.isAnnotationPresent(SkipInput.class)) {
                continue;
            }
            field.setAccessible(true);
            Object fieldValue = null;
            try {
                if (gettersMethodMap.get(field.getName()) != null) {
                    //fetch by getter method
                    fieldValue = gettersMethodMap.get(field.getName()).invoke(formObject);
                } else {
                    //fetch by field
                    field.setAccessible(true);
                    fieldValue = field.get(formObject);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A failing getter or field read is printed and rethrown unchecked, so form
                // construction stops.
                System.err.println(e.getMessage());
                throw new RuntimeException(e);
            }

            //repeatable list field
            if (!(this instanceof HtmlFormRepeat) && field.isAnnotationPresent(FormRepeat.class) && field.getType() == List.class) {
                // Each qualifying field replaces formRepeats and the repeat name and label, so
                // only the last one is kept.
                formRepeats = new ArrayList<>();
                FormRepeat fp = field.getAnnotation(FormRepeat.class);
                setFormRepeatName(field.getName());
                setFormRepeatLabel(fp.title());

                try {
                    // The list is read from the field directly, not through its getter; null
                    // counts as empty.
                    List<Object> listObj = (List<Object>) field.get(formObject);
                    if (listObj == null) {
                        listObj = new ArrayList<>();
                    }
                    int i = 0;
                    for (Object obj : listObj) {
                        formRepeats.add(new HtmlFormRepeat(obj));
                        i++;
                    }
                    //fill up with blank objects until the configured row count is reached
                    int rows = fp.rows();
                    Constructor<?> constructor = fp.formClass().getDeclaredConstructor();
                    // rows is a minimum: with rows 3 and one existing element, i ends at 1 and two
                    // blank rows are added; with five elements none are added. formClass needs a
                    // no-arg constructor, or construction fails here.
                    for (; i < rows; i++) {
                        formRepeats.add(new HtmlFormRepeat(constructor.newInstance()));
                    }
                } catch (IllegalAccessException | NoSuchMethodException | InstantiationException |
                         InvocationTargetException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                setFormRepeats(formRepeats);
                // The repeat field gets no inputMap entry, so addData cannot reach it;
                // addChildData targets the rows instead.
                continue;
            }
            HtmlInputLabel inputLabel = new HtmlInputLabel(fieldValue, field, "");
            if (fieldValue != null) {
                // The value becomes text via String.valueOf, e.g. Integer 5 becomes "5"; a null
                // value leaves the input's own default.
                inputLabel.getInput().setValue(String.valueOf(fieldValue));
            }
            inputMap.put(field.getName(), inputLabel);
        }
    }

    /**
     * Affects only a select input; an empty list returns early and keeps any earlier options. Each
     * element is wrapped in a ValueLabel built with getIdFunction.
     */
    public void addData(String fieldName, List<Object> dataList, NoArgFunction getIdFunction) {
        if (dataList.isEmpty()) {
            return;
        }
        //add data to select field
        HtmlInputLabel htmlInput = inputMap.get(fieldName);
        if (htmlInput != null && htmlInput.getInput() != null
                && htmlInput.getInput() instanceof HtmlSelect select) {
            List<ValueLabel> valueLabels = dataList.stream().map(d -> new ValueLabel(d, getIdFunction)).toList();
            select.setValueLabels(valueLabels);
        }
    }

    public void addData(String fieldName, List<ValueLabel> valueLabels) {
        addData(fieldName, valueLabels, false);
    }

    public void addData(String fieldName, List<ValueLabel> valueLabels, boolean nullable) {
        // The list is copied before the blank option is put first, so the caller's list, possibly
        // unmodifiable, is never changed. A null list is passed on as is.
        if (nullable && valueLabels != null) {
            valueLabels = new ArrayList<>(valueLabels);
            valueLabels.add(0, new ValueLabel(null, "", ""));
        }
        HtmlInputLabel htmlInput = inputMap.get(fieldName);
        // Unknown field names and inputs of other types are ignored without error.
        if (htmlInput == null) {
            return;
        }
        if (htmlInput.getInput() == null) {
            return;
        }
        if (htmlInput.getInput() instanceof HtmlSelect select) {
            select.setValueLabels(valueLabels);
            return;
        }
        if (htmlInput.getInput() instanceof HtmlCheckboxGroup checkboxGroup) {
            checkboxGroup.setValueLabels(valueLabels);
            return;
        }
    }

    /**
     * Forwards to every row's own inputMap, so fieldName names a field of the repeat item class;
     * does nothing without a repeat field.
     */
    public void addChildData(String fieldName, List<ValueLabel> valueLabels) {
        if (this.formRepeats != null) {
            for (HtmlFormRepeat fr : formRepeats) {
                fr.addData(fieldName, valueLabels);
            }
        }
    }

    /**
     * config is appended raw to the input's attributes, e.g. "required"; an unknown name is
     * ignored.
     */
    public void configureInput(String fieldName, String config) {
        HtmlInputLabel htmlInput = inputMap.get(fieldName);
        if (htmlInput != null) {
            htmlInput.getInput().addAppend(config);
        }
    }

    @Override
    public String getHtml() {
        // Action and method go onto the form tag. The field inputs and buttons go into a centered
        // card. Both are put back as they were after rendering, so every render gives the same
        // markup.
        String append = getAppend(), innerHtml = getInnerHtml();
        addAppend(" action=\"" + getAction() + "\"");
        addAppend(" method=\"" + getMethod() + "\"");

        HtmlDiv upDiv = new HtmlDiv();
        upDiv.addClassNames("d-flex justify-content-center");
        HtmlDiv upBody = new HtmlDiv();
        upBody.setClassNames("mb-2");
        for (Map.Entry<String, HtmlInputLabel> entry : getInputMap().entrySet()) {
            upBody.addInnerHtml(entry.getValue());
        }

        HtmlDiv div = new HtmlDiv();
        div.setClassNames("d-flex justify-content-end gap-3");
        // reset defaults to true and can be turned off through @Form.
        if (isReset()) {
            HtmlButton resetButton = new HtmlButton("Reset");
            resetButton.setButtonType("reset");
            resetButton.setButtonClass("btn-warning");
            div.addInnerHtml(resetButton);
        }

        HtmlButton submitButton = new HtmlButton(getSubmitLabel());
        submitButton.setButtonType("submit");
        submitButton.setButtonClass("btn-primary");
        div.addInnerHtml(submitButton);
        upBody.addInnerHtml(div);

        HtmlSimpleCard upCard = new HtmlSimpleCard(upBody);
        upCard.addClassNames("mt-2");
        // title stays null unless @Form had a non-blank title or the setter was used.
        if (getTitle() != null) {
            upCard.setHeader(getTitle());
        }
        upCard.addClassNames("w-50 mb-4");
        upDiv.addInnerHtml(upCard);
        this.addInnerHtml(upDiv);

        //add form repeaters
        if (getFormRepeats() != null) {
            HtmlDiv downDiv = new HtmlDiv();
            downDiv.addClassNames("d-flex justify-content-center");
            HtmlTag form = new HtmlTag("div");
            form.setClassNames("form-repeater");

            HtmlDiv childDiv = new HtmlDiv();
            // The list field name marks the container, e.g. "items", and the rows and the Add
            // button sit inside it.
            childDiv.addAppend("data-repeater-list=\"" + getFormRepeatName() + "\"");
            for (HtmlFormRepeat child : getFormRepeats()) {
                childDiv.addInnerHtml(child);
            }
            form.addInnerHtml(childDiv);

            HtmlDiv createBtnDiv = new HtmlDiv();
            createBtnDiv.setClassNames("mb-0");
            HtmlButton createBtn = new HtmlButton("Add");
            createBtn.addAppend("data-repeater-create");
            createBtnDiv.addInnerHtml(createBtn);
            form.addInnerHtml(createBtnDiv);
            HtmlSimpleCard downCard = new HtmlSimpleCard(form);
            // formRepeatLabel starts as "" and then takes the annotation title, so the header is
            // always set here, even if it is empty.
            if (formRepeatLabel != null) {
                downCard.setHeader(formRepeatLabel);
            }
            downCard.addAppend("style=\"width:90%\"");
            downDiv.addElement(downCard);

            this.addInnerHtml(downDiv);
        }

        // Renders with the temporary attributes and content before they are restored below.
        String html = super.getHtml();
        setAppend(append);
        setInnerHtml(innerHtml);
        return html;
    }

    @Override
    public String toString() {
        return getHtml();
    }

}
