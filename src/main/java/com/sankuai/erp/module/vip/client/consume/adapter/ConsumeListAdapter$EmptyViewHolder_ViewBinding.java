/*
 * Wires an empty-state holder to its views: the constructor finds the image and text views by id
 * inside the given row view and stores them on the holder, and unbind clears them again. unbind
 * must follow the constructor and can run only once.
 */
package com.sankuai.erp.module.vip.client.consume.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class ConsumeListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ConsumeListAdapter.EmptyViewHolder target;

  @UiThread
  public ConsumeListAdapter$EmptyViewHolder_ViewBinding(ConsumeListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mText = null;
  }
}
