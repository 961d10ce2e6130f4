/*
 * Frame layout that sets a fixed elevation on itself when constructed, so the platform draws a
 * shadow beneath it.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;

/**
 * 带阴影的卡片布局
 */
public class BossHdShadowLayout extends FrameLayout {

    public BossHdShadowLayout(Context context) {
        this(context, null);
    }

    public BossHdShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors reach this one, so views inflated from XML and views built in code get
        // the same elevation.
        setElevation(DimenUtils.getPixelSize(R.dimen.yn6));
    }
}
