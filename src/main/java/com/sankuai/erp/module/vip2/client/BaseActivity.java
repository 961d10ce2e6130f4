/*
 * Base FragmentActivity that fixes the creation order for subclasses and owns a loading dialog
 * whose show and dismiss are posted through a Handler. onCreate sets the layout, creates the
 * dialog, binds views, then calls onRealCreate; onDestroy drops queued posts and dismisses the
 * dialog.
 */
package com.sankuai.erp.module.vip2.client;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.LoadingDialog2;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {

    private static final String TAG = VipUtils.buildLogTag("Activity");


    private LoadingDialog2 mLoadingDialog;
    /**
     * Built on the constructing thread's Looper, which for an Activity is the main thread, so
     * posted show and dismiss calls run there even when requested from another thread.
     */
    private Handler mHandler = new Handler();


    /**
     * Final so subclasses cannot reorder setup: the content view must exist before ButterKnife
     * binds, and the dialog must exist before onRealCreate can call showLoadingDialog.
     */
    @Override
    protected final void onCreate(@android.support.annotation.Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        mLoadingDialog = new LoadingDialog2(BaseActivity.this);
        ButterKnife.bind(this);
        onRealCreate(savedInstanceState);
    }

    /**
     * 在子类重写{@link #onRealCreate(Bundle)}
     *
     * @param savedInstanceState savedInstanceState
     */
    protected abstract void onRealCreate(@Nullable Bundle savedInstanceState);

    /**
     * 返回布局资源ID
     */
    protected abstract int getLayoutResID();


    /**
     * 返回界面名称
     */
    protected abstract String getPageName();


    protected final void showLoadingDialog() {
        showLoadingDialog("");
    }

    /**
     * The message is applied at once on the caller's thread; a null or empty message keeps the
     * previous text, which is what the no-argument overload relies on.
     */
    protected final void showLoadingDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mLoadingDialog.setMessage(msg);
        }
        // post到Handler所在线程执行
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // A failing show is only logged, so a post that runs late cannot crash the
                    // activity.
                    mLoadingDialog.show();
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
                    mLoadingDialog.dismiss();
                } catch (Exception e) {
                    SdkLog.error(TAG, "dismissLoadingDialog error", e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed first so no queued show runs after destruction; the dismiss
        // below is therefore called directly, not posted.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                SdkLog.error(TAG, "dismissLoadingDialog error", e);
            }
        }
        super.onDestroy();
    }
}
