/*
 * Binds the base dialog's seven view fields from an inflated view and clears them again. The
 * constructor looks each view up by id in the source and casts it to the field's type, failing if
 * a view is missing or has another type. unbind nulls the fields so the fragment stops holding the
 * views, and it can succeed only once.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;

public class WaimaiDiffBaseFragment_ViewBinding implements Unbinder {
    private WaimaiDiffBaseFragment target;

    @UiThread
    public WaimaiDiffBaseFragment_ViewBinding(WaimaiDiffBaseFragment target, View source) {
        this.target = target;

        // The description names the field, so a layout lacking this id fails with a message
        // pointing at it.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.mll_base_diff, "field 'mLayout'", MaxLinearLayout.class);
        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_diff_back, "field 'mBackImageView'", ImageView.class);
        target.mTableLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_base_diff_table, "field 'mTableLinearLayout'", LinearLayout.class);
        target.mErpRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base_diff_erp, "field 'mErpRecyclerView'", RecyclerView.class);
        target.mWaimaiRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base_diff_waimai, "field 'mWaimaiRecyclerView'", RecyclerView.class);
        target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTextView'", TextView.class);
        target.mJumpTextView = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mJumpTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaimaiDiffBaseFragment target = this.target;
        // Clearing target before the fields makes any repeated unbind throw instead of passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mBackImageView = null;
        target.mTableLinearLayout = null;
        target.mErpRecyclerView = null;
        target.mWaimaiRecyclerView = null;
        target.mDescTextView = null;
        target.mJumpTextView = null;
    }
}
