/*
 * Method annotation, kept in class files but not at runtime, that carries a throttle interval in
 * milliseconds (default 300), an optional key and a thread-safety flag.
 */
package com.sankuai.erp.koalaex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 限流注解，限制在一定间隔时间内执行的次数为一次， 可以指定key，
 *      threadSafe: 用来标识，是否多线程安全。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Throttle {
    long intervalMillis() default 300;

    String key() default "";

    boolean threadSafe() default false;
}
