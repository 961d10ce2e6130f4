/*
 * A full-size overlay that shows either a centered progress bar or an error panel, with an image
 * above a tip text, and hides itself when content is ready. The constructor builds both children
 * and leaves the whole view GONE, so nothing shows until a show method is called. Each error
 * variant goes through one private showError, which also turns the background white. Tapping the
 * error panel switches back to loading and then calls the retry listener, but only when a listener
 * is set.
 */
package com.sankuai.erp.component.bosshd.common.widget.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;

/**
 * 页面状态视图：覆盖在内容之上，显示加载中、网络错误、数据错误、无权限，错误时点击重试
 */
public class StateView extends FrameLayout {

    private final ProgressBar loadingView;
    private final LinearLayout errorView;
    private final ImageView errorImage;
    private final TextView errorTips;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the overlay consume touches, so the content beneath cannot be
        // tapped while a state is shown.
        setClickable(true);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorImage = new ImageView(context);
        errorImage.setId(R.id.bosshdImageview4);
        errorView.addView(errorImage);
        errorTips = new TextView(context);
        errorTips.setId(R.id.error_tips);
        errorTips.setGravity(Gravity.CENTER);
        errorView.addView(errorTips);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    // Loading is shown before the callback runs, so a listener that reports
                    // failure at once with another show call leaves that state on screen.
                    showLoading();
                    onRetryClickListener.onRetryClick();
                }
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so a freshly injected view does not cover the content.
        setVisibility(GONE);
    }

    /**
     * 在容器中加入一个铺满的状态视图
     */
    public static StateView inject(ViewGroup parent) {
        // Added as the last child, so in a frame-style parent it draws above the existing children
        // and fills the parent.
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public View getErrorView() {
        return errorView;
    }

    /**
     * This only sets this view's background. showError later replaces it with white, so the color
     * lasts only until an error is shown.
     */
    public void setLoadingBackgraoundColor(int color) {
        setBackgroundColor(color);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showContent() {
        // Content is shown simply by hiding the overlay. The child visibilities are left as they
        // were.
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showError() {
        showErrorView();
    }

    public void showRetry() {
        showErrorView();
    }

    public void showErrorView() {
        showError(R.drawable.bosshd_common_network_error, R.string.bosshd_common_load_fail);
    }

    public void showNetworkError() {
        showError(R.drawable.bosshd_common_network_error, R.string.bosshd_common_network_error);
    }

    public void showDataError() {
        showError(R.drawable.bosshd_statement_no_data, R.string.bosshd_common_load_fail);
    }

    public void showNoPermission() {
        showError(R.drawable.bosshd_statement_no_data, R.string.bosshd_no_permission_hint);
    }

    /**
     * Shared by every error variant. The loading bar is hidden so that only the image and tip are
     * visible.
     */
    private void showError(int imageRes, int tipsRes) {
        setVisibility(VISIBLE);
        setBackgroundColor(Color.WHITE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorImage.setImageResource(imageRes);
        errorTips.setText(tipsRes);
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
