/*
 * Immutable name and value pair exposed through the ConfigItem interface; both fields are set once
 * in the constructor and may be null.
 */
package com.sankuai.erp.component.bosshd.netclient.config;

/**
 * 请求参数的名称与值
 */
public class BasicNameValuePair implements ConfigItem {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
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
}
