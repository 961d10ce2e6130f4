/*
 * Wires each value row of the taste-tag list by copying five views, found in the row by id, into
 * the holder: the row layout, the value input, the clear and delete icons and the title text.
 * unbind reverses this exactly once, nulling all five fields after letting go of the holder.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;

/**
 * 填写具体标签值
 */
public class TasteTagAdapter$TasteTagViewHolder_ViewBinding implements Unbinder {
  private TasteTagAdapter.TasteTagViewHolder target;

  @UiThread
  public TasteTagAdapter$TasteTagViewHolder_ViewBinding(TasteTagAdapter.TasteTagViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails while the holder is
    // being built, not later when bind touches the field.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_taste_tag, "field 'mLayout'", RelativeLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_item_taste_tag, "field 'mEditText'", InputCheckEditText.class);
    target.mClearImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_taste_clear, "field 'mClearImageView'", ImageView.class);
    target.mDeleteImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_taste_delete, "field 'mDeleteImageView'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.bosshd_item_taste_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasteTagAdapter.TasteTagViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mEditText = null;
    target.mClearImageView = null;
    target.mDeleteImageView = null;
    target.mTitleTv = null;
  }
}
