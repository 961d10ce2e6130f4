/*
 * Binds the four header views of the add and edit dialog into PrintAddContainerDialog's fields.
 * Three are plain views and the title is looked up as a TextView. No listeners are set here
 * because the dialog wires its own. unbind clears the fields and throws if called twice.
 */
package com.sankuai.erp.cashier.print.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

/**
 * @see PrintAddContainerDialog
 * 打印机配置：新增、编辑打印机配置Dialog
 */
public class PrintAddContainerDialog_ViewBinding implements Unbinder {
    private PrintAddContainerDialog target;

    @UiThread
    public PrintAddContainerDialog_ViewBinding(PrintAddContainerDialog target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredView(source, R.id.ll_left_top_corner, "field 'mIvBack'");
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mTvWaitConnect = Utils.findRequiredView(source, R.id.print_tv_wait_connect, "field 'mTvWaitConnect'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintAddContainerDialog target = this.target;
        // A null target means the bindings were already cleared, so a second call fails.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mIvBack = null;
        target.mIvClose = null;
        target.mTvWaitConnect = null;
        target.mTvTitle = null;
    }
}
