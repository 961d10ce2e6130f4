/*
 * Client operating systems; isIos compares ignoring case and returns false for null.
 */
package com.sankuai.sjst.platform.common.constant.request;

/**
 * 客户端操作系统
 */
public enum OsEnum {

    ANDROID("android"),
    IOS("ios");

    public final String os;

    OsEnum(String os) {
        this.os = os;
    }

    public static boolean isIos(String os) {
        return IOS.os.equalsIgnoreCase(os);
    }
}
