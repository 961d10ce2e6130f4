/*
 * Looks up six views in a WaimaiSpecViewHolder's row by resource id and stores them in the
 * holder's fields, then clears those fields on unbind. The constructor runs once the row view
 * exists. After that, unbind may succeed only once, because a second call finds no target and
 * throws.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec.waimai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;

public class EditWaimaiSpecAdapter$WaimaiSpecViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; it is set to null by unbind, which marks this binding as
     * cleared.
     */
    private EditWaimaiSpecAdapter.WaimaiSpecViewHolder target;

    @UiThread
    public EditWaimaiSpecAdapter$WaimaiSpecViewHolder_ViewBinding(EditWaimaiSpecAdapter.WaimaiSpecViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not
        // of the requested class, so a layout without one of these ids fails here and not later.
        target.mNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_waimai_spec_item_title, "field 'mNumTextView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_waimai_spec_item_select, "field 'mImageView'", ImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_waimai_spec_item_name, "field 'mNameTextView'", TextView.class);
        target.mSaleEditText = Utils.findRequiredViewAsType(source, R.id.et_waimai_spec_item_sales_price, "field 'mSaleEditText'", InputCheckEditText.class);
        target.mBoxPriceEditText = Utils.findRequiredViewAsType(source, R.id.et_waimai_spec_item_member_price, "field 'mBoxPriceEditText'", InputCheckEditText.class);
        target.mBoxNumEditText = Utils.findRequiredViewAsType(source, R.id.et_waimai_spec_item_box_num, "field 'mBoxNumEditText'", InputCheckEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditWaimaiSpecAdapter.WaimaiSpecViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so any repeated unbind call hits the
        // exception above instead of silently running again.
        this.target = null;

        target.mNumTextView = null;
        target.mImageView = null;
        target.mNameTextView = null;
        target.mSaleEditText = null;
        target.mBoxPriceEditText = null;
        target.mBoxNumEditText = null;
    }
}
