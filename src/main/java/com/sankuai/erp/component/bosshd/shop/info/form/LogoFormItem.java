/*
 * Form row type 0 that shows the shop logo instead of text. The value field is hidden, the image
 * view is shown, and shopInfo.logo is loaded with Glide into a circle over a placeholder.
 * Validation always passes and the text value is always empty.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.transform.LogoCircleTransform;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public class LogoFormItem extends BaseShopFormItem {

    public LogoFormItem(ShopInfo shopInfo, MvpView view) {
        super(0, shopInfo, view);
        setValidationMode(REQUIRED_NONE);
    }

    @Override
    public String getLabel() {
        return AppUtils.getString(R.string.bosshd_shop_logo);
    }

    @Override
    public void bind(ViewGroup parent) {
        super.bind(parent);

        // INVISIBLE rather than GONE, so the hidden field still takes up its space in the layout.
        mValueEditText.setVisibility(View.INVISIBLE);
        mImageLogo.setVisibility(View.VISIBLE);

        // Uses the application context, so the image load is not tied to an activity's lifecycle.
        Glide.with(AppUtils.getApplication())
            .load(getImageUrl())
            .placeholder(R.drawable.bosshd_shop_logo_placeholder)
            .transform(new LogoCircleTransform(AppUtils.getApplication()))
            .into(mImageLogo);
    }

    @Override
    public String getImageUrl() {
        return shopInfo.logo;
    }

    @Override
    public boolean validate() {
        // Always true, so the empty hidden field never blocks submission.
        return true;
    }

    @Override
    public String getValue() {
        return "";
    }
}
