/*
 * Connects a ChooseVipDialog to its layout. After the base binding runs, it looks up the title
 * text and the card RecyclerView under the source view, which defaults to the dialog window's
 * decor view. unbind nulls both fields and then calls the base unbind. A second unbind finds
 * target null and throws.
 */
package com.sankuai.erp.module.vip.client.addvip.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog_ViewBinding;

public class ChooseVipDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ChooseVipDialog target;

  @UiThread
  public ChooseVipDialog_ViewBinding(ChooseVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseVipDialog_ViewBinding(ChooseVipDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCardlist = Utils.findRequiredViewAsType(source, R.id.vip_cardlist, "field 'mCardlist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseVipDialog target = this.target;
    // target doubles as the bound flag, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCardlist = null;

    super.unbind();
  }
}
