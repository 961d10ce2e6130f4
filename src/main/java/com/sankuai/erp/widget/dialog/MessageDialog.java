/*
 * Centered message dialog with an optional title, a message and up to two buttons, configured
 * entirely through its nested Builder. Builder.create makes the dialog and hands it the builder,
 * which at that point only sets close-button visibility; the texts, visibility, cancel flags and
 * listeners are copied onto the views in refreshStyle. onCreate must have found the views before
 * refreshStyle runs, since refreshStyle writes to them without null checks. Button clicks go
 * through onClick, which can dismiss first and then calls the listener captured in the last
 * refreshStyle.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * 用于信息提示的中间对话框、
 */

public final class MessageDialog extends BaseNormalDialog implements View.OnClickListener {

    /**
     * View references filled in onCreate; null until then.
     */
    private TextView titleView;
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;
    private LinearLayout bottomLayout;

    /**
     * Copies of the builder's listeners made in refreshStyle; onClick reads these copies, so a
     * listener changed on the builder afterwards is not used until the next refreshStyle.
     */
    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;

    /**
     * Held by reference, not copied, so later Builder calls are seen by the next refreshStyle;
     * null means refreshStyle leaves the views untouched.
     */
    private Builder builder;

    private MessageDialog(Context context) {
        super(context);
    }

    /**
     * Returns a fresh Builder, the same as builder() and newBuilder(); each call yields a new,
     * independent instance.
     */
    public static Builder syncMaskHeight() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.widget_dialog_message_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain all five ids; a missing one would leave a null field, and the
        // setOnClickListener calls below or refreshStyle would then fail.
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        bottomLayout = findViewById(R.id.dialog_bottom);

        // Both buttons route to this dialog's onClick, which tells them apart by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void refreshStyle() {
        // Base styling runs first, then the builder's values are applied on top of it.
        super.refreshStyle();

        // With no builder only the base styling applies. Otherwise back-press cancelling and
        // outside-touch cancelling both follow builder.cancelable, and the close button follows
        // builder.canceledOnTouchOutside.
        if (builder == null) {
            return;
        }

        // 设置是否在按一键关闭
        setCancelable(builder.cancelable);
        // 设置点击窗口外部是否消失
        setCanceledOnTouchOutside(builder.cancelable);
        // 设置关闭按钮是否可见
        setCloseButtonVisible(builder.canceledOnTouchOutside);
        // 设置标题内容
        titleView.setText(builder.title);
        messageView.setText(builder.message);
        // The title is hidden when showTitle is false or the title is null or empty; e.g.
        // showTitle true with title "" still gives GONE.
        titleView.setVisibility(!builder.showTitle || TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        // A null or empty message collapses its row.
        messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);

