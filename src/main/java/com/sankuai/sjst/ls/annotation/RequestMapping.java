/*
 * Marks a type or method with a path, a name and an HTTP method. Runtime retention keeps these
 * readable by reflection when handlers are registered.
 */
package com.sankuai.sjst.ls.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口路径说明，servlet 按它注册
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RequestMapping {

    String path() default "";

    String name() default "";

    // Handlers that declare no method are registered for GET.
    RequestMethod method() default RequestMethod.GET;
}
