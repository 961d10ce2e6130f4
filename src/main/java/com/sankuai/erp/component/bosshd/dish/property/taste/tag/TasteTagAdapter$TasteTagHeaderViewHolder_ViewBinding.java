/*
 * Wires the header row of the taste-tag list. The constructor looks up the name layout and the
 * name input by id in the row and assigns them to the holder. unbind clears both fields and
 * forgets the holder, and it can succeed only once.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;

/**
 * 标签名
 */
public class TasteTagAdapter$TasteTagHeaderViewHolder_ViewBinding implements Unbinder {
  private TasteTagAdapter.TasteTagHeaderViewHolder target;

  @UiThread
  public TasteTagAdapter$TasteTagHeaderViewHolder_ViewBinding(
      TasteTagAdapter.TasteTagHeaderViewHolder target, View source) {
    this.target = target;

    // These are required lookups, so a row layout that lacks either id fails here at construction
    // instead of leaving a null field in the holder.
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.rl_taste_item_name_layout, "field 'mNameLayout'", RelativeLayout.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.et_taste_item_name, "field 'mNameEditText'", InputCheckEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasteTagAdapter.TasteTagHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameLayout = null;
    target.mNameEditText = null;
  }
}
