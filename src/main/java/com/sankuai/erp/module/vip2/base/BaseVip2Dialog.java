/*
 * Base dialog that builds its content from a subclass layout, sizes and places its window, and
 * pairs itself with two loading dialogs and optional page statistics. Every constructor ends in
 * initDialog, which sets the content, binds views, calls initViews and creates the loading
 * dialogs. show and resetLoading(true) go through showInternal, which starts page tracking and
 * shows the dialog only while the large loading dialog has not been cancelled. dismiss and the
 * close button go through dismissInternal, which stops tracking and hides both loading dialogs
 * first.
 */
package com.sankuai.erp.module.vip2.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.widget.LoadingDialog2;
import com.sankuai.erp.module.vip2.widget.SmallLoadingDialog;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * BaseVip2Dialog 统一对话框
 */
public abstract class BaseVip2Dialog extends Dialog {

  /**
   * Set only by the name-taking constructors, and only after initDialog has run, so initViews
   * cannot read it. The same holds for component.
   */
  protected String name;
  /**
   * 回调
   */
  protected ResultCallback component;


  private String pageName;

  private LoadingDialog2 loadingDialog;
  private SmallLoadingDialog smallLoadingDialog;
  /**
   * Becomes true once the user cancels the large loading dialog. Nothing here sets it back, so
   * from then on show() and resetLoading(true) leave this dialog hidden.
   */
  private boolean cancelled;

  public BaseVip2Dialog(@NonNull Context context, String name) {
    this(context, name, null);
  }

  public BaseVip2Dialog(@NonNull Context context, String name, ResultCallback component) {
    this(context);
    this.name = name;
    this.component = component;
  }

  public BaseVip2Dialog(@NonNull Context context, ResultCallback component) {
    this(context, "", component);
  }

  public BaseVip2Dialog(@NonNull Context context) {
    super(context, R.style.vip2_VDialog_BaseDialog);
    initDialog();
  }

  public BaseVip2Dialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
    initDialog();
  }

  protected BaseVip2Dialog(@NonNull Context context,
      boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initDialog();
  }

  /**
   * Runs from the constructor, so the subclass's getLayoutId and initViews run before the
   * subclass's own field initializers and constructor body.
   */
  protected void initDialog() {
    int layoutId = getLayoutId();
    setContentView(layoutId);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(false);
    // initViews receives null when the dialog has no window.
    initViews(getDecorView());

    loadingDialog = new LoadingDialog2(getContext());
    smallLoadingDialog = new SmallLoadingDialog(getContext());
    cancelled = false;
    loadingDialog.setOnCancelListener(new OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        cancelled = true;
      }
    });
  }

  protected abstract void initViews(View root);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    if (window == null) {
      return;
    }
    // Window size and gravity come from the overridable getters below, which default to wrap
    // content and centre.
    final WindowManager.LayoutParams attributes = window.getAttributes();
    if (attributes == null) {
      return;
    }
    attributes.width = getWidth();
    attributes.height = getHeight();
    attributes.gravity = getGravity();
    window.setAttributes(attributes);
  }

  protected abstract int getLayoutId();

  protected int getWidth() {
    return WindowManager.LayoutParams.WRAP_CONTENT;
  }

  protected int getHeight() {
    return WindowManager.LayoutParams.WRAP_CONTENT;
  }

  protected int getGravity() {
    return Gravity.CENTER;
  }

  /**
   * 显示Dialog
   */
  @Override
  public void show() {
    showInternal();
  }

  private void showInternal() {
    if (!cancelled) {
      startPageTrack();
      super.show();
    }
  }

  /**
   * Shows the dialog regardless of the cancelled flag and without starting page tracking.
   */
  public void showDirectly() {
    super.show();
  }

  public void showLoading() {
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  /**
   * Hides the large loading dialog and, when asked, shows this dialog again, still subject to the
   * cancelled flag.
   */
  public void resetLoading(boolean shouldShow) {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }

    if (shouldShow) {
      showInternal();
    }
  }

  public void showSmallLoading() {
    if (smallLoadingDialog != null && !smallLoadingDialog.isShowing()) {
      // Back or an outside touch cannot cancel the small loading dialog, so only hideSmallLoading
      // or dismiss closes it.
      smallLoadingDialog.setCancelable(false);
      smallLoadingDialog.setCanceledOnTouchOutside(false);
      smallLoadingDialog.show();
    }
  }

  public void hideSmallLoading() {
    if (smallLoadingDialog != null && smallLoadingDialog.isShowing()) {
      smallLoadingDialog.dismiss();
    }
  }

  /**
   * Dialog dismiss
   */
  @Override
  public void dismiss() {
    dismissInternal();
  }

  private void dismissInternal() {
    // Tracking stops and both loading dialogs close before the dialog itself goes away.
    endPageTrack();
    resetLoading(false);
    hideSmallLoading();
    super.dismiss();
  }

  @Nullable
  public View getDecorView() {
    Window window = getWindow();
    if (window == null) {
      return null;
    } else {
      return window.getDecorView();
    }
  }

  /**
   * Optional lets layouts without the close view bind without failing.
   */
  @OnClick(R.id.vip_close)
  @Optional
  protected void close(View v) {
    // Clicks are throttled, and the close path calls dismissInternal, so the result matches
    // dismiss().
    if (!ClickThrottle.tryAcquire()) {
      return;
    }
    //关闭
    this.dismissInternal();
  }

  //---------------------------- 页面统计 ----------------------------

  /**
   * 获取页面标题
   */
  protected String getPageTitle() {
    return null;
  }

  private void startPageTrack() {
    if (isTrackable()) {
      StatisticsUtil.onPageStart(getPageName(), getPageTitle());
    }
  }

  private void endPageTrack() {
    if (isTrackable()) {
      StatisticsUtil.onPageStop(getPageName(), getPageTitle());
    }
  }

  private boolean isTrackable() {
    // getPageTitle returns null by default, so a subclass must override it before any tracking
    // happens.
    return !TextUtils.isEmpty(getPageTitle()) && !TextUtils.isEmpty(getPageName());
  }

  protected String getPageName() {
    // The generated name is cached after the first call.
    if (TextUtils.isEmpty(pageName)) {
      pageName = com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this);
    }
    return pageName;
  }
}
