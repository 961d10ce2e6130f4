/*
 * Contract for adding, removing and updating a floating view in a window, each reporting success
 * as a boolean.
 */
package com.sankuai.erp.component;

import android.view.View;
import android.view.WindowManager;

public interface MessageWindowOperator {

    boolean removeView(View view);

    boolean addView(View view, WindowManager.LayoutParams params);

    boolean updateView(View messageView, WindowManager.LayoutParams mLayoutParams);

}
