/*
 * Shows a centred dialog with a message and an image that spins while the dialog is visible.
 * onCreate inflates the layout, binds the views with ButterKnife and builds the rotation animator.
 * show starts the animator and dismiss cancels it.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.widget.util.DialogUtils;

public class LoadingDialog extends Dialog {
    @BindView(R.id.iv_dialog_config_img)
    ImageView mIvDialogConfigImg;
    @BindView(R.id.tv_dialog_config_txt)
    TextView mTvDialogConfigTxt;

    private ObjectAnimator rotateAnimator;
    private final String message;

    /**
     * The message is final and applied in onCreate. setMessage later changes only the shown text,
     * not this field.
     */
    public LoadingDialog(Context mContext, String message) {
        super(mContext, R.style.BaseDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.centerDialog(this);
        setContentView(R.layout.checkstand_dialog_config);
        // Binds with the dialog as both target and view source, so it must run after
        // setContentView has put the layout in the window.
        ButterKnife.bind(this, this);
        mTvDialogConfigTxt.setText(message);
        initAnimator(mIvDialogConfigImg);
    }

    private void initAnimator(ImageView ivIcon) {
        // One full turn every 1000 ms, repeated forever at constant speed because of the linear
        // interpolator.
        rotateAnimator = ObjectAnimator.ofFloat(ivIcon, "rotation", 0f, 360f).setDuration(1000L);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setMessage(String message) {
        // Before onCreate the view is not bound, so the call does nothing.
        if (mTvDialogConfigTxt != null){
            mTvDialogConfigTxt.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show() runs onCreate on first show, so the animator is created by the time
        // super.show() returns.
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // cancel stops the spin where it is. The next show starts again from 0°.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
