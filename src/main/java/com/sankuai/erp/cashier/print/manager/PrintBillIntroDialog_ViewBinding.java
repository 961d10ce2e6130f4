/*
 * Binds the close button, image and text view of the feature-intro dialog into
 * PrintBillIntroDialog's fields. Each lookup throws an exception naming the field if its id is
 * missing or has the wrong type. unbind nulls all three fields and throws on a second call.
 */
package com.sankuai.erp.cashier.print.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

/**
 * @see PrintBillIntroDialog
 * 打印机配置：功能介绍page Dialog
 */
public class PrintBillIntroDialog_ViewBinding implements Unbinder {
    private PrintBillIntroDialog target;

    @UiThread
    public PrintBillIntroDialog_ViewBinding(PrintBillIntroDialog target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mImgIntro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'mImgIntro'", ImageView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintBillIntroDialog target = this.target;
        // The target is cleared before the fields so that a repeated call is detected.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mIvClose = null;
        target.mImgIntro = null;
        target.mTvIntro = null;
    }
}
