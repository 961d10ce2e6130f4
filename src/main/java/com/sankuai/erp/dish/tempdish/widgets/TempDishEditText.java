/*
 * EditText that saves no instance state, so its text is not restored when the view is recreated.
 */
package com.sankuai.erp.dish.tempdish.widgets;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class TempDishEditText extends AppCompatEditText {

    public TempDishEditText(Context context) {
        super(context);
    }

    public TempDishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempDishEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 不保存输入状态
    @Override
    public Parcelable onSaveInstanceState() {
        // Super must still run, because the framework requires a subclass to call
        // super.onSaveInstanceState() and throws if it does not; only its result is discarded.
        super.onSaveInstanceState();
        return null;
    }

}
