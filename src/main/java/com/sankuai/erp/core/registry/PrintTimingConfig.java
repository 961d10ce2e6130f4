/*
 * Declares runtime-readable, field-level I/O timing and buffer settings. Left unset, they give
 * 3000 ms write, 2000 ms read and 1500 ms connect timeouts, a 200 buffer size, a 3000 ms send
 * timeout and a 4000 ms response gap.
 */
package com.sankuai.erp.core.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrintTimingConfig {

    /**
     * 联机模式下，输出数据的超时时间
     */
    int writeTimeoutMillis() default 3000;

    /**
     * 脱机模式下，读取数据的超时时间
     */
    int readTimeoutMillis() default 2000;

    /**
     * 联机模式下，连接打印机的超时时间
     */
    int connectTimeoutMillis() default 1500;

    /**
     * 输出缓冲区的大小
     */
    int bufferSize() default 200;

    /**
     * socket发送超时时间
     */
    int sendTimeoutMillis() default 3000;

    /**
     * 两次机器响应之间的最大间隔
     */
    int maxTimeoutMillis() default 4000;
}
