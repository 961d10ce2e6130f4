/*
 * Supplies the payment detail presenter, built around the view given at construction; each
 * providePresenter call creates a new one.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import dagger.Module;
import dagger.Provides;

@Module
public class DcDetailPayModule {
    private DcDetailPayContract.View2 view;

    public DcDetailPayModule(DcDetailPayContract.View2 view) {
        this.view = view;
    }

    @Provides
    public DcDetailPayContract.Presenter providePresenter() {
        return new DcDetailPayPresenter(view);
    }
}
