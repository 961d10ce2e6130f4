/*
 * Connects AlterPwdDialog's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view under the given root and throws if one is missing or has
 * the wrong type. It stores the three password EditTexts in the dialog's fields and wraps each
 * clickable view in a debouncing listener that forwards to the dialog method. Cancel and close
 * both forward to onViewClicked. unbind reverses this by nulling fields and listeners, then lets
 * the base binding clean up.
 */
package com.sankuai.erp.module.vip2.client.password.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class AlterPwdDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
  private AlterPwdDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View confirmButton;

  private View resetPwdButton;

  private View cancelButton;

  private View closeButton;

  @UiThread
  public AlterPwdDialog_ViewBinding(AlterPwdDialog target) {
    // With no explicit root, the dialog window's decor view is searched, so the dialog must
    // already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPwdDialog_ViewBinding(final AlterPwdDialog target, View source) {
    // The base class binds its own views before this class looks up its own.
    super(target, source);

    this.target = target;

    View view;
    target.mPwdDT = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdDT'", EditText.class);
    target.mPwdNewDT = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mPwdNewDT'", EditText.class);
    target.mPwdNewConfirmDT = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_confirm, "field 'mPwdNewConfirmDT'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vip_ok, "method 'onClickConfirm'");
    confirmButton = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "method 'resetPwd'");
    resetPwdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlterPwdDialog target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdDT = null;
    target.mPwdNewDT = null;
    target.mPwdNewConfirmDT = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    resetPwdButton.setOnClickListener(null);
    resetPwdButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

    // Runs last, so the base class clears its bindings after this class has cleared its own.
    super.unbind();
  }
}
