/*
 * Declares the fragment-scoped Dagger component that fills the call-waiter fragment's presenter
 * and the presenter's model, using the module and a parent component.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.platform.dagger.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {DcDetailCallWaitorModule.class}, dependencies = BuffetComponent2.class)
public interface CallWaiterComponent {
      void inject(DcDetailCallWaitorFragment fragment);

      void inject(DcDetailCallWaiterPresenter dcDetailCallWaiterPresenter);

}
