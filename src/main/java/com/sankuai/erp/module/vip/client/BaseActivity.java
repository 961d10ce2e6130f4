/*
 * Base activity that runs a fixed creation sequence and lets subclasses show or hide a shared
 * loading dialog. onCreate sets the layout from getLayoutResID, builds the dialog, binds views,
 * then hands off to onRealCreate. Show and dismiss requests are posted to a Handler, and their
 * failures are logged rather than thrown.
 */
package com.sankuai.erp.module.vip.client;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.LoadingDialog2;
import com.sankuai.erp.platform.component.log.Logger2;

public abstract class BaseActivity extends FragmentActivity {
  private LoadingDialog2 mLoadingDialog;
  private Handler mHandler = new Handler();
  private static final String TAG = VipUtils.buildLogTag("Activity");

  /**
   * Final so the order holds: the content must be set before binding, and the dialog must exist
   * before onRealCreate may use it.
   */
  @Override
  protected final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(this.getLayoutResID());
    mLoadingDialog = new LoadingDialog2(this);
    ButterKnife.bind(this);
    this.onRealCreate(savedInstanceState);
  }

  protected abstract int getLayoutResID();

  protected abstract void onRealCreate(@Nullable Bundle savedInstanceState);

  /**
   * 显示Loading层
   */
  protected final void showLoadingDialog() {
    showLoadingDialog("");
  }

  /**
   * 显示Loading层
   *
   * @param message loading层需要显示的文字
   */
  protected final void showLoadingDialog(String message) {
    // An empty message leaves the previous text in place.
    if (!TextUtils.isEmpty(message)) {
      mLoadingDialog.setMessage(message);
    }

    // Posted so the call returns at once; a show that throws, for example after the window is
    // gone, is only logged.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          mLoadingDialog.show();
        } catch (Exception e) {
          Logger2.error(TAG, "showLoadingDialog error", e);
        }
      }
    });
  }

  /**
   * 关闭Loading层
   */
  protected final void dismissLoadingDialog() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          mLoadingDialog.dismiss();
        } catch (Exception e) {
          Logger2.error(TAG, "dismissLoadingDialog error", e);
        }
      }
    });
  }

  protected abstract String getPageName();
}
