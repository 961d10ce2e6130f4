/*
 * Shows an image taken from a drawable resource id, with a close button that dismisses the dialog.
 * The id can be supplied before or after the dialog is created. setImageResId stores it and also
 * applies it if the view already exists, while onCreate applies a stored positive id. Any error
 * thrown by setImageResource is swallowed, leaving the layout's own image.
 */
package com.sankuai.erp.widget.activate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

public class ToBuyCodeDialog extends BaseDialog2 {


    private ImageView closeButton;
    private ImageView qrCodeView;

    /**
     * Zero or negative means no image, and onCreate skips it in that case.
     */
    private int imageResId;


    public ToBuyCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_ele_dialog_to_buy_code);

        closeButton = (ImageView) findViewById(R.id.ic_cancel);
        qrCodeView = (ImageView) findViewById(R.id.activate_qr_code);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (imageResId > 0) {
            try {
                qrCodeView.setImageResource(imageResId);
            } catch (Throwable e) {

            }
        }

    }


    /**
     * Before onCreate runs, qrCodeView is null, so the id is only stored and is applied later by
     * onCreate.
     */
    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        if (qrCodeView != null) {
            try {
                qrCodeView.setImageResource(imageResId);
            } catch (Throwable e) {

            }
        }
    }
}
