/*
 * Declares the dialog operations a caller can use: set the content layout, title, message and the
 * two buttons, and dismiss. The title takes only a string resource id, while each button accepts
 * either a resource id or a literal string together with its click listener.
 */
package com.sankuai.erp.component.bosshd.common;

import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

public interface DialogActions {

    void setContentView(@LayoutRes int layoutResID);

    void setPositiveButton(String s, DialogInterface.OnClickListener listener);

    void setPositiveButton(@StringRes int resPositiveButtonText, DialogInterface.OnClickListener listener);

    void setTitle(@StringRes int resTitle);

    void setNegativeButton(@StringRes int resNegativeButtonText, DialogInterface.OnClickListener listener);

    void setNegativeButton(String retBatchSubmitString, DialogInterface.OnClickListener listener);

    void dismiss();

    void setMessage(String s);

}
