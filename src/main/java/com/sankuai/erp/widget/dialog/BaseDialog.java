/*
 * Abstract dialog that only forwards its constructors to BaseDialog2. The one-argument form takes
 * BaseDialog2's default style.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.support.annotation.StyleRes;

/**
 * 基础对话框，行为见 {@link BaseDialog2}
 */
public abstract class BaseDialog extends BaseDialog2 {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
