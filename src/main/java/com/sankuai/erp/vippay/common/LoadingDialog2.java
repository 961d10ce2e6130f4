/*
 * Centered modal loading indicator with a message line and an icon that spins while the dialog is
 * shown. The views and the animator are built in onCreate, which the platform runs during the
 * first show, so show can start the spin on that very first call. dismiss cancels the spin, and
 * show and dismiss log exceptions from the platform calls and swallow them.
 */
package com.sankuai.erp.vippay.common;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.util.DialogUtils;

public class LoadingDialog2 extends Dialog {
    private ImageView iconView;
    private TextView messageView;
    /**
     * Text used when the views are first created; any later text comes only through updateMessage.
     */
    private final String message;
    private ObjectAnimator rotateAnimator;

    public LoadingDialog2(Context context, String message) {
        super(context, R.style.VipPayBaseDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
        setContentView(R.layout.vippay_loading_dialog);

        // 初始化视图
        iconView = findViewById(R.id.iv_dialog_config_img);
        messageView = findViewById(R.id.tv_dialog_config_txt);

        // 展示文本
        messageView.setText(message);

        // 旋转动画
        setupRotation(iconView);
    }

    private void setupRotation(ImageView iconImg) {
        // One full turn every 1000 ms, repeated without end; the linear interpolator keeps the
        // speed constant instead of slowing at the ends of each turn.
        rotateAnimator = ObjectAnimator.ofFloat(iconImg, "rotation", 0f, 360f).setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void updateMessage(String msg) {
        // Before onCreate has run the view is null and the new text is ignored, so the constructor
        // message appears on the first show.
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            SdkLog.error("LoadingDialog", "show Exception " + e.getMessage());
        }
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            SdkLog.error("LoadingDialog", "dismiss Exception " + e.getMessage());
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
