/*
 * Base for the module's fragments that fixes the view-creation and visibility callbacks and leaves
 * subclasses only hooks to fill in. onCreateView inflates getLayoutResID, binds views, then calls
 * initData, bindView() and bindView(View) in that order. onHiddenChanged logs the page name, runs
 * onPageShow or onPageHidden, and then forwards the same hidden flag to each non-null child
 * fragment. A loading dialog built in onActivityCreated is shown and dismissed through a Handler,
 * so callers on any thread can request it.
 */
package com.sankuai.erp.module.vip2.client;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.LoadingDialog2;
import com.sankuai.erp.platform.ui.statistics.StatisticsFragment;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends StatisticsFragment {

    private static final String TAG = VipUtils.buildLogTag("Fragment");

    private LoadingDialog2 mLoadingDialog;
    /**
     * Bound to the thread that constructs the fragment; posted show and dismiss calls run there.
     */
    private Handler mHandler = new Handler();


    /**
     * Starting with an empty Bundle lets callers put extras through getArguments() without a null
     * check, and lets initData read them.
     */
    public BaseFragment() {
        // 防止getArguments返回null
        setArguments(new Bundle());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists only from this point. showLoadingDialog with a non-empty message
        // throws before it, because setMessage runs directly on the calling thread.
        mLoadingDialog = new LoadingDialog2(getActivity());
    }

    /**
     * Passes an empty message, so the dialog keeps whatever text was set on it last.
     */
    protected final void showLoadingDialog() {
        showLoadingDialog("");
    }

    protected final void showLoadingDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mLoadingDialog.setMessage(msg);
        }
        // post到Handler所在线程执行
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Exceptions while showing are logged instead of reaching the Handler's thread.
                try {
                    // The isShowing checks make repeated show or dismiss calls do nothing.
                    if (!mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                } catch (Exception e) {
                    SdkLog.error(TAG, "showLoadingDialog error", e);
                }
            }
        });
    }

    protected final void dismissLoadingDialog() {
        // post到Handler所在线程执行
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // Same guard as in showing: a dismiss request when nothing is visible does
                    // nothing.
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    SdkLog.error(TAG, "dismissLoadingDialog error", e);
                }
            }
        });
    }

    /**
     * {@code onCreateView}中的详细逻辑请重写
     * {@link #bindView()}
     * {@link #bindView(View)}
     * {@link #initData(Bundle)}
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View contentView = inflater.inflate(getLayoutResID(), container, false);
        ButterKnife.bind(this, contentView);
        Bundle arguments = getArguments();
        // initData always gets a non-null Bundle, even if a caller later set null arguments.
        initData(arguments == null ? new Bundle() : arguments);
        // Both bindView hooks run after initData, so they can use whatever data it stored from the
        // arguments.
        bindView();
        bindView(contentView);
        // Pages that return an empty name are not logged; onHiddenChanged applies the same rule.
        if (!TextUtils.isEmpty(getPageName())) {
            SdkLog.info(TAG, "show>>>" + getPageName());
        }
        return contentView;
    }

    protected abstract int getLayoutResID();

    /**
     * 在子类重写，用来初始化数据
     *
     * @param arguments store arguments passed in by host.
     */
    protected void initData(Bundle arguments) {

    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 捕获onPageHidden/onPageShow中抛出的异常
        try {
            if (hidden) {
                if (!TextUtils.isEmpty(getPageName())) {
                    SdkLog.info(TAG, "hidden>>>" + getPageName());
                }
                onPageHidden();
            } else {
                if (!TextUtils.isEmpty(getPageName())) {
                    SdkLog.info(TAG, "show>>>" + getPageName());
                }
                onPageShow();
            }
        } catch (Exception e) {
            SdkLog.error(TAG, hidden ? "onPageHidden" : "onPageShow", e);
        }
        // 将隐藏状态分发给子Fragment
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // A null list and null entries are skipped, and each child runs in its own try, so one
        // failing child does not stop the others.
        if (fragments != null) {
            for (Fragment childFragment : fragments) {
                if (childFragment != null) {
                    try {
                        childFragment.onHiddenChanged(hidden);
                    } catch (Exception e) {
                        SdkLog.error(TAG, "onHiddenChanged error", e);
                    }
                }
            }
        }
    }

    /**
     * <strong>初始化View des：setText、setImage等普通操作</strong>
     */
    protected void bindView() {

    }

    /**
     * <strong>初始化View des：setOnclickListener、setOnCheckChangeListener等操作</strong>
     */
    protected void bindView(View contentView) {

    }

    /**
     * 界面显示时回调
     */
    protected void onPageShow() {

    }

    /**
     * 界面隐藏时回调
     */
    protected void onPageHidden() {

    }

    /**
     * 返回界面名称
     */
    protected abstract String getPageName();
}
