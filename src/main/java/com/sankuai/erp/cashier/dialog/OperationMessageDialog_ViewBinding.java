/*
 * Binds the dialog's web view, button and error text to the target's fields when constructed, and
 * nulls them in unbind. It implements Butter Knife's Unbinder so the owner can release the views
 * when it is done with them.
 */
package com.sankuai.erp.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class OperationMessageDialog_ViewBinding implements Unbinder {
    private OperationMessageDialog target;

    @UiThread
    public OperationMessageDialog_ViewBinding(OperationMessageDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the window must already exist
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperationMessageDialog_ViewBinding(OperationMessageDialog target, View source) {
        this.target = target;

        target.mSafeWebView = Utils.findRequiredViewAsType(source, R.id.safe_web_view, "field 'mSafeWebView'", WebView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.showErrorText = Utils.findRequiredViewAsType(source, R.id.show_error_text1, "field 'showErrorText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperationMessageDialog target = this.target;
        // unbind works only once; a second call throws because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSafeWebView = null;
        target.btn = null;
        target.showErrorText = null;
    }
}
