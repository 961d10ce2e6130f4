/*
 * Dialog base class that will not show or dismiss once its owning Activity is destroyed or
 * finishing. The constructor unwraps the Context to find that Activity and registers the dialog as
 * its own show and dismiss listener, then fans those events out to lists filled by
 * addOnShowListener and addOnDismissListener. show() posts the real show to a Handler, dismiss()
 * runs at once, and both check isOwnerGone and log any exception instead of throwing. onCreate
 * applies the gravity returned by getGravity.
 */
package com.sankuai.erp.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础dialog信息框
 * 在活动销毁后, 不会再让dialog弹出或关闭
 */
public abstract class BaseDialog2 extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private static final String TAG = "BaseDialog";
    /**
     * A Handler created without a Looper binds to the Looper of the thread that constructs the
     * dialog, so posted shows and dismisses run there.
     */
    private Handler handler = new Handler();
    private List<DialogInterface.OnDismissListener> dismissListeners;
    private List<DialogInterface.OnShowListener> showListeners;

    public BaseDialog2(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog2(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The dialog listens to itself; outside listeners go through the add methods so this
        // registration is never replaced.
        setOnShowListener(this);
        setOnDismissListener(this);
        Activity activity = findActivity(context);
        if (activity != null) {
            setOwnerActivity(activity);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is applied in onCreate, once the window exists; subclasses change it by
        // overriding getGravity.
        DialogUtils.setDialogGravity(this, getGravity());
    }

    public boolean isOwnerGone() {
        Activity owner = getOwnerActivity();
        // A null owner counts as gone, so when no Activity was found in the Context chain, show
        // and dismiss never reach the base Dialog.
        return owner == null || owner.isDestroyed() || owner.isFinishing();
    }

    @Nullable
    private Activity findActivity(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("You cannot show a dialog on a null Context");
        }

        // This check must come before the ContextWrapper branch, because Application is itself a
        // ContextWrapper and would otherwise be unwrapped without error.
        if (context instanceof Application) {
            throw new IllegalArgumentException("You cannot show a dialog on a Application Context");
        }

        if (context instanceof Activity) {
            return ((Activity) context);
        }

        // Recurses through wrappers: a ContextThemeWrapper around an Activity resolves in one
        // step; a chain that ends in a non-wrapper that is not an Activity gives null.
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return findActivity(baseContext);
        }

        return null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListeners != null) {
            for (DialogInterface.OnShowListener listener : showListeners) {
                listener.onShow(dialog);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListeners != null) {
            for (DialogInterface.OnDismissListener listener : dismissListeners) {
                listener.onDismiss(dialog);
            }
        }
    }

    /**
     * The delayed dismiss is timed from this call, not from when the show actually runs; both
     * share one queue, so the show always runs first.
     */
    public void showForDuration(long duration) {
        handler.post(showRunnable);
        handler.postDelayed(dismissRunnable, duration);
    }


    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked when the posted task runs, not when show was called, so an Activity
            // finishing in between suppresses the show.
            if (isOwnerGone()) {
                return;
            }

            try {
                // Calls Dialog.show directly; calling this class's show here would only post the
                // task again.
                BaseDialog2.super.show();
            } catch (Exception e) {
                SdkLog.error(TAG, "Dialog show error : " + e.getMessage());
            }
        }
    };


    @Override
    public void show() {
        // Returns before the dialog is visible; isShowing stays false until the posted task runs.
        handler.post(showRunnable);
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isOwnerGone()) {
                return;
            }

            try {
                BaseDialog2.super.dismiss();
            } catch (Exception e) {
                SdkLog.error(TAG, "Dialog dismiss error : " + e.getMessage());
            }
        }
    };

    @Override
    public void dismiss() {
        // Runs at once on the calling thread, unlike show(). A show() posted just before and not
        // yet run is cancelled.
        handler.removeCallbacks(showRunnable);
        dismissRunnable.run();
    }


    /**
     * null is ignored; adding the same listener twice makes it fire twice.
     */
    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener == null) {
            return;
        }

        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    public void addOnShowListener(DialogInterface.OnShowListener listener) {
        if (listener == null) {
            return;
        }

        if (showListeners == null) {
            showListeners = new ArrayList<>();
        }
        showListeners.add(listener);
    }

    /**
     * Calling either setter replaces the dialog's self-registration made in the constructor, after
     * which listeners added through the add methods stop firing.
     */
    @Deprecated
    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    @Deprecated
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * 设置弹窗的强制位置
     *
     * @return Gravity  弹窗对齐方式，详见:{@link android.view.Gravity}
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
