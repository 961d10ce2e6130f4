/*
 * Provides a shared dialog frame with a title, cancel and confirm buttons, and a slot that each
 * subclass fills with its own layout. onCreate inflates the frame, binds its views and then runs
 * setupDialog. That method copies the stored title, button texts and visibility flags into the
 * views, swaps in the subclass content and calls initContent last. The setters only store values,
 * so they take effect only when called before onCreate; later calls change the fields but not the
 * views. Button clicks go to an optional OnDialogButtonListener, and the base click handling
 * always ends in dismiss.
 */
package com.sankuai.erp.component.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

public abstract class OrderBaseDialog extends BaseDialog2 implements View.OnClickListener {

    public static final String TAG = "OrderBaseDialog";

    protected View dividerLine;

    protected TextView titleView;

    protected LinearLayout root;

    protected View contentView;

    protected Button cancelButton;

    protected Button confirmButton;

    private FrameLayout.LayoutParams layoutParams;

    private String title;

    private OnDialogButtonListener listener;

    private boolean hideTitle = false;

    private boolean hideCancel = false;

    private boolean hideConfirm = false;

    /**
     * Default button texts are resolved from resources once, at construction. setCancelText,
     * setConfirmText and their resource variants overwrite them.
     */
    private String cancelText = getString(R.string.order_cancel);

    private String confirmText = getString(R.string.order_confirm);


    protected abstract void initContent();

    protected abstract int getContentLayoutId();

    public OrderBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.order_base_dialog, null);
        setContentView(rootView);
        bindViews(rootView);
        setupDialog();
    }


    private void bindViews(@NonNull final View context) {
        dividerLine = context.findViewById(R.id.view_bottom_divider_line);
        titleView = context.findViewById(R.id.tv_title);
        root = context.findViewById(R.id.ll_root);
        cancelButton = context.findViewById(R.id.btn_cancel);
        confirmButton = context.findViewById(R.id.btn_confirm);
    }


    /**
     * A subclass that overrides this must set its texts before calling super. It should touch its
     * content views only afterwards, because the content is attached and initContent runs at the
     * end of this method.
     */
    protected void setupDialog() {
        titleView.setText(title);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        titleView.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        confirmButton.setVisibility(hideConfirm ? View.GONE : View.VISIBLE);

        attachContent();

        initContent();
    }

    // 用子类布局替换占位的 view_content
    private void attachContent() {
        // The cast requires ll_root's layout parameters to be FrameLayout parameters. The object
        // is kept so that setWidth can edit it later.
        layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();

        // Inflating against root builds the subclass layout's parameters for that parent. Passing
        // false leaves it unattached, so it can be inserted at the placeholder's index.
        contentView = LayoutInflater.from(getContext())
                .inflate(getContentLayoutId(), root, false);

        // Giving the new view the placeholder's id keeps the slot findable by the same id.
        contentView.setId(R.id.view_content);

        int count = root.getChildCount();

        // Replaces the first child that has the placeholder id, at that child's position. If no
        // child has that id, the content view is never added.
        for (int i = 0; i < count; i++) {
            View view = root.getChildAt(i);

            if (view.getId() == R.id.view_content) {
                root.removeView(view);
                root.addView(contentView, i);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click on either registered button just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }

        if (v.getId() == R.id.btn_cancel) {
            listener.onCancel(v);
        } else if (v.getId() == R.id.btn_confirm) {
            listener.onConfirm(v);
        }
        dismiss();
    }

    /**
     * Only valid after attachContent has run, because layoutParams is assigned there;
     * InvoiceDialog calls it from initContent for this reason. The width is in pixels.
     */
    public OrderBaseDialog setWidth(int width) {
        layoutParams.width = width;
        root.setLayoutParams(layoutParams);
        return this;
    }

    public OrderBaseDialog setListener(OnDialogButtonListener listener) {
        this.listener = listener;
        return this;
    }


    public OrderBaseDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderBaseDialog setTitleRes(@StringRes int titleRes) {
        this.title = getString(titleRes);
        return this;
    }

    public OrderBaseDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OrderBaseDialog setCancelTextRes(@StringRes int cancelTextRes) {
        this.cancelText = getString(cancelTextRes);
        return this;
    }

    public OrderBaseDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public OrderBaseDialog setConfirmTextRes(@StringRes int confirmTextRes) {
        this.confirmText = getString(confirmTextRes);
        return this;
    }

    public OrderBaseDialog setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
        return this;
    }

    public OrderBaseDialog setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    public OrderBaseDialog setHideConfirm(boolean hideConfirm) {
        this.hideConfirm = hideConfirm;
        return this;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public boolean isHideCancel() {
        return hideCancel;
    }

    public boolean isHideConfirm() {
        return hideConfirm;
    }

    /**
     * Shorthand used by the text setters and the field defaults. The string is resolved against
     * the dialog's context.
     */
    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public interface OnDialogButtonListener {

        void onCancel(View view);

        void onConfirm(View view);
    }
}
