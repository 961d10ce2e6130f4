/*
 * Holds the ButterKnife binding for PageFooterViewHolder. The constructor finds page_footer as a
 * PageLayout and page_footer_parent as a plain View in the given root, failing if either is
 * missing. unbind nulls both fields, and a second call throws.
 */
package com.sankuai.erp.vippay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.widget.view.PageLayout;

public class PageFooterViewHolder_ViewBinding implements Unbinder {
  private PageFooterViewHolder target;

  @UiThread
  public PageFooterViewHolder_ViewBinding(PageFooterViewHolder target, View source) {
    this.target = target;

    target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", PageLayout.class);
    // Looked up without a type cast, since the field is only a View.
    target.mPageLayout = Utils.findRequiredView(source, R.id.page_footer_parent, "field 'mPageLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFooterViewHolder target = this.target;
    // Throws when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageFooter = null;
    target.mPageLayout = null;
  }
}
