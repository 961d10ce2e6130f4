/*
 * ButterKnife binding for NormalInputDialog. It assigns the input field, keypad, title and both
 * buttons, and routes both the cancel button and the close view to onCancel. unbind clears the
 * fields and listeners, then the base binding.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog_ViewBinding;
import com.sankuai.erp.module.vip.widget.VipInputKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

public class NormalInputDialog_ViewBinding extends BaseDialog_ViewBinding {
  private NormalInputDialog target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View viewCancel;

  private View viewClose;

  @UiThread
  public NormalInputDialog_ViewBinding(NormalInputDialog target) {
    // Without an explicit root view, lookups start at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalInputDialog_ViewBinding(final NormalInputDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mInputtextView = Utils.findRequiredViewAsType(source, R.id.vip_input, "field 'mInputtextView'", VipCardEditText.class);
    target.mInputKeyboard = Utils.findRequiredViewAsType(source, R.id.vip_keyboard_layout, "field 'mInputKeyboard'", VipInputKeyboard.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.vip_input_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mLeftBtn' and method 'onCancel'");
    target.mLeftBtn = Utils.castView(view, R.id.cancel, "field 'mLeftBtn'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
		});
    // Confirm is bound only as a field with no click handler here; RechargeInputDialog_ViewBinding
    // attaches one.
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mRightBtn'", Button.class);
    // The close view is not stored in a field; it only forwards to onCancel.
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'onCancel'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
		});
  }

  @Override
  public void unbind() {
    NormalInputDialog target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputtextView = null;
    target.mInputKeyboard = null;
    target.mTitle = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    // The base binding is cleared last.
    super.unbind();
  }
}
