/*
 * Collects search criteria with their display labels in two parallel lists, which stay
 * index-aligned because each addLike appends one entry to both.
 */
package nx.multicriteria;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MutlicriteriaConfig {

    private List<SimpleCriteria> criteriaList = new ArrayList<>();
    private List<String> labels = new ArrayList<>();


    /**
     * Adds a "like" criterion with no value set yet and returns this, so several calls can be
     * chained.
     */
    public MutlicriteriaConfig addLike(String fieldName, String label) {
        SimpleCriteria simpleCriteria = new SimpleCriteria(fieldName, null, "like");
        criteriaList.add(simpleCriteria);
        labels.add(label);
        return this;
    }


}
