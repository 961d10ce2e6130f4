/*
 * Times each request across the rest of the filter chain and queues the elapsed milliseconds, with
 * the request path and remote host, as an API speed record for upload through
 * CatDataUploadManager. Reporting happens only after the chain returns normally, and it is wrapped
 * so that its failures are logged instead of reaching the response.
 */
package com.sankuai.sjst.api.filter;

import com.sankuai.sjst.platform.cat.CatDataHelper;
import com.sankuai.sjst.platform.cat.CatDataType;
import com.sankuai.sjst.platform.cat.CatDataUploadManager;
import com.sankuai.sjst.platform.cat.CatUploadTask;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.log.LogFactory;

import java.io.IOException;

import javax.inject.Singleton;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

/**
 * @title: ApiSpeedTraceFilter
 * @description: 获取请求响应时间并上报
 */
@Singleton
public class ApiSpeedTraceFilter implements Filter {

    private final static Logger LOGGER = LogFactory.getLogger(ApiSpeedTraceFilter.class);

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        // The start time is taken before delegating, so the duration covers every later filter and
        // the servlet. If the chain throws, the lines after it never run and no record is queued.
        long beginTrace = System.currentTimeMillis();
        filterChain.doFilter(servletRequest, servletResponse);
        Long duration = System.currentTimeMillis() - beginTrace;
        // Any failure while building or queuing the record is caught and logged, so the response
        // already produced is unaffected. This includes a non-HTTP request failing the cast.
        try {
            long time = System.currentTimeMillis();
            HttpServletRequest httpServletRequest = (HttpServletRequest) servletRequest;
            String path = httpServletRequest.getRequestURI();
            String remoteHost = httpServletRequest.getRemoteHost();
            CatDataUploadManager.getInstance().addTask(
                    new CatUploadTask(CatDataType.API_SPEED_DATA,
                            9,
                            CatDataHelper.buildApiSpeedData(path, duration.intValue(), remoteHost)));
            //  日志记录时间
            long end = System.currentTimeMillis();
            // Logs only the time spent building and queuing the record, not the request duration.
            LOGGER.info("processing filter: {}", end - time);
        } catch (Exception e) {
            LOGGER.error(ExceptionCode.SYSTEM_ERROR.name(), e);
        }
    }

    @Override
    public void destroy() {

    }
}
