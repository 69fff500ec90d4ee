/*
 * Marks a field, with runtime retention so reflection can read it, with the FieldProcessor class
 * to use and an optional parameter string.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProcessedField {
    Class<? extends FieldProcessor> processor();

    String paramString() default "";
}
