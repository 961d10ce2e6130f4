/*
 * Turns resume, pause and hide/show changes into one pair of visibility callbacks. The
 * fragmentShown flag makes sure each show is followed by at most one hidden call, and the reverse.
 * The fragment counts as shown only when it is both resumed and not hidden: onResume and
 * onHiddenChanged(false) each check the other condition before dispatching. When getLayoutResId is
 * non-zero the base class inflates the layout and keeps its ButterKnife binding, which
 * onDestroyView releases unless autoUnbindViewOnDestroy returns false.
 */
package com.sankuai.erp.platform.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.platform.ui.statistics.StatisticsFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述: Fragment 基类，带页面统计；getLayoutResId 不为0时由基类加载布局，并记录隐藏状态。
 * 钩子：initComponent 在 onCreate 中调用（依赖注入、读取配置）；initViews 由子类在 onViewCreated 中自行调用；
 * onFragmentShow / onFragmentHidden 在页面对用户可见性变化时调用（onResume/onPause 与 onHiddenChanged），
 * 同一状态不会重复回调。
 */
public class BaseFragment extends StatisticsFragment {

    /**
     * 当前是否被隐藏（onHiddenChanged）
     */
    protected boolean hidden;

    /**
     * 子类 ButterKnife 绑定的结果（setViewUnbinder），autoUnbindViewOnDestroy 为 true 时在 onDestroyView 解绑
     */
    private Unbinder viewUnbinder;

    /**
     * 当前是否已回调 onFragmentShow（尚未回调 onFragmentHidden）
     */
    private boolean fragmentShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    /**
     * 初始化组件（依赖注入、偏好设置等），在 onCreate 中调用，早于视图创建
     */
    protected void initComponent() {
    }

    /**
     * 初始化视图，子类在 onViewCreated 中调用
     */
    protected void initViews(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a layout id is given, the super view is replaced, not wrapped; with 0 the super
        // result is returned unchanged and no binding is made here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            view = inflater.inflate(layoutResId, container, false);
            viewUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * 布局id，为0时不由基类加载布局
     */
    @LayoutRes
    protected int getLayoutResId() {
        return 0;
    }

    protected void setViewUnbinder(Unbinder unbinder) {
        this.viewUnbinder = unbinder;
    }

    /**
     * onDestroyView 时是否自动解绑 setViewUnbinder 设置的视图绑定；需要在视图销毁后继续持有控件的子类返回 false
     */
    protected boolean autoUnbindViewOnDestroy() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If autoUnbindViewOnDestroy returns false, the binding is kept and viewUnbinder is not
        // cleared, so a later onDestroyView checks it again.
        if (viewUnbinder != null && autoUnbindViewOnDestroy()) {
            try {
                viewUnbinder.unbind();
            } catch (IllegalStateException ignored) {
                // 已解绑
            }
            viewUnbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            dispatchFragmentHidden();
        } else if (isResumed()) {
            dispatchFragmentShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchFragmentShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause reports hidden whatever the hidden flag says; if the fragment was already hidden,
        // fragmentShown is false and the call does nothing.
        dispatchFragmentHidden();
    }

    private void dispatchFragmentShow() {
        if (!fragmentShown) {
            fragmentShown = true;
            onFragmentShow();
        }
    }

    private void dispatchFragmentHidden() {
        if (fragmentShown) {
            fragmentShown = false;
            onFragmentHidden();
        }
    }

    /**
     * 页面对用户可见（恢复或取消隐藏）
     */
    protected void onFragmentShow() {
    }

    /**
     * 页面对用户不可见（暂停或被隐藏）
     */
    protected void onFragmentHidden() {
    }

    /**
     * Fragment 已脱离 Activity（未添加、已分离或正在移除）
     */
    public boolean isFragmentDetach() {
        return !isAdded() || isDetached() || isRemoving() || getActivity() == null;
    }
}
