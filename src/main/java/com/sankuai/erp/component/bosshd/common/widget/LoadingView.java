/*
 * A white card with rounded corners and a shadow that inflates the loading layout into itself and
 * centers itself when its parent is a FrameLayout. Callers toggle its visibility and may set a
 * description line.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;

public class LoadingView extends CardView {
    private TextView desView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The card is passed as the root, so the layout attaches to it and the returned view is
        // the card itself. The lookup below then searches the inflated children.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.bosshd_view_loading, this);
        desView = loadingView.findViewById(R.id.bosshdLoadingDes);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        setRadius(DimenUtils.getDimen(R.dimen.yn8));
        setCardElevation(DimenUtils.getDimen(R.dimen.yn6));
        // Compat padding reserves room for the shadow inside the card's bounds.
        setUseCompatPadding(true);
        setCardBackgroundColor(Color.WHITE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void setLoadingDes(String loadingDes) {
        if (desView != null) {
            // Null or empty text leaves the description's current text and visibility unchanged.
            if (!TextUtils.isEmpty(loadingDes)) {
                desView.setVisibility(View.VISIBLE);
                desView.setText(loadingDes);
            }
        }
    }

}
