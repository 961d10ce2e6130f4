/*
 * Variant of CheckoutCommonDialog for scanner payment that swaps a scan-code header in and out
 * depending on the mode. Normal mode shows the slide layout, hides the title and keyboard, and
 * inserts the header at the top of the main linear layout. Amount mode and pay-code mode hide the
 * slide layout, restore the title and remove the header before running the base behaviour. The
 * scanCodeAdded flag keeps the header from being added or removed twice.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.pay.widget.ScanCodeHeadLayout;
import com.sankuai.erp.checkout.tracer.CheckoutStatisManager;

public class CheckoutQuickScanDialog extends CheckoutCommonDialog {

    private static final String TAG = "CheckoutCommonDialogForQuickScan";

    public CheckoutQuickScanDialog(Context context) {
        super(context);
        // Field initializers run once super(context) returns, so scanCodeHead exists here. Tapping
        // its paid area activates the edit field and logs a click event.
        scanCodeHead.setOnPayedClick(new ScanCodeHeadLayout.PayedClickListener() {
            @Override
            public void onPayedClick() {
                activateEdit();
                CheckoutStatisManager.INSTANCE.logMC("b_xuis2xzp");
            }
        });
    }

    //slider view for show auth code diret
    RelativeLayout scanCodeLayout;
    //label text view to swith to input code
    TextView inputCodeView;
    //whether the scan code head view is added to the layout
    boolean scanCodeAdded = false;

    //pay code view
    ScanCodeHeadLayout scanCodeHead = new ScanCodeHeadLayout(getContext());


    @Override
    protected void setLayout() {
        setContentView(R.layout.checkout_dialog_common_forquick_scan);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        scanCodeLayout = findViewById(R.id.scan_code_layout);
    }

    @Override
    protected void showAmountMode() {
        scanCodeLayout.setVisibility(View.GONE);
        mRelativeLayoutTitle.setVisibility(View.VISIBLE);
        //remove scan code view
        if (scanCodeAdded) {
            mLinearLayout.removeView(scanCodeHead);
            scanCodeAdded = false;
        }
        super.showAmountMode();
        // Set after super.showAmountMode(), so this text is the one left on the title.
        mTitle.setText("扫码枪");
    }

    @Override
    protected void showPayCodeMode() {
        scanCodeLayout.setVisibility(View.GONE);
        mRelativeLayoutTitle.setVisibility(View.VISIBLE);
        //remove scan code view
        if (scanCodeAdded) {
            mLinearLayout.removeView(scanCodeHead);
            scanCodeAdded = false;
        }
        super.showPayCodeMode();
    }

    @Override
    protected void showNormalMode() {

        //show slide view
        scanCodeLayout.setVisibility(View.VISIBLE);
        //hide title view
        mRelativeLayoutTitle.setVisibility(View.GONE);

        //add scan code
        if (!scanCodeAdded) {
            mLinearLayout.addView(scanCodeHead, 0);
            scanCodeAdded = true;
        }
        //normal mode no required input amount
        mKeyBoardLayout.setVisibility(View.GONE);

        // Looked up again and given a new listener on each entry into normal mode. A click logs an
        // event and switches to mode 2.
        inputCodeView = findViewById(R.id.input_code);
        inputCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutStatisManager.INSTANCE.logMC("b_pnb0bcqs");
                switchMode(2);
            }
        });

        // The header shows the paid-amount string from payInfo, and the edit cursor stays hidden
        // while in this mode.
        scanCodeHead.setPayed(payInfo.getPayedStr());
        mMainEdit.setCursorVisible(false);
    }
}
