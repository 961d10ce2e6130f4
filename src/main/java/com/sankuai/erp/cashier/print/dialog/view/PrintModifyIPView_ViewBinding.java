/*
 * Connects the three fields of PrintModifyIPView to their views by resource id, and clears them
 * again on unbind. Each lookup fails, naming the field, if the id is absent or the view has a
 * different type.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.widget.view.PosSpinnerView;

public class PrintModifyIPView_ViewBinding implements Unbinder {
  private PrintModifyIPView target;

  @UiThread
  public PrintModifyIPView_ViewBinding(PrintModifyIPView target) {
    this(target, target);
  }

  @UiThread
  public PrintModifyIPView_ViewBinding(PrintModifyIPView target, View source) {
    this.target = target;

    target.mBrandView = Utils.findRequiredViewAsType(source, R.id.print_brand_spinner, "field 'mBrandView'", PosSpinnerView.class);
    target.mOldIPView = Utils.findRequiredViewAsType(source, R.id.print_old_ip, "field 'mOldIPView'", EditText.class);
    target.mNewIPView = Utils.findRequiredViewAsType(source, R.id.print_new_ip, "field 'mNewIPView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintModifyIPView target = this.target;
    // Unbinding works only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrandView = null;
    target.mOldIPView = null;
    // After this, the keyboard handler finds a null old-IP field and does nothing.
    target.mNewIPView = null;
  }
}
