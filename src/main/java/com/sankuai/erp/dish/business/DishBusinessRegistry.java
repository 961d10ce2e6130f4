/*
 * Keeps one service instance per interface class in a static map, which the static initializer
 * fills with the default dish data source. lookup returns null for a class that was never
 * registered.
 */
package com.sankuai.erp.dish.business;

import java.util.HashMap;
import java.util.Map;

public final class DishBusinessRegistry {
    private static Map<Class, Object> services = new HashMap<>();

    static {
        // Runs once, when the class is first loaded. So the single DefaultDishDataSource, and its
        // config service, are created on the first lookup.
        register(DishDataSource.class, new DishDataSource.DefaultDishDataSource());
    }

    private DishBusinessRegistry() {
    }

    private static <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T lookup(Class<T> clazz) {
        // The unchecked cast holds because register ties each key's type to its value's type.
        return (T) services.get(clazz);
    }
}
