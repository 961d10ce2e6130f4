/*
 * Connects the dialog's annotated fields and click handlers to views found in a given root view,
 * and releases them again. The constructor looks up each required view and casts it to the field
 * type, then installs click listeners that call the dialog's handlers. The close icon is looked up
 * without the required check because it may not exist. unbind nulls the fields and listeners and
 * may run only once per instance.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sankuai.erp.cashier.print.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the dialog and the clicked views so unbind can detach their listeners later.
 */
public class PrintCommonSelectDialog_ViewBinding implements Unbinder {
    private PrintCommonSelectDialog target;

    private View cancelView;

    private View confirmView;

    private View closeIconView;

    @UiThread
    public PrintCommonSelectDialog_ViewBinding(PrintCommonSelectDialog target) {
        // Uses the window's decor view as the search root; the dialog itself binds with its
        // inflated view instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintCommonSelectDialog_ViewBinding(final PrintCommonSelectDialog target, View source) {
        this.target = target;

        View view;
        // Missing views or views of the wrong type fail here with the quoted field name in the
        // message.
        target.titleBarRL = Utils.findRequiredViewAsType(source, R.id.print_rl_base_dialog_title_bar, "field 'titleBarRL'", LinearLayout.class);
        target.titleContentTV = Utils.findRequiredViewAsType(source, R.id.print_tv_base_dialog_title, "field 'titleContentTV'", TextView.class);
        target.dialogContentLL = Utils.findRequiredViewAsType(source, R.id.print_ll_base_dialog_content, "field 'dialogContentLL'", LinearLayout.class);
        target.btnsLL = Utils.findRequiredViewAsType(source, R.id.print_ll_base_dialog_btn_layout, "", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.print_btn_base_dialog_cancel, "field 'cancelBtn'");
        target.cancelBtn = Utils.castView(view, R.id.print_btn_base_dialog_cancel, "field 'cancelBtn'", Button.class);
        cancelView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, which limits double taps on the buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickNegativeBtn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn_base_dialog_confirm, "field 'confirmBtn'");
        target.confirmBtn = Utils.castView(view, R.id.print_btn_base_dialog_confirm, "field 'confirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPositiveBtn();
            }
        });
        // A plain lookup instead of the required one, matching the optional close handler; a
        // missing icon just leaves closeIconView null.
        view = source.findViewById(R.id.print_iv_base_dialog_dismiss_in_title);
        if (view != null) {
            closeIconView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClickCloseIcon();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintCommonSelectDialog target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarRL = null;
        target.titleContentTV = null;
        target.dialogContentLL = null;
        target.btnsLL = null;
        target.cancelBtn = null;
        target.confirmBtn = null;

        // Listeners are detached so the views no longer reference the dialog through them.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        if (closeIconView != null) {
            closeIconView.setOnClickListener(null);
            closeIconView = null;
        }
    }
}
