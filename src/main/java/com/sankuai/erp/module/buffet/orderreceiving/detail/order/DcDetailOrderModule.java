/*
 * Supplies the presenter, constructing a new one around the stored view on each call.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import dagger.Module;
import dagger.Provides;

@Module
public class DcDetailOrderModule {
    private DcDetailOrderContract.View2 view;

    public DcDetailOrderModule(DcDetailOrderContract.View2 view) {
        this.view = view;
    }

    @Provides
    public DcDetailOrderContract.Presenter providePresenter() {
        return new DcDetailOrderPresenter(view);
    }
}
