/*
 * Base dialog that owns two loading overlays and a cancel flag shared by its show paths. Each
 * constructor calls initDialog, which sets the layout, binds views, runs initViews and wires the
 * large loader's cancel to mCancelled. Once that loader is cancelled, show and
 * dismissLoading(true) no longer display this dialog; only showDirect does. dismiss and the
 * optional close button also hide both loaders.
 */
package com.sankuai.erp.module.vip.client;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.widget.LoadingDialog2;
import com.sankuai.erp.module.vip.widget.SmallLoadingDialog;
import com.sankuai.erp.widget.util.DialogUtils;

public abstract class BaseDialog extends Dialog {

  private LoadingDialog2 mLoadingDialog;
  private SmallLoadingDialog mSmallLoadingDialog;
  private boolean mCancelled;

  public BaseDialog(@NonNull Context context) {
    super(context, R.style.VDialog_BaseDialog);
    initDialog();
  }

  public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
    initDialog();
  }


  protected BaseDialog(@NonNull Context context, boolean cancelable,
                       @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initDialog();
  }

  /**
   * Runs inside the super constructor, so a subclass's field initializers and constructor body
   * have not run yet when getLayoutResID and initViews are called.
   */
  protected void initDialog() {
    setContentView(getLayoutResID());
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(false);
    initViews(getRootView());
    mLoadingDialog = new LoadingDialog2(getContext());
    mSmallLoadingDialog = new SmallLoadingDialog(getContext());
    // Set only here and in the cancel listener, so a cancelled dialog stays blocked for the life
    // of this object.
    mCancelled = false;
    mLoadingDialog.setOnCancelListener(new OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        mCancelled = true;
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DialogUtils.setDialogGravity(this, Gravity.CENTER);
  }

  @Override
  public void show() {
    showIfNotCancelled();
  }

  private void showIfNotCancelled() {
    if (mCancelled) {
      return;
    }
    super.show();
  }

  public void showDirect() {
    super.show();
  }

  abstract protected void initViews(View rootView);

  abstract protected int getLayoutResID();


  public void showLoading() {
    if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
      mLoadingDialog.show();
    }
  }

  /**
   * With showAfter true the dialog is shown again after the loader hides, unless the loader was
   * cancelled.
   */
  public void dismissLoading(boolean showAfter) {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
    if (showAfter) {
      showIfNotCancelled();
    }
  }

  public void showSmallLoading() {
    if (mSmallLoadingDialog != null && !mSmallLoadingDialog.isShowing()) {
      mSmallLoadingDialog.show();
    }
  }

  public void dismissSmallLoading() {
    if (mSmallLoadingDialog != null && mSmallLoadingDialog.isShowing()) {
      mSmallLoadingDialog.dismiss();
    }
  }

  @Override
  public void dismiss() {
    dismissAll();
  }

  /**
   * Passes false so that hiding the loader here does not show the dialog again.
   */
  private void dismissAll() {
    super.dismiss();
    dismissLoading(false);
    dismissSmallLoading();
  }

  public View getRootView() {
    return this.getWindow().getDecorView();
  }

  /**
   * Optional because a layout may lack vip_close; clicks refused by the throttle are ignored.
   */
  @OnClick(R.id.vip_close)
  @Optional
  protected void close(View v) {
    if (!ClickThrottle.isClickAllowed()) {
      return;
    }
    dismissAll();
  }
}
