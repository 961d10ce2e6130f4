package com.sankuai.erp.cashier.component.check.base;

import android.support.annotation.WorkerThread;

/**
 * A module that can repair a failed check item.
 */
public interface CheckRepairable {

    /**
     * 返回 true 如果此模块不可忽略，在CheckItem中不具体指定是否可忽略
     * @return 是否重要，不可忽略
     */
    boolean important();

    /**
     * 请处理修复逻辑，此处的修复是指 修复 {@link com.sankuai.erp.cashier.component.check.base.CheckItem#repairAction}
     * @param item 需要修复的自检项
     */
    @WorkerThread
    void onRepair(CheckItem item);

}
