/*
 * Maps throwables to ApiException values using a static table from exception class to
 * ApiException.Info. The static block first fills an allowed set of ErrorTypes, then registers the
 * built-in network, parse, database and argument exceptions. The register* helpers build an Info
 * and all go through registerInfo, which rejects a null class, a null Info, or an ErrorType
 * outside that set. handleException looks up the throwable's exact class in the table, and
 * isNetworkError classifies a throwable by error code or type. Logging goes to standard output and
 * standard error.
 */
package com.sankuai.erp.sdk.http2;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.common.http.exception.NullResponseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

public class ExceptionMapper {

    private static final String TAG = "ExceptionCenter";

    // Predefined messages
    private static final String CONNECTION_FAILED_MSG = "网络连接失败，请检查";
    private static final String DATA_PARSE_ERROR_MSG = "数据解析错误，请联系收银系统工作人员";
    private static final String TIMEOUT_MSG = "网络请求超时，请稍候重试";
    private static final String DB_ERROR_MSG = "数据库异常";

    /**
     * registerInfo accepts only these four ErrorTypes. The set must be filled before any
     * registration, which is why the static block adds them first.
     */
    private static HashSet<ErrorType> registeredErrorTypes = new HashSet<ErrorType>();
    /**
     * Keyed by exact class; registering a class again replaces its Info.
     */
    private static HashMap<Class<? extends java.lang.Throwable>, ApiException.Info> registeredExceptions = new HashMap<Class<? extends java.lang.Throwable>, ApiException.Info>();

    static {
        //register predefined ErrorType at first
        registeredErrorTypes.add(ErrorType.NONE);
        registeredErrorTypes.add(ErrorType.NETWORK);
        registeredErrorTypes.add(ErrorType.BUSINESS);
        registeredErrorTypes.add(ErrorType.CLIENT);

        //register predefined exceptions
        //we use ApiException.Info to wrap errorType, errorCode, errorMsg.
        registerInfo(IllegalArgumentException.class, ApiException.Info.builder()
                .errorType(ErrorType.CLIENT)
                .errorCode(20002)
                .build());

        registerInfo(ParseException.class, ApiException.Info.builder()
                .errorType(ErrorType.BUSINESS)
                .errorCode(1001)
                .errorMsg(DATA_PARSE_ERROR_MSG)
                .build());

        registerInfo(SQLException.class, ApiException.Info.builder()
                .errorType(ErrorType.BUSINESS)
                .errorCode(1006)
                .errorMsg(DB_ERROR_MSG)
                .build());

        // Like the IllegalArgumentException entry above, this one leaves errorMsg unset on its
        // Info.
        registerInfo(NullResponseException.class, ApiException.Info.builder()
                .errorType(ErrorType.BUSINESS)
                .errorCode(1005)
                .build());

        // ConnectException, SocketException and UnknownHostException each get their own entry with
        // code 1002, because lookup matches exact classes only.
        registerInfo(ConnectException.class, ApiException.Info.builder()
                .errorType(ErrorType.NETWORK)
                .errorCode(1002)
                .errorMsg(CONNECTION_FAILED_MSG)
                .build());

        registerInfo(SocketException.class, ApiException.Info.builder()
                .errorType(ErrorType.NETWORK)
                .errorCode(1002)
                .errorMsg(CONNECTION_FAILED_MSG)
                .build());

        registerInfo(UnknownHostException.class, ApiException.Info.builder()
                .errorType(ErrorType.NETWORK)
                .errorCode(1002)
                .errorMsg(CONNECTION_FAILED_MSG)
                .build());

        // SocketTimeoutException does not extend SocketException, so it needs its own entry; it
        // gets code 1004 and TIMEOUT_MSG.
        registerInfo(SocketTimeoutException.class, ApiException.Info.builder()
                .errorType(ErrorType.NETWORK)
                .errorCode(1004)
                .errorMsg(TIMEOUT_MSG)
                .build());

    }

    /**
     * 将异常转换为 ApiException
     */
    public static ApiException handleException(Throwable t) {
        // if already an ApiException, just return it
        if (t != null && t instanceof ApiException) {
            logError(TAG, "handleException : 已经是ApiException，不需要再次转换", t);
            return (ApiException) t;
        }

        // The lookup uses t.getClass(), so a subclass of a registered exception is not matched.
        // For example, a java.net.BindException, which is a SocketException subclass, falls
        // through to the NONE / 1000 result.
        if (t != null && registeredExceptions.containsKey(t.getClass())) {
            logError(TAG, "handleException()", t);
            ApiException.Info info = registeredExceptions.get(t.getClass());
            return new ApiException(t, info);
        } else {
            // A null throwable also lands here and yields the same NONE / 1000 internal-error
            // result.
            logError(TAG, "handleException : 未注册类型异常", t);
            return ApiException.builder()
                    .errorType(ErrorType.NONE)
                    .errorCode(1000)
                    .errorMsg("系统内部错误，请联系收银系统工作人员");
        }
    }

