/*
 * Checked before every scheduled pull; a false answer skips only that round.
 */
package com.sankuai.ng.common.push.config;

/**
 * 是否已登录；未登录时不拉取消息。
 */
public interface LoginChecker {

    boolean isLoggedIn();
}
