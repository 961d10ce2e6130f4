/*
 * Fixed list of online business pages, each with an int id, a label and a page URL; there is no
 * lookup by id, so callers pick constants directly.
 */
package com.sankuai.erp.framework.enums;

/**
 * 线上业务：id 为业务 id，url 为业务页面地址（由 WebView 打开，附带鉴权参数）
 */
public enum OnlineBusinessEnum {

    COUPON(1, "团购券", "https://backend.example/coupon"),
    PIGEON(2, "优惠买单", "https://backend.example/pigeon");

    private final int id;
    private final String desc;
    private final String url;

    OnlineBusinessEnum(int id, String desc, String url) {
        this.id = id;
        this.desc = desc;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
