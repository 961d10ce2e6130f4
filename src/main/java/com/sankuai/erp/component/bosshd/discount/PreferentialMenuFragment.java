/*
 * Registers a routed menu page with two entries: one opens the promotion creation screen and the
 * other opens the management screen. Each MenuItem gets a localized title, a fixed Chinese
 * description, an identifier string and the activity class to launch.
 */
package com.sankuai.erp.component.bosshd.discount;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseMenuFragment;
import com.sankuai.erp.component.bosshd.discount.add.DiscountAddEntranceActivity;
import com.sankuai.erp.componentcenter.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(group = "com.sankuai.erp.component.bosshd", name = "BossHdPreferentialMenuPage")
public class PreferentialMenuFragment extends BaseMenuFragment {

    @Override
    protected List<MenuItem> getMenuItems() {
        List<MenuItem> result = new ArrayList<>();
        result.add(new MenuItem(getResources().getString(R.string.bosshd_create_preferential_title),
                "点击创建店内的订单折扣、菜品优惠活动", "b_eco_0dy6pn2u_mc", DiscountAddEntranceActivity.class));
        result.add(new MenuItem(getResources().getString(R.string.bosshd_preferential_manage_title),
                "点击查看、管理已创建的优惠活动", "b_eco_b9hpwft3_mc", PreferentialManageActivity.class));
        return result;
    }
}
