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
public @interface m {
    String a() default "";

    a[] b() default {};

    AccessLevel c() default AccessLevel.PUBLIC;

    // An empty target lets a appear only as a value of b.
    @Target({})
    @Retention(RetentionPolicy.SOURCE)
    @Deprecated
    @interface a {
    }
}
