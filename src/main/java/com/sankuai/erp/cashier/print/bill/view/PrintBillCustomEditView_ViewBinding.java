/*
 * Connects the seven control fields of PrintBillCustomEditView to views found by id in a source
 * view, and undoes this on unbind. The constructor looks up each id as a required view of the
 * field's type and stores the result directly in that field. unbind nulls the same fields and
 * drops its reference to the view. The binding must be made before the view attaches its listeners
 * to these fields.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigDigitItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigEditItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigLabelItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigPictureItem;

public class PrintBillCustomEditView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view from construction until unbind, and is null after that.
   */
  private PrintBillCustomEditView target;

  @UiThread
  public PrintBillCustomEditView_ViewBinding(PrintBillCustomEditView target) {
    // The view itself is the source, as when the layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public PrintBillCustomEditView_ViewBinding(PrintBillCustomEditView target, View source) {
    // Kept so that unbind can later null these same fields.
    this.target = target;

    // Each lookup carries the field name in its description string, so a view that is missing from
    // the layout or has the wrong type is reported by field name.
    target.mPrintBillTagTitleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_tv_bill_tag_title, "field 'mPrintBillTagTitleTv'", TextView.class);
    target.mPrintBillTagTextArea = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_pcei_bill_tag_textarea, "field 'mPrintBillTagTextArea'", PrintConfigEditItem.class);
    target.mPrintBillTagFont = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_pcli_bill_tag_font, "field 'mPrintBillTagFont'", PrintConfigLabelItem.class);
    target.mPrintBillTagLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_pcci_bill_tag_line, "field 'mPrintBillTagLine'", PrintConfigCheckItem.class);
    target.mPrintBillTagBr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_pcdi_bill_tag_br, "field 'mPrintBillTagBr'", PrintConfigDigitItem.class);
    target.mPrintBillTagPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_pcpi_bill_tag_pic, "field 'mPrintBillTagPic'", PrintConfigPictureItem.class);
    target.mSaveAndBackBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.print_btn_bill_save_back, "field 'mSaveAndBackBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBillCustomEditView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails at the check
    // above rather than touching the view again.
    this.target = null;

    // From here on the fields are null, so any listener that runs after unbind will find no views.
    target.mPrintBillTagTitleTv = null;
    target.mPrintBillTagTextArea = null;
    target.mPrintBillTagFont = null;
    target.mPrintBillTagLine = null;
    target.mPrintBillTagBr = null;
    target.mPrintBillTagPic = null;
    target.mSaveAndBackBtn = null;
  }
}
