/*
 * Sets the first two tabs of a support TabLayout to given pixel widths. Each later tab is pushed
 * right by a start margin, which is a dimension resource minus the first width.
 */
package com.sankuai.erp.component.callformeal.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * TabLayout 宽度调整工具
 */

public class TabLayoutWidthUtils {
    /**
     * 设置标签Tab的前两个item宽度
     *
     * @param tabLayout      目标TabLayout
     * @param firstTabWidth  第一个item的宽度
     * @param secondTabWidth 第二个item的宽度
     */
    public static void setTabWidths(final TabLayout tabLayout, final int firstTabWidth, final int secondTabWidth) {
        if (tabLayout == null) {
            return;
        }

        // The work is posted to the view's queue, so the tab views are read later on the UI thread
        // rather than during this call.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    if (mTabStrip == null) {
                        return;
                    }

                    int tabCount = mTabStrip.getChildCount();
                    for (int i = 0; i < tabCount; i++) {
                        View child = mTabStrip.getChildAt(i);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                        if (i >= 1) {
                            // For example, if R.dimen.xn200 resolves to 200 px and firstTabWidth
                            // is 120, every tab from index 1 on gets a start margin of 80.
                            lp.setMarginStart((int) mTabStrip.getContext().getResources().getDimension(R.dimen.xn200) - firstTabWidth);
                        }
                        if (i == 0) {
                            lp.width = firstTabWidth;
                        }else if (i == 1) {
                            lp.width = secondTabWidth;
                        }
                        child.setLayoutParams(lp);
                    }
                }  catch (Exception e) {
                    // A failure, such as the first child not being a LinearLayout, is logged, and
                    // the tabs after the failing one are left unchanged.
                    Logger2.error(e);
                }
            }
        });
    }
}
