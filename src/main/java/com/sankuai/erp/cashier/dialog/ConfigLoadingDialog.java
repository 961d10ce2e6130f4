/*
 * Shows a loading dialog whose layout is inflated and bound in onCreateView, after which
 * onViewCreated starts an endless rotation on the bound icon. The animator is kept in a field so
 * that onDestroyView can cancel it, since with infinite repeat it never ends by itself.
 */
package com.sankuai.erp.cashier.dialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;

/**
 * Loading dialog with an icon that spins without end.
 */
public class ConfigLoadingDialog extends BaseFragmentDialog {

    @BindView(R.id.iv_dialog_config_img)
    ImageView mIvLoadingDialogIcon;

    private ObjectAnimator mAnimator;


    public static ConfigLoadingDialog newInstance() {
        ConfigLoadingDialog dialog = new ConfigLoadingDialog();

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and bound here; getLayoutId returns 0 and initView is empty.
        View view = inflater.inflate(R.layout.checkstand_dialog_config, container, false);
        // ButterKnife.bind runs ConfigLoadingDialog_ViewBinding, which sets mIvLoadingDialogIcon;
        // onViewCreated animates that field, so binding must happen first.
        this.birthdayPicker = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ObjectAnimator mObjectAnimator = new ObjectAnimator();
        // One full turn per 1000 ms. Linear interpolation and infinite repeat keep the speed
        // constant with no pause between turns.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mIvLoadingDialogIcon, "rotation", 0f, 360f).setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // Kept only so onDestroyView can stop this animator.
        mAnimator = animator;
    }


    @Override
    public void onDestroyView() {
        if (mAnimator != null) {
            // Cancelled before the superclass tears down the view, because an infinite animator
            // would otherwise keep running on a detached icon; nulling the field lets a later
            // onViewCreated start a fresh one.
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDestroyView();


    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }
}
