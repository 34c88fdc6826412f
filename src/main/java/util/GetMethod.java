/*
 * Reads one value from an object, as AdvancedAction uses to fill its href.
 */
package util;

@FunctionalInterface
public interface GetMethod<T> {
    Object getValue(T obj);
}
