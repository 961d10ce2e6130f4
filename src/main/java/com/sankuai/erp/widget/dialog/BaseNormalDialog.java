/*
 * Base for dialogs shown inside a shared frame with a rounded root, a close button, a loading mask
 * and a progress bar. onCreate builds the frame, inflates the subclass's getContentLayoutId layout
 * into the content slot, and after layout sizes the mask to the root's height. onStart calls
 * refreshStyle, which pushes the stored corner radius and close button visibility onto the views,
 * so setCornerRadius and setCloseButtonVisible take effect at the next start or refreshStyle call,
 * which needs onCreate to have run.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.view.CircleCornerRelativeLayout;

/**
 * 基础弹窗定义
 */
public abstract class BaseNormalDialog extends BaseDialog2 {
    protected View rootView;
    private CircleCornerRelativeLayout rootLayout;
    protected View maskView;
    protected ProgressBar loadingBar;
    private View closeButton;
    /**
     * Starts from the dialogBgRadius dimension, read in the constructor; setCornerRadius overrides
     * it.
     */
    private float cornerRadius = 0f;
    private boolean closeButtonVisible = true;

    private static final String TAG = "BaseNormalDialog";

    public BaseNormalDialog(Context context) {
        super(context);
        cornerRadius = context.getResources().getDimension(R.dimen.dialogBgRadius);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_base_normal_layout);
        // rootView and rootLayout point at the same view; rootLayout keeps the concrete type so
        // refreshStyle can set the corner radius.
        rootView = rootLayout = (CircleCornerRelativeLayout) findViewById(R.id.dialog_root_layout);
        maskView = findViewById(R.id.view_mask);
        loadingBar = findViewById(R.id.pb_loading);
        closeButton = findViewById(R.id.dialog_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through BaseDialog2.dismiss, so a pending show is cancelled and nothing
                // happens once the owner is gone.
                dismiss();
            }
        });

        FrameLayout contentView = findViewById(R.id.dialog_content_view);
        int newLayoutId = getContentLayoutId();
        // A layout id of 0 leaves the content slot empty.
        if (newLayoutId != 0) {
            // Passing contentView as root attaches the inflated layout to it.
            View.inflate(getContext(), newLayoutId, contentView);
        }

        syncMaskHeight();
    }

    protected abstract int getContentLayoutId();

    private void syncMaskHeight() {
        // Posting to rootView defers the read until after the pending layout pass; read directly
        // in onCreate the measured height would still be 0.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                setMaskHeight(rootView.getMeasuredHeight());
            }
        });
    }

    protected void setMaskHeight(int height) {
        // The cast requires the mask to sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        params.height = height;
        maskView.setLayoutParams(params);
    }

    /**
     * loading状态期间：遮罩出现、信息展示
     */
    protected void showLoadingBar(boolean show) {
        // Visibility changes before the window check, so the mask and bar still update when the
        // window is gone.
        maskView.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (getWindow() == null) {
            Log.e(TAG, "Window已销毁，showLoadingBar()打断");
            return;
        }
        if (show) {
            //阻止用户在加载中触屏操作
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // Clearing the flag returns touch handling to the window, including the close button.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshStyle();
    }

    public void refreshStyle() {
        closeButton.setVisibility(closeButtonVisible ? View.VISIBLE : View.INVISIBLE);
        rootLayout.setCornerRadius(cornerRadius);
    }

    /**
     * The int is stored as a float and reaches the view only through refreshStyle.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCloseButtonVisible(boolean visible) {
        this.closeButtonVisible = visible;
    }
}
