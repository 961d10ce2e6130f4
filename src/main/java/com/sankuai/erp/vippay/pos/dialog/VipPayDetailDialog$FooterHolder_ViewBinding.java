/*
 * Connects the fields of VipPayDetailDialog.FooterHolder to the views of the points footer layout,
 * then releases them again. The constructor runs when the holder binds itself, and it fills each
 * field from the given root view by id. unbind clears those fields and may be called only once.
 */
package com.sankuai.erp.vippay.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class VipPayDetailDialog$FooterHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind. A null value marks the binding as already cleared.
   */
  private VipPayDetailDialog.FooterHolder target;

  @UiThread
  public VipPayDetailDialog$FooterHolder_ViewBinding(VipPayDetailDialog.FooterHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the
    // source view's hierarchy, so the footer layout must contain all six ids.
    target.mScoreLayout = Utils.findRequiredView(source, R.id.score_layout, "field 'mScoreLayout'");
    target.mScoreCheckBox = Utils.findRequiredViewAsType(source, R.id.score_checkbox, "field 'mScoreCheckBox'", CheckBox.class);
    target.mScoreEditText = Utils.findRequiredViewAsType(source, R.id.score_edit, "field 'mScoreEditText'", EditText.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'mScoreTextView'", TextView.class);
    target.mScoreInvalidView = Utils.findRequiredViewAsType(source, R.id.score_invalid, "field 'mScoreInvalidView'", TextView.class);
    target.mScoreParent = Utils.findRequiredView(source, R.id.score_parent, "field 'mScoreParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayDetailDialog.FooterHolder target = this.target;
    // Clearing the reference before nulling the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreLayout = null;
    target.mScoreCheckBox = null;
    target.mScoreEditText = null;
    target.mScoreTextView = null;
    target.mScoreInvalidView = null;
    target.mScoreParent = null;
  }
}
