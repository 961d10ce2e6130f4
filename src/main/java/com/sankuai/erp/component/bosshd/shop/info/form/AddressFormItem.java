/*
 * Form row type 5 for the shop address: it shows shopInfo.address, caps input at 100 characters,
 * and writes the trimmed input back on validate. It keeps the default toast validation, so a blank
 * address fails.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.text.InputFilter;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public class AddressFormItem extends BaseShopFormItem {
    private static final int ADDRESS_MAX_LENGTH = 100;

    public AddressFormItem(ShopInfo shopInfo, MvpView v) {
        super(5, shopInfo, v);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_address);
    }

    @Override
    public String getValue() {
        return shopInfo.address;
    }

    @Override
    public boolean validate() {
        // Copied before the base check, so shopInfo holds the trimmed text even when validation
        // then fails.
        shopInfo.address = getInputText();
        return super.validate();
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);
        // Must follow super.bind, since mValueEditText is only bound there.
        mValueEditText.setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(ADDRESS_MAX_LENGTH)});
    }
}
