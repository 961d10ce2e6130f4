/*
 * Centered loading mask with a spinning image that cannot be dismissed by tapping outside.
 * onCreate inflates the layout, binds mDialogImg and mDialogTxt, and builds an endless rotation of
 * one turn per second. show starts the rotation and dismiss cancels it.
 */
package com.sankuai.erp.module.vip.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * loading显示遮罩
 */
public class SmallLoadingDialog extends Dialog {

    @BindView(R.id.dialog_img)
    ImageView mDialogImg;
    @BindView(R.id.dialog_txt)
    TextView mDialogTxt;
    /**
     * 内容视图
     */
    private View contentView;
    private ObjectAnimator rotateAnimator;

    /**
     * Returns null until onCreate has run and bound the views.
     */
    public ImageView getDialogImg() {
        return mDialogImg;
    }

    public TextView getDialogTxt() {
        return mDialogTxt;
    }

    public SmallLoadingDialog(@NonNull Context context) {
        this(context, R.style.VLoadingDialog_DefaultTheme);
    }

    public SmallLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Leaves the theme to the base Dialog default rather than VLoadingDialog_DefaultTheme.
     */
    protected SmallLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog的位置为居中
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.v_small_loading_dialog, (ViewGroup) getWindow().getDecorView(), false);
        setContentView(contentView);
        //不可以点击外部消失
        setCanceledOnTouchOutside(false);
        // Binding looks views up in the dialog window, so it must come after setContentView.
        ButterKnife.bind(this);
        ObjectAnimator rotationAnimator = new ObjectAnimator();
        // Rotates the bound image from 0 to 360 degrees every 1000 ms, with no pause between
        // repeats.
        rotateAnimator = ObjectAnimator.ofFloat(mDialogImg, "rotation", 0.0f, 360f)
                .setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        // There is no isShowing guard here; the isRunning check still keeps a repeated show from
        // restarting the spin.
        super.show();
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        // The animation is cancelled after the window is dismissed, not before.
        super.dismiss();
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }
}
