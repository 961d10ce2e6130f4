/*
 * Member-less, method-only marker annotation recorded in class files but, under CLASS retention,
 * not visible through runtime reflection.
 */
package com.sankuai.peripheral.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodAnnotation {


}
