/*
 * Shows a dialog in which the user picks how an online refund was handled, from four rows:
 * success, fail, yinlian and yinlian credit back. PayTypeBuilder supplies a title and a
 * PayTypeListener. setBuilder keeps both and registers on the builder a left-button listener that
 * hands the current choice to the PayTypeListener. onCreate binds the views, applies the title,
 * wraps each row in a PayTypeOption and routes its clicks to selectOption. selectOption moves the
 * highlight, records mCheckedIndex and enables the left button only while a row is chosen.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.NormalDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 在线退款，选择退款方式的弹框
 */
public class OnlinePayTypeManualConfirmationDialog extends NormalDialog {

    /**
     * Values 0 to 3 name the four rows and are what selectOption switches on and what the listener
     * receives; RESULT_NONE, 4, means no row is chosen.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_YINLIAN = 2;

    public static final int RESULT_YINLIAN_CREDIT_BACK = 3;
    /**
     * 默认值，未选择
     */
    public static final int RESULT_NONE = 4;

    /**
     * @description 退款方式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType2 {
    }

    @BindView(R.id.manual_confirm_group)
    RadioGroup mManualConfirmGroup;
    @BindView(R.id.refund_fail)
    LinearLayout mLinearLayoutRefundFail;
    @BindView(R.id.refund_fail_text)
    TextView mRefundFailText;
    @BindView(R.id.rb_refund_fail)
    RadioButton mRbRefundFail;
    @BindView(R.id.widgetSuccessColor)
    LinearLayout mLinearLayoutRefundSuccess;
    @BindView(R.id.widgetSuccessColor_text)
    TextView mRefundSuccessText;
    @BindView(R.id.rb_widgetSuccessColor)
    RadioButton mRbRefundSuccess;
    @BindView(R.id.title_message)
    TextView mTitleMessage;
    /**
     * The yinlian and yinlian credit back rows; like the other bound fields they are set by
     * ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.refund_yinlian)
    LinearLayout mLinearLayoutRefundYinlian;
    @BindView(R.id.refund_yinlian_text)
    TextView mRefundYinlianText;
    @BindView(R.id.rb_refund_yinlian)
    RadioButton mRbRefundYinlian;
    @BindView(R.id.refund_yinlian_credit_back)
    LinearLayout mLinearLayoutRefundYinlianCreDitBack;
    @BindView(R.id.refund_yinlian_text_credit_back)
    TextView mRefundYinlianTextCreDitBack;
    @BindView(R.id.rb_refund_yinlian_credit_back)
    RadioButton mRbRefundYinlianCreDitBack;

    /**
     * 退款方式选项
     */
    private PayTypeOption mSuccessOption;
    /**
     * One wrapper per row, built in onCreate from the bound views; selectOption uses them to move
     * the highlight.
     */
    private PayTypeOption mFailOption;
    private PayTypeOption mYinlianOption;
    private PayTypeOption mYinlianCreditBackOption;

    /**
     * Title from PayTypeBuilder, kept until onCreate because setBuilder runs from build before any
     * view is bound.
     */
    private String mTitle;

    /**
     * 退款监听器
     */
    private PayTypeListener mListener;

    /**
     * 默认没有选中
     */
    private int mCheckedIndex = RESULT_NONE;


    /**
     * Delegates to setBuilder, so the builder must be a PayTypeBuilder or the cast there throws
     * ClassCastException.
     */
    @Override
    public Object build(DialogBuilder builder) {
        return this.setBuilder(builder);
    }

    /**
     * @description 选中的项
     */
    private class PayTypeOption {
        /**
         * The row layout takes the clicks and the highlight background, while the radio button
         * shows state only through setSelected and its drawable.
         */
        private LinearLayout mLayout;
        public RadioButton mRadio;
        private TextView mText;

        private PayTypeOption(LinearLayout layout, RadioButton radio, TextView text) {
            mLayout = layout;
            mRadio = radio;
            mText = text;
        }

        public void setClickListener(View.OnClickListener listener) {
            mLayout.setOnClickListener(listener);
        }

        /**
         * deselect resets the same four properties, so each call leaves a row fully in one look or
         * the other.
         */
        private void select() {
            mRadio.setSelected(true);
            mRadio.setButtonDrawable(R.drawable.radio_checkedcopy_new);
            mLayout.setBackground(mLayout.getContext().getResources().getDrawable(R.drawable.background_refund_selected));
            mText.setTextColor(mLayout.getContext().getResources().getColor(R.color.widgetBrandColor));
        }

        private void deselect() {
            mRadio.setSelected(false);
            mRadio.setButtonDrawable(R.drawable.radio_uncheckedcopy_new);
            mLayout.setBackground(mLayout.getContext().getResources().getDrawable(R.drawable.background_refund_unselected));
            mText.setTextColor(mLayout.getContext().getResources().getColor(R.color.widgetTitleColor));
        }
    }

    /**
     * Instances come from PayTypeBuilder.build, which stores the builder's values before the
     * dialog is shown.
     */
    protected OnlinePayTypeManualConfirmationDialog(Context context) {
        super(context);
    }

