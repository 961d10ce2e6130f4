package com.sankuai.erp.core.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: PrinterTimeouts </p>
 * <p>Description: 打印机驱动连接时的重试策略</p>
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrinterTimeouts {

    /**
     * 连接超时时间
     */
    int timeoutMillis() default 5000;

    /**
     * 每次重试的时间间隔
     */
    int intervalMillis() default 2000;

    /**
     * 最大重试次数
     */
    int maxRetries() default 10;
}
