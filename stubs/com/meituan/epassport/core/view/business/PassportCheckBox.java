// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.view.business;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The "remember password" box of the sign-in pages.
 */
public class PassportCheckBox extends AppCompatCheckBox {

    public PassportCheckBox(Context context) {
        super(context);
    }

    public PassportCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassportCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
