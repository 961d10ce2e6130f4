/*
 * Shows a centered dialog with a message and an icon that spins while the dialog is showing.
 */
package com.sankuai.erp.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.util.DialogUtils;

public class LoadingDialog2 extends Dialog {


    TextView textView;
    ImageView iconView;
    private ObjectAnimator rotateAnimator;
    private final String message;

    public LoadingDialog2(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_checkstand_dialog_config);
        iconView = findViewById(R.id.iv_dialog_config_img);
        textView = findViewById(R.id.tv_dialog_config_txt);
        textView.setText(message);
        setupRotation(iconView);
        DialogUtils.centerDialog(this);
    }

    /**
     * A repeat count of -1 makes the rotation loop until cancelled, and linear interpolation keeps
     * the speed steady at one turn per 1000 ms.
     */
    private void setupRotation(ImageView icon) {
        rotateAnimator = ObjectAnimator.ofFloat(icon, "rotation", 0, 360).setDuration(1000);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Before onCreate the text view is null and this call has no effect; the constructor message
     * is shown instead.
     */
    public void setMessage(String message) {
        if (this.textView != null) {
            this.textView.setText(message);
        }
    }

    @Override
    public void show() {
        // The animator is built in onCreate, which runs during the first show, so starting it
        // after super.show finds it in place.
        super.show();
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        // Cancelling on dismiss stops the endless rotation.
        super.dismiss();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
