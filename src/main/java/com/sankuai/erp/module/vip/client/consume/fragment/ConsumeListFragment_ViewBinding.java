/*
 * Attaches the layout's list view to ConsumeListFragment.mListView and clears it on unbind. The
 * lookup throws if the layout lacks store_listview or that view is not a PinnedSectionListView.
 * unbind throws if it is called a second time.
 */
package com.sankuai.erp.module.vip.client.consume.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ConsumeListFragment_ViewBinding implements Unbinder {
  private ConsumeListFragment target;

  @UiThread
  public ConsumeListFragment_ViewBinding(ConsumeListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.store_listview, "field 'mListView'", PinnedSectionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
