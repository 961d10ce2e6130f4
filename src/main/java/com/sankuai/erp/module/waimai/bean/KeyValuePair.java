/*
 * A mutable pair of two strings, key and value, set together by the constructor and each read or
 * replaced through its own getter and setter.
 */
package com.sankuai.erp.module.waimai.bean;

/**
 * key -value 键值对
 */

public class KeyValuePair {

    private String key;
    private String value;
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
