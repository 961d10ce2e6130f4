/*
 * Helpers for TabLayout in two groups. The first reads the private mTabStrip container by
 * reflection and gives every existing tab equal width and the given side margins, either at once
 * or posted to the view's queue. The second inflates a TextView from one of three layouts, sets
 * its text and wraps it in a new Tab that has not yet been added.
 */
package com.sankuai.erp.widget.util;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;

import java.lang.reflect.Field;

/**
 * TabLayout工具类
 */
public class TabLayoutUtils {

    private TabLayoutUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     *
     * 设置TabLayout的间距
     *
     * @param tabLayout TabLayout对象
     * @param leftMargin tab左边距，单位为px
     * @param rightMargin tab右边距，单位为px
     */
    public static void setTabMargins(@NonNull TabLayout tabLayout, int leftMargin, int rightMargin) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class, so on a TabLayout subclass the
            // field is not found and the method returns with no change.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null) {
            return;
        }

        // Required because the field is private; if the read below still fails, the error is only
        // logged.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (llTab == null) {
            return;
        }

        int count = llTab.getChildCount();
        // Only tabs present now are adjusted; tabs added later keep their own layout params.
        for (int i = 0; i < count; i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally. For example, three tabs in a 600 px
            // strip each get 200 px minus their own margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     *
     * 设置TabLayout的间距，添加到队列中异步执行
     *
     * @param tabLayout TabLayout对象
     * @param leftMargin tab左边距，单位为px
     * @param rightMargin tab右边距，单位为px
     */
    public static void setTabMarginsDelayed(@NonNull final TabLayout tabLayout, final int leftMargin, final int rightMargin) {
        // Posting runs the change later on the UI thread, so tabs added after this call in the
        // same pass are included.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setTabMargins(tabLayout, leftMargin, rightMargin);
            }
        });
    }

    /**
     *
     * 创建一个普通样式的文本Tab
     *
     * @param tabLayout TabLayout对象
     * @param text 文字内容
     * @return 返回一个新建的Tab
     */
    public static TabLayout.Tab createTextTab(@NonNull TabLayout tabLayout, @NonNull String text) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Inflated without attaching; the tab is returned unadded, so the caller must add it to
        // the layout.
        TextView tabView = (TextView) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.widget_text_tab, tabLayout, false);
        tabView.setText(text);
        tab.setCustomView(tabView);
        return tab;
    }


    /**
     *
     * 创建一个次级样式的文本Tab
     *
     * @param tabLayout TabLayout对象
     * @param text 文字内容
     * @return 返回一个新建的Tab
     */
    public static TabLayout.Tab createSecondaryTextTab(@NonNull TabLayout tabLayout, @NonNull String text) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Same as createTextTab except for the layout resource.
        TextView tabView = (TextView) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.widget_text_tab2, tabLayout, false);
        tabView.setText(text);
        tab.setCustomView(tabView);
        return tab;
    }

    /**
     *
     * 创建一个矩形样式的Tab
     *
     * @param tabLayout TabLayout对象
     * @param text 文字内容
     * @return 返回一个新建的Tab
     */
    public static TabLayout.Tab createRectangleTab(@NonNull TabLayout tabLayout, @NonNull String text) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Same as createTextTab except for the layout resource.
        TextView tabView = (TextView) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.widget_rectangle_tab, tabLayout, false);
        tabView.setText(text);
        tab.setCustomView(tabView);
        return tab;
    }
}
