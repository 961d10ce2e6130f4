/*
 * Base activity that fixes the creation order for subclasses and offers a shared waiting dialog.
 * The final onCreate sets the layout returned by getLayoutResID, creates the dialog, binds views
 * with ButterKnife and only then calls onRealCreate, so subclass setup can already use bound views
 * and the dialog. Show and dismiss requests are posted through one Handler, so they run in the
 * order they were requested.
 */
package com.sankuai.erp.onlinepay.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.module.vip.widget.LoadingDialog2;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * Activity基类
 */

public abstract class BaseActivity extends FragmentActivity {
    private static final String TAG = TagUtils.onlineKey("Activity");

    // 等待对话框
    private LoadingDialog2 mLoadingDialog;

    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the activity, so
     * posted dialog calls run on that thread after the current message finishes.
     */
    private Handler mHandler = new Handler();

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content view.
        setContentView(getLayoutResID());
        mLoadingDialog = new LoadingDialog2(this);
        ButterKnife.bind(this);
        onRealCreate(savedInstanceState);
    }

    protected abstract int getLayoutResID();

    protected abstract void onRealCreate(@Nullable Bundle savedInstanceState);

    /**
     * 展示等待Dialog
     */
    protected final void showLoadingDialog() {
        showLoadingDialog("");
    }

    protected final void showLoadingDialog(final String text) {
        // An empty or null text leaves the message from the previous call in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(text)){
            mLoadingDialog.setMessage(text);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any exception from showing the dialog, for example after the window has gone, is
                // logged and not rethrown.
                try {
                    mLoadingDialog.show();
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
                    mLoadingDialog.dismiss();
                } catch (Exception e) {
                    Logger2.error(TAG, "dismissLoadingDialog error", e);
                }
            }
        });
    }

    protected abstract String getPageName();
}
