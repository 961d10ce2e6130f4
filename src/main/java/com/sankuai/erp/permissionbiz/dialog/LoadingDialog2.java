/*
 * Shows a dialog with a message and an endlessly spinning image. The animator is built in
 * onCreate, which the first show call triggers, so show can start it right after the superclass
 * displays the dialog, and dismiss cancels it. setMessage only changes the text once the view
 * exists.
 */
package com.sankuai.erp.permissionbiz.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.widget.util.DialogUtils;
import com.sankuai.permissionbiz.R;

/**
 * 旋转loading dialog
 * <p/>
 * 使用方法,只需要show或者dismiss即可
 */
public class LoadingDialog2 extends Dialog {

    private TextView messageView;
    private ObjectAnimator rotateAnimator;

    private final String message;

    public LoadingDialog2(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissionbiz_dialog_loading);

        ImageView imageView = findViewById(R.id.iv_dialog_config_img);
        messageView = findViewById(R.id.tv_dialog_config_txt);
        messageView.setText(message);
        startRotation(imageView);
        DialogUtils.centerDialog(this);
    }


    private void startRotation(ImageView view) {
        // One full turn takes 1000 ms and repeats without end at constant speed.
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setMessage(String message) {
        // Before onCreate has run the text view is null and the call does nothing, so the
        // constructor message is what appears first.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // Null until onCreate runs; super.show triggers onCreate on the first show, so the
        // animator exists by this point.
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops the spin while hidden, and the next show starts it again from the
        // beginning.
        if(rotateAnimator != null){
            rotateAnimator.cancel();
        }
    }
}
