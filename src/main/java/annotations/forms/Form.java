/*
 * Marks a class, readable at run time, as a form with a title, a reset flag on by default and a
 * submit label.
 */
package annotations.forms;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Form {
	
	String title() default"";
	
	boolean reset() default true;
	
	String submitLabel() default"Submit";
}
