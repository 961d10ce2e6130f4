/*
 * Shows a small, centered loading dialog whose image spins while the dialog is visible. onCreate
 * inflates the layout, binds the image and text views, and builds an endless one-second linear
 * rotation. show starts the rotation and dismiss cancels it, and both log any exception instead of
 * throwing it.
 */
package com.sankuai.erp.module.vip2.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.util.DialogUtils;

public class SmallLoadingDialog extends Dialog {

    private static final String TAG = "SmallLoadingDialog";

    @BindView(R2.id.dialog_img)
    ImageView mDialogImg;
    @BindView(R2.id.dialog_txt)
    TextView mDialogTxt;

    /**
     * Both views stay null until onCreate has bound them.
     */
    public ImageView getDialogImg() {
        return mDialogImg;
    }

    public TextView getDialogTxt() {
        return mDialogTxt;
    }

    private View contentView;

    private ObjectAnimator rotationAnimator;

    /**
     * Uses the module's loading-dialog theme when no theme is given.
     */
    public SmallLoadingDialog(@NonNull Context context) {
        this(context, R.style.vip2_VLoadingDialog_DefaultTheme);
    }

    public SmallLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SmallLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
        // Inflating against the decor view with attachToRoot false lets the root's layout
        // attributes apply without adding the view twice.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.vip2_small_loading_dialog,
                (ViewGroup) getWindow().getDecorView(), false);
        setContentView(contentView);

        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        ObjectAnimator objectAnimator = new ObjectAnimator();
        // Turns mDialogImg a full 360 degrees per second, repeating at constant speed. It must
        // follow the bind call, or the animation target would be null.
        rotationAnimator = ObjectAnimator.ofFloat(mDialogImg, "rotation", 0f, 360f).setDuration(1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        try {
            super.show();
            // super.show runs onCreate on the first show, so the animator exists by this check,
            // and isRunning keeps a spinning image from restarting.
            if (rotationAnimator != null && !rotationAnimator.isRunning()) {
                rotationAnimator.start();
            }
        } catch (Exception e) {
            SdkLog.info(TAG, e.getMessage());
        }
    }



    @Override
    public void dismiss() {
        try {
            // The endless rotation is cancelled before the window goes away, so it does not keep
            // running.
            if (rotationAnimator != null && rotationAnimator.isRunning()) {
                rotationAnimator.cancel();
            }
            super.dismiss();
        } catch (Exception e) {
            SdkLog.info(TAG, e.getMessage());
        }

    }
}
