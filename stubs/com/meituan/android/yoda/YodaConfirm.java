// Stand-in for the SMS-verification SDK (Yoda): starts one verification for a request code.
// The verification service is not available here, so every check ends in onError on the main
// thread; nothing is ever confirmed by the stand-in.
package com.meituan.android.yoda;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yoda.retrofit.Error;

public class YodaConfirm {

    static final String UNAVAILABLE_MESSAGE = "验证服务不可用";

    private final YodaResponseListener listener;

    private YodaConfirm(YodaResponseListener listener) {
        this.listener = listener;
    }

    public static YodaConfirm getInstance(Activity activity, YodaResponseListener listener) {
        return new YodaConfirm(listener);
    }

    public void startConfirm(final String requestCode) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(requestCode, new Error(-1, UNAVAILABLE_MESSAGE));
            }
        });
    }
}
