/*
 * Base dialog fragment that centres itself, sizes its window from getDialogWidth and
 * getDialogHeight, and uses a rounded white background. Both show paths consult PermissionCenter
 * with getRequiredPermissions and show a no-permission toast instead of the dialog when the check
 * fails. Show and dismiss calls log exceptions through SdkLog instead of throwing them. It can
 * also host a reusable LoadingDialog in its child fragment manager, and it reports page start and
 * end the same way BaseActivity does.
 */
package com.sankuai.erp.component.bosshd.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.componentcenter.api.BaseDialogV4Fragment;

public abstract class BaseDialogFragment extends BaseDialogV4Fragment implements PageInfoProvider {
    private static final String TAG = "BaseDialogFragment";

    protected static String pageInfoKey;

    public abstract int getDialogWidth();

    public abstract int getDialogHeight();

    private LoadingDialog loadingDialog;
    private String loadingMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.bosshd_dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the dialog and its window exist; a null window means the fragment is
        // detached or has no dialog, so no styling is applied.
        Window window = getDialogWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.CENTER);

        applyWindowStyle(window);
    }

    protected void applyWindowStyle(@NonNull Window window) {
        window.setBackgroundDrawable(getWindowBackground());
        // These values go straight to Window.setLayout, so they are pixel sizes or the
        // MATCH_PARENT/WRAP_CONTENT constants.
        window.setLayout(getDialogWidth(), getDialogHeight());
    }

    /**
     * Uses the class TAG as the fragment tag and calls super.show directly, so the permission
     * check runs once rather than again through the overridden show.
     */
    public void showIfPermitted(FragmentManager manager) {
        try {
            if (PermissionCenter.getInstance().hasPermission(getRequiredPermissions())) {
                super.show(manager, TAG);
            } else {
                ToastUtils.showShortRes(R.string.bosshd_no_permission_hint);
            }
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }
    }

    /**
     * Exceptions from showing, such as IllegalStateException after the host has saved its state,
     * are logged instead of crashing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (PermissionCenter.getInstance().hasPermission(getRequiredPermissions())) {
                super.show(manager, tag);
            } else {
                ToastUtils.showShortRes(R.string.bosshd_no_permission_hint);
            }
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            if (e != null) {
                SdkLog.error(TAG, "", e);
            }
        }
    }

    /**
     * 获取弹窗所附着窗口
     */
    public Window getDialogWindow() {
        // Returns null when the fragment is not attached to an activity or its dialog has not been
        // created; callers must check for this.
        if (getActivity() == null || getDialog() == null) {
            return null;
        }
        return getDialog().getWindow();
    }

    protected Drawable getWindowBackground() {
        return getResources().getDrawable(R.drawable.bosshd_circle_corner_white_bg);
    }

    /**
     * Nothing is shown unless this dialog has a window. The loading dialog is created once and
     * reused, and loadingMessage is applied only at creation, so setLoadingMessage must be called
     * before the first showLoading.
     */
    public void showLoading() {
        if (getDialogWindow() == null) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
            if (!TextUtils.isEmpty(loadingMessage)) {
                loadingDialog.setLoadingDes(loadingMessage);
            }
        }
        // The child fragment manager ties the loading dialog to this fragment's lifecycle.
        loadingDialog.showDialog(getChildFragmentManager());
    }

    public void dismissLoading() {
        // Dismisses only a loading dialog that is currently showing, so calling this without a
        // prior showLoading does nothing.
        if (loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
            loadingDialog.dismiss();
        }

    }

    public void setLoadingMessage(String msg) {
        loadingMessage = msg;
    }

    public void showPerMissionDialog() {
        CommonDialog.Builder.create(getActivity())
                .setMessage(R.string.bosshd_no_permission_hint)
                .setRightButton(R.string.bosshd_ensure, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        // Either button also dismisses this dialog fragment itself, not just the
                        // prompt.
                        BaseDialogFragment.this.dismiss();
                    }
                })
                .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        BaseDialogFragment.this.dismiss();
                    }
                })
                .show();
    }

    protected String[] getRequiredPermissions() {
        return new String[0]; // 默认不需要权限
    }

    @Override
    public void onStart() {
        try {
            // Any Throwable from super.onStart or the statistics call is discarded without being
            // logged.
            super.onStart();
            if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
                StatisticsUtils.logPageStart(getPageInfoKey(), getPageCid());
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
            StatisticsUtils.logPageEnd(getPageInfoKey(), getPageCid());
        }
    }

    @Override
    public String getPageCid() {
        return null;
    }

    @Override
    public String getPageInfoKey() {
        // pageInfoKey is static and shared by every BaseDialogFragment. While it is empty, a key
        // is generated from this instance on each call and is not stored.
        return TextUtils.isEmpty(pageInfoKey) ? PageCidUtil.generatePageInfoKey(this) : pageInfoKey;
    }
}
