/*
 * Shows a warning dialog for binding flows, built from a Builder. The Builder sets the title,
 * content, optional POI input, optional cancel and dismiss controls, the confirm button and an
 * extra content view. Builder.build creates the dialog and calls setBuilder, which stores the
 * builder and applies it through updateViews. A dialog made with the constructor alone has no
 * builder until setBuilder is called. Confirm and cancel clicks go to a Callback2 listener and do
 * not close the dialog; only the dismiss icon does.
 */
package com.sankuai.erp.cashier.bind.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * 绑定相关告警弹窗
 *
 */
public class BindWarningDialog extends BaseDialog2 implements View.OnClickListener {

    @BindView(R.id.dish_dialog_title) TextView mTitleTv;
    @BindView(R.id.bind_warning_tip) TextView mContentTv;
    @BindView(R.id.bind_poi_et) EditText mPoiNumEt;
    @BindView(R.id.cancel_btn) Button mCancelBtn;
    @BindView(R.id.confirm_btn) Button mConfirmBtn;
    @BindView(R.id.dismiss_btn) ImageView mDismissBtn;
    @BindView(R.id.bind_dialog_content) LinearLayout mBindDialogContent;

    /**
     * Optional; confirm and cancel clicks do nothing while it is null.
     */
    private Callback2 listener;
    private Builder builder;

    public BindWarningDialog(@NonNull Context context) {
        super(context);
        this.setContentView(R.layout.bind_dialog_version_warning);
        // Binds the annotated view fields to the inflated layout, which updateViews relies on.
        ButterKnife.bind(this);
    }

    /**
     * Reads every setting from builder, so it needs a non-null builder; setBuilder assigns it
     * first.
     */
    protected void updateViews() {
        mTitleTv.setText(builder.title);
        if (!TextUtils.isEmpty(builder.content)) {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(builder.content);
        } else {
            mContentTv.setVisibility(View.GONE);
        }
        mPoiNumEt.setVisibility(builder.poiInputVisible ? View.VISIBLE : View.GONE);
        mDismissBtn.setVisibility(builder.dismissVisible ? View.VISIBLE : View.GONE);

        // The cancel button shows only after Builder.setCancelText. The confirm background changes
        // with it: selector 6 beside a cancel button, selector 7 when confirm stands alone.
        if (builder.cancelVisible) {
            mCancelBtn.setText(builder.cancelText);
            mCancelBtn.setVisibility(View.VISIBLE);
            mCancelBtn.setOnClickListener(this);
            mConfirmBtn.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.v2_button_bg_selector_6));
        } else {
            mCancelBtn.setVisibility(View.GONE);
            mConfirmBtn.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.v2_button_bg_selector_7));
        }
        mConfirmBtn.setText(builder.confirmText);
        mConfirmBtn.setOnClickListener(this);

        if (builder.dismissVisible) {
            mDismissBtn.setOnClickListener(this);
        }
        // Views are only added here, never removed, so applying a builder again appends its custom
        // view once more.
        if (builder.customView != null) {
            mBindDialogContent.addView(builder.customView);
        }

        setCancelable(builder.cancelable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.cancel_btn:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.dismiss_btn:
                this.dismiss();
                break;
            default:
                // Fallback for any other view using this dialog as its click listener. Only a
                // TextView tagged with an Integer and having non-empty text is taken.
                if (v instanceof TextView && v.getTag() instanceof Integer) {
                    TextView textView = (TextView) v;
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        return;
                    }
                    String oldPoiNum = mPoiNumEt.getText().toString();
                    String newPoiNum;
                    if (TextUtils.isEmpty(oldPoiNum)) {
                        newPoiNum = textView.getText().toString();
                    } else {
                        // Entries are joined with a full-width semicolon: existing "123" plus
                        // clicked "456" gives "123；456", and the cursor moves to the end.
                        newPoiNum = oldPoiNum + "；" + textView.getText().toString();
                    }
                    if (!TextUtils.isEmpty(newPoiNum)) {
                        mPoiNumEt.setText(newPoiNum);
                        mPoiNumEt.setSelection(newPoiNum.length());
                    }
                }
                break;
        }
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    /**
     * Returns the raw field text, including any full-width semicolon separators, with no trimming
     * or splitting.
     */
    public String getPoiNumber() {
        return mPoiNumEt.getText().toString();
    }

    public Builder getBuilder() {
        return builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
        updateViews();
    }

    public interface Callback2 {
        void onCancel();

        void onConfirm();
    }

    /**
     * 跟绑定弹窗相关的builder
     *
     */
    public static class Builder {
        private String title;                   //对话框标题
        private String content;                 //对话框内容
        private String confirmText;             //确认按钮文案
        private String cancelText;              //取消按钮文案
        private boolean cancelable = true;      //返回键是否可取消弹窗
        /**
         * Turned on only by setCancelText, and no setter turns it off again.
         */
        private boolean cancelVisible = false;  //取消按钮是否可见
        private boolean poiInputVisible = true;          //poi批量添加控件可见性
        private boolean dismissVisible = true;           //叉号按钮是否可见
        private View customView = null;         //自定义内容视图

        /**
         * Applies this builder at once, so later changes to the builder do not reach the dialog
         * unless setBuilder is called again.
         */
        public BindWarningDialog build(Context context) {
            BindWarningDialog dialog = new BindWarningDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            // Setting any cancel text, null included, makes the cancel button visible.
            this.cancelVisible = true;
            this.cancelText = cancelText;
            return this;
        }

        public Builder setPoiInputVisible(boolean poiInputVisible) {
            this.poiInputVisible = poiInputVisible;
            return this;
        }

        public Builder setDismissVisible(boolean dismissVisible) {
            this.dismissVisible = dismissVisible;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }
    }
}
