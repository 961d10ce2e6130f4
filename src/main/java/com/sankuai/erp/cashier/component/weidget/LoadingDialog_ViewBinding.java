/*
 * Binds the loading dialog's image and text views, both required, and clears them on unbind. The
 * one-argument constructor looks the views up in the dialog window's decor view, which holds the
 * layout set by setContentView, so binding must follow it.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target) {
        // getWindow() is the dialog's window, and its decor view is the root searched for both
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.mIvDialogConfigImg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_config_img, "field 'mIvDialogConfigImg'", ImageView.class);
        target.mTvDialogConfigTxt = Utils.findRequiredViewAsType(source, R.id.tv_dialog_config_txt, "field 'mTvDialogConfigTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDialogConfigImg = null;
        target.mTvDialogConfigTxt = null;
    }
}
