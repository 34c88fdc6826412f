package util;

import java.util.List;

public class CollectionUtils {

    /**
     * A list stays as it is; any other value becomes a one-element list.
     */
    public static List<?> convertToList(Object value) {
        if (value instanceof List<?> list) {
            return list;
        }
        return List.of(value);
    }
}
