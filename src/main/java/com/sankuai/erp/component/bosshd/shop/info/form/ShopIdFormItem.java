/*
 * Form row type 1 that shows the POI id from UserInfoManager rather than from shopInfo. The field
 * is disabled so it cannot be edited, and validation is off, so even an empty id passes.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;
import com.sankuai.erp.sdk.config.UserInfoManager;

public class ShopIdFormItem extends BaseShopFormItem {
    public ShopIdFormItem(ShopInfo shopInfo, MvpView view) {
        super(1, shopInfo, view);
        setValidationMode(REQUIRED_NONE);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_id_label);
    }

    @Override
    public String getValue() {
        return UserInfoManager.getInstance().getPoiId();
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);
        mValueEditText.setEnabled(false);
    }

}
