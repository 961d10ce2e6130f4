/*
 * Binds the page footer field of a PageFooterViewHolder from its root view and clears it again on
 * unbind.
 */
package com.sankuai.erp.module.vip.client.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;

public class PageFooterViewHolder_ViewBinding implements Unbinder {
  private PageFooterViewHolder target;

  @UiThread
  public PageFooterViewHolder_ViewBinding(PageFooterViewHolder target, View source) {
    this.target = target;

    // Throws if the source view lacks page_footer or that view is not a PageFooterLayout.
    target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", PageFooterLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFooterViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageFooter = null;
  }
}
