/*
 * Connects ConfirmDialog's annotated fields and click methods to the views in its layout. The
 * constructor first lets the parent binding bind its own views. It then looks up each view by id
 * under the given root, casts it to the field's type and assigns it. The two buttons also get
 * click listeners that call onLeftBtnClick and onRightBtnClick. unbind undoes all of this,
 * clearing the fields and listeners, and only then calls the parent's unbind.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;

/**
 * Auto generated resource finder class for ConfirmDialog
 */
public class ConfirmDialog_ViewBinding extends OnlinePayBaseDialog_ViewBinding {
  private ConfirmDialog target;

  /**
   * Kept so unbind can remove the click listeners after the dialog's own button fields have been
   * nulled.
   */
  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Uses the window's decor view as the root, so views are only found after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the text names the
    // field so the error points to it.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onLeftBtnClick'");
    target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", TextView.class);
    leftBtnView = view;
    // Debouncing listener, so a quick second tap does not call the handler again before the first
    // tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onRightBtnClick'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClick(v);
      }
    });
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second call to unbind fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleLayout = null;
    target.mIcon = null;
    target.mContent = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.confirmLayout = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
