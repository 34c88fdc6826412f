package nx.multicriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.util.MultiValueMap;

public class MulticriteriaUtils {

    /**
     * One criterion for each parameter named "path:operation", such as "name:like" or
     * "category.name:like": its value, or the list when it came more than once. Other parameters
     * are not criteria.
     */
    public static List<SimpleCriteria> buildSearchCriteria(MultiValueMap<String, Object> params) {
        List<SimpleCriteria> criteriaList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            int colon = entry.getKey().indexOf(':');
            if (colon < 0) {
                continue;
            }
            List<Object> values = entry.getValue();
            Object value = values.size() == 1 ? values.get(0) : values;
            criteriaList.add(new SimpleCriteria(entry.getKey().substring(0, colon), value,
                    entry.getKey().substring(colon + 1)));
        }
        return criteriaList;
    }
}
