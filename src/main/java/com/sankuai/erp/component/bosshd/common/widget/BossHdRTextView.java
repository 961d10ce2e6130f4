/*
 * A text view with one helper that places a drawable at its right edge, sized to the drawable's
 * intrinsic bounds.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 右侧带图标的文字
 */
public class BossHdRTextView extends AppCompatTextView {

    public BossHdRTextView(Context context) {
        super(context);
    }

    public BossHdRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null for the other sides clears any left, top or bottom drawable set before, and a
     * null drawable clears the right one too.
     */
    public void setRightDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
