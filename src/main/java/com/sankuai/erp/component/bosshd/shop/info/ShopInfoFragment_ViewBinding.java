/*
 * Connects ShopInfoFragment's twelve view fields to views found by id under a source root, and
 * clears them all in unbind. The constructor sets the target first and then resolves each id in
 * order. unbind drops the target reference before nulling the fields, so a repeat call hits the
 * guard. Both methods are marked for the UI thread.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.stateview.StateView2;

public class ShopInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; null afterwards marks the binding as cleared.
     */
    private ShopInfoFragment target;

    @UiThread
    public ShopInfoFragment_ViewBinding(ShopInfoFragment target, View source) {
        this.target = target;
        // Ids and types here must match the @BindView fields and the layout. The five detail rows
        // must be BossHdShopInfoItemLayout.
        target.mShopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'mShopLogo'", ImageView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);

        // showShopInfo and refreshPhoneView write to each of these detail rows through
        // setLabelTxtValueView.
        target.mShopId = Utils.findRequiredViewAsType(source, R.id.shop_id, "field 'mShopId'", BossHdShopInfoItemLayout.class);
        target.mShopCategory = Utils.findRequiredViewAsType(source, R.id.shop_category, "field 'mShopCategory'", BossHdShopInfoItemLayout.class);
        target.mShopArea = Utils.findRequiredViewAsType(source, R.id.shop_area, "field 'mShopArea'", BossHdShopInfoItemLayout.class);
        target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'mShopAddress'", BossHdShopInfoItemLayout.class);
        target.mShopTel = Utils.findRequiredViewAsType(source, R.id.shop_tel, "field 'mShopTel'", BossHdShopInfoItemLayout.class);
        // This is the eye icon: refreshPhoneView sets its visibility and image from the stored
        // phone number.
        target.eysOpen = Utils.findRequiredViewAsType(source, R.id.switch_state, "field 'eysOpen'", ImageView.class);
        // onViewCreated attaches the click listener that opens the edit dialog to this view.
        target.mEditShopEntry = Utils.findRequiredViewAsType(source, R.id.edit_shop_info_entry, "field 'mEditShopEntry'", TextView.class);
        target.mDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.detail_info_layout, "field 'mDetailInfoLayout'", ViewGroup.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.detail_info_content_layout, "field 'mContentLayout'", ViewGroup.class);
        // Resolved last, so if any earlier lookup fails, this field and the ones after the failure
        // stay unset.
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView2.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInfoFragment target = this.target;
        // unbind works once only; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here every view field is null, so no callback may touch them after unbind.
        target.mShopLogo = null;
        // Fields are cleared in the same order they were looked up above.
        target.mShopName = null;
        target.mShopId = null;
        target.mShopCategory = null;
        target.mShopArea = null;
        target.mShopAddress = null;
        target.mShopTel = null;
        target.eysOpen = null;
        target.mEditShopEntry = null;
        target.mDetailInfoLayout = null;
        target.mContentLayout = null;
        target.mStateView = null;
    }
}
