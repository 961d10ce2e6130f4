/*
 * Dagger factory for BuffetDetailModel held in a single enum constant; each get() builds a new
 * model with the no-argument constructor.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

import dagger.internal.Factory;

public enum BuffetDetailModel_Factory implements Factory<BuffetDetailModel> {
    INSTANCE;

    @Override
    public BuffetDetailModel get() {
        return new BuffetDetailModel();
    }

    public static Factory<BuffetDetailModel> create() {
        return BuffetDetailModel_Factory.INSTANCE;
    }
}
