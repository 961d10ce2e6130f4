package com.sankuai.erp.module.onlineorder.client.di;

import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment;
import com.sankuai.erp.platform.dagger.FragmentScope;

import dagger.Component;

/*
 * 界面相关组件
 */
@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
    /**
     * inject into OrderMaitonListFragment
     */
    void inject(OrderMaitonListFragment fragment);

    /**
     * inject into OrderCouponListFragment
     */
    void inject(OrderCouponListFragment fragment);
}
