/*
 * Connects NormalInputDialog's input field, keyboard, title and two buttons to the views in its
 * window, and routes cancel, confirm and close clicks to the dialog's handlers. Because onCancel
 * and onConfirm are called on the target, a subclass that overrides them receives these clicks.
 * unbind nulls the fields and detaches the listeners, and may be called only once.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

public class NormalInputDialog_ViewBinding extends BaseVip2Dialog_ViewBinding{
    private NormalInputDialog target;

    private View cancelView;
    private View confirmView;
    private View closeView;

    @UiThread
    public NormalInputDialog_ViewBinding(NormalInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalInputDialog_ViewBinding(final NormalInputDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mInputtextView = Utils.findRequiredViewAsType(source, R.id.vip_input, "field 'mInputtextView'", VipCardEditText.class);
        target.mInputKeyboard = Utils.findRequiredViewAsType(source, R.id.vip_keyboard_layout, "field 'mInputKeyboard'", VipInputKeyboard.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.vip_input_title, "field 'mTitle'", TextView.class);
        // The cancel view both fills mLeftBtn and triggers onCancel; castView throws if that view
        // is not a Button.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mLeftBtn' and method 'onCancel'");
        target.mLeftBtn = Utils.castView(view, R.id.cancel, "field 'mLeftBtn'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mRightBtn' and method 'onConfirm'");
        target.mRightBtn = Utils.castView(view, R.id.confirm, "field 'mRightBtn'", Button.class);
        confirmView = view;
        // Clicks pass through DebouncingOnClickListener before reaching onConfirm, on top of the
        // ClickThrottle check inside the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm(v);
            }
        });
        // The close view has no field and shares onCancel with the cancel button; the handler can
        // tell the two apart by view ID.
        view = Utils.findRequiredView(source, R.id.vip_close, "method 'onCancel'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel(v);
            }
        });
    }

    @Override
    public void unbind() {
        NormalInputDialog target = this.target;
        // Nulling target before clearing makes a repeated unbind throw instead of touching views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputtextView = null;
        target.mInputKeyboard = null;
        target.mTitle = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
