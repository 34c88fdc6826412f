package annotations.forms;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a list field drawn as repeatable rows, filled up with new formClass instances to rows.
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface FormRepeat {

	String title() default "";

	int rows() default 1;

	Class<?> formClass();
}
