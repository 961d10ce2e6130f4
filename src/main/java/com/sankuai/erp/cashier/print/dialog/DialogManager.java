/*
 * Keeps a process-wide registry of Dialog and DialogFragment instances so that all of them can be
 * dismissed at once. Callers add an instance when they show it and remove it when it closes. An
 * entry stays in the list, and keeps its object referenced, until it is removed or a close-all
 * call clears the list. Both lists are CopyOnWriteArrayList, so every loop works on a snapshot and
 * a concurrent add or remove does not throw.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 弹窗管理
 *
 */
public enum DialogManager {
    /**
     * 获取类实例
     */
    INSTANCE;

    private static final String TAG = "Print_DialogManager";

    /**
     * 保存弹窗Dialog
     */
    private List<Dialog> mDialogList = new CopyOnWriteArrayList<>();

    /**
     * 保存弹窗DialogFragment
     */
    private List<DialogFragment> mDialogFragment = new CopyOnWriteArrayList<>();

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * add dialog
     *
     * @param dialog 弹窗dialog
     */
    public void add(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Duplicates are allowed: adding the same dialog twice stores two entries, and one remove
        // drops only the first of them.
        mDialogList.add(dialog);
    }

    /**
     * remove dialog
     *
     * @param dialog 弹窗dialog
     */
    public void remove(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        mDialogList.remove(dialog);
    }

    /**
     * add dialogFragment
     *
     * @param dialogFragment 弹窗dialogFragment
     */
    public void add(DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        mDialogFragment.add(dialogFragment);
    }

    /**
     * remove dialogFragment
     *
     * @param dialogFragment 弹窗dialogFragment
     */
    public void remove(DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        mDialogFragment.remove(dialogFragment);
    }

    /**
     * 关闭所有弹窗 dialog
     */
    public void closeAllDialog() {
        // If any dismiss throws, the exception is caught and logged. The clear and the fragment
        // pass are then skipped, so the dialog list keeps its entries and no fragment is closed.
        try {
            for (Dialog dialog : mDialogList) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            mDialogList.clear();
            this.closeAllDialogFragment();
        } catch (Exception e) {
            Logger2.error(TAG, "closeAllDialog exception", e);
        }
    }

    /**
     * 关闭所有弹窗 dialogFragment
     */
    public void closeAllDialogFragment() {
        // Nothing here catches exceptions. When this method is called directly, a failing fragment
        // dismiss ends the loop before the clear runs; DialogFragment.dismiss can throw
        // IllegalStateException after the host has saved its state.
        for (DialogFragment dialogFragment : mDialogFragment) {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
        mDialogFragment.clear();
    }
}
