/*
 * Reflection helpers over an entity's declared fields: finding the Id field, choosing table
 * columns without the id or statics, and building a name-to-field map.
 */
package util;

import jakarta.persistence.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelUtils {

    /**
     * Returns the first field carrying Id, or null when none does, so callers must handle a class
     * without one.
     */
    public static Field getIdField(Field[] fields) {
        for (Field field : fields) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The declared non-static fields without Id, only those named in colsToShow when it is given,
     * at most colsCount.
     */
    public static List<Field> getNotIdField(Class<?> clazz, String[] colsToShow, Integer colsCount) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            // The cap is checked before each field, so colsCount 2 stops after two matches; a null
            // colsCount throws when it is unboxed.
            if (fields.size() >= colsCount) {
                break;
            }
            if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Id.class)) {
                continue;
            }
            // The order comes from getDeclaredFields, not from colsToShow.
            if (colsToShow == null || Arrays.asList(colsToShow).contains(field.getName())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Covers only fields declared on the class itself; inherited fields are absent.
     */
    public static Map<String, Field> getFieldsMap(Class<?> clazz) {
        Map<String, Field> fields = new HashMap<>();
        for (Field field : clazz.getDeclaredFields()) {
            fields.put(field.getName(), field);
        }
        return fields;
    }
}
