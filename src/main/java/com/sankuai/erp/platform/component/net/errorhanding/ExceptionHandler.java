/*
 * Turns any failure from a network or parsing call into an ApiException that carries a numeric
 * code and a user-facing message, and sorts failures into network-related or not. toApiException
 * maps exception types to fixed codes (1000 unknown, 1001 parsing, 1002 connection, 1003 HTTP
 * error or invalid token, 1004 timeout), but passes a server-reported error's own code through.
 * isNetworkError reads the same codes back, so the two methods must agree on the numbers.
 */
package com.sankuai.erp.platform.component.net.errorhanding;

import com.google.gson.JsonParseException;
import com.sankuai.erp.common.http.exception.ConnectFailException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.TokenInvalidException;
import com.sankuai.erp.platform.component.net.rx.ServerException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import com.sankuai.meituan.retrofit2.exception.HttpException;

public class ExceptionHandler {
    /**
     * 未授权(一般是Token失效)
     */
    public static final int HTTP_UNAUTHORIZED = 401;
    /**
     * 服务器访问被禁止
     */
    public static final int HTTP_FORBIDDEN = 403;
    /**
     * 请求的资源不存在
     */
    public static final int HTTP_NOT_FOUND = 404;
    /**
     * 请求超时
     */
    public static final int HTTP_REQUEST_TIMEOUT = 408;
    /**
     * 服务器错误
     */
    public static final int HTTP_SERVER_ERROR = 500;
    /**
     * 网关错误
     */
    public static final int HTTP_BAD_GATEWAY = 502;
    /**
     * 服务器在维护或已经超载
     */
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;
    /**
     * 网关请求超时
     */
    public static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * 自定义异常处理
     *
     * @param e Throwable
     * @return exception
     */
    public static ApiException toApiException(Throwable e) {
        // Branches are tested top to bottom and the first match wins. A null input matches none of
        // them, falls through to code 1000, and is logged as handleException:null.
        Logger2.error("handleException:" + e);
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ApiException ex = new ApiException(e, 1003);
            httpException.code();
            ex.setShowMessage("网络连接失败，请检查");
            return ex;
        } else if (e instanceof TokenInvalidException) {
            ApiException ex = new ApiException(e, 1003);
            ex.setShowMessage("网络连接失败，请检查");
            return ex;
        } else if (e instanceof ConnectFailException) {
            ApiException ex = new ApiException(e, 1002);
            ex.setShowMessage(e.getMessage());
            return ex;
        } else if (e instanceof ServerException) { //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Server-side failures keep the server's own error code instead of a local one, and
            // setShowMessage is called only when the server flagged the message as one to show.
            ApiException ex = new ApiException(resultException, resultException.getErrorCode());
            if (resultException.isShow()) {
                ex.setShowMessage(resultException.getErrorMsg());
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ApiException ex = new ApiException(e, 1001);
            ex.setShowMessage("数据解析错误");
            return ex;
        } else if (e instanceof ConnectException || e instanceof SocketException) {
            ApiException ex = new ApiException(e, 1002);
            ex.setShowMessage("网络连接失败");
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ApiException ex = new ApiException(e, 1004);
            ex.setShowMessage("网络请求超时");
            return ex;
        } else {
            ApiException ex = new ApiException(e, 1000);
            ex.setShowMessage("未知错误");
            return ex;
        }
    }

    /**
     * 是否是网络异常,这里只做简单处理及一般实际业务应该要区分详细的错误情况做相应操作
     *
     * @param e Throwable
     */
    public static boolean isNetworkError(Throwable e) {
        // For converted errors, codes 1002, 1003 and 1004 count as network errors. An
        // HttpException or invalid token (1003) therefore counts, while a parse error (1001) or an
        // unknown error (1000) does not.
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            //token过期、/ 网络超时 / 连接错误
            return ex.getCode() == 1003
                    || ex.getCode() == 1004
                    || ex.getCode() == 1002;
        } else if (e instanceof HttpException || e instanceof ConnectException ||
                e instanceof SocketException) {
            // Unconverted exceptions are judged by type alone. A raw SocketTimeoutException is not
            // a SocketException, so it reaches the false below, whereas after toApiException it
            // carries 1004 and counts.
            return true;
        }
        return false;
    }

}
