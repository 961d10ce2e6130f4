/*
 * Connects the payment detail fragment's view fields to the inflated layout and clears them again.
 * The constructor looks up each view by id and type and fails if one is absent. unbind nulls the
 * fields so the fragment holds no views after teardown.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class DcDetailPayViewFragment_ViewBinding implements Unbinder {
    private DcDetailPayViewFragment target;

    @UiThread
    public DcDetailPayViewFragment_ViewBinding(DcDetailPayViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout; a view of the wrong type also fails.
        target.mDcDetailPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.dc_detail_pay_recyclerView, "field 'mDcDetailPayRecyclerView'", RecyclerView.class);
        target.mDcDetailUserImage = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_image, "field 'mDcDetailUserImage'", ImageView.class);
        target.mDcDetailUserNameTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_name_tv, "field 'mDcDetailUserNameTv'", TextView.class);
        target.mDcDetailUserTimeTv = Utils.findRequiredViewAsType(source, R.id.dc_detail_user_time_tv, "field 'mDcDetailUserTimeTv'", TextView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DcDetailPayViewFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDcDetailPayRecyclerView = null;
        target.mDcDetailUserImage = null;
        target.mDcDetailUserNameTv = null;
        target.mDcDetailUserTimeTv = null;
        target.mTips = null;
    }
}
