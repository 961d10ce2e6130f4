/*
 * Form row type 6 for the shop phone number. Input is limited to 15 characters and uses the phone
 * keyboard. validate copies the trimmed input to shopInfo.phone before the default blank check.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dianping.util.PhoneUtils;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public class PhoneFormItem extends BaseShopFormItem {
    public PhoneFormItem(ShopInfo shopInfo, MvpView view) {
        super(6, shopInfo, view);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_tel);
    }

    @Override
    public String getValue() {
        String rawPhone = shopInfo.phone;
        // A non-empty value that PhoneUtils accepts is shown formatted; any other value, including
        // null or empty, is shown as stored.
        return !TextUtils.isEmpty(rawPhone) && PhoneUtils.isPhoneNumber(rawPhone) ?
                PhoneUtils.formatPhoneNumber(rawPhone) : rawPhone;
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);
        mValueEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15)});
        mValueEditText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public boolean validate() {
        // Stores the field text as shown, so formatting from getValue that the user leaves in
        // place ends up in shopInfo.phone.
        shopInfo.phone = getInputText();
        return super.validate();
    }
}