    public static PayTypeBuilder builder() {
        return new PayTypeBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the title is applied and the wrappers are built, since both use the
        // bound views.
        ButterKnife.bind(this);
        // A null title keeps whatever text the layout defines for title_message.
        if (mTitle != null) {
            mTitleMessage.setText(mTitle);
        }
        mSuccessOption = new PayTypeOption(mLinearLayoutRefundSuccess, mRbRefundSuccess, mRefundSuccessText);
        mSuccessOption.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(RESULT_SUCCESS);
            }
        });
        mFailOption = new PayTypeOption(mLinearLayoutRefundFail, mRbRefundFail, mRefundFailText);
        mFailOption.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(RESULT_FAIL);
            }
        });
        mYinlianOption = new PayTypeOption(mLinearLayoutRefundYinlian, mRbRefundYinlian, mRefundYinlianText);
        mYinlianOption.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(RESULT_YINLIAN);
            }
        });
        mYinlianCreditBackOption = new PayTypeOption(mLinearLayoutRefundYinlianCreDitBack,
                mRbRefundYinlianCreDitBack, mRefundYinlianTextCreDitBack);
        mYinlianCreditBackOption.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(RESULT_YINLIAN_CREDIT_BACK);
            }
        });
        // Runs after all four wrappers exist; the dialog starts with nothing chosen and the left
        // button disabled.
        selectOption(RESULT_NONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated without attaching, so the layout itself is returned and parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.checkout_online_pay_paytype_cofirm_manual, parent, false);
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        PayTypeBuilder payTypeBuilder = (PayTypeBuilder) builder;
        mListener = payTypeBuilder.listener;
        // The listener reads getCheckedIndex when the button is clicked, not when it is
        // registered, so it sees the last value stored by selectOption; the Dialog argument is
        // cast back to this class.
        builder.setLeftListener(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                mListener.onPayTypeSelected((OnlinePayTypeManualConfirmationDialog) dialog, getCheckedIndex());
            }
        });

        mTitle = payTypeBuilder.title;
        return this;
    }

    /**
     * 选中指定的选项并刷新按钮状态
     *
     * @param option 选项
     */
    private void selectOption(int option) {
        // Each of the four cases highlights one row and deselects the other three. Example:
        // tapping the yinlian row calls selectOption(2), which selects mYinlianOption, deselects
        // the rest and stores 2; hasSelection is then true and the left button becomes clickable.
        switch (option) {
            case RESULT_SUCCESS:
                mSuccessOption.select();
                mFailOption.deselect();
                mYinlianOption.deselect();
                mYinlianCreditBackOption.deselect();
                mCheckedIndex = RESULT_SUCCESS;
                break;

            case RESULT_FAIL:
                mFailOption.select();
                mSuccessOption.deselect();
                mYinlianOption.deselect();
                mYinlianCreditBackOption.deselect();
                mCheckedIndex = RESULT_FAIL;
                break;
            case RESULT_YINLIAN:
                mYinlianOption.select();
                mSuccessOption.deselect();
                mFailOption.deselect();
                mYinlianCreditBackOption.deselect();
                mCheckedIndex = RESULT_YINLIAN;
                break;
            case RESULT_YINLIAN_CREDIT_BACK:
                mYinlianCreditBackOption.select();
                mYinlianOption.deselect();
                mSuccessOption.deselect();
                mFailOption.deselect();
                mCheckedIndex = RESULT_YINLIAN_CREDIT_BACK;
                break;
            // Reached from onCreate with RESULT_NONE and for any value outside 0 to 3;
            // mCheckedIndex becomes RESULT_NONE, so the button is disabled below.
            default:
                mManualConfirmGroup.clearCheck();
                mSuccessOption.deselect();
                mFailOption.deselect();
                mCheckedIndex = RESULT_NONE;
                break;
        }
        // Clickability and text colour follow mCheckedIndex, so the left button can fire only once
        // a row has been chosen.
        if (hasSelection()) {
            leftButton.setClickable(true);
            setEnabledStyle();
        } else {
            leftButton.setClickable(false);
            setDisabledStyle();
        }
    }

    protected void setDisabledStyle() {
        // Both styles take their text colour from resources rather than from parsed colour
        // strings.
        leftButton.setTextColor(getContext().getResources().getColor(R.color.widgetSubTitleColor));
    }

    protected void setEnabledStyle() {
        leftButton.setTextColor(getContext().getResources().getColor(R.color.widgetTitleColor));
    }

    private String combineColor(String s1, String s2) {
        return s1 + s2;
    }

    private boolean hasSelection() {
        return mCheckedIndex != RESULT_NONE;
    }

    /**
     * 获取用户选择的结果
     *
     * @return int 退款结果
     */
    private int getCheckedIndex() {
        return mCheckedIndex;
    }


    /**
     * @description 退款手动确认弹窗builder类
     */
    public static class PayTypeBuilder extends DialogBuilder {
        /**
         * Read by the dialog's setBuilder; each stays null if its setter is not called.
         */
        private String title;
        private PayTypeListener listener;

        @Override
        public Object create(Context context) {
            return this.build(context);
        }

        /**
         * Sets the text that onCreate puts into title_message; returns this for chaining.
         */
        public PayTypeBuilder setTitle2(String title) {
            this.title = title;
            return this;
        }

        /**
         * Passes this builder to setBuilder straight after construction, so the title and listener
         * are stored before the dialog is shown.
         */
        public Dialog build(Context context) {
            final OnlinePayTypeManualConfirmationDialog dialog
                    = new OnlinePayTypeManualConfirmationDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        /**
         * 设置监听器
         */
        public PayTypeBuilder setListener(PayTypeListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * 退款方式监听
     *
     * @see PayType2
     */
    public interface PayTypeListener {

        /**
         * 支付方式回调
         *
         * @param payType 支付类型
         */
        void onPayTypeSelected(OnlinePayTypeManualConfirmationDialog dialog, @PayType2 int payType);
    }
}
