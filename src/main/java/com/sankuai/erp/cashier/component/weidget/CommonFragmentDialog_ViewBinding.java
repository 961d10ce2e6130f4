/*
 * Fills CommonFragmentDialog's comment container from the inflated view and clears it again on
 * unbind. The container is required, so a layout without that id fails at bind time. A second
 * unbind throws because the target is cleared on the first call.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class CommonFragmentDialog_ViewBinding implements Unbinder {
    private CommonFragmentDialog target;

    @UiThread
    public CommonFragmentDialog_ViewBinding(CommonFragmentDialog target, View source) {
        this.target = target;

        target.commentContainer = Utils.findRequiredViewAsType(source, R.id.platform_order_comment_container, "field 'commentContainer'", DishCommentContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonFragmentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentContainer = null;
    }
}
