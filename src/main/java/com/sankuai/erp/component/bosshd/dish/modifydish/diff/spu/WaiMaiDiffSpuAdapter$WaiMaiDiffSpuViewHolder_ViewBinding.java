/*
 * Wires the two text views of a WaiMaiDiffSpuViewHolder: the constructor looks each one up by id
 * in the given item view and stores it on the holder, and unbind later nulls those fields so the
 * holder drops its view references.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff.spu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class WaiMaiDiffSpuAdapter$WaiMaiDiffSpuViewHolder_ViewBinding implements Unbinder {
    private WaiMaiDiffSpuAdapter.WaiMaiDiffSpuViewHolder target;

    @UiThread
    public WaiMaiDiffSpuAdapter$WaiMaiDiffSpuViewHolder_ViewBinding(WaiMaiDiffSpuAdapter.WaiMaiDiffSpuViewHolder target, View source) {
        this.target = target;

        target.mTVWaiMaiSpuName = Utils.findRequiredViewAsType(source, R.id.tv_wai_mai_spu_name, "field 'mTVWaiMaiSpuName'", TextView.class);
        target.mTVWaiMaiSpuCategory = Utils.findRequiredViewAsType(source, R.id.tv_wai_mai_spu_category, "field 'mTVWaiMaiSpuCategory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaiMaiDiffSpuAdapter.WaiMaiDiffSpuViewHolder target = this.target;
        // Unbinding twice is an error: the first call clears target, so a second call throws here
        // before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVWaiMaiSpuName = null;
        target.mTVWaiMaiSpuCategory = null;
    }
}
