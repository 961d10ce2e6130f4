/*
 * Dagger module that keeps the list view it is built with and passes it to each
 * BuffetMsgListPresenter it provides.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import dagger.Module;
import dagger.Provides;

@Module
public class BuffetMsgListModule {
    private BuffetMsgListContract.View2 view;

    public BuffetMsgListModule(BuffetMsgListContract.View2 view) {
        this.view = view;
    }

    @Provides
    public BuffetMsgListContract.Presenter providePresenter() {
        return new BuffetMsgListPresenter(this.view);
    }
}
