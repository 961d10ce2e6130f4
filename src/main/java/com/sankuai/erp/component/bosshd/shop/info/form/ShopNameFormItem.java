/*
 * Form row type 2 for the shop name in shopInfo.pointName. Input is capped at 20 characters, and
 * validate copies the trimmed text back before the default blank check, so an empty name is
 * rejected with a toast.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.text.InputFilter;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public class ShopNameFormItem extends BaseShopFormItem {
    public ShopNameFormItem(ShopInfo shopInfo, MvpView view) {
        super(2, shopInfo, view);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_name);
    }

    @Override
    public String getValue() {
        return shopInfo.pointName;
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);
        mValueEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public boolean validate() {
        // Written even when the check then fails, so a blank name is still left in shopInfo.
        shopInfo.pointName = getInputText();
        return super.validate();
    }
}
