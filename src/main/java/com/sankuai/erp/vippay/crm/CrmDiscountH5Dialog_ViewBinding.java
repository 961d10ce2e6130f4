/*
 * Binds the dialog's four view fields by resource id, either from the dialog window's decor view
 * or from a given root view, and unbind sets them back to null.
 */
package com.sankuai.erp.vippay.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class CrmDiscountH5Dialog_ViewBinding implements Unbinder {
  private CrmDiscountH5Dialog target;

  @UiThread
  public CrmDiscountH5Dialog_ViewBinding(CrmDiscountH5Dialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrmDiscountH5Dialog_ViewBinding(CrmDiscountH5Dialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong view type, and the
    // quoted field name appears in that error.
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_common_dialog_cancel, "field 'mIvCancel'", ImageView.class);
    target.mSafeWebView = Utils.findRequiredViewAsType(source, R.id.safe_web_view, "field 'mSafeWebView'", WebView.class);
    target.mShowErrorImg = Utils.findRequiredViewAsType(source, R.id.show_error_img, "field 'mShowErrorImg'", RelativeLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.error_txt_retry, "field 'mRetryBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmDiscountH5Dialog target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any code that runs later, such as onPageFinished, has to check
    // them before use.
    target.mIvCancel = null;
    target.mSafeWebView = null;
    target.mShowErrorImg = null;
    target.mRetryBtn = null;
  }
}
