/*
 * Declares field-level font measurements, readable at runtime: height 12, width 9 and line spacing
 * 24 unless overridden.
 */
package com.sankuai.erp.core.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FontMetrics {

    int fontHeight() default 12;

    int fontWidth() default 9;

    int lineSpacing() default 24;
}
