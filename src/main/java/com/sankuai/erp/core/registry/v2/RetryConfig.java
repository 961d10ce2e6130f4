/*
 * Field annotation for retry settings; all three elements have defaults.
 */
package com.sankuai.erp.core.registry.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RetryConfig {
    int retryIntervalMillis() default 2000;

    /**
     * commEscAll sets 0 and the RP network entries set 100; all others read 10.
     */
    int retryCount() default 10;

    /**
     * Only commEscAll sets this, to 8000; every other entry reads 5000.
     */
    int timeoutMillis() default 5000;
}
