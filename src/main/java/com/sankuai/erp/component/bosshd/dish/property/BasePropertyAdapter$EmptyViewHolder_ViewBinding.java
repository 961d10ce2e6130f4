/*
 * Wires the empty view holder's add-row title TextView, found by id in the inflated row, into its
 * field when constructed. unbind() nulls that field and can run only once: it clears the target
 * first, so a second call finds null and throws IllegalStateException.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BasePropertyAdapter$EmptyViewHolder_ViewBinding implements Unbinder {

  private BasePropertyAdapter.EmptyViewHolder target;

  @UiThread
  public BasePropertyAdapter$EmptyViewHolder_ViewBinding(BasePropertyAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // The lookup requires a TextView with this id in the row, and the string names the field in
    // the error raised when it is absent.
    target.mAddTxt = Utils.findRequiredViewAsType(source, R.id.bosshd_title, "field 'mAddTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePropertyAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddTxt = null;
  }
}
