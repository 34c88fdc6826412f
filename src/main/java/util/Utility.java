/*
 * Small helpers: one prints a callback's result, the other flattens a map of arrays into a Spring
 * MultiValueMap.
 */
package util;

import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class Utility {
    public static void test(NoArgFunction fun) {
        System.out.println("fun" + fun.call());
    }

    public static <K, V> MultiValueMap<K, V> convertToMultiValueMap(Map<K, V[]> map) {
        MultiValueMap<K, V> multiValueMap = new LinkedMultiValueMap<>();

        for (Map.Entry<K, V[]> entry : map.entrySet()) {
            // Each array element is appended in order, so {"a": ["1","2"]} gives a -> [1, 2]; an
            // empty array leaves the key out.
            for (V value : entry.getValue()) {
                multiValueMap.add(entry.getKey(), value);
            }
        }
        return multiValueMap;
    }
}
