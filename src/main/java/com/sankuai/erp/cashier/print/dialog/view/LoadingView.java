/*
 * A white, rounded, raised card that inflates the loading layout into itself and shows a
 * description line once a non-empty text is given. Every constructor chains to the three-argument
 * one, so the layout, the centered wrap-content params, the radius, the elevation and the
 * background are set up once however the view is created.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ScreenUtils;

public class LoadingView extends CardView
{
    private TextView desView;

    public LoadingView(Context context)
    {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.print_dailog_loading_view, this);
        desView = view.findViewById(R.id.printLoadingDes);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Setting params here means a parent that adds the view without params of its own keeps it
        // wrap-content, and centered when that parent is a FrameLayout.
        setLayoutParams(layoutParams);

        setRadius(ScreenUtils.getDimensionPixelSize(R.dimen.yn8));
        setCardElevation(ScreenUtils.getDimensionPixelSize(R.dimen.yn6));
        // Compat padding reserves room for the shadow inside the card's bounds, so the card
        // measures larger than its content by roughly the elevation.
        setUseCompatPadding(true);
        setCardBackgroundColor(0xFFFFFFFF);
    }

    public boolean isVisible()
    {
        return getVisibility() == VISIBLE;
    }

    public void setLoadingDes(String des)
    {
        // A null or empty text returns early and leaves the description view as it was, so this
        // method cannot clear or hide an existing text.
        if (desView == null || TextUtils.isEmpty(des))
        {
            return;
        }

        desView.setVisibility(VISIBLE);
        desView.setText(des);
    }
}
