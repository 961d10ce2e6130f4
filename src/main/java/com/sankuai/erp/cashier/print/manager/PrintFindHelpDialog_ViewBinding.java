/*
 * Connects the dialog's two text views to its fields and sends their clicks to its onClick, then
 * undoes all of it in unbind.
 */
package com.sankuai.erp.cashier.print.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class PrintFindHelpDialog_ViewBinding implements Unbinder {
  private PrintFindHelpDialog target;

  private View modifyIpView;

  private View setBluetoothView;

  @UiThread
  public PrintFindHelpDialog_ViewBinding(final PrintFindHelpDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.print_tv_modify_ip, "field 'modifyIPTv' and method 'onClick'");
    target.modifyIPTv = Utils.castView(view, R.id.print_tv_modify_ip, "field 'modifyIPTv'", TextView.class);
    modifyIpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_tv_set_bluetooth, "field 'bluetoothSetTv' and method 'onClick'");
    target.bluetoothSetTv = Utils.castView(view, R.id.print_tv_set_bluetooth, "field 'bluetoothSetTv'", TextView.class);
    setBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintFindHelpDialog target = this.target;
    // A second unbind fails fast instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyIPTv = null;
    target.bluetoothSetTv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, and through
    // them to the dialog, so the dialog can be collected after unbinding.
    modifyIpView.setOnClickListener(null);
    modifyIpView = null;
    setBluetoothView.setOnClickListener(null);
    setBluetoothView = null;
  }
}
