/*
 * Callback a dialog invokes with itself when its left button is clicked.
 */
package com.sankuai.erp.widget.dialog;

import android.app.Dialog;

/**
 * 描述: 左边按钮
 */

public interface LeftClickListener {
       void onClick(Dialog dialog);
}
