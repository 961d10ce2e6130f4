/*
 * A lighter state view for layouts. It holds a centered progress bar and a full-size text that
 * reads load failed. Unlike StateView, it starts visible with loading showing and only the error
 * text hidden. It has no hide method, so callers hide it through setVisibility.
 */
package com.sankuai.erp.component.bosshd.common.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;

/**
 * 布局中声明的状态视图：加载中，或加载失败时点击重试
 */
public class StateView2 extends FrameLayout {

    private final ProgressBar loadingView;
    private final TextView errorView;

    public StateView2(Context context) {
        this(context, null);
    }

    public StateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(R.string.bosshd_common_load_fail);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        // The listener sits on the error text, so it fires only while the error is visible. It is
        // called directly, and this view does not switch back to loading on its own.
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
