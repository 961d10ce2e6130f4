/*
 * Base dialog fragment for MVP screens. onCreateView inflates the subclass layout without
 * attaching it, binds ButterKnife fields to it and creates the presenter. onViewCreated then calls
 * the initView hook, so the bound views and the presenter are both ready there. The dialog spans
 * the full width and wraps its content in height.
 */
package com.sankuai.erp.component.bosshd.mvpbase;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;

/**
 * <p>
 * 一个MvpFragment：
 * 负责协同Presenter（业务处理）层与View层之间的交互。
 * </p>
 */
public abstract class BaseMvpDialogFragment<T extends Presenter> extends BaseDialogFragment implements MvpView {

    protected T presenter;

    @Override
    public boolean isAlive() {
        // Counts as alive only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void showIfPermitted(FragmentManager fm) {
        super.showIfPermitted(fm);
    }

    protected abstract T createPresenter();

    protected void initView(View view) {

    }

    @LayoutRes
    public abstract int getLayoutRes();

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Shows the given text as a short toast rather than setting a dialog title.
     */
    public void showTitle(String title) {
        ToastUtils.showShort(title);
    }

}
