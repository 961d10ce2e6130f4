/*
 * Forwards login success and failure from the account SDK to a callback held only through a weak
 * reference, so this proxy does not keep that callback reachable. Once the callback has been
 * collected, both events are silently dropped.
 */
package com.sankuai.erp.bind.init;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.BizApiException;

import java.lang.ref.WeakReference;

public class LoginCallbackProxy implements EPassportSDK.ILoginCallback {

    private WeakReference<EPassportSDK.ILoginCallback> callbackRef;

    public LoginCallbackProxy(EPassportSDK.ILoginCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onLoginSuccess(FragmentActivity activity, User user) {
        // Read once into a local so the reference cannot be cleared between the null check and the
        // call.
        EPassportSDK.ILoginCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onLoginSuccess(activity, user);
        }
    }

    @Override
    public void onLoginFailure(FragmentActivity activity, BizApiException e) {
        EPassportSDK.ILoginCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onLoginFailure(activity, e);
        }
    }
}
