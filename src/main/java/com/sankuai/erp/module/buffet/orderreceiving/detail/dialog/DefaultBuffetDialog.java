/*
 * A bottom-aligned, full-screen dialog fragment with left and right buttons and a swappable
 * content area. onCreateView inflates the base layout and binds the views. setupViews then
 * replaces the vs_content placeholder with the layout from getContentLayoutId, which subclasses
 * fill in onContentViewInflated, and sets the button labels and visibility. The fluent setters
 * only store values that onCreateDialog and onCreateView read, so they take effect only if called
 * before the dialog is shown. Button taps go through onViewClicked to the listener.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

public class DefaultBuffetDialog extends DialogFragment {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private String leftText;
    private String rightText;
    private String message;
    private OnButtonClickListener listener;

    Unbinder unbinder;
    View contentView;
    boolean dismissOnTouchOutside;
    boolean skipCustomContent;
    boolean hideLeftButton;
    boolean hideRightButton;

    public interface OnButtonClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }


    public String getLeftText() {
        // Falls back to a built-in label when no text, or an empty one, was set.
        return TextUtils.isEmpty(leftText) ? "取消" : leftText;
    }

    public String getRightText() {
        return TextUtils.isEmpty(rightText) ? "确定" : rightText;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buffet_base_dialog, container);
        unbinder = ButterKnife.bind(this, view);
        // Must come after bind, because setupViews uses llRoot and both buttons.
        setupViews();
        return view;
    }

    private void setupViews() {
        inflateContent();
        updateButtons();
    }

    private void updateButtons() {
        btnLeft.setText(getLeftText());
        btnRight.setText(getRightText());
        // Hiding only sets GONE; a false flag never makes a button visible, so the layout's own
        // visibility stands.
        if (hideLeftButton) {
            btnLeft.setVisibility(View.GONE);
        }
        if (hideRightButton) {
            btnRight.setVisibility(View.GONE);
        }
    }

    // 用自定义内容布局替换占位的 vs_content
    private void inflateContent() {
        View vsContent = llRoot.findViewById(R.id.vs_content);
        // There is nothing to replace when the placeholder is absent, or when the view found under
        // that id is already the inserted content.
        if (vsContent == null || vsContent == this.contentView) {
            return;
        }

        int resId = getContentLayoutId();
        // A non-positive id, or skipCustomContent, leaves the placeholder in place.
        if (resId <= 0 || skipCustomContent) {
            return;
        }

        // llRoot supplies the layout params, but attachToRoot is false because addView below must
        // put the view at the placeholder's index rather than append it.
        contentView = LayoutInflater.from(getContext()).inflate(resId, llRoot, false);

        // Subclasses fill the content here, while it is still detached.
        onContentViewInflated(contentView);

        int length = llRoot.getChildCount();
        for (int i = 0; i < length; i++) {
            View child = llRoot.getChildAt(i);
            // Example: children [title, vs_content, buttons] give i = 1, so the content takes
            // index 1 and the order is kept. break ends the loop once the child list has changed.
            if (child.getId() == R.id.vs_content) {
                llRoot.removeView(child);
                llRoot.addView(contentView, i);
                break;
            }
        }
    }

    protected int getContentLayoutId() {
        return R.layout.buffet_default_dialog_content;
    }

    @Override
    public void onDestroyView() {
        // Errors from the superclass teardown are logged and swallowed so that unbind below still
        // runs.
        try {
            super.onDestroyView();
        } catch (Exception e) {
            Logger2.error("", e.getMessage(), e);
        }
        // unbind throws IllegalStateException if the bindings are already cleared.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // With no listener set a tap does nothing, and this method never dismisses the dialog.
        if (listener == null) {
            return;
        }

        if (view.getId() == R.id.btn_left) {
            listener.onLeftClick(view);
        } else if (view.getId() == R.id.btn_right) {
            listener.onRightClick(view);
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BuffetDialogFullScreen);
        // Read once when the dialog is created, so calling setDismissOnTouchOutside after that has
        // no effect.
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        // Zero padding and a MATCH_PARENT size let the window span the whole screen, anchored at
        // the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        return dialog;
    }

    public DefaultBuffetDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public DefaultBuffetDialog setLeftText(int resId) {
        // The string is resolved at once from the application context, not when the dialog is
        // shown.
        this.leftText = AppContext.getContext().getString(resId);
        return this;
    }

    public DefaultBuffetDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public DefaultBuffetDialog setRightText(int resId) {
        this.rightText = AppContext.getContext().getString(resId);
        return this;
    }


    public DefaultBuffetDialog setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    public DefaultBuffetDialog setSkipCustomContent(boolean skipCustomContent) {
        this.skipCustomContent = skipCustomContent;
        return this;
    }

    public DefaultBuffetDialog setHideLeftButton(boolean hideLeftButton) {
        this.hideLeftButton = hideLeftButton;
        return this;
    }

    public DefaultBuffetDialog setHideRightButton(boolean hideRightButton) {
        this.hideRightButton = hideRightButton;
        return this;
    }

    public DefaultBuffetDialog setListener(OnButtonClickListener listener) {
        // Null texts make configure keep the current labels, so only the listener changes.
        configure(null, null, listener);
        return this;
    }

    public DefaultBuffetDialog configure(String leftText, String rightText,
                                         OnButtonClickListener listener) {
        // Null keeps the earlier text. An empty string is stored, and getLeftText or getRightText
        // later swaps it for the default.
        if (leftText != null) {
            this.leftText = leftText;
        }
        if (rightText != null) {
            this.rightText = rightText;
        }

        // Unlike the texts, the listener is always overwritten, so passing null removes it.
        this.listener = listener;
        return this;
    }

    protected void onContentViewInflated(View contentView) {
    }
}
