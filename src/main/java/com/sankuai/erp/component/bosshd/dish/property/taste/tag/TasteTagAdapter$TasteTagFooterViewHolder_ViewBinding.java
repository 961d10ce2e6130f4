/*
 * Wires the footer row of the taste-tag list. The constructor finds the add-tag text view in the
 * row by id and stores it in the holder, and unbind later nulls that field and drops the holder.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

/**
 * 添加标签值
 */
public class TasteTagAdapter$TasteTagFooterViewHolder_ViewBinding implements Unbinder {
  private TasteTagAdapter.TasteTagFooterViewHolder target;

  @UiThread
  public TasteTagAdapter$TasteTagFooterViewHolder_ViewBinding(
      TasteTagAdapter.TasteTagFooterViewHolder target, View source) {
    this.target = target;

    target.mAddTextView = Utils.findRequiredViewAsType(source, R.id.tv_taste_add_tag, "field 'mAddTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasteTagAdapter.TasteTagFooterViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddTextView = null;
  }
}
