/*
 * Builds a Jackson tree from flat dotted property names, creating each intermediate object once
 * and converting each value to a node.
 */
package util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

public class JsonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Each dotted key, such as "options.plugins.legend.display", becomes nested objects; the
     * values are converted by Jackson.
     */
    public static ObjectNode convertToJson(Map<String, Object> properties) {
        ObjectNode root = MAPPER.createObjectNode();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            // A key with no dot yields one part, which is set directly on the root.
            String[] parts = entry.getKey().split("\\.");
            ObjectNode node = root;
            for (int i = 0; i < parts.length - 1; i++) {
                // Existing nodes are reused, so "a.b" and "a.c" share one "a" object; if "a"
                // already holds a non-object value, this cast throws.
                node = node.has(parts[i]) ? (ObjectNode) node.get(parts[i]) : node.putObject(parts[i]);
            }
            // valueToTree converts the value, so a RoundedCorner becomes an object of its four
            // radii.
            node.set(parts[parts.length - 1], MAPPER.valueToTree(entry.getValue()));
        }
        return root;
    }
}
