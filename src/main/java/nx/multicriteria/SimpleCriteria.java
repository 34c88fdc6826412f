/*
 * A search condition, holding the field path, value and operation that MulticriteriaUtils parses.
 */
package nx.multicriteria;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SimpleCriteria {

    private String fieldName;
    private Object value;
    private String operation;
}
