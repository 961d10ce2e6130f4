/*
 * Checks that an Android waiter, iOS waiter or slave Android POS runs a version compatible with
 * this local server before the request continues. The comparison itself is passed to
 * LinkedUpgradeManage, together with the server's own version code and name. Excluded URIs, and a
 * JVM started with the system property disable.link.upgrade=true, skip every check. Clients below
 * each source's threshold, or sending no version code, are not checked.
 */
package com.sankuai.sjst.api.filter;

import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.link.LinkedUpgradeManage;
import com.sankuai.sjst.platform.api.RequestUtils;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.constant.request.OsEnum;
import com.sankuai.sjst.platform.common.constant.request.RoleEnum;
import com.sankuai.sjst.platform.common.constant.request.SourceEnum;
import com.sankuai.sjst.platform.common.log.LogFactory;

import java.io.IOException;

import javax.inject.Singleton;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

@Singleton
public class LinkedUpgradeFilter extends BaseExcludeFilter {

    private final static Logger LOGGER = LogFactory.getLogger(LinkedUpgradeFilter.class);

    @Override
    public void doFilter(
            ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        System.currentTimeMillis();
        String path = ((HttpServletRequest) servletRequest).getRequestURI();
        if (path.matches(mExcludePatterns) || "true".equals(System.getProperty("disable.link.upgrade"))) {
            filterChain.doFilter(servletRequest, servletResponse);
            return;
        }
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        Integer masterVersion = LocalServerContext.getInstance().getVersionCode();
        String masterVersionName = LocalServerContext.getInstance().getVersionName();

        Integer versionCode = getVersionCode(request);
        // Only the first matching branch runs. An Android-waiter source that reports iOS as its OS
        // fails this test and is tried against the later branches.
        if (SourceEnum.isAndroidWaiter(request.getParameter("s")) && !OsEnum.isIos(RequestUtils.getOs((HttpServletRequest) servletRequest))) {
            if (versionCode != null && versionCode >= 2070000) {
                LinkedUpgradeManage.checkWaiterVersion(versionCode, masterVersion, SourceEnum.ANDROID_WAITER.source);
            }
        } else if (SourceEnum.isAndroidPos(request.getParameter("s")) && RoleEnum.isSlavePos(RequestHelper.getCookie((HttpServletRequest) servletRequest, "role")) ) {
            if (versionCode != null && versionCode >= 2060000) {
                LinkedUpgradeManage.checkSlavePosVersion(versionCode, masterVersion, masterVersionName);
            }
        } else if (SourceEnum.isIOSWaiter(request.getParameter("s"))
                && versionCode != null && versionCode >= 2120000) {
            LinkedUpgradeManage.checkWaiterVersion(versionCode, masterVersion, SourceEnum.IOS_WAITER.source);
        }

        filterChain.doFilter(servletRequest, servletResponse);
    }

    /**
     * Protected, so a subclass can supply the version code another way.
     */
    protected Integer getVersionCode(ServletRequest request) {
        return RequestUtils.getVersionCode(request);
    }

    protected String getSource(ServletRequest request){
        return RequestUtils.getSource(request);
    }
}
