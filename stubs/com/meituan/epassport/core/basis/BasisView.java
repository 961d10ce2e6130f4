// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.basis;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.epassport.EpassportException;

/**
 * A page that an SDK presenter reports to: loading state, then the result or the error.
 * mode() tells the login type (see LoginTypeConfig); a controller hands its view to
 * addControllerView, where the page places it.
 */
public interface BasisView<T> {

    void showLoading();

    void dismissLoading();

    int mode();

    FragmentActivity getActivity();

    FragmentManager getOwnerFragmentManager();

    void onPostSuccess(T result);

    void onPostFailure(EpassportException e);

    void addControllerView(View view);
}
