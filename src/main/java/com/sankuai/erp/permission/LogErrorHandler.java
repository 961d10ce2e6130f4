/*
 * Reports permission errors to Android's error log, appending the throwable's string after "---".
 */
package com.sankuai.erp.permission;

import android.util.Log;

class LogErrorHandler implements ErrorHandler {
    @Override
    public void onError(String tag, String errorMessage, Throwable throwable) {
        Log.e(tag, errorMessage + "---" + throwable);
    }
}
