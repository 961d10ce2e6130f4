/*
 * Tip dialog with an icon, a title, a message, a close button and up to two buttons, configured
 * through its Builder. create hands the builder to a new dialog; onCreate sets the layout and
 * finds the views, and onStart applies the builder, so its values are reapplied each time the
 * dialog starts. The close button dismisses the dialog, while the other buttons only call their
 * listeners.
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

/**
 * 描述：用于信息提示，带有提示图标的对话框
 */

public final class TipIconDialog extends BaseDialog2 implements View.OnClickListener {

    private View closeButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;
    private LinearLayout bottomLayout;

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;

    /**
     * Held by reference; null means onStart applies nothing.
     */
    private Builder builder;

    private TipIconDialog(Context context) {
        super(context);
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up right after the layout is set, so the layout must contain all of
        // these ids.
        setContentView(R.layout.widget_dialog_tip_icon_layout);

        closeButton = findViewById(R.id.dialog_close_btn);
        iconView = findViewById(R.id.iv_tip_icon);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        bottomLayout = findViewById(R.id.ll_bottom);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses regardless of the cancelable flag.
                dismiss();
            }
        });
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so builder changes made after create show up the next time the
        // dialog starts.
        bindData();
    }

    private void bindData() {
        if (builder == null) {
            return;
        }

        // 设置是否在按一键关闭
        setCancelable(builder.cancelable);
        // INVISIBLE keeps the close button's space in the layout when it is hidden.
        closeButton.setVisibility(builder.showCloseButton ? View.VISIBLE : View.INVISIBLE);

        iconView.setImageResource(builder.iconRes);
        titleView.setText(builder.title);
        messageView.setText(builder.message);
        // A null or empty title or message collapses its row.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);

        leftButton.setText(builder.leftText);
        rightButton.setText(builder.rightText);
        leftButton.setVisibility(builder.showLeftButton ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(builder.showRightButton ? View.VISIBLE : View.GONE);
        // The button bar collapses only when both buttons are hidden.
        bottomLayout.setVisibility((builder.showLeftButton || builder.showRightButton) ? View.VISIBLE : View.GONE);

        leftClickListener = builder.leftListener;
        rightClickListener = builder.rightListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (leftClickListener != null) {
                leftClickListener.onClick(this);
            }
        } else if (id == R.id.btn_right) {
            if (rightClickListener != null) {
                rightClickListener.onClick(this);
            }
        }
    }

    protected void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Adds the icon and the message; the title, button texts, visibility flags, cancel flag and
     * listeners come from DialogBuilder.
     */
    public static class Builder extends DialogBuilder {
        /**
         * Drawable resource for the icon; 0 until it is set.
         */
        @DrawableRes
        private int iconRes;
        private String message;

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public TipIconDialog create(Context context) {
            TipIconDialog dialog = new TipIconDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
