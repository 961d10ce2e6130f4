/*
 * Static helpers that find the views a guide layer is attached to, and measure where a target View
 * sits relative to another View. The lookups return null rather than throwing when their Activity,
 * Fragment, Dialog or View argument is null.
 */
package com.sankuai.erp.widget.guide.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导相关的视图查找工具
 */
public final class GuideUtil {

    private GuideUtil() {
    }

    /**
     * Activity的根布局（DecorView），引导层盖在整个窗口之上
     */
    public static View getRootView(Activity activity) {
        // A window can be absent, so it is checked before the decor view is requested.
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    public static View getRootView(Fragment fragment) {
        // A Fragment that is not attached has no Activity, and getRootView(Activity) then returns
        // null.
        return fragment == null ? null : getRootView(fragment.getActivity());
    }

    public static View getRootView(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        return dialog.getWindow().getDecorView();
    }

    public static View getActivityRootView(Activity activity) {
        return getRootView(activity);
    }

    /**
     * Activity的内容区域（android.R.id.content）
     */
    public static ViewGroup getContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static ViewGroup findContentView(Activity activity) {
        return getContentView(activity);
    }

    public static ViewGroup findContentView(Fragment fragment) {
        return fragment == null ? null : getContentView(fragment.getActivity());
    }

    public static View getFragmentRootView(Fragment fragment) {
        return fragment == null ? null : fragment.getView();
    }

    /**
     * 引导层的容器：传入的view是ViewGroup则直接使用，否则使用其父布局
     */
    public static ViewGroup findGuideContainer(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        // A View whose parent is absent or is not a ViewGroup yields null.
        return view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
    }

    public static ViewGroup findGuideContainer(Fragment fragment) {
        // Unlike getFragmentRootView, this returns the hosting Activity's content area, not the
        // Fragment's own view.
        return fragment == null ? null : getContentView(fragment.getActivity());
    }

    public static View getAnchorView(Activity activity) {
        return getRootView(activity);
    }

    /**
     * child 在 parent 坐标系中的位置
     */
    public static Rect getViewAbsRect(View child, View parent) {
        Rect rect = new Rect();
        // Null input gives an empty rectangle at (0,0) rather than null.
        if (child == null || parent == null) {
            return rect;
        }
        int[] childLoc = new int[2];
        int[] parentLoc = new int[2];
        child.getLocationInWindow(childLoc);
        parent.getLocationInWindow(parentLoc);
        // Both locations are window coordinates, so subtracting them gives the child's offset
        // inside parent. A child at (50,300) in a parent at (0,72), sized 100x40, gives
        // (50,228,150,268).
        rect.left = childLoc[0] - parentLoc[0];
        rect.top = childLoc[1] - parentLoc[1];
        rect.right = rect.left + child.getWidth();
        rect.bottom = rect.top + child.getHeight();
        return rect;
    }
}
