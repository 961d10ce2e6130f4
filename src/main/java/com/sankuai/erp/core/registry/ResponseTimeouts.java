/*
 * Declares runtime-readable settings for awaiting printer replies: a 5000 ms overall timeout,
 * polling every 100 ms, and a 2000 ms idle cut-off.
 */
package com.sankuai.erp.core.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResponseTimeouts {

    /**
     * 超时时间
     */
    int timeoutMillis() default 5000;

    /**
     * 查询本次获取状态的间隔
     */
    int pollIntervalMillis() default 100;

    /**
     * 超过该值没有接收到机器返回的数据，则认为是没有数据时才需要配置
     * 没有数据的时候，停止等待获取状态
     */
    int idleMillis() default 2000;
}
