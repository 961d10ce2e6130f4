/*
 * A centred horizontal tag view that shows a fixed barcode image in the bill preview. It adds no
 * data or click handling of its own.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.erp.cashier.print.R;

public class PrintBillTagBarcodeView extends BaseTagView {

    public PrintBillTagBarcodeView(Context context) {
        this(context, null);
    }

    public PrintBillTagBarcodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagBarcodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER);
        this.addBarcodeImage();
    }

    /**
     * The image size and margins come from dimension resources in pixels. The image is xn294 wide
     * and xn80 high, with xn20 above it and xn10 below it.
     */
    private void addBarcodeImage() {
        ImageView barcodeIV = new ImageView(getContext());
        barcodeIV.setImageResource(R.drawable.print_bill_barcode);

        int width = getResources().getDimensionPixelSize(R.dimen.xn294);
        int height = getResources().getDimensionPixelSize(R.dimen.xn80);
        LayoutParams params = new LayoutParams(width, height);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.xn20);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.xn10);

        this.addView(barcodeIV, params);
    }
}
