/*
 * ButterKnife binder for PageFooterViewHolder: the constructor assigns mPageFooter from the source
 * view, and unbind clears it again.
 */
package com.sankuai.erp.onlinepay.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.module.waimai.widget.PageFooterLayout;

public class PageFooterViewHolder_ViewBinding implements Unbinder {
  private PageFooterViewHolder target;

  @UiThread
  public PageFooterViewHolder_ViewBinding(PageFooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // missing footer fails when binding.
    target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", PageFooterLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PageFooterViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageFooter = null;
  }
}
