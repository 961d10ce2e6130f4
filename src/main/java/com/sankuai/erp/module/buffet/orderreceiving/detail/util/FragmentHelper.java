/*
 * Adds a tagged fragment to an activity, reusing one already registered under that tag when the
 * factory accepts it and creating a new one otherwise. Each guard returns before commit, so the
 * transaction begun at the start is then dropped unused.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    /**
     * 操作Fragment
     *
     * @param fm              帮助创建事务的FragmentManager
     * @param activity        需要添加Fragment的Activity
     * @param fragmentFactory 提供要显示的fragment
     * @param tag             Fragment的tag
     */
    public static void commitFragment(@NonNull FragmentManager fm, @Nullable Activity activity,
                                      @NonNull FragmentFactory fragmentFactory, @NonNull String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        if (activity == null) {
            return;
        }

        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // A fragment found under the tag but rejected by the factory is left in place and
            // nothing new is added.
            if (!fragmentFactory.isFragmentReusable(fragment)) {
                return;
            }
        } else {
            fragment = fragmentFactory.createFragment();
        }

        // Checked only after the fragment is obtained, so createFragment may run even when nothing
        // ends up committed.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        if (!fragment.isAdded()) {
            // add(Fragment, String) attaches the fragment without a container view; an
            // already-added fragment is not added again, which leaves an empty commit.
            ft.add(fragment, tag);
        }
        // commitAllowingStateLoss does not throw after the activity state has been saved, but the
        // change can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    public interface FragmentFactory {
        Fragment createFragment();

        /**
         * use instanceOf to check whether the fragment is reusable
         */
        boolean isFragmentReusable(Fragment fragment);
    }
}
