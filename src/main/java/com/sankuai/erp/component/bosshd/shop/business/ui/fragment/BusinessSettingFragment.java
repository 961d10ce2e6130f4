/*
 * Supplies the business settings menu page as four entries, each made of a title, a description, a
 * key string and the activity it opens. The Route annotation registers the page under the given
 * group and name.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

import com.sankuai.erp.component.bosshd.base.activity.BaseMenuFragment;
import com.sankuai.erp.component.bosshd.shop.business.ui.BusinessOddmentActivity;
import com.sankuai.erp.component.bosshd.shop.business.ui.BusinessRemarkActivity;
import com.sankuai.erp.component.bosshd.shop.business.ui.BusinessSettingEditActivity;
import com.sankuai.erp.component.bosshd.shop.business.ui.OrderNecessaryDishActivity;
import com.sankuai.erp.componentcenter.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(group = "com.sankuai.erp.component.bosshd", name = "BossHdBusinessMenuPage")
public class BusinessSettingFragment extends BaseMenuFragment {
    /**
     * Public name constant for this fragment.
     */
    public final static String TAG = "BusinessSettingFragment";

    @Override
    protected List<MenuItem> getMenuItems() {
        // A new list is built on each call, and the entries are added in this order: business
        // mode, rounding and tail digits, common remarks, and items required when a table is
        // opened.
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("营业模式", "点击选择下单结账模式、设置结算时间、流水号生成规则等", "b_eco_1wlsczp0_mc", BusinessSettingEditActivity.class));
        menuItems.add(new MenuItem("抹零和尾数", "点击设置结账时自动抹零规则、不吉利尾数处理规则", "b_eco_7mn485a4_mc", BusinessOddmentActivity.class));
        menuItems.add(new MenuItem("常用备注设置", "点击设置常用整单备注、退单原因、打折原因等", "b_eco_chg693a4_mc", BusinessRemarkActivity.class));
        menuItems.add(new MenuItem("开台必点", "点击设置常用的餐饮附加费用，如餐具费、茶位费等", "qzj49pei", OrderNecessaryDishActivity.class));
        return menuItems;
    }
}
