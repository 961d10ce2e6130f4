/*
 * A modal loading dialog with a message and an icon that spins while it is showing. onCreate
 * builds the views and the rotation animator; show starts the spin and dismiss cancels it. Because
 * the animator exists only after onCreate, it is started after super.show(), which creates the
 * dialog on first show.
 */
package com.sankuai.erp.bind.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.widget.util.DialogUtils;

public class LoadingDialog2 extends Dialog {

    private final String message;
    private ObjectAnimator rotateAnimator;
    /**
     * Assigned in onCreate, so both are null until the dialog is first shown.
     */
    ImageView iconView;
    TextView messageView;

    public LoadingDialog2(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_checkstand_dialog_config);
        findViews();
        messageView.setText(message);
        startRotation(iconView);
        DialogUtils.centerDialog(this);
    }

    private void findViews() {
        iconView = findViewById(R.id.iv_dialog_config_img);
        messageView = findViewById(R.id.tv_dialog_config_txt);
    }

    private void startRotation(ImageView imageView) {
        // One full turn per 1000 ms, repeated with no end; the linear interpolator keeps the speed
        // even, with no pause between turns.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360).setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setMessage(String message) {
        // Before onCreate there is no view, so the text is not stored and the constructor message
        // will still be shown.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        if (rotateAnimator != null) {
            // super.show() comes first so onCreate has built the animator by now.
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (rotateAnimator != null) {
            // The animator repeats forever, so it must be cancelled here to stop it.
            rotateAnimator.cancel();
        }
    }
}
