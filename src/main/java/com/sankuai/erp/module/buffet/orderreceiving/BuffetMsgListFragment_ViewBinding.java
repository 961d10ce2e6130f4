/*
 * Binds the list fragment's view fields from a root view. The constructor looks up each required
 * view by ID, checks its type and assigns it to the fragment, and unbind sets all of them back to
 * null.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.orderreceiving.widget.ChangeModeView;
import com.sankuai.erp.module.buffet.orderreceiving.widget.PageButtonLayout;

public class BuffetMsgListFragment_ViewBinding implements Unbinder {
  private BuffetMsgListFragment target;

  @UiThread
  public BuffetMsgListFragment_ViewBinding(BuffetMsgListFragment target, View source) {
    this.target = target;

    // A missing ID makes the lookup fail with the quoted field name, so the layout and these
    // fields have to stay in step.
    target.tab_buffet_list = Utils.findRequiredViewAsType(source, R.id.tab_buffet_list, "field 'tab_buffet_list'", TabLayout.class);
    target.mMsgListLayout = Utils.findRequiredViewAsType(source, R.id.recv_buffet_msg_list, "field 'mMsgListLayout'", BuffetMsgListLayout.class);
    target.mPageButtonLayout = Utils.findRequiredViewAsType(source, R.id.rcv_page_layout, "field 'mPageButtonLayout'", PageButtonLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.buffet_msg_list_empty_view, "field 'emptyView'");
    target.mChangeModeView = Utils.findRequiredViewAsType(source, R.id.change_mode_view, "field 'mChangeModeView'", ChangeModeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetMsgListFragment target = this.target;
    // A second unbind throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Clearing the fields means the fragment no longer holds views from a destroyed layout.
    target.tab_buffet_list = null;
    target.mMsgListLayout = null;
    target.mPageButtonLayout = null;
    target.emptyView = null;
    target.mChangeModeView = null;
  }
}
