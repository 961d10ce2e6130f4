/*
 * Turns any throwable from network, parsing or database work into an ApiException with a category
 * code and a message for the user, and decides whether a failure is network related.
 * toApiException tests the type branch by branch, and the first match wins: HTTP errors get 1003,
 * connection failures 1002, timeouts 1004, parse errors 1001, SQLite errors 1005, server-reported
 * errors keep their own code, and anything else gets 1000. isNetworkError accepts either an
 * already converted ApiException or the raw throwable.
 */
package com.sankuai.erp.domain.component.net.errorhanding;

import android.database.sqlite.SQLiteException;

import com.google.gson.JsonParseException;
import com.sankuai.erp.common.http.exception.ConnectFailException;
import com.sankuai.erp.domain.component.net.rx.ServerException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.TokenInvalidException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import com.sankuai.meituan.retrofit2.exception.HttpException;

/**
 * 异常处理
 */

public class ExceptionCenter2 {
    //对应HTTP的状态码

    public static final int UNAUTHORIZED = 401;

    public static final int FORBIDDEN = 403;

    public static final int NOT_FOUND = 404;

    public static final int REQUEST_TIMEOUT = 408;

    public static final int SERVER_ERROR = 500;

    public static final int BAD_GATEWAY = 502;

    public static final int SERVICE_UNAVAILABLE = 503;

    public static final int GATEWAY_TIMEOUT = 504;

    /**
     * 所有异常转为 ApiException 返回
     */
    public static ApiException toApiException(Throwable throwable) {
        // Logs before converting, so each failure leaves a log entry even when the caller ends up
        // showing nothing.
        Logger2.error("ExceptionCenter", throwable);
        ApiException ex;
        if (throwable instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) throwable;
            ex = new ApiException(throwable, 1003);
            // Every listed status and any other code fall through to the same message. A 404 and a
            // 500 both yield code 1003 with the network-failure text; the case labels only name
            // the statuses.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case SERVER_ERROR:
                case SERVICE_UNAVAILABLE:
                case BAD_GATEWAY:
                default:
                    ex.setShowMessage("网络连接失败，请检查");
                    break;
            }
            return ex;
        } else {
            if (throwable instanceof ConnectFailException) {
                ApiException apiException = new ApiException(throwable, 1002);
                // Shows the exception's own message, unlike the later network branch, which uses
                // fixed text.
                apiException.setShowMessage(throwable.getMessage());
                return apiException;
            } else if (throwable instanceof ServerException) {
                //服务器返回的错误
                ServerException resultException = (ServerException) throwable;
                // The ApiException code is the server's own error code, so it can be any int and
                // is not limited to the 1000–1005 set used here.
                ex = new ApiException(resultException, resultException.getErrorCode());

                // Hiding clears the message, so getShowMessage(default) later returns the caller's
                // default. For example, ServerException(7, "x", false) yields code 7 with no
                // message.
                if (!resultException.isShow()) {
                    ex.setShowMessage(null);
                } else {
                    ex.setShowMessage(resultException.getErrorMsg());
                }
                return ex;
            } else if (throwable instanceof JsonParseException
                    || throwable instanceof JSONException
                    || throwable instanceof ParseException) {
                //解析异常
                ex = new ApiException(throwable, 1001);
                ex.setShowMessage("数据解析错误，请联系收银系统工作人员");
                return ex;
            } else if (throwable instanceof ConnectException
                    || throwable instanceof SocketException
                    || throwable instanceof TokenInvalidException
                    || throwable instanceof UnknownHostException) {
                //网络连接失败
                ex = new ApiException(throwable, 1002);
                ex.setShowMessage("网络连接失败，请检查");
                return ex;
            } else if (throwable instanceof SocketTimeoutException) {
                //网络连接超时
                ex = new ApiException(throwable, 1004);
                ex.setShowMessage("网络请求超时，请稍候重试");
                return ex;
            } else if (throwable instanceof SQLiteException) {
                //数据库异常
                ex = new ApiException(throwable, 1005);
                ex.setShowMessage("数据库异常");
                return ex;
            } else {
                //未知错误
                ex = new ApiException(throwable, 1000);
                ex.setShowMessage("系统内部错误，请联系收银系统工作人员");
                return ex;
            }
        }
    }


    /**
     * 根据异常判断是否为网络相关异常.
     */
    public static boolean isNetworkError(Throwable throwable) {
        // An already converted exception is judged by its code alone: 1002, 1003 and 1004 count as
        // network errors, while 1000, 1001, 1005 and server codes do not.
        if (throwable instanceof ApiException) {
            return (((ApiException) throwable).getCode() == 1003
                    || ((ApiException) throwable).getCode() == 1004
                    || ((ApiException) throwable).getCode() == 1002);
        }

        // Raw throwables are checked by type, matching the network codes given by toApiException.
        return (throwable instanceof HttpException
                || throwable instanceof ConnectException
                || throwable instanceof TokenInvalidException
                || throwable instanceof SocketException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof ConnectFailException
        );
    }
}
