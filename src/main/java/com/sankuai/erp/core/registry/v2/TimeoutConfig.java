/*
 * Field annotation for connection and operation timeouts and a port; all elements have defaults.
 */
package com.sankuai.erp.core.registry.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TimeoutConfig {
    /**
     * No entry overrides this to anything but 9100, including the USB, serial and Bluetooth
     * entries, which read it from the default.
     */
    int port() default 9100;

    int openTimeout() default 7000;

    int writeTimeout() default 5000;

    /**
     * The fully spelled-out network entries set 5000 and the Bluetooth entries set 3000; entries
     * that leave it out get 2000.
     */
    int readTimeout() default 2000;

    int statusTimeout() default 3000;

    int printTimeout() default 5000;

    /**
     * Overrides vary by brand: 10 on the explicit network and Bluetooth lists, 100, 500, 600 and
     * 1000 elsewhere. The MT-series, GPrinter and USB entries keep 200.
     */
    int pollInterval() default 200;
}
