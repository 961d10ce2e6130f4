/*
 * Marker annotation with no elements; it tags a type whose fields form a driver catalogue.
 */
package com.sankuai.erp.core.registry.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the marker visible to reflection; the TYPE target allows it only on
 * classes, interfaces, enums and annotation types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DriverRegistry {
}
