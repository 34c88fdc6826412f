/*
 * A callback with no arguments that yields one object, such as an option's value.
 */
package util;

@FunctionalInterface
public interface NoArgFunction {
    Object call();
}
