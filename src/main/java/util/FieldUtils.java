/*
 * Reflection helpers that classify entity fields for form rendering: they map a field's type to an
 * input kind, detect JPA relation annotations and follow a path of field names through nested
 * types.
 */
package util;

import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.lang.reflect.Field;
import java.util.List;

public class FieldUtils {
    public static String getType(Field field) {
        // Matching is on the lowercased simple class name, so any type not listed, such as
        // boolean, an enum or another entity, falls through to "select".
        switch (field.getType().getSimpleName().toLowerCase()) {
            case "int", "integer", "long", "double", "bigdecimal", "float":
                return "number";
            case "localdate", "date":
                return "date";
            case "localtime", "time":
                return "time";
            case "localdatetime", "datetime", "timestamp":
                return "datetime";
            case "string", "char":
                return "text";
        }
        return "select";
    }

    public static boolean isRelation(Field field) {
        return field.isAnnotationPresent(ManyToOne.class) ||
                field.isAnnotationPresent(OneToOne.class) ||
                field.isAnnotationPresent(ManyToMany.class) ||
                field.isAnnotationPresent(OneToMany.class);
    }

    public static boolean isCollection(Field field) {
        Class<?> type = field.getType();
        // Only the exact List type counts; a field declared as Set or ArrayList returns false.
        return type == List.class;
    }

    public static Field resolveField(Class<?> rootClass, String[] parts) {
        try {
            Class<?> currentClass = rootClass;
            Field field = null;
            for (String part : parts) {
                // getDeclaredField sees only fields declared on that class, not inherited ones;
                // e.g. parts {"address", "city"} reads address on the root, then city on its type.
                // An empty array returns null.
                field = currentClass.getDeclaredField(part);
                currentClass = field.getType();
            }
            return field;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
