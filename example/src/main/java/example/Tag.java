/*
 * A persisted tag with a generated id and a name; toString returns the name, so it prints as that
 * name.
 */
package example;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class Tag {
    @Id
    @GeneratedValue
    private Long id;
    private String name;

    @Override
    public String toString() {
        return name;
    }
}
