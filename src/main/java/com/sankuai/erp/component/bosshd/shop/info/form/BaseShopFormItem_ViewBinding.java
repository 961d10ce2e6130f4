/*
 * Looks up a form row's four child views by id in a source view, stores them in the row's fields,
 * and clears those fields again on unbind. The constructor must run before unbind, which may be
 * called only once.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BaseShopFormItem_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private BaseShopFormItem target;

  @UiThread
  public BaseShopFormItem_ViewBinding(BaseShopFormItem target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is missing or the
    // view has another type.
    target.mLeftKeyTxtView = Utils.findRequiredViewAsType(source, R.id.bosshd_form_left_key_text, "field 'mLeftKeyTxtView'",
        TextView.class);
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.bosshd_form_item_right_value_text, "field 'mValueEditText'",
        EditText.class);
    target.mArrowMore = Utils.findRequiredViewAsType(source, R.id.bosshd_arrow_right, "field 'mArrowMore'", ImageView.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.bosshd_form_item_right_img, "field 'mImageLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShopFormItem target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding holds no reference to the row
    // afterwards.
    this.target = null;

    // Clearing each field lets the row drop its views after unbinding.
    target.mLeftKeyTxtView = null;
    target.mValueEditText = null;
    target.mArrowMore = null;
    target.mImageLogo = null;
  }
}
