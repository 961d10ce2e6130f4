package com.sankuai.erp.cashier.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * This is a util class to handle Fragment operations.
 */
public class FragmentUtils {

    /**
     * Use this interface to create fragment and decide whether a existent fragment could be
     * reused.
     */
    public interface FragmentProvider {
        /**
         * Decide whether this {@param fragment} could be reused.
         *
         * @param fragment a valid <code>Fragment</code> instance or null.
         * @return if this {@param fragment} is not null and could be reused, return true, or false.
         */
        boolean isReusable(Fragment fragment);

        /**
         * create a {@link Fragment} instance.
         */
        Fragment createFragment();
    }

    /**
     * If fragment with {@param tag} is not exist, add it, just as
     * {@link FragmentTransaction#add(Fragment, String)} do.
     *
     * @param fm       the FragmentManager to operate.
     * @param activity activity to check finishing state.
     * @param provider consult this provider for the fragment wanted.
     * @param tag      used to find fragment to check existence.
     */
    public static void addFragmentIfAbsent(
            @NonNull FragmentManager fm, @Nullable Activity activity,
            @NonNull FragmentProvider provider, @NonNull String tag) {

        // A null activity returns before anything is committed.
        final FragmentTransaction ft = fm.beginTransaction();
        if (activity == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // An existing fragment that the provider rejects is left in place, and nothing is
            // added.
            if (!provider.isReusable(fragment)) {
                return;
            }
        } else {
            fragment = provider.createFragment();
        }
        // Checked after the fragment is found or created and before committing, so nothing is
        // committed to a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // An already added fragment yields an empty transaction that is still committed.
        if (!fragment.isAdded()) {
            ft.add(fragment, tag);
        }
        // Commits even after the activity has saved state; that transaction may then be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

}
