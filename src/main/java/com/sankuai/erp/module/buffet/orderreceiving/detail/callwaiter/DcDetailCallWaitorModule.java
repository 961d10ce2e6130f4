/*
 * Holds the view that presenters are built for and provides a new DcDetailCallWaiterPresenter for
 * it on each request, with no caching.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import dagger.Module;
import dagger.Provides;

/**
 * desc  :呼叫服务员 module
 */
@Module
public class DcDetailCallWaitorModule {

    private DcDetailCallWaitorContract.CallWaiterView view;

    public DcDetailCallWaitorModule(DcDetailCallWaitorContract.CallWaiterView view) {
        this.view = view;
    }


    @Provides
    public DcDetailCallWaitorContract.CallWaiterPresenter providePresenter() {
        return new DcDetailCallWaiterPresenter(view);
    }

}
