/*
 * Wraps every request in the chain, with no exclusion check, and turns exceptions into a
 * BooleanRespThrift whose Status carries an error code and message. The mapping follows the REST
 * exception filter. Business and cloud failures keep their own code and message. EOF, JSON I/O,
 * timeout, invalid-token and any other Exception become status 500 with the system error message
 * through sendServerError. Logging and queued uploads follow the same per-type choices.
 */
package com.sankuai.sjst.api.filter;

import com.google.gson.JsonIOException;
import com.sankuai.merchant.platform.helper.ResponseHelper;
import com.sankuai.sjst.common.TokenInvalidException;
import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.Status;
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
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.logging.log4j.Logger;

/**
 * 局域网异常
 *
 */
@Singleton
public class LocalServerExceptionThriftFilter implements Filter {

    private static final Logger LOGGER = LogFactory.getLogger(LocalServerExceptionThriftFilter.class);

    @Inject
    public LocalServerExceptionThriftFilter() {
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        try {
            // A response written by the chain is left as it is; only a thrown exception leads to a
            // BooleanRespThrift being sent.
            filterChain.doFilter(servletRequest, servletResponse);
        } catch (LocalServerException e) {
            LOGGER.error(e.getExceptionCode().name(), e);
            CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                    CatDataHelper.buildAppLogContentData("LOCALSERVER", e.getExceptionCode().getMsg(), e)));
            // Only the code and formatted message are carried; the exception's error data and
            // display flag are not included here, unlike in the REST filter.
            BooleanRespThrift booleanRespThrift = new BooleanRespThrift();
            booleanRespThrift.setStatus(new Status(e.getExceptionCode().getCode(), e.getFormatMsg()));
            ResponseHelper.sendResponse(servletResponse, booleanRespThrift);
        } catch (CloudException e) {
            LOGGER.error(e.getError(), e);
            CatDataUploadManager.getInstance().addTask(
                    new CatUploadTask(CatDataType.LOG_DATA, 9, CatDataHelper
                            .buildAppLogContentData("CLOUD", e.getError(),
                                    e)));
            BooleanRespThrift booleanRespThrift = new BooleanRespThrift();
            booleanRespThrift.setStatus(new Status(e.getCode(), e.getError()));
            ResponseHelper.sendResponse(servletResponse, booleanRespThrift);
        }catch (EOFException e) {
            // Logged only, with no upload task.
            LOGGER.error("EofException", e);
            sendServerError(servletResponse);
        }catch (JsonIOException e){
            LOGGER.error("JsonIOException", e);
            sendServerError(servletResponse);
        }catch (SocketTimeoutException | TokenInvalidException e) {
            // Invalid tokens are reported under the TimeOut label with a warning level, the same
            // as socket timeouts.
            LOGGER.error("TimeOutException", e);
            CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                    CatDataHelper.buildAppLogContentData("TimeOut", e.getMessage(),"warning", e)));
            sendServerError(servletResponse);
        }catch (Exception e) {
            // Must stay the last catch so the specific handlers above take precedence; Errors are
            // not caught.
            LOGGER.error(ExceptionCode.SYSTEM_ERROR.name(), e);
            CatDataUploadManager.getInstance().addTask(new CatUploadTask(CatDataType.LOG_DATA, 9,
                    CatDataHelper.buildAppLogContentData("UncaughtException", e.getMessage(), e)));
            sendServerError(servletResponse);
        }

    }

    /**
     * Builds the shared fallback body of status 500 with the system error message, used by every
     * handler except the business and cloud ones.
     */
    private void sendServerError(ServletResponse servletResponse){
        BooleanRespThrift booleanRespThrift = new BooleanRespThrift();
        booleanRespThrift.setStatus(new Status(500, ExceptionCode.SYSTEM_ERROR.getMsg()));
        ResponseHelper.sendResponse(servletResponse, booleanRespThrift);
    }
    @Override
    public void destroy() {
    }
}
