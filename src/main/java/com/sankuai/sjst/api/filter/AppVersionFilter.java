/*
 * Stops requests from waiter apps whose "v" version is below the configured minimum before they
 * reach the rest of the chain; other requests pass untouched. Once a waiter request is found too
 * old, every path through the check throws LocalServerException. The branches only choose which
 * error code and message go back: an iOS client, or one below the V2 version, gets a plain version
 * error, and the rest get the linked standard waiter version as a hint.
 */
package com.sankuai.sjst.api.filter;

import com.sankuai.sjst.link.LinkedUpgradeManage;
import com.sankuai.sjst.platform.api.RequestUtils;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.common.constant.request.OsEnum;
import com.sankuai.sjst.platform.common.constant.request.SourceEnum;
import com.sankuai.sjst.platform.common.util.AppVersionUtil;
import com.sankuai.sjst.platform.common.util.PropertiesUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * @title: AppVersionFilter
 */
@Singleton
public class AppVersionFilter extends BaseExcludeFilter {

    @Inject
    public AppVersionFilter() {
    }

    @Override
    public void doFilter(
            ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        String versionCode = servletRequest.getParameter("v");

        filterLowVersion4Waiter(servletRequest, versionCode);
        filterChain.doFilter(servletRequest, servletResponse);
    }

    /**
     * Generic so the request can go straight to AppVersionUtil.isFromWaiter. It is still cast to
     * HttpServletRequest for the OS lookup.
     */
    private static <T> void filterLowVersion4Waiter(T t, String versionCode)
            throws IOException, ServletException {
        // 如果是来自WaiterApp的请求，判断版本是否符合要求
        if (AppVersionUtil.isFromWaiter(t)
                && AppVersionUtil.isLowVersionOfWaiter(versionCode, PropertiesUtils.getRequiredMinimumWaiterVersion())){
            if (OsEnum.isIos(RequestUtils.getOs((HttpServletRequest) t))
                    && AppVersionUtil.isLowVersionOfWaiter(versionCode, PropertiesUtils.getRequiredMinimumWaiterVersion())) {
                throw new LocalServerException(ExceptionCode.WAITER__VERSION_CHECK_ERROR);
            }

            if (AppVersionUtil
                    .isLowVersionOfWaiter(versionCode, PropertiesUtils.getWaiterVersionV2())) {
                throw new LocalServerException(ExceptionCode.WAITER__VERSION_CHECK_ERROR);
            }

            // The standard waiter version linked to this local server's own version code, turned
            // into a string so it can be reformatted below.
            String standardWaiterVersion =
                    "" + LinkedUpgradeManage.getStandardWaiterVersion(LocalServerContext.getInstance().getVersionCode(),SourceEnum.ANDROID_WAITER.source);
            String standardWaiterName = toVersionName(standardWaiterVersion);
            String requiredVersionInfo = "";

            if(standardWaiterVersion.equals(standardWaiterName)){
                requiredVersionInfo = PropertiesUtils.getRequiredMinimumWaiterVersion();
            }else {
                requiredVersionInfo = standardWaiterName + ":"+ standardWaiterVersion;
            }

            throw new LocalServerException(
                    ExceptionCode.REQUIRED_MINIMUM_V_WAITER_APP, requiredVersionInfo);
        }
    }

    private static String toVersionName(String versionCode){
        StringBuilder sb = new StringBuilder();
        if(StringUtils.isEmpty(versionCode) || versionCode.length() != 7){
            return versionCode;
        }else {
            for(int i=0;i<7;i++){
                if(i%2 == 0){
                    sb.append(versionCode.charAt(i)+".");
                }else if('0'==versionCode.charAt(i)){
                    // Nothing to do
                }else {
                    sb.append(versionCode.charAt(i));
                }
            }
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
}
