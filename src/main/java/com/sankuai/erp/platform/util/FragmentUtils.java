/*
 * Wraps FragmentManager transactions that add, show, hide and remove fragments, found either by
 * tag or by reference, and checks whether a tagged fragment may be shown. Each mutating method
 * opens its own transaction and ends it with commitAllowingStateLoss, so it also commits after the
 * host has saved its state, at the cost of that change possibly being lost on restore. None of the
 * methods keep state between calls; the only shared value is the click interval passed to
 * ClickGuard.
 */
package com.sankuai.erp.platform.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * fragment 工具类
 */

public class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * Interval handed to ClickGuard.isAllowed together with the fragment tag when checking for
     * repeated clicks.
     */
    private static final int limit = 200;

    public static <T extends Fragment> T addOrShowFragment(@NonNull FragmentManager fragmentManager,
                                                           @NonNull T oldFragment, int resId, @NonNull String tag) {
        if (fragmentManager == null)
            return oldFragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When a fragment with this tag is already registered, it replaces the passed instance,
        // and that existing fragment is the one shown and returned; otherwise the passed fragment
        // is added into the container resId.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            oldFragment = (T) fragmentManager.findFragmentByTag(tag);
        } else {
            transaction.add(resId, oldFragment, tag);
        }
        transaction.show(oldFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();
        // Callers should keep this return value, because it may differ from the fragment they
        // passed in.
        return oldFragment;
    }

    public static void hideFragmentByTag(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        if (fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An unknown tag leaves the transaction uncommitted, so the call does nothing.
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            transaction.hide(fragmentManager.findFragmentByTag(fragmentTag));
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.commitAllowingStateLoss();
        }
    }

    public static void removeFragmentByTag(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        if (fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only a null fragment is checked here; the manager is used as given.
     */
    public static void setFragmentHidden(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, boolean hidden) {
        if (fragment == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (hidden) {
            transaction.hide(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        if (fragment == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void hideFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        if (fragment == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 可以显示 tag 对应的 fragment（它未在显示，且没有连续点击），同 isFragmentInvisible
     */
    public static boolean canShow(@Nullable FragmentManager fragmentManager, @Nullable String fragmentTag) {
        // Shares the click guard with isFragmentInvisible, so each call counts as a click for that
        // tag.
        return isFragmentInvisible(fragmentManager, fragmentTag);
    }

    /**
     * 判断 fragment 是否未显示
     *
     * @param fragmentManager FragmentManager
     * @param fragmentTag     tag
     * @return boolean
     */
    public static boolean isFragmentInvisible(@Nullable FragmentManager fragmentManager, @Nullable String fragmentTag) {
        // The click guard runs before the null-manager check, so it is consulted on every call,
        // and a refused click returns false even when the fragment is hidden.
        if (!ClickGuard.isAllowed(fragmentTag, limit)) {
            return false;
        }
        if (fragmentManager == null)
            return false;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // A missing fragment counts as invisible, so a tag that was never added can be shown.
        return fragment == null || !fragment.isVisible();
    }

    /**
     * dismiss dialog
     *
     * @param fm  FragmentManager
     * @param tag tag
     */
    public static void dismissDialog(@NonNull FragmentManager fm, @NonNull String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        // A fragment under this tag that is not a DialogFragment is left alone.
        if (fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}
