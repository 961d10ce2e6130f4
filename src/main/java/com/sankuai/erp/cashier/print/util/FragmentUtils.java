/*
 * Helpers for support-library fragments: finding a fragment by tag or creating it by reflection,
 * then switching the visible fragment or swapping one for another. Each transaction is committed
 * synchronously with state loss allowed. Changes therefore apply before the method returns, even
 * after the host has saved its state.
 */
package com.sankuai.erp.cashier.print.util;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;

public class FragmentUtils {

    @Nullable
    public static <T extends Fragment> T findOrCreateFragment(FragmentManager fragmentManager, Class<T> clazz, String tag) {
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null && clazz != null) {
            try {
                // Reflection needs a public no-argument constructor; on failure the error is
                // logged and null is returned. A freshly created fragment is not yet added, so
                // callers must add it, for example through switchFragment.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        return (T) fragment;
    }

    public static boolean switchFragment(FragmentManager fragmentManager, @IdRes int layout,
            String tag, Fragment showFragment, Fragment hideFragment) {
        if (fragmentManager == null || showFragment == null) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        // A non-empty tag is taken as proof that the fragment was already added, so it is only
        // shown; an untagged fragment is added to the layout under the given tag.
        if (!TextUtils.isEmpty(showFragment.getTag())) {
            transaction.show(showFragment);
        } else {
            transaction.add(layout, showFragment, tag);
        }
        transaction.commitNowAllowingStateLoss();
        return true;
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment removeFragment, Fragment addFragment) {
        if (fragmentManager == null || removeFragment == null || addFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The incoming fragment is only shown, not added, so it must already belong to this
        // FragmentManager.
        transaction.remove(removeFragment);
        transaction.show(addFragment);
        transaction.commitNowAllowingStateLoss();
    }
}
