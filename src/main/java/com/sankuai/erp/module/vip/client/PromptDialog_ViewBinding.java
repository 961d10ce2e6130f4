/*
 * Binds PromptDialog's message, icon and operate views on top of the close-button binding of its
 * parent, and clears them again in unbind.
 */
package com.sankuai.erp.module.vip.client;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class PromptDialog_ViewBinding extends BaseDialog_ViewBinding {
  private PromptDialog target;

  @UiThread
  public PromptDialog_ViewBinding(PromptDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptDialog_ViewBinding(PromptDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each of the three views is required; the lookup fails if the layout lacks one.
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.promot_msg, "field 'mMsgView'", TextView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.promot_icon, "field 'mIconImg'", ImageView.class);
    target.mOperateBtn = Utils.findRequiredViewAsType(source, R.id.promot_operate, "field 'mOperateBtn'", TextView.class);

  }

  @Override
  public void unbind() {
    PromptDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMsgView = null;
    target.mIconImg = null;
    target.mOperateBtn = null;

    // Keeps its own target, so it clears its own fields first and then lets the parent clear its
    // target and close listener.
    super.unbind();
  }
}