        leftButton.setText(builder.leftText);
        rightButton.setText(builder.rightText);
        // Both buttons default to hidden in the Builder, so a dialog built without setLeftVisible,
        // setRightVisible or singleButton shows no buttons.
        leftButton.setVisibility(builder.leftVisible ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(builder.rightVisible ? View.VISIBLE : View.GONE);
        // The button bar collapses only when both buttons are hidden.
        bottomLayout.setVisibility((builder.leftVisible || builder.rightVisible) ? View.VISIBLE : View.GONE);

        // Captured here so that onClick needs no builder access for the callbacks.
        leftClickListener = builder.leftClickListener;
        rightClickListener = builder.rightClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissal happens before the listener runs, so the listener receives a dialog that is
        // already dismissed; ids other than the two buttons never dismiss.
        if (builder != null && builder.dismissOnClick && (id == R.id.btn_left || id == R.id.btn_right)) {
            dismiss();
        }

        // Unless dismissOnClick is set, a click on a button with no listener does nothing and the
        // dialog is not dismissed.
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

    /**
     * Only the close button is updated now; everything else waits for refreshStyle. Passing null
     * clears the builder, after which refreshStyle skips all builder-driven settings.
     */
    protected void setBuilder(Builder builder) {
        this.builder = builder;
        if (this.builder != null) {
            // 设置关闭按钮是否可见
            setCloseButtonVisible(this.builder.canceledOnTouchOutside);
        }
    }

    @Override
    public void show() {
        // Centering is applied through DialogUtils before the base show.
        DialogUtils.centerDialog(this);
        super.show();
    }

    /**
     * Fluent builder in which most methods are aliases that delegate to one core setter, so when
     * aliases for the same field are mixed, the last call wins.
     */
    public static class Builder {
        private String title;
        private boolean showTitle = true;
        private String message;
        private String leftText;      // 左边按钮的文本
        private String rightText;     // 右边按钮的文本
        private LeftClickListener leftClickListener;    // 左边按钮点击接口
        private RightClickListener rightClickListener;  // 右边按钮点击接口
        private boolean leftVisible = false;            // 左边按钮是否可见
        private boolean rightVisible = false;           // 右边按钮是否可见
        /**
         * Both default to true, so the dialog cancels on back and on outside touch and shows its
         * close button unless these are turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Defaults to false, in which case the buttons only call their listeners.
         */
        private boolean dismissOnClick;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * false hides the title row even when a title is set. Default true.
         */
        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftVisible(boolean leftDisplay) {
            this.leftVisible = leftDisplay;
            return this;
        }

        public Builder setRightVisible(boolean rightDisplay) {
            this.rightVisible = rightDisplay;
            return this;
        }

        /**
         * Core setter for cancelable; setCancelable, cancelable and setCancelable8 all delegate
         * here.
         */
        public Builder setCancelable6(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Core setter for canceledOnTouchOutside, which refreshStyle uses only for the close
         * button's visibility.
         */
        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLeftClickListener(LeftClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(RightClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder message(String message) {
            return setMessage(message);
        }

        public Builder setContent(String message) {
            return setMessage(message);
        }

        public Builder content(String message) {
            return setMessage(message);
        }

        public Builder leftText(String leftText) {
            return setLeftText(leftText);
        }

        public Builder setLeftButtonText(String leftText) {
            return setLeftText(leftText);
        }

        public Builder leftButtonText(String leftText) {
            return setLeftText(leftText);
        }

        /**
         * 单按钮对话框的按钮文本，单按钮即左边按钮
         */
        public Builder buttonText(String text) {
            return setLeftText(text);
        }

        public Builder rightText(String rightText) {
            return setRightText(rightText);
        }

        public Builder setRightButtonText(String rightText) {
            return setRightText(rightText);
        }

        public Builder setShowLeftButton(boolean leftDisplay) {
            return setLeftVisible(leftDisplay);
        }

        public Builder showLeftButton(boolean leftDisplay) {
            return setLeftVisible(leftDisplay);
        }

        public Builder setLeftButtonVisible(boolean leftDisplay) {
            return setLeftVisible(leftDisplay);
        }

        public Builder setShowLeft(boolean leftDisplay) {
            return setLeftVisible(leftDisplay);
        }

        public Builder setShowRightButton(boolean rightDisplay) {
            return setRightVisible(rightDisplay);
        }

        public Builder showRightButton(boolean rightDisplay) {
            return setRightVisible(rightDisplay);
        }

        public Builder setRightButtonVisible(boolean rightDisplay) {
            return setRightVisible(rightDisplay);
        }

        /**
         * 只显示一个（左边）按钮
         */
        public Builder singleButton(boolean single) {
            // false changes nothing and does not restore a right button; true forces left on and
            // right off, overriding earlier visibility calls.
            if (single) {
                this.leftVisible = true;
                this.rightVisible = false;
            }
            return this;
        }

        public Builder setSingleButton(boolean single) {
            return singleButton(single);
        }

        public Builder setCancelable(boolean cancelable) {
            return setCancelable6(cancelable);
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable6(cancelable);
        }

        public Builder setCancelable8(boolean cancelable) {
            return setCancelable6(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside2(canceledOnTouchOutside);
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside2(canceledOnTouchOutside);
        }

        public Builder outsideCancelable(boolean canceledOnTouchOutside) {
            return setCanceledOnTouchOutside2(canceledOnTouchOutside);
        }

        /**
         * The close button follows canceledOnTouchOutside (see setBuilder).
         */
        /**
         * 点击任一按钮时先关闭对话框，再回调监听
         */
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * Writes the same field as setCanceledOnTouchOutside, so these calls override each other;
         * e.g. setCanceledOnTouchOutside(true) then setCloseButtonVisible(false) leaves the close
         * button hidden.
         */
        public Builder setCloseButtonVisible(boolean visible) {
            return setCanceledOnTouchOutside2(visible);
        }

        public Builder showCloseIcon(boolean visible) {
            return setCanceledOnTouchOutside2(visible);
        }

        public Builder leftClickListener(LeftClickListener leftClickListener) {
            return setLeftClickListener(leftClickListener);
        }

        public Builder onLeftClick(LeftClickListener leftClickListener) {
            return setLeftClickListener(leftClickListener);
        }

        public Builder setLeftListener(LeftClickListener leftClickListener) {
            return setLeftClickListener(leftClickListener);
        }

        public Builder rightClickListener(RightClickListener rightClickListener) {
            return setRightClickListener(rightClickListener);
        }

        public Builder onRightClick(RightClickListener rightClickListener) {
            return setRightClickListener(rightClickListener);
        }

        /**
         * Alias of create.
         */
        public MessageDialog build(Context context) {
            return create(context);
        }

        public MessageDialog create(Context context) {
            // Each call builds a new dialog that shares this same builder, so later builder
            // changes affect every dialog created from it at its next refreshStyle.
            MessageDialog dialog = new MessageDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
