/*
 * Wires LevelChangeDialog's three text fields and its two close buttons to the views in the dialog
 * window, and undoes that wiring on unbind. The constructor resolves each view by ID and writes it
 * into the dialog's package-visible fields. It keeps the clickable views so unbind can detach
 * their listeners. unbind may run only once per binding.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class LevelChangeDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private LevelChangeDialog target;

    private View closeView;
    private View iknowView;

    @UiThread
    public LevelChangeDialog_ViewBinding(LevelChangeDialog target) {
        // With no source view given, the dialog window's decor view is searched, so the layout
        // must already be in the window or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelChangeDialog_ViewBinding(final LevelChangeDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mName = Utils.findRequiredViewAsType(source, R.id.vip2_name_des, "field 'mName'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.vip2_right, "field 'mRight'", TextView.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.vip2_level_lift_points, "field 'mPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_close, "method 'onClick'");
        closeView = view;
        // DebouncingOnClickListener drops a second click that arrives while one is still being
        // handled, then forwards to onClick; the same handler serves both buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_iknow, "method 'onClick'");
        iknowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LevelChangeDialog target = this.target;
        // target is cleared first, so a second unbind call fails here instead of detaching
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mRight = null;
        target.mPoint = null;

        closeView.setOnClickListener(null);
        closeView = null;
        iknowView.setOnClickListener(null);
        iknowView = null;

        super.unbind();
    }
}
