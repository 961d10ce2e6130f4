/*
 * Runtime-retained type annotation whose value NetworkManager.getService(Class) reads as the key
 * of the registered factory; an unset value leaves that key empty, which getService rejects.
 */
package com.sankuai.ng.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * add network service factory id
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceName {
    String value() default "";
}
