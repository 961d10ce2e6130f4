package com.sankuai.erp.sdk.logger.adapter;

/**
 * Turns a logged object into text. The default relies on {@code toString()}; types without a
 * useful {@code toString()} can get a subclass registered through
 * {@code LogDispatcher.registerFormatter}.
 *
 * @param <T> type of the formatted object
 */
public class ObjectFormatter<T> {

    /**
     * Null becomes an empty string.
     */
    public String format(T object) {
        if (object == null) return "";

        return object.toString();
    }
}
