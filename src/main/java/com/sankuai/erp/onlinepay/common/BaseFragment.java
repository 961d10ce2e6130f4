/*
 * Base fragment that fixes the view-creation order and logs page visibility. The final
 * onCreateView inflates getLayoutResID, binds with ButterKnife, then calls initData with the
 * argument bundle and bindView, and logs the page name when it is non-empty. A waiting dialog is
 * created lazily on the first showLoadingDialog and reused. Show and dismiss are posted on one
 * Handler, so they run in request order. The final onHiddenChanged calls onPageHidden or
 * onPageShow and passes the same hidden flag to every child fragment, so nested pages learn of
 * visibility changes as well.
 */
package com.sankuai.erp.onlinepay.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sankuai.erp.componentcenter.api.BaseV4Fragment;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.dialog.WaitingDialog;

import java.util.List;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends BaseV4Fragment {
    private static final String TAG = TagUtils.onlineKey("Fragment");

    private WaitingDialog mLoadingDialog;

    private Handler mHandler = new Handler();
    
    /**
     * Setting an empty bundle at construction means getArguments starts out non-null even when the
     * creator passes no arguments.
     */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected final void showLoadingDialog() {
        showLoadingDialog("");
    }

    /**
     * The first call builds the dialog on the current activity with the given text, and later
     * calls replace the message with the new text, even an empty one.
     */
    protected final void showLoadingDialog(final String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new WaitingDialog(getActivity(), text);
        } else {
            mLoadingDialog.setMessage(text);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The isShowing check makes repeated show requests harmless, and the null
                    // check stops a show being posted before the dialog exists.
                    if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "showLoadingDialog error", e);
                }
            }
        });
    }

    protected final void dismissLoadingDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Dismiss is posted even if no dialog was ever created, and the null check
                    // turns that case into a no-op.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "dismissLoadingDialog error", e);
                }
            }
        });
    }
    
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResID(), container, false);
        ButterKnife.bind(this, rootView);

        Bundle b = getArguments();
        // Callers can replace arguments with setArguments(null), so the null case still falls back
        // to an empty bundle and initData never gets null.
        if (b == null) {
            b = new Bundle();
        }
        // initData runs before bindView, so bound views can use fields that initData set from the
        // bundle.
        initData(b);
        bindView();
        if (!TextUtils.isEmpty(getPageName())) {
            Logger2.info(TAG, "show>>>" + getPageName());
        }
        return rootView;
    }

    /**
     * 获取布局ID
     * @return 布局ID
     */
    protected abstract int getLayoutResID();

    /**
     * 根据实际情况可选择性实现
     * 初始化成员变量
     * @param bundle 数据
     */
    protected void initData(Bundle bundle) {
    }

    /**
     * 根据实际情况可选择性实现
     * 初始化控件，绑定相应事件
     */
    protected void bindView() {
    }

    protected abstract String getPageName();

    protected void onPageShow() {}

    protected void onPageHidden() {}

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // An exception from a subclass hook is logged under the name of the hook and does not stop
        // the pass to child fragments below.
        try {
            if (hidden) {
                if (!TextUtils.isEmpty(getPageName())) {
                    Logger2.info(TAG, "hidden>>>" +getPageName());
                }
                onPageHidden();
            } else {
                if (!TextUtils.isEmpty(getPageName())) {
                    Logger2.info(TAG, "show>>>" +getPageName());
                }
                onPageShow();
            }
        } catch (Exception e) {
            Logger2.error(TAG, hidden ? "onPageHidden" : "onPageShow", e);
        }
        // getFragments may return null or contain null slots, which both checks here skip.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    // Each child is in its own try block, so one failing child does not stop the
                    // others from being told.
                    try {
                        fragment.onHiddenChanged(hidden);
                    } catch (Exception e) {
                        Logger2.error(TAG, "onHiddenChanged error", e);
                    }
                }
            }
        }
    }

}
