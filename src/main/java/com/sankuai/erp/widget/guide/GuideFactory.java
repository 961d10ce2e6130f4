/*
 * Static entry points that start a guide by creating a GuideControllerBuilder for an Activity. The
 * create and from overloads do exactly what with does, and a Fragment is reduced to its host
 * Activity.
 */
package com.sankuai.erp.widget.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sankuai.erp.widget.guide.core.GuideControllerBuilder;

/**
 * 引导入口
 */
public final class GuideFactory {

    private GuideFactory() {
    }

    public static GuideControllerBuilder with(Activity activity) {
        return new GuideControllerBuilder(activity);
    }

    public static GuideControllerBuilder with(Fragment fragment) {
        // getActivity returns null for a fragment that is not attached, and that null becomes the
        // builder's Context.
        return new GuideControllerBuilder(fragment.getActivity());
    }

    public static GuideControllerBuilder create(Activity activity) {
        return with(activity);
    }

    public static GuideControllerBuilder create(Fragment fragment) {
        return with(fragment);
    }

    public static GuideControllerBuilder from(Activity activity) {
        return with(activity);
    }

    public static GuideControllerBuilder from(Fragment fragment) {
        return with(fragment);
    }
}
