/*
 * Dialog fragment with a transparent, undimmed, title-less window that shows a LoadingView with an
 * optional description. The loadingShown flag, set in showDialog and cleared in dismiss and
 * onDestroyView, keeps the dialog from being added twice or dismissed when it is not showing.
 * Showing and dismissing log exceptions through SdkLog instead of throwing them.
 */
package com.sankuai.erp.component.bosshd.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.erp.component.bosshd.common.widget.LoadingView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;

public class LoadingDialog extends DialogFragment {
    private static final String TAG = "LoadingDialog";

    private String loadingDes;

    private boolean loadingShown;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the
        // LoadingView is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LoadingView loadingView = new LoadingView(getContext());
        // The description is read only while the view is being built, so setLoadingDes has no
        // effect on a view that already exists.
        if (!TextUtils.isEmpty(loadingDes)) {
            loadingView.setLoadingDes(loadingDes);
        }

        return loadingView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Dim amount 0 together with clearing FLAG_DIM_BEHIND keeps the screen behind fully
        // visible.
        params.dimAmount = 0.0f;
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        // Leaves the soft keyboard state as it is while loading shows.
        window.setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_UNCHANGED);

        // Outside touches cancel the dialog only when it is cancelable, which the isCancel
        // argument of showDialog sets.
        getDialog().setCanceledOnTouchOutside(isCancelable());
    }

    public void showDialog(FragmentManager fragmentManager) {
        // By default the loading dialog cannot be cancelled by the user.
        showDialog(fragmentManager, false);
    }

    public void showDialog(FragmentManager fragmentManager, boolean isCancel) {
        try {
            // commitAllowingStateLoss is asynchronous, so isAdded stays false until the
            // transaction runs; setting loadingShown first makes a second call in that window
            // return early instead of adding again.
            if (loadingShown || isAdded()) {
                return;
            }
            loadingShown = true;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Added under the tag "loading"; allowing state loss lets it be shown even after the
            // host has saved its state.
            ft.add(this, "loading");
            ft.commitAllowingStateLoss();

            ft.show(this);
            setCancelable(isCancel);
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }

    }

    @Override
    public void dismiss() {
        try {
            if (loadingShown) {
                // The flag is cleared first so that repeated dismiss calls do nothing. When the
                // fragment has no manager (not attached), only the flag is reset.
                loadingShown = false;
                if (getFragmentManager() == null) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }

    }

    public void setLoadingDes(String loadingDes) {
        this.loadingDes = loadingDes;
    }

    @Override
    public void onDestroyView() {
        // The flag is reset whenever the view is torn down, including a dismissal by back press or
        // outside touch, so a later showDialog can show it again.
        loadingShown = false;
        try {
            super.onDestroyView();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }
}
