/*
 * A clickable LinearLayout that only inflates its double-screen layout into itself; it holds no
 * state and wires no listeners, so any behavior comes from the inflated XML.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.setting.R;

public class DoubleScreenSetView extends LinearLayout {

    public DoubleScreenSetView(Context context) {
        this(context, null);
    }

    public DoubleScreenSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleScreenSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Being clickable makes the view consume touches even though no click listener is set.
        setClickable(true);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // 加载子view
        View.inflate(context, R.layout.setting_double_screen_set_view, this);
    }
}
