/*
 * Connects the optional close view of a BaseVip2Dialog to its close method, and removes that link
 * again on unbind. When the view is present, clicks pass through a debouncing listener to
 * target.close. unbind clears the listener and the stored references.
 */
package com.sankuai.erp.module.vip2.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.erp.module.vip2.R;

/**
 * BaseVip2Dialog_ViewBinding Butterknife代码
 */
public class BaseVip2Dialog_ViewBinding implements Unbinder {
    private BaseVip2Dialog target;
    private View closeView;

    @UiThread
    public BaseVip2Dialog_ViewBinding(BaseVip2Dialog target) {
        // Without an explicit view, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseVip2Dialog_ViewBinding(final BaseVip2Dialog target, View view) {
        this.target = target;

        View view_vip_close = view.findViewById(R.id.vip_close);
        // The close view is optional. Without it nothing is bound, and unbind has no listener to
        // clear.
        if (view_vip_close != null) {
            this.closeView = view_vip_close;
            view_vip_close.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.close(v);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        if (this.closeView != null) {
            this.closeView.setOnClickListener(null);
            this.closeView = null;
        }
    }
}
