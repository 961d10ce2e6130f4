/*
 * Shows a NormalDialog whose built-in title is hidden and replaced by a title inside its own
 * content layout. createContentView inflates that layout and keeps its child_title view.
 * refreshStyle applies the base styling first, then hides titleView and writes the builder's
 * title3 into the child title. PayConfigBuilder holds that text and builds the dialog by handing
 * itself to setBuilder.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

public class PayConfigDialog extends NormalDialog {
    protected PayConfigDialog(Context context) {
        super(context);
    }

    protected TextView titleView3;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.checkout_pay_config_dialog, container, false);
        // Kept so refreshStyle can write the builder's title into it.
        titleView3 = view.findViewById(R.id.child_title);
        return view;
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
        // Runs after the base styling, so the base title stays hidden whatever the builder set.
        titleView.setVisibility(View.GONE);
        // A builder of another type leaves the child title as the layout defines it.
        if (builder instanceof PayConfigBuilder) {
            titleView3.setText(((PayConfigBuilder) builder).title3);
        }
    }

    public static class PayConfigBuilder extends DialogBuilder {

        private String title3;

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public PayConfigDialog build(Context context) {
            PayConfigDialog dialog = new PayConfigDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public PayConfigBuilder setTitle3(String title) {
            this.title3 = title;
            return this;
        }

    }
}
