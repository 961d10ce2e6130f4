/*
 * Sets up tracing for each request and checks that requests from a master or slave POS target this
 * local server's POI. A trace id sent by the client as header, parameter or cookie is reused only
 * if it is a UUID. The finally block always writes the current trace id back as a response header
 * and clears the span, even when a check or the chain throws. URIs matching the exclude pattern
 * skip the POI check but are still traced.
 */
package com.sankuai.sjst.api.filter;

import com.meituan.mtrace.FieldType;
import com.meituan.mtrace.TraceParam;
import com.meituan.mtrace.Tracer;
import com.meituan.mtrace.Validate;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.common.log.LogFactory;
import com.sankuai.sjst.platform.common.util.AssertUtil;
import com.sankuai.sjst.platform.common.util.StringUtils;

import java.io.IOException;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

/**
 * 服务端校验拦截器
 */
@Singleton
public class LocalServerAuthFilter extends BaseExcludeFilter {
    private final static Logger LOGGER = LogFactory.getLogger(LocalServerAuthFilter.class);

    @Inject
    public LocalServerAuthFilter() {
    }

    @Override
    public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse,
            final FilterChain filterChain) throws IOException, ServletException {

        try {
            TraceParam traceParam = new TraceParam();
            String traceId = getField(servletRequest, FieldType.TraceId.getName());
            // traceId 需要校验是否是uuid格式
            if (isValidTraceId(traceId)) {
                traceParam.setTraceId(traceId);
            }
            // Recording happens before the path check, so excluded requests are traced too.
            Tracer.getServerTracer().record(traceParam);
            long time = System.currentTimeMillis();
            String path = ((HttpServletRequest) servletRequest).getRequestURI();
            if (path.matches(mExcludePatterns)) {
                LOGGER.info("processing filter : {}", System.currentTimeMillis() - time);
                filterChain.doFilter(servletRequest, servletResponse);
            } else {
                // The role cookie value is trimmed before comparison. A blank value, or any role
                // other than MasterPos or SlavePos, skips the tenant and POI checks.
                String isMasterPosParam =
                        RequestHelper.getCookie((HttpServletRequest) servletRequest, "role");
                if (!StringUtils.isBlank(isMasterPosParam) && isMasterOrSlave(isMasterPosParam.trim())) {
                    // tenantId only has to be present; its value is never compared.
                    AssertUtil.assertNotNull(servletRequest.getParameter("tenantId"),ExceptionCode.TENANT_ID_IS_NULL);
                    String poiId = AssertUtil.assertNotNull(servletRequest.getParameter("poiId"),ExceptionCode.POI_ID_IS_NULL);
                    // A non-numeric poiId makes Integer.valueOf throw NumberFormatException. A
                    // numeric one must equal the server's POI, so "12" against a server POI of 13
                    // is rejected with POI_CHECK_ERROR.
                    if (!Integer.valueOf(poiId).equals(LocalServerContext.getInstance().getPoiId())) {
                        throw new LocalServerException(ExceptionCode.POI_CHECK_ERROR);
                    }
                }
                filterChain.doFilter(servletRequest, servletResponse);
            }
        } finally {
            // The cast is guarded because the trace header can only be set on an HTTP response.
            if (servletResponse instanceof HttpServletResponse) {
                HttpServletResponse httpServletResponse = (HttpServletResponse) servletResponse;
                httpServletResponse.addHeader(FieldType.TraceId.getName(), Tracer.id());
            }
            Tracer.getServerTracer().clearCurrentSpan();
        }
    }


    private boolean isMasterOrSlave(String isMasterPosParam) {
        return isMasterPosParam.equals("MasterPos") || isMasterPosParam.equals("SlavePos");
    }

    /**
     * Looks up key in headers, then parameters, then cookies. It returns the first header value
     * even if blank, otherwise the first non-blank parameter or cookie value. A failed cast to
     * HttpServletRequestWrapper or a null cookie array lands in the catch, is logged, and gives
     * null. If no cookie matches, the possibly blank parameter value is returned.
     */
    private static String getField(ServletRequest req, String key) {
        try {
            HttpServletRequestWrapper request = (HttpServletRequestWrapper) req;
            String value = null;
            if (request == null)
                return null;
            // priority as header, parameter, cookie
            Enumeration<String> e = request.getHeaders(key);
            if (e != null && e.hasMoreElements())
                return e.nextElement().toString();
            value = request.getParameter(key);
            if (!StringUtils.isBlank(value)) {
                return value;
            }
            for (Cookie c : request.getCookies()) {
                if (key.equals(c.getName()) && StringUtils.isNotBlank(c.getValue())) {
                    return c.getValue();
                }
            }
            return value;
        } catch (Exception ex) {
            LOGGER.error("has no field:{} with request:{}", key, req, ex);
        }
        return null;
    }

    /**
     * Null or empty ids are rejected here; any other value is judged by Validate.isUuidStr.
     */
    protected boolean isValidTraceId(String traceId) {
        if (traceId == null || traceId.isEmpty()) {
            return false;
        }
        return Validate.isUuidStr(traceId);
    }

}
