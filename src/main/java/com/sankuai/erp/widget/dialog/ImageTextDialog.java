/*
 * Shows a dialog with a title, time, platform line, text, an image and up to two buttons, all
 * configured through ImageTextBuilder. createBuilder stores the caller's ImageLoader, and build
 * creates the dialog and hands it the builder. onCreate finds the views and wires the clicks, and
 * onStart copies the builder's values onto the views each time the dialog starts. Image loading is
 * left to the ImageLoader. Button clicks go to the listeners taken from the builder, which receive
 * the dialog itself.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;

public final class ImageTextDialog extends BaseDialog2 implements View.OnClickListener {

    private View closeButton;
    private TextView titleView;
    private TextView timeView;
    private TextView platformView;
    private TextView contentView;
    private ImageView imageView;
    private Button leftButton;
    private Button rightButton;
    private LinearLayout buttonLayout;

    private LeftClickListener leftListener;
    private RightClickListener rightListener;

    private ImageTextBuilder builder;

    /**
     * Private, so instances come only from ImageTextBuilder.build, which also supplies the
     * builder.
     */
    private ImageTextDialog(final Context context) {
        super(context);
    }

    public static ImageTextBuilder createBuilder(final ImageLoader imageLoader) {
        return new ImageTextBuilder(imageLoader);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.widget_dialog_image_text_layout);

        closeButton = findViewById(R.id.dialog_close_btn);

        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_sub_title_time);
        platformView = findViewById(R.id.tv_sub_title_platform);
        contentView = findViewById(R.id.tv_text);
        imageView = findViewById(R.id.iv_image);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        buttonLayout = findViewById(R.id.ll_bottom);


        // The close button dismisses directly and calls no listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ImageTextDialog.this.dismiss();
            }
        });

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding runs on every start rather than once in onCreate, so builder changes made before
        // a later show are picked up.
        bindData();
    }

    private void bindData() {
        // Without a builder the views keep their layout defaults.
        if (builder == null) {
            return;
        }

        setCancelable(builder.cancelable);

        // INVISIBLE rather than GONE keeps the close button's space in the layout. build resets
        // showCloseButton to false, so the button shows only if it is set true on the builder
        // after build and before the dialog starts.
        closeButton.setVisibility(builder.showCloseButton ? View.VISIBLE : View.INVISIBLE);

        titleView.setText(builder.title);
        timeView.setText(builder.time);
        platformView.setText(builder.platform);
        contentView.setText(builder.content);
        // A zero resource id means none was set. The resource is applied first, and the loader
        // call below runs after it with the URL, which may be null, so a loaded image can replace
        // it.
        if (builder.imageRes != 0) {
            imageView.setImageResource(builder.imageRes);
        }
        builder.loadImage(getContext(), R.drawable.widget_base_normal_dialog_bg,
                          builder.imageUrl, imageView, ImageView.ScaleType.MATRIX);

        leftButton.setText(builder.leftText);
        rightButton.setText(builder.rightText);

        // Title and content collapse when empty, while time and platform stay visible even when
        // empty.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        contentView.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
        leftButton.setVisibility(builder.showLeftButton ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(builder.showRightButton ? View.VISIBLE : View.GONE);
        // The button row collapses only when both buttons are hidden.
        buttonLayout.setVisibility(builder.showLeftButton || builder.showRightButton ? View.VISIBLE : View.GONE);

        // Listeners are taken from the builder at bind time. Clicking a button does not dismiss
        // the dialog unless the listener does.
        leftListener = builder.leftListener;
        rightListener = builder.rightListener;
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id because both buttons share this listener. A missing listener makes
        // the click do nothing.
        final int id = v.getId();
        if (id == R.id.btn_left) {
            if (leftListener != null) {
                leftListener.onClick(this);
            }
        } else if (id == R.id.btn_right) { // 右侧按钮
            if (rightListener != null) {
                rightListener.onClick(this);
            }
        }
    }

    protected void setBuilder(final ImageTextBuilder builder) {
        this.builder = builder;
    }

    /**
     * bindData passes a background drawable as defaultResId, the image URL (possibly null) as
     * model and MATRIX as the scale type. What is done with them is up to the implementation.
     */
    public interface ImageLoader {

        void load(Context context,
                  int defaultResId,
                  Object model,
                  ImageView imageView,
                  ImageView.ScaleType scaleType);
    }

    public static class ImageTextBuilder extends DialogBuilder<ImageTextDialog> {

        private String time;

        private String platform;

        private CharSequence content;

        private String imageUrl;

        @DrawableRes
        private int imageRes;

        /**
         * May be null, in which case loadImage does nothing.
         */
        private ImageLoader imageLoader;

        /**
         * Same as build.
         */
        @Override
        public ImageTextDialog create(final Context context) {
            return build(context);
        }

        ImageTextBuilder(final ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public ImageTextBuilder setTime(final String time) {
            this.time = time;
            return this;
        }

        public ImageTextBuilder setPlatform(final String platform) {
            this.platform = platform;
            return this;
        }

        public ImageTextBuilder setContent(final CharSequence content) {
            this.content = content;
            return this;
        }

        public ImageTextBuilder setImageRes(@DrawableRes final int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public ImageTextBuilder setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder, so later setter calls show up in
         * every dialog built from it at its next start.
         */
        public ImageTextDialog build(final Context context) {
            final ImageTextDialog imageTextDialog = new ImageTextDialog(context);
            super.showCloseButton = false;
            imageTextDialog.setBuilder(this);
            return imageTextDialog;
        }

        void loadImage(final Context context,
                       final int defaultResId,
                       final Object model,
                       final ImageView imageView,
                       final ImageView.ScaleType scaleType) {
            if (imageLoader == null) {
                return;
            }

            imageLoader.load(context, defaultResId, model, imageView, scaleType);
        }
    }

}
