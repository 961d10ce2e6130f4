/*
 * Callback a dialog invokes with itself when its right button is clicked.
 */
package com.sankuai.erp.widget.dialog;

import android.app.Dialog;

/**
 * 描述: 右边按钮
 */

public interface RightClickListener {
        void onClick(Dialog dialog);
}
