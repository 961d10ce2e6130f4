package com.sankuai.erp.core.registry;

import com.sankuai.erp.core.bean.DriverType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义driver的类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DriverTypeBinding {

    /**
     * driver的类型
     *
     * @see DriverType
     * @return driver的类型
     */
    DriverType type();
}
