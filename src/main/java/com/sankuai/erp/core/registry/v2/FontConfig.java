/*
 * Field annotation holding three font metrics; every element has a default.
 */
package com.sankuai.erp.core.registry.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FontConfig {
    int fontHeight() default 12;

    int fontWidth() default 9;

    int lineSpacing() default 24;
}
