/*
 * Connects the six view fields of UnbindWaimaiFragment to views found by ID in a source view, and
 * clears them again in unbind. The constructor is marked for the UI thread and needs the inflated
 * layout. unbind works once; a second call throws because target is already null.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class UnbindWaimaiFragment_ViewBinding implements Unbinder {

    private UnbindWaimaiFragment target;

    @UiThread
    public UnbindWaimaiFragment_ViewBinding(UnbindWaimaiFragment target, View source) {
        this.target = target;

        // Each lookup is by ID and cast to the field's type. The quoted string only names the
        // field in ButterKnife's error when the view is missing or has another type.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mLogo'", ImageView.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_shop_select, "field 'mIvSelect'", ImageView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopName'", TextView.class);
        target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mShopAddress'", TextView.class);
        target.mShopBinded = Utils.findRequiredViewAsType(source, R.id.tv_shop_binded, "field 'mShopBinded'", TextView.class);
        target.mUnBind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mUnBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnbindWaimaiFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so the guard above catches any repeated unbind.
        this.target = null;

        target.mLogo = null;
        target.mIvSelect = null;
        target.mShopName = null;
        target.mShopAddress = null;
        target.mShopBinded = null;
        target.mUnBind = null;
    }
}
