/*
 * The constructor finds each annotated view of the dialog by id inside the given source view and
 * writes it straight into the dialog's package-visible fields, and unbind reverses this. The
 * quoted field names in the lookups are only descriptions for error messages. Any dialog code that
 * runs after unbind sees these fields as null.
 */
package com.sankuai.erp.cashier.print.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.cashier.print.widget.ScrollViewCompatViewPager;

/**
 * Binds the dialog's view fields by id and clears them again on unbind.
 */
public class PrintConfigContainerDialog_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor; a null value marks the binding as already cleared.
   */
  private PrintConfigContainerDialog target;

  /**
   * Annotated for the UI thread because it reads views out of the source hierarchy.
   */
  @UiThread
  public PrintConfigContainerDialog_ViewBinding(PrintConfigContainerDialog target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, so the layout must keep all of these ids.
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    // The AsType lookups also cast the found view to the given class, so a layout view of another
    // type fails here and not at a later use.
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnPrintTest = Utils.findRequiredViewAsType(source, R.id.btn_print_test, "field 'mBtnPrintTest'", Button.class);
    target.mBtnPrintDelete = Utils.findRequiredViewAsType(source, R.id.btn_print_delete, "field 'mBtnPrintDelete'", Button.class);
    target.mTvPrintName = Utils.findRequiredViewAsType(source, R.id.tv_print_name, "field 'mTvPrintName'", TextView.class);
    target.mTvPrintStatus = Utils.findRequiredViewAsType(source, R.id.tv_print_status, "field 'mTvPrintStatus'", TextView.class);
    target.mTvPrintPuid = Utils.findRequiredViewAsType(source, R.id.tv_print_puid, "field 'mTvPrintPuid'", TextView.class);
    target.mTvPrintEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit_print, "field 'mTvPrintEdit'", TextView.class);
    target.mIvPrintImg = Utils.findRequiredViewAsType(source, R.id.iv_print_img, "field 'mIvPrintImg'", ImageView.class);
    target.mRgPrintUsage = Utils.findRequiredViewAsType(source, R.id.rg_print_usage, "field 'mRgPrintUsage'", RadioGroup.class);
    target.mRbFontDest = Utils.findRequiredViewAsType(source, R.id.rb_front_desk, "field 'mRbFontDest'", RadioButton.class);
    target.mRbBackKitChen = Utils.findRequiredViewAsType(source, R.id.rb_back_kitchen, "field 'mRbBackKitChen'", RadioButton.class);
    target.mRbLabel = Utils.findRequiredViewAsType(source, R.id.rb_label, "field 'mRbLabel'", RadioButton.class);
    // The id must hold the custom pager class, since the dialog calls its setScrollable.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollViewCompatViewPager.class);
    // Likewise this id must be the bottom-detecting scroll view, whose bottom listener drives the
    // shadow.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ns_container, "field 'mScrollView'", BottomDetectNestedScrollView.class);
    // Bound as a plain View, like the close icon, because the dialog only sets its visibility.
    target.mShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'mShadow'");
  }

  /**
   * Subclasses that override unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintConfigContainerDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    // Fields are nulled so the dialog holds no views after unbinding.
    target.mIvClose = null;
    target.mBtnOk = null;
    target.mBtnPrintTest = null;
    target.mBtnPrintDelete = null;
    target.mTvPrintName = null;
    target.mTvPrintStatus = null;
    target.mTvPrintPuid = null;
    target.mTvPrintEdit = null;
    target.mIvPrintImg = null;
    target.mRgPrintUsage = null;
    target.mRbFontDest = null;
    target.mRbBackKitChen = null;
    target.mRbLabel = null;
    // With the pager nulled, currentFragment in the dialog returns null instead of touching a
    // view.
    target.mViewPager = null;
    target.mScrollView = null;
    target.mShadow = null;
  }
}
