/*
 * Decides whether a request comes from a waiter app and whether a waiter version is below a
 * required one. Versions are compared by the numeric code after the last colon.
 */
package com.sankuai.sjst.platform.common.util;

import com.sankuai.merchant.platform.constants.BizInfo;
import com.sankuai.sjst.ls.common.util.NumberUtils;
import com.sankuai.sjst.platform.common.constant.request.SourceEnum;

import javax.servlet.ServletRequest;

/**
 * 客户端版本判断
 */
public class AppVersionUtil {

    private AppVersionUtil() {
    }

    /**
     * 请求是否来自服务员端（安卓或 iOS）
     */
    public static <T> boolean isFromWaiter(T request) {
        // Accepts any type, and a non-servlet object or null is never treated as coming from a
        // waiter.
        if (!(request instanceof ServletRequest)) {
            return false;
        }
        String source = ((ServletRequest) request).getParameter(BizInfo.PARAM_SOURCE_KEY);
        return SourceEnum.isAndroidWaiter(source) || SourceEnum.isIOSWaiter(source);
    }

    /**
     * 版本参数（"名称:版本号" 或版本号）低于要求的最低版本号时为 true，缺版本号也算过低
     */
    public static boolean isLowVersionOfWaiter(String version, String requiredVersion) {
        Integer code = toVersionCode(version);
        Integer required = toVersionCode(requiredVersion);
        // With no usable required version no minimum applies, so this returns false before looking
        // at the client version.
        if (required == null) {
            return false;
        }
        // Example: "2.7.0:2070000" against "2.8.0:2080000" compares 2070000 with 2080000 and
        // returns true.
        return code == null || code < required;
    }

    private static Integer toVersionCode(String version) {
        if (version == null) {
            return null;
        }
        // Without a colon the whole string is the last part, so a bare code such as "2070000"
        // works too.
        String[] parts = version.split(BizInfo.CONNECTOR_COLON);
        return NumberUtils.toInteger(parts[parts.length - 1]);
    }
}
