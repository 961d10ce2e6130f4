/*
 * Declares the fragment-scoped injector for the payment detail screen, built from
 * DcDetailPayModule and the BuffetComponent2 dependency; it fills the fragment's presenter and a
 * presenter's model.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.platform.dagger.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
        modules = DcDetailPayModule.class,
        dependencies = BuffetComponent2.class
)
public interface DcDetailPayComponent {
    void injectFragment(DcDetailPayViewFragment fragment);
    void injectModel(DcDetailPayPresenter presenter);
}
