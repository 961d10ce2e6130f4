/*
 * Base class for skippable check modules: important() is always false, and onRepair is left to
 * subclasses.
 */
package com.sankuai.erp.cashier.component.check.base;

public abstract class DefaultCheckItem implements CheckRepairable {
    @Override
    public boolean important() {
        return false;
    }
}
