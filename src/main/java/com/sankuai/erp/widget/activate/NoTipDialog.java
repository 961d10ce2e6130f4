/*
 * Shows a simple dialog with an optional title and an image loaded from a URL through Glide; its
 * close and confirm buttons both just dismiss it. Instances come only from NoTipBuilder.create,
 * which builds the dialog and hands it the builder. onCreate then reads the title and image URL
 * from that builder, so the builder must be attached before the dialog is first shown.
 */
package com.sankuai.erp.widget.activate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

public class NoTipDialog extends BaseDialog2 {
    public static final String TAG59 = "WidgetPreActivateDialog";

    private TextView titleView;
    private ImageView closeButton;
    private Button confirmButton;
    private ImageView imageView;

    /**
     * Source of the title and image URL read in onCreate. It is set by setBuilder, which
     * NoTipBuilder.create calls right after construction, and it must be non-null by the time
     * onCreate runs.
     */
    private NoTipBuilder builder;

    /**
     * Private so that callers go through NoTipBuilder.create, which guarantees the builder is
     * attached.
     */
    private NoTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_wm_no_tip);

        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageView) findViewById(R.id.ic_cancel);
        confirmButton = (Button) findViewById(R.id.btn_right);
        imageView = (ImageView) findViewById(R.id.img);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        }

        // Glide loads the image asynchronously, tied to the dialog's context. Without a URL, the
        // layout's own image stays.
        if (!TextUtils.isEmpty(builder.imageUrl)) {
            Glide.with(getContext()).load(builder.imageUrl).into(imageView);
        }
    }

    @Override
    public void show() {
        super.show();


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setBuilder(NoTipBuilder builder) {
        this.builder = builder;
    }


    public static class NoTipBuilder{
        private String title;
        private String imageUrl;

        public NoTipBuilder() {

        }

        public NoTipBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NoTipBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Returns the dialog unshown; the caller still has to call show(), which triggers onCreate
         * and reads this builder's values.
         */
        public Dialog create(Context context) {
            NoTipDialog dialog = new NoTipDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
