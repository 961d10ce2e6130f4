/*
 * Connects VipAssetPayDialog to its layout: it looks up the title, amount field, hint and keyboard
 * views, assigns them to the dialog's fields, and wires the confirm, cancel and close buttons to
 * the dialog's two onViewClicked methods. unbind reverses this once, clearing those fields and
 * removing the click listeners.
 */
package com.sankuai.erp.vippay.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;

public class VipAssetPayDialog_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which nulls it so a second unbind can be detected.
     */
    private VipAssetPayDialog target;

    private View confirmView;

    private View cancelView;

    private View dismissView;

    @UiThread
    public VipAssetPayDialog_ViewBinding(VipAssetPayDialog dialog) {
        // Uses the window's decor view as the root, so the dialog's content view must be set
        // before binding.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public VipAssetPayDialog_ViewBinding(final VipAssetPayDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing from the layout, naming the field or method in
        // the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mMainEdit = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mMainEdit'", EditText.class);
        target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
        target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'mKeyboard'", VipCheckoutKeyboard.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
        confirmView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // Cancel and close share the onViewClicked(View) overload, which receives the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'onViewClicked'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAssetPayDialog target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMainEdit = null;
        target.mHintTv = null;
        target.mKeyboard = null;

        // Removing listeners stops the buttons from calling back into a dialog whose view fields
        // are now null.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
