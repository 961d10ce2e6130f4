/*
 * Marks a type with a route name and group; CLASS retention keeps it out of runtime reflection.
 */
package com.sankuai.erp.componentcenter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {
    
    String name();
    
    String group();
}
