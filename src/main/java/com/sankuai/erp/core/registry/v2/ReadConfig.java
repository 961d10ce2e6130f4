/*
 * Field annotation for response-reading settings, with defaults for all three elements.
 */
package com.sankuai.erp.core.registry.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReadConfig {
    int waitMillis() default 5000;

    /**
     * Entries set values from 10 (Bluetooth) to 100 (serial); the RP, XPrinter, SNBC and USB
     * entries omit it and get 100.
     */
    int bufferSize() default 100;

    /**
     * The annotation enforces no relation to waitMillis. Values range from 64 (serial) to 20000
     * (MT-series and GPrinter network entries).
     */
    int maxWaitMillis() default 2000;
}
