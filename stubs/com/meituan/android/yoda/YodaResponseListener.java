// Stand-in for the SMS-verification SDK (Yoda): the result callback of one verification.
package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

public interface YodaResponseListener {

    /**
     * The check passed; responseCode is handed on to the server as proof.
     */
    void onYodaResponse(String requestCode, String responseCode);

    void onCancel(String requestCode);

    void onError(String requestCode, Error error);
}
