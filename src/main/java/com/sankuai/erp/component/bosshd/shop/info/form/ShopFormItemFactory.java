/*
 * Maps a row type number to its form row: 0 logo, 1 shop id, 2 name, 3 category, 4 area, 5
 * address, 6 phone. Any other number gets an anonymous row with an empty label and value that
 * keeps the given type.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public class ShopFormItemFactory {
    /**
     * 创建表单
     * @param type 表单项的类型
     * @param shopInfo 需要这些信息去初始化表单项
     */
    public static FormItem create(int type, ShopInfo shopInfo, MvpView view) {
        switch (type) {
            case 0:
                return new LogoFormItem(shopInfo, view);
            case 1:
                return new ShopIdFormItem(shopInfo, view);
            case 2:
                return new ShopNameFormItem(shopInfo, view);
            case 3:
                return new CategoryFormItem(shopInfo, view);
            case 4:
                return new AreaFormItem(shopInfo, view);
            case 5:
                return new AddressFormItem(shopInfo, view);
            case 6:
                return new PhoneFormItem(shopInfo, view);
            default:
                // Keeps the default toast mode, so once bound its blank field fails validate.
                return new BaseShopFormItem(type, shopInfo, view) {
                    @Override
                    public String getLabel() {
                        return "";
                    }

                    @Override
                    public String getValue() {
                        return "";
                    }
                };
        }
    }
}
