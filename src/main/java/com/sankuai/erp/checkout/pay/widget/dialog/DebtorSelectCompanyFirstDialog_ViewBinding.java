/*
 * Connects the dialog's debt_iknow view to its onClick method through a debouncing click listener,
 * and unbind removes that listener and drops the held references.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class DebtorSelectCompanyFirstDialog_ViewBinding implements Unbinder {
  private DebtorSelectCompanyFirstDialog target;

  private View iKnowView;

  @UiThread
  public DebtorSelectCompanyFirstDialog_ViewBinding(DebtorSelectCompanyFirstDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebtorSelectCompanyFirstDialog_ViewBinding(final DebtorSelectCompanyFirstDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if debt_iknow is absent from the layout; the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.debt_iknow, "method 'onClick'");
    iKnowView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebtorSelectCompanyFirstDialog target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}
