package com.sankuai.erp.core.registry;

import com.sankuai.erp.core.bean.DriverModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: SupportedModels </p>
 * <p>Description: 用于 {@link DriverInstructionSets} 接口字段描述驱动支持的打印机</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SupportedModels {

    /**
     * 机型
     */
    DriverModel[] models() default {};
}
