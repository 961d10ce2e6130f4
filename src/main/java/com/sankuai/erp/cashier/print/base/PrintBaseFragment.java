/*
 * Base fragment for the print module that turns lifecycle and visibility events into onRefresh
 * calls tagged with a REFRESH_ON_* reason, and gates actions behind permission checks.
 * onViewCreated runs initView and the first refresh, and later resume, show and visibility changes
 * trigger more refreshes. Lazy-load subclasses refresh only while visible to the user.
 * checkPermission either passes at once or closes other dialogs and shows a permission login
 * dialog in the child manager. A login there re-runs the check for the operator who signed in.
 */
package com.sankuai.erp.cashier.print.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sankuai.erp.cashier.print.dialog.DialogManager;
import com.sankuai.erp.cashier.print.dialog.LoadingDialog;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.bean.User;
import com.sankuai.erp.permissionbiz.fragment.PermissionLoginFragment;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.List;

/**
 * 打印模块 Fragment 基类.
 */
public abstract class PrintBaseFragment extends BaseFragment implements PrintContract.PrintView {
    public static final String TAG = "PrintBaseFragment";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PrintFragmentMarker {
    }

    /**
     * Tag of the permission login dialog in the child fragment manager; it is used to find, reuse
     * and dismiss that dialog.
     */
    public static final String PERMISSION_DIALOG_TAG = "TAG_PRINT_DIALOG_PERMISSION";
    private LoadingDialog loadingDialog;

