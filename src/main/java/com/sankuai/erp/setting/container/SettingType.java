/*
 * Lists the entries of the settings side menu, each with a title, an icon and, for component
 * pages, a component-center path. SettingMainFragment shows the five entries with a path as
 * component fragments in the fixed group. The three built with the two-argument constructor leave
 * path null and are handled locally as the list or download pages.
 */
package com.sankuai.erp.setting.container;

import com.sankuai.erp.setting.R;

public enum SettingType implements ChangeFragmentTO {
    DISH("菜品", R.drawable.widget_ic_dish, "BossHdDishMenuPage"),
    PAY_METHOD("支付方式", R.drawable.widget_ic_pay_method, "BossHdPayTypeMenuPage"),
    MANAGE_SETTING("经营设置", R.drawable.widget_ic_manage_setting, "BossHdBusinessMenuPage"),
    PREFERENTIAL("优惠营销", R.drawable.widget_ic_discount, "BossHdPreferentialMenuPage"),
    SHOP_MANAGE("门店管理", R.drawable.widget_ic_shopmanage, "BossHdShopManageMenuPage"),
    POS_SETTING("收银机设置", R.drawable.widget_ic_pos_setting),
    FITTING_MANAGE("配件管理", R.drawable.widget_ic_fitting_mall),
    APP_DOWNLOAD("管家&服务员下载", R.drawable.widget_ic_download);

    /**
     * Also serves as the tag and as the fragment cache key for component pages.
     */
    public String title;
    public int iconRes;
    public String path;

    SettingType(String title, int iconRes, String path) {
        this.title = title;
        this.iconRes = iconRes;
        this.path = path;
    }

    SettingType(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }



    @Override
    public String getCcpPath() {
        return path;
    }

    @Override
    public String getTag() {
        return title;
    }

    @Override
    public String getCcpData() {
        // No type carries extra data; getCcpGroup likewise returns the same group for every entry.
        return null;
    }

    @Override
    public String getCcpGroup() {
        return SettingMainFragment.BOSS_HD_GROUP;
    }
}
