/*
 * Looks up the four views of a campaign row by id in the source view and stores them, cast to
 * their types, in the holder's fields; unbind later clears those fields. findRequiredViewAsType
 * throws if a view is missing or has another type, and its message names the field.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class DcCampaignAdapter$CampaignViewHolder_ViewBinding implements Unbinder {
    private DcCampaignAdapter.CampaignViewHolder target;

    @UiThread
    public DcCampaignAdapter$CampaignViewHolder_ViewBinding(DcCampaignAdapter.CampaignViewHolder target, View source) {
        this.target = target;

        target.mDcImgView = Utils.findRequiredViewAsType(source, R.id.dc_img_view, "field 'mDcImgView'", ImageView.class);
        target.mDcCampainName = Utils.findRequiredViewAsType(source, R.id.dc_campain_name, "field 'mDcCampainName'", TextView.class);
        target.mDcCampaignMoney = Utils.findRequiredViewAsType(source, R.id.dc_campaign_money, "field 'mDcCampaignMoney'", TextView.class);
        target.mDcRightImg = Utils.findRequiredViewAsType(source, R.id.dc_right_img, "field 'mDcRightImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DcCampaignAdapter.CampaignViewHolder target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDcImgView = null;
        target.mDcCampainName = null;
        target.mDcCampaignMoney = null;
        target.mDcRightImg = null;
    }
}
