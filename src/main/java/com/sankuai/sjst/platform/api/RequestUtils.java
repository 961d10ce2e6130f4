/*
 * Reads common client parameters from a request: the OS from a cookie, the numeric version code
 * and the source parameter.
 */
package com.sankuai.sjst.platform.api;

import com.sankuai.merchant.platform.constants.BizInfo;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.ls.common.util.NumberUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * 请求公共参数
 */
public class RequestUtils {

    private RequestUtils() {
    }

    public static String getOs(HttpServletRequest request) {
        return RequestHelper.getCookie(request, BizInfo.OS);
    }

    /**
     * 版本参数 v 形如 "2.7.0:2070000"，取冒号后的版本号
     */
    public static Integer getVersionCode(ServletRequest request) {
        String v = request.getParameter(BizInfo.VERSION_NAME_CODE);
        // A request without the version parameter yields null rather than a default code.
        if (v == null) {
            return null;
        }
        // The last part after splitting is used, so "2.7.0:2070000" gives 2070000 and a bare
        // "2070000" without a colon works too.
        String[] parts = v.split(BizInfo.CONNECTOR_COLON);
        return NumberUtils.toInteger(parts[parts.length - 1]);
    }

    public static String getSource(ServletRequest request) {
        return request.getParameter(BizInfo.PARAM_SOURCE_KEY);
    }
}
