/*
 * Turns exceptions thrown further down the servlet chain into REST error responses for paths
 * outside the inherited exclusion regex. Each failure is logged, most are also queued for upload
 * through CatDataUploadManager, and a RestResponse.serverError body is written in place of the
 * exception. Excluded paths run the chain with no handling, so their exceptions propagate
 * unchanged.
 */
package com.sankuai.sjst.api.filter;

import com.google.gson.JsonIOException;
import com.sankuai.merchant.platform.helper.ResponseHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.common.TokenInvalidException;
import com.sankuai.sjst.platform.cat.CatDataHelper;
import com.sankuai.sjst.platform.cat.CatDataType;
import com.sankuai.sjst.platform.cat.CatDataUploadManager;
import com.sankuai.sjst.platform.cat.CatUploadTask;
import com.sankuai.sjst.platform.common.CloudException;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.common.log.LogFactory;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

/**
 * 全局统一异常捕获过滤器
 */
@Singleton
public class LocalServerExceptionFilter extends BaseExcludeFilter {

    private static final Logger LOGGER = LogFactory.getLogger(LocalServerExceptionFilter.class);

    @Inject
    public LocalServerExceptionFilter() {

    }

    @Override
    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        String path = ((HttpServletRequest) servletRequest).getRequestURI();
        // A matching URI runs the chain outside any try, so none of the catch clauses below apply
        // to it.
        if (path.matches(mExcludePatterns)) {
            filterChain.doFilter(servletRequest, servletResponse);
        } else {
            try {
                filterChain.doFilter(servletRequest, servletResponse);
            } catch (LocalServerException e) {
                // Business failures keep their own code, formatted message, error data and display
                // flag from the exception code, so the client sees the specific error rather than
                // the generic one.
                LOGGER.error(e.getExceptionCode().name(), e);
                CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                        CatDataHelper.buildAppLogContentData("LOCALSERVER",
                                e.getExceptionCode().getMsg(), e)));
                ResponseHelper.sendResponse(servletResponse,
                        RestResponse.serverError(e.getExceptionCode().getCode(), e.getFormatMsg(), e.getErrorData(),
                                e.getExceptionCode().isShow()));
            } catch (CloudException e) {
                // Cloud failures pass through their own code and error text.
                LOGGER.error(e.getError(), e);
                CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                        CatDataHelper.buildAppLogContentData("CLOUD", e.getError(), e)));
                ResponseHelper.sendResponse(servletResponse, RestResponse.serverError(e.getCode(), e.getError()));
            }catch (EOFException e) {
                // EOF failures, like JSON I/O failures below, are only logged with no upload task,
                // and answer with the generic system error message.
                LOGGER.error("EofException", e);
                ResponseHelper.sendResponse(servletResponse,
                        RestResponse.serverError(ExceptionCode.SYSTEM_ERROR.getMsg()));
            }catch (JsonIOException e){
                LOGGER.error("JsonIOException", e);
                ResponseHelper.sendResponse(servletResponse,
                        RestResponse.serverError(ExceptionCode.SYSTEM_ERROR.getMsg()));
            }catch (SocketTimeoutException | TokenInvalidException e) {
                // Timeouts and invalid tokens share one handler and are queued with a warning
                // level under the TimeOut label, even for token failures.
                LOGGER.error("TimeOutException", e);
                CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                        CatDataHelper.buildAppLogContentData("TimeOut", e.getMessage(),"warning", e)));
                ResponseHelper.sendResponse(servletResponse,
                        RestResponse.serverError(ExceptionCode.SYSTEM_ERROR.getMsg()));
            }catch (Exception e) {
                // Java picks the first matching catch, so this catch-all must stay last; it covers
                // any other Exception, but Errors are not caught and still propagate.
                LOGGER.error(ExceptionCode.SYSTEM_ERROR.name(), e);
                CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                        CatDataHelper.buildAppLogContentData("UncaughtException", e.getMessage(), e)));
                ResponseHelper.sendResponse(servletResponse,
                        RestResponse.serverError(ExceptionCode.SYSTEM_ERROR.getMsg()));
            }
        }

    }

    @Override
    public void destroy() {
    }
}
