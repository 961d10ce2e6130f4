/*
 * Binds PageFooterViewHolder's annotated fields by looking each id up in the source view and
 * assigning it directly, which is why those fields cannot be private. unbind nulls them again and
 * may run only once.
 */
package com.sankuai.erp.module.vip2.client.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.view.PageLayout;

public class PageFooterViewHolder_ViewBinding implements Unbinder {
    private PageFooterViewHolder target;

    @UiThread
    public PageFooterViewHolder_ViewBinding(PageFooterViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the inflated layout.
        target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", PageLayout.class);
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    }

    @CallSuper
    @Override
    public void unbind() {
        PageFooterViewHolder target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageFooter = null;
        target.divider1 = null;
        target.divider2 = null;
        target.divider3 = null;
    }
}
