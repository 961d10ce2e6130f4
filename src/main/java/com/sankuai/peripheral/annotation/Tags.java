/*
 * Attaches a list of strings to declarations; with SOURCE retention the compiler discards it, and
 * values must always be given since it has no default.
 */
package com.sankuai.peripheral.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE,ElementType.CONSTRUCTOR,ElementType.ANNOTATION_TYPE,ElementType.FIELD,ElementType.LOCAL_VARIABLE,ElementType.METHOD,ElementType.PARAMETER})
public @interface Tags {
    String[] values();
}
