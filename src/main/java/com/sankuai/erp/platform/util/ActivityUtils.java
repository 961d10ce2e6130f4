/*
 * Adds or replaces a fragment in a container view in one step. Each transaction is committed with
 * commitAllowingStateLoss, so it does not throw after the host has saved its state, though the
 * change may be lost if that state is restored.
 */
package com.sankuai.erp.platform.util;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity 中添加 / 替换 Fragment
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commitAllowingStateLoss();
    }
}
