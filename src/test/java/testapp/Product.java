/*
 * JPA entity used by the controller and service tests: plain fields, a many-to-one category
 * rendered as a select, and a many-to-many extras list that filters can traverse, as in
 * extras.parent.
 */
package testapp;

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
    private Double price;
    private LocalDate added;
    @Select
    @ManyToOne
    private Category category;
    @ManyToMany
    private List<Category> extras;
}
