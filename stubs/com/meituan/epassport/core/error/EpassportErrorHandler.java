// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.error;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.network.errorhanding.ServerException;

import java.io.IOException;

/**
 * Turns a sign-in failure into an EpassportException with a message for the user.
 */
public final class EpassportErrorHandler {

    private static final EpassportErrorHandler INSTANCE = new EpassportErrorHandler();

    private EpassportErrorHandler() {
    }

    public static EpassportErrorHandler getInstance() {
        return INSTANCE;
    }

    public EpassportException parseException(Throwable throwable) {
        if (throwable instanceof EpassportException) {
            return (EpassportException) throwable;
        }
        if (throwable instanceof BizApiException && throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof ServerException) {
            ServerException e = (ServerException) throwable;
            return new EpassportException(e.getCode(), e.getErrorMsg(), true);
        }
        if (throwable instanceof IOException) {
            return new EpassportException(-1, "网络连接失败，请检查", true);
        }
        return new EpassportException(-1, throwable == null ? null : throwable.getMessage(), false);
    }
}
