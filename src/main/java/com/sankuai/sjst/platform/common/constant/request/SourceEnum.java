/*
 * Request sources, each bound to a BizInfo constant. The checks compare exactly and
 * case-sensitively with the constant as the receiver, so a null source gives false.
 */
package com.sankuai.sjst.platform.common.constant.request;

import com.sankuai.merchant.platform.constants.BizInfo;

/**
 * 请求来源（参数 s）
 */
public enum SourceEnum {

    /**
     * The point-of-sale source, which no waiter check accepts.
     */
    ANDROID_POS(BizInfo.ANDROID_POS),
    ANDROID_WAITER(BizInfo.ANDROID_WAITER),
    IOS_WAITER(BizInfo.IOS_WAITER);

    public final String source;

    SourceEnum(String source) {
        this.source = source;
    }

    public static boolean isAndroidPos(String source) {
        return ANDROID_POS.source.equals(source);
    }

    public static boolean isAndroidWaiter(String source) {
        return ANDROID_WAITER.source.equals(source);
    }

    public static boolean isIOSWaiter(String source) {
        return IOS_WAITER.source.equals(source);
    }
}
