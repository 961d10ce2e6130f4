/*
 * Holds a shop's name and icon URL as a plain mutable bean whose getters and setters do no checks.
 * toString prints both fields, showing unset ones as null.
 */
package com.sankuai.erp.dualscreen.entity;

/**
 * 副屏显示的门店信息
 */
public class ShopVO {
    private String name;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "ShopVO{name='" + name + "', iconUrl='" + iconUrl + "'}";
    }
}
