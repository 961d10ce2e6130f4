/*
 * Supplies the logged-in account; in the push module shown, only getUuid is read, for the push
 * token.
 */
package com.sankuai.ng.common.push.config;

/**
 * 当前登录账号信息。
 */
public interface AccountInfo {

    int getPoiId();

    String getUuid();

    long getServerTime();

    int getUserId();
}
