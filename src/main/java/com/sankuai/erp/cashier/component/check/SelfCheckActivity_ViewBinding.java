/*
 * Binds three views of SelfCheckActivity, the loading icon, the dialog title and the loading
 * layout, from a root view into the activity's fields, and clears them again on unbind.
 */
package com.sankuai.erp.cashier.component.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class SelfCheckActivity_ViewBinding implements Unbinder {
    private SelfCheckActivity target;

    @UiThread
    public SelfCheckActivity_ViewBinding(SelfCheckActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfCheckActivity_ViewBinding(SelfCheckActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or if the view is of another type.
        target.mIvLoadingDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_config_img, "field 'mIvLoadingDialogIcon'", ImageView.class);
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_config_txt, "field 'dialogTitle'", TextView.class);
        target.mRLLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRLLayout'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SelfCheckActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLoadingDialogIcon = null;
        target.dialogTitle = null;
        target.mRLLayout = null;

    }
}
