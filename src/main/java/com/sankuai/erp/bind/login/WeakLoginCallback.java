/*
 * Wraps an EPassport login callback behind a weak reference, so holding this wrapper does not keep
 * the real callback reachable. Each success or failure event is forwarded only while the callback
 * has not been collected; otherwise it is dropped without notice.
 */
package com.sankuai.erp.bind.login;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.BizApiException;

import java.lang.ref.WeakReference;

public class WeakLoginCallback implements EPassportSDK.ILoginCallback {

    /**
     * Once the wrapped callback is collected, get() returns null and later events are lost.
     */
    private WeakReference<EPassportSDK.ILoginCallback> callbackRef;

    public WeakLoginCallback(EPassportSDK.ILoginCallback callback) {
        callbackRef = new WeakReference(callback);
    }

    @Override
    public void onLoginSuccess(FragmentActivity activity, User user) {
        EPassportSDK.ILoginCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onLoginSuccess(activity, user);
        }
    }

    @Override
    public void onLoginFailure(FragmentActivity activity, BizApiException e) {
        EPassportSDK.ILoginCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onLoginFailure(activity, e);
        }
    }

}
