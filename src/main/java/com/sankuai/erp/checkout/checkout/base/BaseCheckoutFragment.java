/*
 * Base fragment for checkout screens that supplies a shared loading dialog, a permission check and
 * lifecycle-state tests. Each fragment keeps at most one loading dialog, reused across calls and
 * dismissed when the view is destroyed. isFragmentOver gates showLoading and the permission grant
 * callback, so requests arriving after the fragment is detached, hidden or invisible are dropped.
 */
package com.sankuai.erp.checkout.checkout.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sankuai.erp.checkout.checkout.PermissionCallback;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

public abstract class BaseCheckoutFragment extends BaseFragment implements PermissionCallback, BaseView {

    private static final String TAG = "BaseCheckoutFragment";

    /**
     * 单例通用Loading对话框
     */
    private LoadingDialog2 loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 消费点击事件，不传递给下层视图
        view.setClickable(true);
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog still showing so it does not outlive the fragment's view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPermissionResult(final Permission.PermissionItem permissionItem,
            final PermissionCallback.PermissionGrantCallback grantCallback, int optionsMode) {
        PermissionManager.PermissionRequestBuilder builder = new PermissionManager.PermissionRequestBuilder();
        // The current user id, narrowed to int, serves as the request code, and
        // PosPermissionHandler receives the fragment manager to carry out the check.
        builder.setPermission(permissionItem).setRequestCode((int) UserInfoManager.getInstance().getUserId()).setOptions(optionsMode)
                .setCallback(new com.sankuai.erp.permission.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The grant is dropped if the fragment has ended meanwhile or no callback
                        // was passed.
                        if (isFragmentOver()) {
                            return;
                        }
                        if (grantCallback == null) {
                            return;
                        }
                        grantCallback.onPermissionGranted(permissionItem);
                    }
                }).check(new PosPermissionHandler(getFragmentManager()));
    }

    /**
     * 显示加载Dialog
     */
    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示加载Dialog
     *
     * @param msg 提示文字
     */
    @Override
    public void showLoading(String msg) {
        if (isFragmentOver()) {
            return;
        }
        // The dialog is created once and reused; later calls only change its message, even while
        // it is showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), msg);
        } else {
            loadingDialog.setMessage(msg);
        }

        // Returning while showing avoids calling show() twice on the same dialog.
        if (loadingDialog.isShowing()) {
            return;
        }
        Logger2.debug(TAG, "showLoading, msg = " + msg);
        loadingDialog.show();
    }

    /**
     * 隐藏加载Dialog
     */
    @Override
    public void dismissLoading() {
        // Only detachment is checked here, unlike showLoading, so a hidden or invisible fragment
        // can still close its dialog.
        if (isFragmentDetach()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Logger2.debug(TAG, "dismissLoading");
            loadingDialog.dismiss();
        }
    }

    /**
     * Fragment 是否结束
     *
     * @return 已结束时返回 true
     */
    public boolean isFragmentOver() {
        // The try block only logs the first reason found and ignores any exception; the return
        // recomputes all four conditions itself.
        try {
            if (isFragmentDetach()) {
                SdkLog.debug(TAG, "[isFragmentOver] isFragmentDetach()");
            } else if (!isVisible()) {
                SdkLog.debug(TAG, "[isFragmentOver] !isVisible()");
            } else if (hidden) {
                SdkLog.debug(TAG, "[isFragmentOver] hidden");
            } else if (getContext() == null) {
                SdkLog.debug(TAG, "[isFragmentOver] getContext() == null");
            }
        } catch (Exception e) {

        }
        // Any single true condition counts as over, e.g. an attached, visible fragment whose
        // inherited hidden flag is set.
        return isFragmentDetach() || !isVisible() || hidden || getContext() == null;
    }

    /**
     * 父级fragment是否结束
     */
    public boolean isParentFragmentOver() {
        Fragment parentFragment = getParentFragment();
        // Having no parent fragment at all is treated as over.
        if (parentFragment == null) {
            return true;
        }
        return parentFragment.getActivity() == null || parentFragment.isDetached() || !parentFragment.isVisible() || getContext() == null;
    }
}
