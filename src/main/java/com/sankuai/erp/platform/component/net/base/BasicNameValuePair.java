/*
 * Immutable name/value pair whose name must be non-null and whose value may be null; equals,
 * hashCode and toString all handle a null value.
 */
package com.sankuai.erp.platform.component.net.base;

/**
 * {@link NameValuePair} 的简单实现，名称不可为 null
 */
public class BasicNameValuePair implements NameValuePair {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BasicNameValuePair)) {
            return false;
        }
        BasicNameValuePair that = (BasicNameValuePair) o;
        return name.equals(that.name) && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // Matches equals: a null value contributes 0, so ("a", null) hashes to 31 * 97 = 3007.
        return 31 * name.hashCode() + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // ("a", null) prints as a, while ("a", "") prints as a=.
        return value == null ? name : name + "=" + value;
    }
}
