/*
 * Checks and shows or dismisses plain dialogs and DialogFragments, logging exceptions instead of
 * throwing. Showing a DialogFragment is keyed by tag: an existing fragment with that tag blocks a
 * new one. Pending transactions are executed at once, so the tag lookup sees the fragment
 * immediately.
 */
package com.sankuai.erp.android.util;

import android.app.Dialog;
import android.support.annotation.UiThread;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.SLog;

public class SafeDialogUtils {
    private static final String TAG = "SafeDialogUtils";

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isDialogFragmentShowing(DialogFragment dialog) {
        // A fragment whose activity is null or dying counts as not showing even if it reports
        // visible.
        return dialog != null && dialog.isVisible() && SafeActivityUtils.isActivityAlive(dialog.getActivity());
    }

    @UiThread
    public static void showDialog(Dialog dialog) {
        // Showing on a window whose activity is gone throws, which is logged here.
        try {
            dialog.show();
        } catch (Exception e) {
            SLog.error(TAG, "show: error", e);
        }
    }

    @UiThread
    public static void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            SLog.error(TAG, "dismiss: error", e);
        }
    }

    @UiThread
    public static void showDialogFragment(FragmentFactory<DialogFragment> factory, String tag, FragmentManager manager) {
        // Bad arguments are reported by logging an IllegalArgumentException, never thrown, and the
        // call returns.
        if (ObjectUtils.isEmpty(tag) || ObjectUtils.isEmpty(factory)) {
            SLog.error(TAG, "show: error ",
                    new IllegalArgumentException("SafeDialogUtils.class 'tag' or 'OnCreateFragmentCB' can`t be null "));
            return;
        }
        try {
            Fragment frag = manager.findFragmentByTag(tag);
            // Any fragment already under the tag stops the call, so repeated calls create at most
            // one dialog.
            if (!ObjectUtils.isEmpty(frag)) {
                return;
            }
            //显示后立即执行挂起的事务
            factory.create().show(manager, tag);
            // Runs the show transaction now so an immediate second call finds the fragment by tag;
            // otherwise both calls could pass the lookup and show two dialogs.
            manager.executePendingTransactions();
        } catch (Exception e) {
            SLog.error(TAG, "show: error", e);
        }
    }

    @UiThread
    public static void dismissDialogFragment(DialogFragment dialog) {
        try {
            // Allowing state loss avoids an IllegalStateException when dismissing after the
            // activity saved its state.
            dialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            SLog.error(TAG, "dismiss: error", e);
        }
    }
}
