/*
 * Builds the popup from the builder's settings: an icon, plus a title and a description shown only
 * when their string resources are set. The builder is kept as the popup's config and read once, at
 * build time, when the content view is inflated and sized to wrap its content.
 */
package com.sankuai.erp.bind.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.bind.R;

/**
 * 显示二维码的popup
 */
public class QrCodePopup extends PopupWindow {

    /**
     * The builder itself; its private fields are read directly.
     */
    private QrCodePopupBuilder config;

    /**
     * Private, so popups are only made through QrCodePopupBuilder.build.
     */
    private QrCodePopup() {
    }

    private void inflateContent(Context context) {
        if (config == null) {
            return;
        }
        // Inflated with no parent, so the popup size comes from the wrap-content values set below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.bind_qrcode_pop_view, null);
        ImageView icon = contentView.findViewById(R.id.bind_iv_qrcode);
        TextView title = contentView.findViewById(R.id.bind_tv_qrcode_title);
        TextView description = contentView.findViewById(R.id.bind_tv_qrcode_description);

        // Set even when no icon was given, in which case iconRes is 0.
        icon.setImageResource(config.iconRes);
        // An unset title id stays 0 and hides the title view.
        if (config.titleRes > 0) {
            title.setVisibility(View.VISIBLE);
            title.setText(context.getResources().getString(config.titleRes));
        } else {
            title.setVisibility(View.GONE);
        }

        // Same rule as the title: 0 hides the description.
        if (config.descriptionRes > 0) {
            description.setVisibility(View.VISIBLE);
            description.setText(context.getResources().getString(config.descriptionRes));
        } else {
            description.setVisibility(View.GONE);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    public static QrCodePopupBuilder builder() {
        return new QrCodePopupBuilder();
    }

    private void setConfig(QrCodePopupBuilder config) {
        this.config = config;
    }

    public static class QrCodePopupBuilder {

        private Context context;
        private int iconRes;
        @StringRes
        private int titleRes;
        @StringRes
        private int descriptionRes;

        public QrCodePopupBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public QrCodePopupBuilder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public QrCodePopupBuilder titleRes(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public QrCodePopupBuilder descriptionRes(@StringRes int descriptionRes) {
            this.descriptionRes = descriptionRes;
            return this;
        }

        public QrCodePopup build() {
            QrCodePopup popup = new QrCodePopup();
            popup.setConfig(this);
            // Uses the builder's context, so context(...) must be called before build.
            popup.inflateContent(context);
            return popup;
        }
    }

}
