/*
 * Source-only annotation for fields and types, with an access level defaulting to PUBLIC, an array
 * of nested markers and a flag.
 */
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface i {
    AccessLevel a() default AccessLevel.PUBLIC;

    a[] b() default {};

    boolean c() default false;

    // An empty target lets a appear only as a value of b.
    @Target({})
    @Retention(RetentionPolicy.SOURCE)
    @Deprecated
    @interface a {
    }
}
