/*
 * Declares a fragment-scoped component built from the order module and the app component, able to
 * inject the detail fragment and its presenter.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.platform.dagger.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {DcDetailOrderModule.class}, dependencies = {BuffetComponent2.class})
public interface DcDetailOrderComponent {
    void inject(DcDetailOrderFragment fragment);
    void inject(DcDetailOrderPresenter presenter);
}
