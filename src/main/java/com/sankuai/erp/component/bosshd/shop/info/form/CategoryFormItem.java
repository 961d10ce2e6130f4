/*
 * Form row type 3 that shows the shop's category name, or an empty string when shopInfo.category
 * is null. The field is not focusable, so the value cannot be typed. validate copies nothing back,
 * and a blank value gets the remind-style prompt.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.widget.spinner.SpinnerPopup;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.Category;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryFormItem extends BaseShopFormItem {
    private List<Category> categories = new ArrayList<>();
    private SpinnerPopup<Category> categorySpinner;

    public CategoryFormItem(ShopInfo shopInfo, MvpView view) {
        super(3, shopInfo, view);
        setValidationMode(REQUIRED_REMIND);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_commercial_type_label);
    }

    @Override
    public String getValue() {
        return shopInfo.category != null ? shopInfo.category.name : "";
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);
        // Not focusable, so tapping does not open text entry on this row.
        mValueEditText.setFocusable(false);
        mValueEditText.setText(getValue());
    }
}
