/*
 * Draws a fixed QR image as a compact, centred, non-selectable tag in the bill preview. The
 * constructor builds it completely; it implements neither TagSelectable nor TagItem, so it takes
 * no clicks or listener and never changes after creation.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

public class PrintBillTagQRView extends BaseTagView {
    public PrintBillTagQRView(Context context) {
        this(context, null);
    }

    public PrintBillTagQRView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagQRView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        addQrImage();
    }

    private void addQrImage() {
        ImageView image = new ImageView(getContext());
        image.setImageResource(R.drawable.print_bill_qr);
        // Top padding from dimension yn30 and bottom padding from yn5 separate the image
        // vertically from neighbouring tags.
        image.setPadding(0, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn30), 0, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn5));
        addView(image);
    }
}
