// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.component.register;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meituan.epassport.EpassportException;

/**
 * The sign-up page that a RegisterPresenter reports to.
 */
public interface RegisterView {

    String getCid();

    int mode();

    void onVerifyCodeSent();

    void onPostSuccess(Object result);

    void onPostFailure(EpassportException e);

    FragmentManager getOwnerFragmentManager();

    Context getContext();
}
