/*
 * A persisted product whose form annotations shape its inputs: price is a number input with cent
 * steps, category a select and tags a checkbox group, with their options supplied by
 * ProductController under the same field names.
 */
package example;

import annotations.forms.Checkbox;
import annotations.forms.Input;
import annotations.forms.Select;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;

import java.time.LocalDate;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class Product {
    @Id
    @GeneratedValue
    private Long id;
    private String name;
    /**
     * HtmlInput writes the step only when the type is number, so both values are needed to get
     * 0.01 increments.
     */
    @Input(type = "number", step = "0.01")
    private Double price;
    private LocalDate available;
    @Select
    @ManyToOne
    private Category category;
    @Checkbox
    @ManyToMany
    private List<Tag> tags;
}
