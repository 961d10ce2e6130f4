/*
 * Fills each view field of a BindWarningDialog by looking up its id in a source view, then clears
 * those fields on unbind. The one-argument constructor uses the dialog's decor view as the source.
 * BindWarningDialog's constructor calls ButterKnife.bind only after setContentView, so every
 * lookup finds the inflated layout. The fields must be filled before setBuilder runs updateViews.
 */
package com.sankuai.erp.cashier.bind.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class BindWarningDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind. Null means the bindings were already cleared.
     */
    private BindWarningDialog target;

    @UiThread
    public BindWarningDialog_ViewBinding(BindWarningDialog target) {
        // Binds against the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWarningDialog_ViewBinding(BindWarningDialog target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field when its id is missing from
        // the source or has another view type, so a layout change surfaces here and not later as a
        // null field.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dish_dialog_title, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.bind_warning_tip, "field 'mContentTv'", TextView.class);
        target.mPoiNumEt = Utils.findRequiredViewAsType(source, R.id.bind_poi_et, "field 'mPoiNumEt'", EditText.class);
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
        target.mDismissBtn = Utils.findRequiredViewAsType(source, R.id.dismiss_btn, "field 'mDismissBtn'", ImageView.class);
        // This container is where updateViews adds the builder's custom view.
        target.mBindDialogContent = Utils.findRequiredViewAsType(source, R.id.bind_dialog_content, "field 'mBindDialogContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWarningDialog target = this.target;
        // Unbinding twice throws. The target reference is dropped first, so any later call fails
        // at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the dialog no longer holds its views.
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mPoiNumEt = null;
        target.mCancelBtn = null;
        target.mConfirmBtn = null;
        target.mDismissBtn = null;
        target.mBindDialogContent = null;
    }
}
