/*
 * Adds a fragment to a FragmentManager under a tag, either reusing one already found under that
 * tag or creating one through a FragmentProvider callback. The provider decides whether an
 * existing fragment should be shown again and builds a new one when none is found. The activity is
 * checked for null first and checked again for finishing or destroyed before anything is
 * committed.
 */
package com.sankuai.erp.component.order.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    public static void showFragmentIfNeeded(@NonNull FragmentManager fm, @Nullable Activity activity,
                                            @NonNull FragmentProvider provider,
                                            @NonNull String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (activity == null) {
            return;
        }

        // A fragment found under the same tag is reused, so the provider is not asked to create a
        // second one.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            if (!provider.shouldShowFragment(fragment)) {
                return;
            }
        } else {
            fragment = provider.createFragment();
        }

        // This check runs after createFragment(), so a fragment may be built and then dropped
        // without being added.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A fragment that is already added is not added again; the transaction is then committed
        // with nothing in it.
        if (!fragment.isAdded()) {
            transaction.add(fragment, tag);
        }
        // Unlike commit(), this does not throw IllegalStateException after the activity has saved
        // its state. The change may then be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * shouldShowFragment is called only for a fragment found by tag, and createFragment only when
     * none is found.
     */
    public interface FragmentProvider {
        boolean shouldShowFragment(Fragment fragment);

        Fragment createFragment();
    }
}
