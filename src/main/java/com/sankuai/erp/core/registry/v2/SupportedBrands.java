/*
 * Field annotation listing the brands an entry covers.
 */
package com.sankuai.erp.core.registry.v2;

import com.sankuai.erp.core.bean.DriverBrand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SupportedBrands {
    /**
     * Has no default, so every use must list brands. An empty array would still compile.
     */
    DriverBrand[] brands();
}
