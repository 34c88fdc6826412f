/*
 * Renders annotated beans into HTML forms and checks substrings of the markup, covering HtmlForm
 * directly and the ModelForm wrapper fed from request attributes. Person has one field of each
 * kind: id, labelled input with icon, date, number with step, hidden, select, checkbox list and a
 * skipped field. Order nests a repeatable list of Line rows. Each test builds the form, supplies
 * option lists through addData or addChildData and input settings through configureInput, and only
 * then calls getHtml, because the expected markup depends on that data.
 */
package components.forms;

import static org.assertj.core.api.Assertions.assertThat;

import annotations.forms.Checkbox;
import annotations.forms.Form;
import annotations.forms.FormRepeat;
import annotations.forms.Hidden;
import annotations.forms.Input;
import annotations.forms.Label;
import annotations.forms.Select;
import annotations.forms.SkipInput;

import jakarta.persistence.Id;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import spring.ModelForm;

class FormTest {

    @Getter
    @Setter
    @Form(title = "Person", reset = false, submitLabel = "Save")
    public static class Person {
        @Id
        private Long id = 3L;
        @Label("Full name")
        @Input(icon = "bx bx-user", placeholder = "Your name")
        private String name = "Ann \"Bee\"";
        /**
         * Unannotated LocalDate becomes a date input whose value is in ISO form, here 2000-01-02.
         */
        private LocalDate born = LocalDate.of(2000, 1, 2);
        /**
         * Left null, so the number input is expected with its step but without any value
         * attribute.
         */
        @Input(type = "number", step = "0.01")
        private Double height;
        /**
         * A primitive long without annotations is also expected as type number.
         */
        private long visits = 4;
        @Hidden
        private String token = "t";
        /**
         * The default "B" is what makes option B the selected one once options are added.
         */
        @Select
        private String city = "B";
        @Label("Tags")
        @Checkbox(name = "tagIds")
        private List<String> tags = List.of("y");
        @SkipInput
        private String secret = "s";
    }

    /**
     * Row bean for the repeater; its unit select receives options through addChildData.
     */
    @Getter
    @Setter
    public static class Line {
        private String item;
        @Select
        private String unit;
    }

    @Getter
    @Setter
    public static class Order {
        private String customer;
        /**
         * The test expects three repeater rows for this list, each with its own delete button and
         * unit options.
         */
        @FormRepeat(title = "Lines", rows = 3, formClass = Line.class)
        private List<Line> lines = new ArrayList<>(List.of(new Line()));
    }

    @Test
    void formFromAnnotatedObject() {
        HtmlForm form = new HtmlForm(new Person());
        // With the trailing true the test expects an empty option ahead of "City A".
        form.addData("city", List.of(new ValueLabel("A", "A", "City A"), new ValueLabel("B", "B", "City B")), true);
        form.addData("tags", List.of(new ValueLabel("x", "x", "X"), new ValueLabel("y", "y", "Y")));
        // The extra attribute is expected at the end of the name input's tag.
        form.configureInput("name", "required");
        String html = form.getHtml();
        assertThat(html).contains("<div class=\"card-header\">Person")
                .contains("id=\"Person_id\"  type=\"hidden\" name=\"id\" value=\"3\" />")
                .doesNotContain("for=\"Person_id\"")
                .contains("<label class=\"form-label\" for=\"Person_name\">Full name")
                .contains("<span class=\"input-group-text\"><i class=\"bx bx-user\">")
                .contains("type=\"text\" name=\"name\" value=\"Ann &quot;Bee&quot;\" placeholder=\"Your name\" required />")
                .contains("type=\"date\" name=\"born\" value=\"2000-01-02\" />")
                .contains("type=\"number\" name=\"height\" step=\"0.01\" />")
                .contains("type=\"number\" name=\"visits\" value=\"4\" />")
                .contains("type=\"hidden\" name=\"token\" value=\"t\" />")
                .contains("<option value=\"\">\n</option>\n<option value=\"A\">City A")
                .contains("<option value=\"B\" selected>City B")
                .contains("<label class=\"form-label\" for=\"Person_tags\">Tags")
                .contains("id=\"tags_x\"  type=\"checkbox\" name=\"tagIds\" value=\"x\" />")
                .contains("id=\"tags_y\"  type=\"checkbox\" name=\"tagIds\" value=\"y\" checked />")
                .contains("type=\"submit\">Save")
                .doesNotContain("secret").doesNotContain("type=\"reset\"");
        // Order check: the id input must precede the name input.
        assertThat(html.indexOf("name=\"id\"")).isLessThan(html.indexOf("name=\"name\""));
        // A bean without @Form falls back to "Reset" and "Submit" buttons.
        assertThat(new HtmlForm(new Line()).getHtml()).contains("type=\"reset\">Reset").contains("type=\"submit\">Submit");
    }

    @Test
    void optionsFromAnIdFunction() {
        HtmlForm form = new HtmlForm(new Person());
        // Values are drawn from this iterator in order, so "A" gets 1 and "B" gets 2.
        Iterator<Integer> ids = List.of(1, 2).iterator();
        form.addData("city", List.of("A", "B"), ids::next);
        // The assertion below requires that this later call with an empty list leaves options 1
        // and 2 in place.
        form.addData("city", List.of(), () -> 9);
        // B is selected although its value is 2, so selection follows the item matching city "B",
        // not the generated value.
        assertThat(form.getHtml()).contains("<option value=\"1\">A").contains("<option value=\"2\" selected>B");
    }

    @Test
    void repeatedRows() {
        HtmlForm form = new HtmlForm(new Order());
        form.addChildData("unit", List.of(new ValueLabel("kg", "kg", "Kilogram")));
        String html = form.getHtml();
        // A limit of -1 keeps trailing empty pieces, so N occurrences give N + 1 pieces; 4 means
        // three rows.
        assertThat(html.split("data-repeater-item", -1)).hasSize(4);
        assertThat(html.split("<option value=\"kg\">Kilogram", -1)).hasSize(4);
        assertThat(html.split("type=\"button\" data-repeater-delete", -1)).hasSize(4);
        assertThat(html).contains("<div class=\"card-header\">Lines").contains("data-repeater-list=\"lines\"")
                .contains("<button class=\"btn \" type=\"button\" data-repeater-create>Add");
        // A second render must be identical, so getHtml must not pile up state between calls.
        assertThat(form.getHtml()).isEqualTo(html);
    }

    @Test
    void modelFormFromRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        Person person = new Person();
        person.setCity("A");
        // ModelForm reads the bean, its class, method, action and option map from these
        // attributes.
        request.setAttribute("model", person);
        request.setAttribute("entityClass", Person.class);
        request.setAttribute("form.method", "POST");
        request.setAttribute("form.action", "/people");
        request.setAttribute("formData", Map.of("city", List.of(new ValueLabel("A", "A", "City A"))));
        assertThat(new ModelForm(request).toString()).contains("action=\"/people\"  method=\"POST\"")
                .contains("<option value=\"A\" selected>City A");

        // With Order and no model the form is built from the class alone and titled "Form: Order".
        request.setAttribute("entityClass", Order.class);
        request.removeAttribute("model");
        // The "child." prefix sends options to the repeated rows' fields; three rows give three kg
        // options.
        request.setAttribute("formData", Map.of("child.unit", List.of(new ValueLabel("kg", "kg", "Kilogram"))));
        String html = new ModelForm(request).toString();
        assertThat(html).contains("<div class=\"card-header\">Form: Order").contains("name=\"customer\" />");
        assertThat(html.split("<option value=\"kg\">Kilogram", -1)).hasSize(4);
    }
}
