/*
 * Shows a dialog where the user marks an online refund as succeeded or failed by hand.
 * RefundBuilder creates the dialog and hands itself to setBuilder, which keeps the refund number.
 * onCreate later binds the views, wraps each choice row in a RefundOption and routes row clicks to
 * selectOption. selectOption is the one place that changes the highlighted row, the stored
 * mCheckedIndex and whether the left button can be clicked. Callers read the choice through
 * getCheckedIndex, where RESULT_NONE means nothing was picked.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.sankuai.erp.widget.dialog.NormalDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 在线支付手动退款的弹窗
 */
public class OnLineRefundManualConfirmationDialog extends NormalDialog {

    /**
     * 手动退款成功
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * 手动退款失败
     */
    public static final int RESULT_FAIL = 1;
    /**
     * 默认值，未选择
     */
    public static final int RESULT_NONE = 2;

    /**
     * Each alpha prefix is joined in front of COLOR_RGB to form an #AARRGGBB string for
     * Color.parseColor: "#77" gives "#7777682C" for the disabled text and "#FF" gives "#FF77682C"
     * for the enabled text.
     */
    private static String DISABLED_ALPHA = "#77";
    private static String ENABLED_ALPHA = "#FF";
    private static String COLOR_RGB = "77682C";

    /**
     * @description 退款结果
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundResult2 {
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are null before that and again
     * after the binding's unbind.
     */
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
     * Copied from RefundBuilder.refundNo in setBuilder; it stays null if setRefundNo was never
     * called.
     */
    private String mRefundNo;

    /**
     * 退款成功选项
     */
    private RefundOption mSuccessOption;

    /**
     * 退款失败选项
     */
    private RefundOption mFailOption;

    /**
     * 记录选中项，默认没有选中
     */
    private int mCheckedIndex = RESULT_NONE;


    /**
     * Delegates to setBuilder, so the builder must be a RefundBuilder or the cast there throws
     * ClassCastException.
     */
    @Override
    public Object build(DialogBuilder builder) {
        return this.setBuilder(builder);
    }

    /**
     * @description 选中的项
     */
    private class RefundOption {
        /**
         * The row layout takes the clicks and shows the highlight background; the radio button
         * only mirrors the state through setSelected and its drawable, not through its checked
         * flag.
         */
        private LinearLayout mLayout;
        public RadioButton mRadio;
        private TextView mText;

        private RefundOption(LinearLayout layout, RadioButton radio, TextView text) {
            this.mLayout = layout;
            this.mRadio = radio;
            this.mText = text;
        }

        public void setClickListener(View.OnClickListener listener) {
            this.mLayout.setOnClickListener(listener);
        }

        /**
         * Resources are read through the row layout's context; deselect sets the same four
         * properties back to their unselected variants.
         */
        private void select() {
            this.mRadio.setSelected(true);
            this.mRadio.setButtonDrawable(R.drawable.radio_checkedcopy_new);
            this.mLayout.setBackground(this.mLayout.getContext().getResources().getDrawable(R.drawable.background_refund_selected));
            this.mText.setTextColor(this.mLayout.getContext().getResources().getColor(R.color.widgetBrandColor));
        }

        private void deselect() {
            this.mRadio.setSelected(false);
            this.mRadio.setButtonDrawable(R.drawable.radio_uncheckedcopy_new);
            this.mLayout.setBackground(this.mLayout.getContext().getResources().getDrawable(R.drawable.background_refund_unselected));
            this.mText.setTextColor(this.mLayout.getContext().getResources().getColor(R.color.widgetTitleColor));
        }
    }

    /**
     * Instances come from RefundBuilder.build, which calls setBuilder before the dialog is shown
     * and onCreate runs.
     */
    protected OnLineRefundManualConfirmationDialog(Context context) {
        super(context);
    }

    public static RefundBuilder builder() {
        return new RefundBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the RefundOption wrappers are built, because they capture the
        // bound views and would otherwise hold nulls.
        ButterKnife.bind(this);
        mSuccessOption = new RefundOption(mLinearLayoutRefundSuccess, mRbRefundSuccess, mRefundSuccessText);
        mSuccessOption.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(RESULT_SUCCESS);
            }
        });

        mFailOption = new RefundOption(mLinearLayoutRefundFail, mRbRefundFail, mRefundFailText);
        mFailOption.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(RESULT_FAIL);
            }
        });
        // Runs last because its default branch calls deselect on both wrappers; the dialog starts
        // with no row highlighted and the left button disabled.
        selectOption(RESULT_NONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the inflated layout itself is returned and parent only
        // supplies layout parameters.
        return inflater.inflate(R.layout.checkout_refund_cofirm_manual, parent, false);
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The cast requires a RefundBuilder; any other DialogBuilder throws ClassCastException.
        mRefundNo = ((RefundBuilder) builder).refundNo;
        return this;
    }

    /**
     * 选中指定的选项并刷新按钮状态
     *
     * @param option 选项
     */
    private void selectOption(int option) {
        // Example: tapping the fail row calls selectOption(1), which deselects success, selects
        // fail and stores 1; hasSelection then returns true, so the left button becomes clickable
        // with the enabled colour.
        switch (option) {
            case RESULT_SUCCESS:
                mSuccessOption.select();
                mFailOption.deselect();
                mCheckedIndex = RESULT_SUCCESS;
                break;

            case RESULT_FAIL:
                mSuccessOption.deselect();
                mFailOption.select();
                mCheckedIndex = RESULT_FAIL;
                break;

            default:
                // Reached with RESULT_NONE or any value other than 0 and 1; besides
                // un-highlighting both rows it clears any check held by the RadioGroup.
                mManualConfirmGroup.clearCheck();
                mSuccessOption.deselect();
                mFailOption.deselect();
                mCheckedIndex = RESULT_NONE;
                break;
        }
        // The left button state depends only on mCheckedIndex, so it stays in step with the
        // highlighted row after every call.
        if (hasSelection()) {
            leftButton.setClickable(true);
            setEnabledStyle();
        } else {
            leftButton.setClickable(false);
            setDisabledStyle();
        }
    }

    protected void setDisabledStyle() {
        leftButton.setTextColor(Color.parseColor(combineColor(DISABLED_ALPHA, COLOR_RGB)));
    }

    protected void setEnabledStyle() {
        leftButton.setTextColor(Color.parseColor(combineColor(ENABLED_ALPHA, COLOR_RGB)));
    }

    /**
     * Plain concatenation; callers pass the alpha prefix first, so the result reads "#", then
     * alpha, then RGB.
     */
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
    public int getCheckedIndex() {
        // Returns RESULT_SUCCESS (0), RESULT_FAIL (1) or RESULT_NONE (2); it is RESULT_NONE before
        // onCreate and until a row is tapped.
        return mCheckedIndex;
    }


    /**
     * @description 退款手动确认弹窗builder类
     */
    public static class RefundBuilder extends DialogBuilder {

        private String refundNo;

        @Override
        public Object create(Context context) {
            return this.build(context);
        }

        /**
         * Returns this so calls can be chained before create or build.
         */
        public RefundBuilder setRefundNo(String refundNo) {
            this.refundNo = refundNo;
            return this;
        }

        /**
         * Passes this builder to setBuilder right after construction, so the refund number is
         * stored before the dialog is shown.
         */
        public Dialog build(Context context) {
            final OnLineRefundManualConfirmationDialog dialog
                    = new OnLineRefundManualConfirmationDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
