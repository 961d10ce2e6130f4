/*
 * Maps service types to shared implementations; the static block registers the default printer
 * list loader, and callers look services up by class.
 */
package com.sankuai.erp.dish.tempdish.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry for api services
 */
public final class ApiServiceRegistry {

    private static Map<Class, Object> SERVICES = new HashMap<>();

    static {
        register(PrinterListLoader.class, new PrinterListLoader.DefaultPrinterListLoader());
    }

    private ApiServiceRegistry() {
    }

    private static <T> void register(Class<T> serviceClass, T service) {
        SERVICES.put(serviceClass, service);
    }

    public static <T> T getService(Class<T> serviceClass) {
        // Unregistered classes yield null; the cast relies on register pairing each key with an
        // instance of its type.
        return (T )SERVICES.get(serviceClass);
    }
}