    // 刷新触发类型
    public static final int REFRESH_ON_CREATE = 0;
    public static final int REFRESH_ON_SHOW = 1;
    public static final int REFRESH_ON_RESUME = 2;
    public static final int REFRESH_ON_VISIBLE = 3;
    public static final int REFRESH_ON_RETRY = 4;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图创建之后才处理可见性变化
        if (isLazyLoad() && isAdded() && viewCreated) {
            if (isVisibleToUser) {
                onRefresh(REFRESH_ON_VISIBLE);
            } else {
                dismissPermissionDialog();
            }
        }
    }

    /**
     * Set only at the end of onViewCreated, so a hint change during creation cannot add a second
     * refresh.
     */
    private boolean viewCreated = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Non-lazy fragments always refresh here. Lazy ones refresh only if already visible to the
        // user; otherwise the first visible hint does it.
        if (!isLazyLoad()) {
            onRefresh(REFRESH_ON_CREATE);
        } else if (getUserVisibleHint()) {
            onRefresh(REFRESH_ON_CREATE);
        }
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        releaseResources();
    }

    /**
     * The first resume follows the refresh done in onViewCreated, so skipping it avoids refreshing
     * twice at start.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        // Later resumes refresh only when isViewAttached() returns false, that is, when this
        // fragment and every ancestor are available.
        super.onResume();
        // 第一次 resume 不刷新
        if (!firstResume && !isViewAttached()) {
            onRefresh(REFRESH_ON_RESUME);
        }
        firstResume = false;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // isAdded skips show events for a fragment no longer attached to its activity.
        if (isAdded()) {
            onRefresh(REFRESH_ON_SHOW);
        }
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
    }

    protected abstract void initView();

    /**
     * 刷新内容
     */
    protected void onRefresh(int refreshType) {
    }

    /**
     * 子类销毁时释放资源
     */
    protected abstract void releaseResources();

    /**
     * 懒加载：仅在对用户可见时刷新
     */
    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean isRefreshBlocked() {
        return false;
    }

    protected void onPrepareData() {
    }

    protected void onReleaseData() {
    }

    //---------------------------------------  view contract ---------------------------------

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showInfo(String message) {
        showMessage(message, false);
    }

    @Override
    public void showMessage(String msg, boolean cancelAble) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(cancelAble);
        loadingDialog.setMessage(msg);
        loadingDialog.showLoading(getFragmentManager(), true);
    }

    @Override
    public boolean isViewAttached() {
        //当前不可见
        if (!isVisible()) {
            return true;
        }

        //任一父fragment不可用时
        Fragment fragment = this;
        // Walks from this fragment up through every parent, and one unavailable fragment is enough
        // to return true. Example: a visible child inside a lazy-load parent whose user-visible
        // hint is false returns true, so onResume does not refresh it.
        while (fragment != null) {
            if (isFragmentUnavailable(fragment)) {
                return true;
            }
            fragment = fragment.getParentFragment();
        }

        return false;
    }

    /**
     * 判断 fragment 是否不可用（懒加载且不可见、已分离或不可见）
     */
    private boolean isFragmentUnavailable(Fragment fragment) {
        // The lazy-load test applies only to PrintBaseFragment ancestors, since other fragments
        // have no isLazyLoad.
        if (fragment instanceof PrintBaseFragment && ((PrintBaseFragment) fragment).isLazyLoad() && !fragment.getUserVisibleHint()) {
            return true;
        }
        return fragment.isDetached() || !fragment.isVisible();
    }

    //---------------------------------------  权限相关 ---------------------------------
    // 检查权限
    protected void checkPermission(Permission.PermissionItem permissionItem, PermissionCallback permissionCallback) {
        // The current user's id, cast to int, is used as the permission request code.
        checkPermission(permissionItem, (int) UserCenter.INSTANCE.getUserId(), permissionCallback);
    }

    protected void checkPermission(final Permission.PermissionItem permissionItem, int mockUserId, final PermissionCallback permissionCallback) {
        boolean granted = new PermissionManager.PermissionRequestBuilder()
                .setPermission(permissionItem)
                .setRequestCode(mockUserId)
                .isGranted();
        if (granted) {
            // On success the callback runs first, then any permission dialog still open is closed.
            SdkLog.info(TAG, this + " 检查权限通过");
            if (null != permissionCallback) {
                permissionCallback.onGranted();
            }
            // 通过时，隐藏可能已经打开的权限弹窗
            dismissPermissionDialog();
        } else {
            SdkLog.info(TAG, this + " 检查权限不通过");
            // 显示权限弹窗前关闭其他弹窗
            closeOtherDialogs();
            // onDenied runs after other dialogs are closed and before the login dialog is shown.
            // It is called again on every failed re-check.
            if (null != permissionCallback) {
                permissionCallback.onDenied();
            }
            showPermissionDialog(permissionItem, permissionCallback);
        }
    }

    private void showPermissionDialog(final Permission.PermissionItem permissionItem, final PermissionCallback permissionCallback) {
        // 已有正在显示的权限弹窗时复用
        Fragment loginFragment = getChildFragmentManager().findFragmentByTag(PERMISSION_DIALOG_TAG);
        PermissionLoginFragment permissionLoginFragment;
        // A tagged dialog that exists but is not showing is not reused; a new one is shown under
        // the same tag. The login callback is set in both cases and replaces any earlier one.
        if (loginFragment instanceof PermissionLoginFragment
                && (permissionLoginFragment = (PermissionLoginFragment) loginFragment).getDialog() != null
                && permissionLoginFragment.getDialog().isShowing()) {
            SdkLog.info(TAG, this + " 复用已有的权限弹窗");
        } else {
            permissionLoginFragment = new PermissionLoginFragment();
            permissionLoginFragment.show(getChildFragmentManager(), PERMISSION_DIALOG_TAG);
            SdkLog.info(TAG, this + " 显示新的权限弹窗");
        }
        permissionLoginFragment.setLoginCallback(new PermissionLoginFragment.LoginCallback() {
            @Override
            public void onLogin(User operator, boolean skipResult, PermissionLoginFragment dialogFragment) {
                // Closes the dialog, then re-checks with the operator who signed in. If that
                // operator also lacks the permission, the denied path opens a fresh dialog.
                dismissPermissionDialog();
                checkPermission(permissionItem, (int) operator.getId(), permissionCallback);
            }
        });
    }

    protected void dismissPermissionDialog() {
        // getChildFragmentManager needs the fragment attached, hence the guard.
        // dismissAllowingStateLoss lets this run even after state is saved, for example when
        // visibility changes.
        if (!isAdded() || getFragmentManager() == null) {
            // 当前对象已不可用
            return;
        }
        Fragment loginFragment = getChildFragmentManager().findFragmentByTag(PERMISSION_DIALOG_TAG);
        if (loginFragment instanceof DialogFragment) {
            ((DialogFragment) loginFragment).dismissAllowingStateLoss();
            SdkLog.info(TAG, this + " 关闭权限弹窗");
        }
    }

    private void closeOtherDialogs() {
        // Closes dialogs tracked by DialogManager first, then dialog fragments in the parent
        // manager and in the child manager.
        DialogManager.getInstance().closeAllDialog();
        dismissDialogFragments(getFragmentManager());
        dismissDialogFragments(getChildFragmentManager());
    }

    private void dismissDialogFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        // A null or empty fragment list ends the pass early.
        if (CollectionUtils.isEmpty((Collection) fragments)) {
            return;
        }
        // PermissionLoginFragment instances are left open so that showPermissionDialog can reuse
        // one that is already showing.
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment
                    // 不关闭权限弹窗
                    && !(fragment instanceof PermissionLoginFragment)) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }
}
