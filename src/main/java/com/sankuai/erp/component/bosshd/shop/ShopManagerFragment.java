/*
 * Supplies the menu of the shop-info tab: table management, shop details and, when its class can
 * be loaded at run time, an unbind/transfer page. BaseMenuFragment shows the list returned by
 * getMenuItems. The Route annotation registers this fragment under a name and group.
 */
package com.sankuai.erp.component.bosshd.shop;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseMenuFragment;
import com.sankuai.erp.component.bosshd.shop.info.ShopInfoActivity;
import com.sankuai.erp.component.bosshd.table.TableManagerActivity;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

@Route(name = "BossHdShopManageMenuPage", group = "com.sankuai.erp.component.bosshd")
public class ShopManagerFragment extends BaseMenuFragment {
    public static final String TAG = "ShopManagerFragment";

    @Override
    protected List<MenuItem> getMenuItems() {
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(getString(R.string.bosshd_shop_table), getString(R.string.bosshd_shop_table_desc), "b_eco_ylncbqam_mc", TableManagerActivity.class));
        list.add(new MenuItem(getString(R.string.bosshd_shop_md), getString(R.string.bosshd_shop_md_desc), "b_eco_li7a4bcs_mc", ShopInfoActivity.class));
        try {
            // The activity class is resolved by name at run time and this entry has an empty
            // statistics key. If the class is absent, the exception is logged and the menu keeps
            // only the first two entries.
            list.add(new MenuItem("解绑/转让门店", "点击将当前门店账号与收银机解除绑定，解绑后可注册/登录新账号", "", Class.forName("com.sankuai.erp.bind.unbind.UnBindPoiActivity")));
        } catch (ClassNotFoundException e) {
            SdkLog.error(TAG, e.getMessage(), e);
        }
        return list;
    }
}
