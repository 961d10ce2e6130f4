/*
 * Makes sure non-GET requests were built against the current configuration. The "config_ts" cookie
 * must equal the config version cached for the local server's tenant and POI, or the request is
 * rejected with CONFIG_TIMESTAMP_NOT_MATCHING. GET requests, URIs matching the exclude pattern,
 * and Android waiter requests that send no cookie skip the comparison.
 */
package com.sankuai.sjst.api.filter;

import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.config.user.service.ICachedConfigService;
import com.sankuai.sjst.ls.common.util.ObjectsUtil;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.common.constant.request.SourceEnum;
import com.sankuai.sjst.platform.common.log.LogFactory;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

@Singleton
public class ConfigVersionFilter extends BaseExcludeFilter {
    private static final String METHOD_GET = "GET";

    private final static Logger LOGGER = LogFactory.getLogger(ConfigVersionFilter.class);

    @Inject
    ICachedConfigService cachedConfigService;

    @Override
    public void init(
            FilterConfig filterConfig) throws ServletException {
        super.init(filterConfig);
    }

    @Inject
    public ConfigVersionFilter() {
    }


    @Override
    public void doFilter(
            ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        long time = System.currentTimeMillis();
        // GET requests go through unchecked; only other methods are compared against the config
        // version.
        if (((HttpServletRequest) request).getMethod().equals(METHOD_GET)) {
            chain.doFilter(request, response);
        } else {
            String path = ((HttpServletRequest) request).getRequestURI();
            // The pattern comes from BaseExcludeFilter.init, which this class reaches through
            // super.init.
            if (path.matches(mExcludePatterns)) {
                chain.doFilter(request, response);
            } else {
                Integer tenantId = LocalServerContext.getInstance().getTenantId();
                Integer poiId = LocalServerContext.getInstance().getPoiId();
                String timestamp = RequestHelper.getCookie((HttpServletRequest) request, "config_ts");
                // A waiter without the cookie passes, but a waiter that does send one is still
                // compared.
                if (timestamp == null && isWaiter(request)) {
                    chain.doFilter(request, response);
                    return;
                }
                Long configTimestamp = cachedConfigService.getConfigVersion(tenantId, poiId);
                // The cached Long is compared as text; String.valueOf turns a null version into
                // "null".
                if (!ObjectsUtil.safeEquals(timestamp, String.valueOf(configTimestamp))) {
                    LOGGER.error("config timestamp not matching db timestamp = {} request timestamp = {}", configTimestamp, timestamp);
                    //  日志记录时间
                    LOGGER.info("processing filter : {}", System.currentTimeMillis() - time);
                    // Thrown instead of calling the chain, so nothing downstream runs for a
                    // request made with an outdated config.
                    throw new LocalServerException(ExceptionCode.CONFIG_TIMESTAMP_NOT_MATCHING);
                }
                chain.doFilter(request, response);
            }
        }
    }

    /**
     * 是否来自安卓服务员端
     */
    public boolean isWaiter(ServletRequest request) {
        // Exact, case-sensitive match on the "s" source parameter; a missing parameter gives
        // false.
        return "androidwaiter".equals(request.getParameter("s"));
    }

    /**
     * 是否来自安卓POS
     */
    public boolean isAndroidPos(ServletRequest request) {
        return SourceEnum.isAndroidPos(request.getParameter("s"));
    }

}
