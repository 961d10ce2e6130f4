/*
 * Adds a fragment to a container or shows the existing one with the same tag, then commits and
 * executes the transaction immediately. Exceptions and invalid arguments are logged through SLog
 * and not thrown. A caller may supply its own transaction, which this code then commits.
 */
package com.sankuai.erp.android.util;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.SLog;

public class SafeFragmentUtils {
    private static final String TAG = "SafeFragmentUtils";

    public static boolean isFragmentShowing(Fragment fragment) {
        // Visible alone is not enough; the hosting activity must also be alive.
        return fragment != null && fragment.isVisible() && SafeActivityUtils.isActivityAlive(fragment.getActivity());
    }

    public static void addFragment(FragmentFactory<Fragment> factory, @NonNull String tag, @IdRes int containerId,
                                   @NonNull FragmentManager manager) {
        // manager must be non-null, because beginTransaction is called before any argument check.
        addFragmentWithTransaction(factory, tag, containerId, manager, manager.beginTransaction());
    }

    /**
     * The given transaction is committed here, so it must not already be committed. Other
     * operations queued on it are committed along with the add or show.
     */
    public static void addFragmentWithTransaction(@Nullable FragmentFactory<Fragment> factory, @NonNull String tag,
                                                  @IdRes int containerId, @NonNull FragmentManager manager,
                                                  FragmentTransaction transaction) {
        if (ObjectUtils.isEmpty(tag) || ObjectUtils.isEmpty(factory)) {
            SLog.error(TAG, "show: error ",
                    new IllegalArgumentException("SafeFragmentUtils.class 'tag' or 'onCreateFragmentFactory' can`t be null "));
            return;
        }
        try {
            Fragment frag = manager.findFragmentByTag(tag);
            if (ObjectUtils.isEmpty(frag)) {
                // The factory is called only when no fragment has the tag; otherwise the existing
                // fragment is shown, undoing a hide.
                transaction.add(containerId, factory.create(), tag);
            } else {
                transaction.show(frag);
            }
            // Allows committing after state was saved, at the cost that this change may be lost if
            // the activity is restored.
            transaction.commitAllowingStateLoss();
            // Executes immediately so a following findFragmentByTag sees the added fragment and a
            // repeat call does not add a second one.
            manager.executePendingTransactions();
        } catch (Exception e) {
            SLog.error(TAG, "show: error", e);
        }
    }
}
