/*
 * Maps a class's bean property names to their getters and invokes a getter on an object, so
 * callers can read a property by name.
 */
package util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class ReflectUtils {

    /**
     * Property name to its public no-argument getter (getX, isX).
     */
    public static Map<String, Method> getGettersMethodMap(Class<?> clazz) {
        Map<String, Method> getters = new HashMap<>();
        // Properties without a read method, such as write-only ones, are skipped.
        for (PropertyDescriptor descriptor : BeanUtils.getPropertyDescriptors(clazz)) {
            if (descriptor.getReadMethod() != null) {
                getters.put(descriptor.getName(), descriptor.getReadMethod());
            }
        }
        return getters;
    }

    public static Object getOutputFromMethod(Object obj, Method method) {
        // A null method returns null, so a name missing from the getter map yields no value
        // instead of an exception.
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(obj);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including an exception thrown inside the getter, are rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
