/*
 * Marks a field, readable at run time, as an input with type text and step 1 by default, plus
 * optional placeholder, icon and name.
 */
package annotations.forms;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Input {
	
	String type() default"text";
	
	String step() default"1";
	
	String placeholder() default"";
	
	String icon() default"";
	
	String name() default "";
	
}
