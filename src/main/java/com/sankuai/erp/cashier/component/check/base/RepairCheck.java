/*
 * Method annotation describing one repair check, kept at runtime so reflection can read it. Only
 * id and title are required, and both boolean flags default to true.
 */
package com.sankuai.erp.cashier.component.check.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repair check annotation
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RepairCheck {

    int id();

    String title();

    String tip() default "";

    boolean autoFix() default true;

    boolean allowSkip() default true;

    int order() default 0;

    String progressText() default "正在修复";
}
