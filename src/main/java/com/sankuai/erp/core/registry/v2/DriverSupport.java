/*
 * Field annotation tying an entry to the connection types and the single print language it serves.
 */
package com.sankuai.erp.core.registry.v2;

import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.PrintType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DriverSupport {
    /**
     * Has no default, so every use must list it. The entries here give two types, or one for
     * serial and Bluetooth, and the order within the array varies.
     */
    DriverType[] driverTypes();

    /**
     * Takes a single value, so one language needs one field; that is why ESC and TSPL settings for
     * the same brands live in separate entries.
     */
    PrintType printType();
}
