/*
 * Type annotation kept only in source, with a string, an array of nested markers, and an access
 * level defaulting to PUBLIC.
 */
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface a {
    String a() default "";

    a_2[] b() default {};

    AccessLevel c() default AccessLevel.PUBLIC;

    // An empty target means a_2 applies to no declaration and can appear only as a value of b.
    @Target({})
    @Retention(RetentionPolicy.SOURCE)
    @Deprecated
    @interface a_2 {
    }
}
