/*
 * Base for dialogs that defers every show and dismiss to a Handler and passes the framework's
 * single show and dismiss callbacks on to any number of listeners. The constructor registers the
 * dialog itself as its own OnShowListener and OnDismissListener. onShow and onDismiss then call
 * each listener added through addOnShowListener or addOnDismissListener, in the order it was
 * added.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.widget.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框基类，处理异步展示和取消
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    /**
     * Created on the first add and null until then, which onShow and onDismiss treat as having no
     * listeners.
     */
    private List<OnShowListener> mShowListeners;
    private List<OnDismissListener> mDismissListeners;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the dialog. Requests run there in the order posted, so show() followed by dismiss()
     * still shows first and then dismisses.
     */
    private Handler mHandler = new Handler();
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // Goes through BaseDialog.super so the real Dialog method runs rather than the
            // override below, which only posts this runnable.
            BaseDialog.super.show();
        }
    };
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            BaseDialog.super.dismiss();
        }
    };

    public BaseDialog(Context context) {
        // Delegates to the themed constructor with R.style.BaseDialog, which also registers the
        // listeners.
        this(context, R.style.BaseDialog);
        DialogUtils.centerDialog(this);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        DialogUtils.centerDialog(this);

        //设置监听
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mShowListeners != null) {
            for (OnShowListener listener : mShowListeners) {
                listener.onShow(dialog);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDismissListeners != null) {
            for (OnDismissListener listener : mDismissListeners) {
                listener.onDismiss(dialog);
            }
        }
    }

    @Override
    public void show() {
        // Returns before the dialog appears, because the real show runs later on the handler, so
        // isShowing() can still be false right after this call.
        mHandler.post(showRunnable);
    }

    /**
     * 在一定时间后消失
     */
    public void show(long delayMillis) {
        mHandler.post(showRunnable);
        // The dismiss is queued behind the show, so show(3000) shows the dialog and closes it
        // about three seconds later. Nothing here removes this pending dismiss, so it still fires
        // if the dialog is shown again before the delay ends.
        mHandler.postDelayed(dismissRunnable, delayMillis);
    }

    @Override
    public void dismiss() {
        mHandler.post(dismissRunnable);
    }

    public void addOnDismissListener(OnDismissListener dismissListener) {
        // Null listeners are ignored, and a listener added twice is called twice.
        if (dismissListener == null) {
            return;
        }
        if (mDismissListeners == null) {
            mDismissListeners = new ArrayList<>();
        }
        mDismissListeners.add(dismissListener);
    }

    public void addOnShowListener(OnShowListener showListener) {
        if (showListener == null) {
            return;
        }
        if (mShowListeners == null) {
            mShowListeners = new ArrayList<>();
        }
        mShowListeners.add(showListener);
    }

    @Override
    @Deprecated
    public void setOnShowListener(@Nullable OnShowListener listener) {
        // Calling this from outside replaces the registration made in the constructor, after which
        // listeners added through addOnShowListener are no longer called.
        super.setOnShowListener(listener);
    }

    @Override
    @Deprecated
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // Replacing the listener here stops onDismiss, and with it every added dismiss listener,
        // from being called.
        super.setOnDismissListener(listener);
    }
}
