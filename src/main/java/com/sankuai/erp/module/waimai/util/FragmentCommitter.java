/*
 * Shows a fragment under a tag. It reuses the fragment already registered under that tag if the
 * FragmentFactory accepts it, and creates a new one if none exists. Nothing is committed when the
 * activity is null, finishing or destroyed, or when an existing fragment is rejected.
 */
package com.sankuai.erp.module.waimai.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentCommitter {
    public static void commitFragment(
        @NonNull FragmentManager fragmentManager,
        @Nullable Activity activity,
        @NonNull FragmentFactory factory,
        @NonNull String tag
    ) {
        // The early returns below leave this transaction uncommitted, so it has no effect.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (activity == null) {
            return;
        }

        Fragment existingDialogFragment = fragmentManager.findFragmentByTag(tag);
        final Fragment dialogFragment;
        if (existingDialogFragment != null) {
            if (factory.isReusable(existingDialogFragment)) {
                dialogFragment = existingDialogFragment;
            } else {
                return;
            }
        } else {
            dialogFragment = factory.createFragment();
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A reused fragment that is already added isn't added twice; the transaction is then
        // committed with no operations.
        if (!dialogFragment.isAdded()) {
            fragmentTransaction.add(dialogFragment, tag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public interface FragmentFactory {

        Fragment createFragment();

        boolean isReusable(Fragment fragment);
    }
}
