/*
 * Source-only annotation for types, methods and constructors, with two strings defaulting to
 * "builder" and "build", a third string and a flag. Nested b_2 marks fields or parameters, and
 * nested a marks fields only.
 */
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.SOURCE)
public @interface b {
    String a() default "builder";

    String b() default "build";

    String c() default "";

    boolean d() default false;

    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @interface b_2 {
        String a() default "";

        String b() default "";

        boolean c() default false;
    }

    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    @interface a {
    }
}
