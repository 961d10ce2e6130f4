/*
 * A centered dialog whose icon spins without end while it is shown, with an optional message. A
 * message or icon set before the views exist is kept in a LoadingState and applied in onCreate;
 * later calls also update the live views. show starts the rotation and dismiss cancels it, and
 * both are guarded by isShowing, so repeated calls do nothing.
 */
package com.sankuai.erp.module.vip2.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * 加载中的旋转圆圈弹窗，支持配置Theme
 *
 */
public class LoadingDialog2 extends Dialog {

    private View contentView;
    private ImageView iconView;
    private TextView messageView;

    private ObjectAnimator rotationAnimator;

    /**
     * Holds the icon and message so the setters work before onCreate has inflated the views. An
     * iconRes of 0 means no icon was set.
     */
    private LoadingState state = new LoadingState();

    public LoadingDialog2(Context context) {
        this(context, R.style.vip2_VLoadingDialog_DefaultTheme);
    }

    public LoadingDialog2(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCancelable(true);
    }

    public final void setMessage(CharSequence message) {
        state.message = message;
        if (null != messageView) {
            messageView.setText(message);
        }
    }

    public final void setMessage(@StringRes int stringRes) {
        setMessage(getContext().getString(stringRes));
    }

    public final void setIcon(@DrawableRes int drawableRes) {
        state.iconRes = drawableRes;
        if (null != iconView) {
            iconView.setImageResource(drawableRes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
        // Inflated against the decor view without attaching, so its layout params resolve before
        // setContentView adds it.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.vip2_loading_dialog,
                (ViewGroup) getWindow().getDecorView(), false);
        iconView = contentView.findViewById(R.id.loading_icon);
        messageView = contentView.findViewById(R.id.loading_message);
        if (state.iconRes != 0) {
            iconView.setImageResource(state.iconRes);
        }
        if (!TextUtils.isEmpty(state.message)) {
            messageView.setText(state.message);
        }
        setContentView(contentView);

        new ObjectAnimator();
        // One full turn every 1000 ms, repeated forever. The linear interpolator keeps the speed
        // constant, so the loop boundary shows no pause.
        rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0, 360).setDuration(1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // The first super.show() runs onCreate, which creates the animator, so the null check must
        // come after this call.
        super.show();
        if (null != rotationAnimator && !rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Cancelled before the window goes away, so the infinite animation does not keep running
        // on a hidden view.
        if (null != rotationAnimator && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        super.dismiss();
    }

    private class LoadingState {
        private int iconRes;
        private CharSequence message;
    }
}