    /**
     * register (or cover if already exists) a customized exception to ExceptionCenter
     */
    public static void registerInfo(Class<? extends Throwable> trClazz, ApiException.Info info) {
        // validateRegistration returns true to mean reject. A null class, a null Info, or an
        // ErrorType outside registeredErrorTypes logs a failure and leaves the table unchanged.
        if(trClazz == null || info == null || validateRegistration(trClazz, info.getErrorType())) {
            logError(TAG, "register : trClazz is null or info is null - FAILURE", null);
            return;
        }
        logInfo(TAG, MessageFormat.format("register : trClazz is {0}, ApiException.Info is {1} - SUCCESS!", trClazz, info));
        registeredExceptions.put(trClazz, info);
    }

    /**
     * 注册自定义异常(Throwable)到异常中心
     */
    public static void registerType(Class<? extends Throwable> trClazz, ErrorType errorType){
        // Sets the error type only, leaving code and message unset on the Info; an unknown
        // ErrorType is refused by registerInfo.
        ApiException.Info info = ApiException.Info.builder()
                .errorType(errorType)
                .build();
        registerInfo(trClazz, info);
    }

    /**
     * 注册自定义异常(Throwable)到异常中心
     */
    public static void registerTypeCode(Class<? extends Throwable> trClazz
            , ErrorType errorType, int errorCode){
        ApiException.Info info = ApiException.Info.builder()
                .errorType(errorType)
                .errorCode(errorCode)
                .build();
        registerInfo(trClazz, info);
    }

    /**
     * 注册自定义异常(Throwable)到异常中心
     */
    public static void registerTypeCodeMsg(Class<? extends Throwable> trClazz
            , ErrorType errorType, int errorCode, String errorMsg){
        ApiException.Info info = ApiException.Info.builder()
                .errorType(errorType)
                .errorCode(errorCode)
                .errorMsg(errorMsg)
                .build();
        registerInfo(trClazz, info);
    }

    /**
     * 注册自定义异常(Throwable)到异常中心
     */
    public static void registerTypeMsg(Class<? extends Throwable> trClazz
            , ErrorType errorType, String errorMsg){
        ApiException.Info info = ApiException.Info.builder()
                .errorType(errorType)
                .errorMsg(errorMsg)
                .build();
        registerInfo(trClazz, info);
    }

    /**
     * Returns true for a rejected registration; a null ErrorType is also rejected, because null is
     * not in the set.
     */
    private static boolean validateRegistration(Class<? extends Throwable> trClazz, ErrorType errorType) {

        if(trClazz == null) {
            logError(TAG, "register : trClazz is null - FAILURE", null);
            return true;
        }

        if(!registeredErrorTypes.contains(errorType)) {
            logError(TAG,MessageFormat.format("register : errorType({0}) is not registered.(未知（未注册）类型异常不予注册) - FAILURE", errorType), null);
            return true;
        }

        return false;
    }

    private static void logInfo(final String TAG, final String msg) {
        System.out.println(TAG + " | " + msg);
    }

    /**
     * Prints the message to standard error, and prints the stack trace only when a throwable is
     * given.
     */
    private static void logError(final String TAG, final String msg, final Throwable throwable) {
        System.err.println(TAG + " | " + msg);
        if(throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Check if a throwable is like network error.
     */
    public static boolean isNetworkError(Throwable throwable) {

        // An ApiException is judged by its code alone: 1002 (connection) and 1004 (timeout) from
        // this table, and 1003, which ApiHelper registers for HttpException. Its ErrorType is
        // ignored, so a NETWORK error with another code returns false.
        if (throwable instanceof ApiException) {
            int exceptionCode = ((ApiException) throwable).getErrorCode();
            switch (exceptionCode) {
                case 1003:
                case 1004:
                case 1002:
                    return true;
                default:
                    return false;
            }
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketException) {
            // ConnectException is a SocketException, so this branch covers any SocketException; a
            // raw SocketTimeoutException or UnknownHostException is not counted.
            return true;
        }

        return false;
    }

}
