/*
 * Wires the two TextView fields of a BossHdShopInfoItemLayout to the children with the matching
 * ids, and nulls them again on unbind. The one-argument constructor searches the layout itself for
 * those children.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BossHdShopInfoItemLayout_ViewBinding implements Unbinder {
    private BossHdShopInfoItemLayout target;

    @UiThread
    public BossHdShopInfoItemLayout_ViewBinding(BossHdShopInfoItemLayout target) {
        this(target, target);
    }

    @UiThread
    public BossHdShopInfoItemLayout_ViewBinding(BossHdShopInfoItemLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and
        // the quoted field name goes into that error message.
        target.mLableTxtView = Utils.findRequiredViewAsType(source, R.id.shop_info_label, "field 'mLableTxtView'", TextView.class);
        target.mLabelTxtValueView = Utils.findRequiredViewAsType(source, R.id.shop_info_label_value, "field 'mLabelTxtValueView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BossHdShopInfoItemLayout target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind on this instance throw.
        this.target = null;

        target.mLableTxtView = null;
        target.mLabelTxtValueView = null;
    }
}
