/*
 * Base fragment for the stock (sell-out) screens that turns the Android fragment lifecycle into
 * abstract hooks. onCreateView inflates the layout from getLayoutResId, onViewCreated hands the
 * view to onInitFragment, and onDestroyView calls onDestroyFragment after the framework teardown.
 * onHiddenChanged records the hidden flag and then calls onRefreshFragment or onHideFragment.
 * isFragmentOver combines that flag with attachment, visibility and context, so callers can skip
 * work on a fragment that is gone or not shown. checkPermission asks the permission framework for
 * the sell-out edit permission and runs the caller's callback only on grant.
 */
package com.sankuai.erp.component.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.ui.statistics.StatisticsFragment;

/**
 * 沽清相关Fragment基类
 *
 */

public abstract class BaseStockFragment extends StatisticsFragment {

    /**
     * Last value passed to onHiddenChanged and read by isFragmentOver; it starts false, so a
     * fragment that was never hidden counts as shown.
     */
    private boolean mIsHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int createId = getLayoutResId();

        return createView(inflater, container, createId);
    }

    /**
     * Any inflation failure is rethrown as IllegalArgumentException carrying the layout id, so a
     * bad getLayoutResId value shows up with its id.
     */
    private View createView(LayoutInflater inflater, ViewGroup container, int createId) {
        try {
            return inflater.inflate(createId, container, false);
        } catch (Exception e) {
            throw new IllegalArgumentException("error xml id = " + createId, e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        onInitFragment(view);
    }

    /**
     * 视图摧毁，Fragment的销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        onDestroyFragment();
    }

    /**
     * 当fragment被切换显示或隐藏时
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored before the hooks run, so a hook that calls isFragmentOver already sees the new
        // state.
        mIsHidden = hidden;
        if (!hidden) {
            onRefreshFragment();
        } else {
            onHideFragment();
        }
    }

    /**
     * 在Fragment视图创建后调用
     */
    protected abstract void onInitFragment(View view);

    /**
     * 在fragment显示的时候调用
     */
    protected abstract void onRefreshFragment();

    /***
     * 当hidden为true的时候调用
     */
    protected void onHideFragment() {

    }

    /**
     * 当前Fragment视图撤销时调用
     */
    protected abstract void onDestroyFragment();

    /***
     * 配置有变化
     */
    public abstract void refreshWhenConfigChanged();

    protected abstract int getLayoutResId();

    /**
     * True as soon as any check holds; for example, an attached, visible fragment whose hidden
     * flag is set still returns true.
     */
    public boolean isFragmentOver() {
        return this.isFragmentDetach() || !this.isVisible() || this.mIsHidden || this.getContext() == null;
    }

    public boolean isFragmentDetach() {
        return this.getActivity() == null || this.isDetached();
    }

    /**
     * Returns without calling back if the callback is null or no fragment manager exists. The
     * request code is the current user id cast to int, and nothing is called when the permission
     * is refused.
     */
    public void checkPermission(final PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        PermissionManager.PermissionRequestBuilder requestBuilder = new PermissionManager.PermissionRequestBuilder();
        requestBuilder.setPermission(Permission.SellOut.EDIT_SELL_OUT)
                .setOptions(1)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .setCallback(new com.sankuai.erp.permission.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callback.onCallBack();
                    }
                })
                .check(new PosPermissionHandler(fragmentManager));

    }

    public interface PermissionCallback {
        void onCallBack();
    }
}
