/*
 * Wires the fragment's pinned-section list view into its mListView field when built with the
 * fragment and its root view, and nulls that field on unbind; unbind works once, since a second
 * call finds target already cleared and throws.
 */
package com.sankuai.erp.onlinepay.module.taika;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.onlinepay.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class PayRecordFragment_ViewBinding implements Unbinder {
  private PayRecordFragment target;

  @UiThread
  public PayRecordFragment_ViewBinding(PayRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if store_listview is missing from source or is not a
    // PinnedSectionListView, so binding fails here rather than leaving the field null.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.store_listview, "field 'mListView'", PinnedSectionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
