/*
 * Centered loading dialog whose icon spins while it is shown. The message and icon can be set
 * before or after the views exist. Setters always record the value in the LoadingState and push it
 * to the views only once onCreate has built them, and onCreate replays what was recorded. show
 * starts the rotation and dismiss cancels it, and each returns early if the dialog is already in
 * that state.
 */
package com.sankuai.erp.module.vip.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * 带旋转图标的加载提示对话框
 */
public class LoadingDialog2 extends Dialog {

    private View contentView;
    private TextView messageView;
    private ImageView iconView;
    private ObjectAnimator rotateAnimator;
    /**
     * Holds values set before onCreate, because messageView and iconView are null until then.
     */
    private LoadingState state = new LoadingState();

    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);
        // The back key can cancel the dialog by default; callers can still change this.
        setCancelable(true);
    }

    public LoadingDialog2(Context context) {
        this(context, R.style.VLoadingDialog_DefaultTheme);
    }

    /**
     * 设置提示信息
     *
     * @param message 提示信息
     */
    public final void setMessage(CharSequence message) {
        state.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * 设置提示信息
     *
     * @param messageId 提示信息ID
     */
    public final void setMessage(int messageId) {
        // Turns the resource into text and goes through the CharSequence overload, so the value is
        // recorded as well.
        setMessage(getContext().getString(messageId));
    }

    /**
     * 设置图标ID
     *
     * @param resId 图标资源ID
     */
    public final void setIcon(int resId) {
        state.iconResId = resId;
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog的位置为居中
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.v_loading_dialog, (ViewGroup) getWindow().getDecorView(), false);
        iconView = contentView.findViewById(R.id.loading_icon);
        messageView = contentView.findViewById(R.id.loading_message);
        // Zero means no icon was set, so the layout's own icon stays.
        if (state.iconResId != 0) {
            iconView.setImageResource(state.iconResId);
        }
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(state.message)) {
            messageView.setText(state.message);
        }
        setContentView(contentView);
        ObjectAnimator rotationAnimator = new ObjectAnimator();
        // One full turn every 1000 ms, repeated forever, with a linear interpolator so the speed
        // stays even across repeats.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0.0f, 360f)
                .setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // Dialog.show runs onCreate on first display, so rotateAnimator exists by the time it is
        // checked below.
        super.show();
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // The endless animation is cancelled before the window goes away.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        super.dismiss();
    }

    private class LoadingState {
        private CharSequence message;
        private int iconResId;
    }
}
