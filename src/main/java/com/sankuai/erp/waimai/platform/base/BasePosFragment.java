/*
 * Adds a loading dialog and toast helpers to BaseFragment. The dialog is created on first use and
 * then reused. It is dismissed and dropped when the view is destroyed, so the next view builds a
 * new one with its current context.
 */
package com.sankuai.erp.waimai.platform.base;

import android.support.annotation.StringRes;

import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.widget.WaimaiLoadingDialog;

public abstract class BasePosFragment extends BaseFragment {

    private WaimaiLoadingDialog loadingDialog;

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        // Without a context no dialog can be built, so the call is ignored.
        if (getContext() == null) {
            return;
        }
        // A call made while the dialog is already showing returns here, so its new message is not
        // applied.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new WaimaiLoadingDialog(getContext());
        }
        loadingDialog.setMessage(message);

        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showToastRes(@StringRes int message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
