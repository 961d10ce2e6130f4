/*
 * Read-only view of one named request parameter, exposing its name and its value as strings.
 */
package com.sankuai.erp.platform.component.net.base;

/**
 * 名称-值对（请求参数）
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
