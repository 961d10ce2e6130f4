/*
 * Fragment-scoped Dagger component that builds the message-list module on the shared buffet
 * component and injects the list fragment.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.platform.dagger.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {BuffetMsgListModule.class}, dependencies = BuffetComponent2.class)
public interface BuffetMsgListComponent {

    void inject(BuffetMsgListFragment fragment);

}
