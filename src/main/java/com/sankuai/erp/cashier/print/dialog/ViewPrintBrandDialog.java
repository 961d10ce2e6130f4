/*
 * Shows a fixed-size dialog with an OK button and a close icon, and both only dismiss it. The
 * views come from field bindings, and initViews wires their clicks after the base class has run.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.BaseDialogFragment;

public class ViewPrintBrandDialog extends BaseDialogFragment {
    @BindView(R.id.btn_ok)
    Button mBtOk;
    @BindView(R.id.iv_close)
    ImageView mClose;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_dialig_view_print_brand;
    }

    @Override
    protected int getDialogHeight() {
        return (int) getResources().getDimension(R.dimen.yn464);
    }

    @Override
    protected int getDialogWidth() {
        return (int) getResources().getDimension(R.dimen.xn400);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Both buttons use dismissAllowingStateLoss, so a tap after the host has saved its state
        // still closes the dialog without throwing.
        mBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Shows the dialog in the given fragment manager under the tag ViewPrintBrandDialog.
     */
    public void showBrandDialog(FragmentManager fm) {
        super.show(fm, "ViewPrintBrandDialog");
    }
}
