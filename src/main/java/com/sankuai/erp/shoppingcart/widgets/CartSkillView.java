/*
 * Concrete form of BaseCartSkillView that adds nothing of its own. Each constructor chains to the
 * three-argument one, so the base setup runs exactly once.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class CartSkillView extends BaseCartSkillView {

    public CartSkillView(Context context) {
        this(context, null);
    }

    public CartSkillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartSkillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
