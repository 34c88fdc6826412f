/*
 * Marks a field, readable by reflection at run time, as a checkbox with an optional name and class
 * value.
 */
package annotations.forms;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Checkbox {
	
	String name() default"";
	
	Class<?> type() default Object.class;
}
