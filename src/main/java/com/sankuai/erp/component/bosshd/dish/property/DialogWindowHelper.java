/*
 * Sizes a dialog's root layout and sets window input and fullscreen behaviour; it returns without
 * doing anything when the window or the root is null.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;

/**
 * Dialog窗口属性配置类
 */
public class DialogWindowHelper {

    public static void apply(Window window, MaxLinearLayout rootMll, int width, int height) {
        if (window == null || rootMll == null) {
            return;
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams layout = rootMll.getLayoutParams();
        //设置dialog的高度
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layout.height = height;
        }


        layout.width = width;

        // Caps the root at 80% of the display height. For example, a 1080-pixel-high display gives
        // a maximum of 864.
        rootMll.setMaxHeight((int) (dm.heightPixels * 0.8f));
    }
}
