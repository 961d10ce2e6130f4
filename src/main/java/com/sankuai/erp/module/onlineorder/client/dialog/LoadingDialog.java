/*
 * A centred dialog that shows a message and spins an image while it is visible. onCreate binds the
 * views and prepares the animator, show starts it, and dismiss cancels it. Errors thrown by the
 * platform show and dismiss calls are logged rather than rethrown.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.util.DialogUtils;

public class LoadingDialog extends Dialog {

    @BindView(R2.id.iv_dialog_config_img)
    ImageView mIvDialogConfigImg;

    @BindView(R2.id.tv_dialog_config_txt)
    TextView mTvDialogConfigTxt;

    /**
     * The message is fixed at construction and applied when the views are created.
     */
    private final String mMessage;

    /**
     * This field stays null until onCreate runs, which happens during the first show.
     */
    private ObjectAnimator mAnimator;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.BaseDialog);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is centred before the content view is set.
        DialogUtils.centerDialog(this);
        setContentView(R.layout.onlineorder_dialog_config);
        ButterKnife.bind(this, this);
        mTvDialogConfigTxt.setText(mMessage);
        // The animator is built here but not started; show starts it.
        startLoadingAnim(mIvDialogConfigImg);
    }

    private void startLoadingAnim(ImageView iv_dialog_config_img) {
        // Turns the image through a full 360 degrees each second. It repeats without end and at a
        // constant speed.
        mAnimator = ObjectAnimator.ofFloat(iv_dialog_config_img, "rotation",
                0f, 360f).setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setLoadingText(String msg) {
        // The text view exists only after onCreate, so calls made earlier are ignored.
        if (mTvDialogConfigTxt != null) {
            mTvDialogConfigTxt.setText(msg);
        }
    }

    @Override
    public void show() {
        try {
            // On first display, super.show runs onCreate, so mAnimator is set by the time the
            // check below runs. If showing throws, the error is logged and the animator still
            // starts.
            super.show();
        } catch (Exception e) {
            Logger2.error(e);
        }
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(e);
        }
        if (mAnimator != null) {
            // Cancelling the animator stops the endless rotation once the dialog is hidden.
            mAnimator.cancel();
        }
    }
}
