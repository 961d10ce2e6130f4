/*
 * A full-screen dialog where the user picks a mantissa and a discount, each from 1元 to 9元, to add
 * a new mantissa discount rule or edit an existing one. The host sets mode, discount and callback
 * through chained setters before showing it. On save, the first character of each chosen label is
 * parsed as a digit, the callback is asked whether that mantissa clashes with another rule, and
 * then a new rule goes to onAdd or the held rule is updated in place and passed to onEdit.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTextOption;
import com.sankuai.erp.component.bosshd.shop.business.ui.callback.MantissaDiscountCallback;
import com.sankuai.erp.component.bosshd.shop.business.util.TouchAreaUtils;
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdSpinnerView;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.Arrays;

/**
 * Desc：尾数规则新增、编辑弹窗
 */
public class BusinessOminousMantissaRuleDialogFragment extends BaseDialogFragment {
    /**
     * 模式
     */
    private Mode mode = Mode.ADD;
    /**
     * Rule being edited; null in ADD mode. It preselects the spinners, is skipped by the conflict
     * check, and in EDIT mode its fields are overwritten on save.
     */
    private BusinessOminousMantissaDiscount discount;
    private MantissaDiscountCallback callback;
    public static final String TAG = "BusinessOminousMantissaRuleDialogFragment";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R2.id.bosshd_shop_business_ominous_mantissa_rule_title)
    TextView mTitle;
    @BindView(R2.id.bosshd_shop_business_ominous_mantissa_rule_close)
    ImageView mCloseView;

    @BindView(R2.id.bosshd_ominous_mantissa_rule_input_mantissa_item)
    BossHdSpinnerView inputMantissa;
    @BindView(R2.id.bosshd_ominous_mantissa_rule_input_discount_item)
    BossHdSpinnerView inputDisaccount;
    @BindView(R2.id.bosshd_ominous_mantissa_rule_input_mantissa_div)
    View inputMantissaDiv;
    @BindView(R2.id.bosshd_ominous_mantissa_rule_input_discount_div)
    View inputDisaccountDiv;

    /**
     * 设置popupfragment的显示模式
     *
     * @param mode mode
     * @return object
     */
    public BusinessOminousMantissaRuleDialogFragment setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public BusinessOminousMantissaRuleDialogFragment setDiscount(BusinessOminousMantissaDiscount discount) {
        this.discount = discount;
        return this;
    }

    public BusinessOminousMantissaRuleDialogFragment setCallback(MantissaDiscountCallback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bosshd_shop_business_ominous_mantissa_rule_dialog, container, false);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this, contentView);
        TouchAreaUtils.expandTouchArea(mCloseView, 30, 20);
        mTitle.setText(getString(mode == Mode.ADD ? R.string.bosshd_shop_business_add_rule : R.string.bosshd_shop_business_edit_rule));
        //初始化
        inputMantissa.setDataList(BusinessTextOption.wrapStrings(Arrays.asList("1元", "2元", "3元", "4元", "5元", "6元", "7元", "8元", "9元")));
        // Both spinners get the same nine labels; the save handler depends on each label starting
        // with its one-digit amount.
        inputDisaccount.setDataList(BusinessTextOption.wrapStrings(Arrays.asList("1元", "2元", "3元", "4元", "5元", "6元", "7元", "8元", "9元")));
        // Preselects the stored values by rebuilding the label, e.g. mantissa 4 and discount 2
        // select 4元 and 2元.
        if (discount != null) {
            inputMantissa.setCurrentSelected(new BusinessTextOption(discount.mantissa + "元"));
            inputDisaccount.setCurrentSelected(new BusinessTextOption(discount.discount + "元"));
        }
        inputMantissa.setTargetView(inputMantissaDiv);
        inputDisaccount.setTargetView(inputDisaccountDiv);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back key and outside touches cannot close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Handles both the close and the save button, told apart by view id.
     */
    @OnClick({R2.id.bosshd_shop_business_ominous_mantissa_rule_close, R2.id.bosshd_shop_bussiness_ominous_mantissa_rule_save})
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.bosshd_shop_business_ominous_mantissa_rule_close == id) {
            dismissAllowingStateLoss();
        } else if (R.id.bosshd_shop_bussiness_ominous_mantissa_rule_save == id) {
            String mantissa = null, discount = null;
            // An exception while reading either selection is logged and leaves that value null, so
            // the checks below show a prompt instead of the exception escaping.
            try {
                mantissa = inputMantissa.getCurrentSelected().getLabel();
                discount = inputDisaccount.getCurrentSelected().getLabel();
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
            // 金额尾数为空
            if (TextUtils.isEmpty(mantissa)) {
                ToastUtils.showShort(getString(R.string.bosshd_shop_business_input_account_mantissa_tips));
                return;
            }
            // 折扣为空
            if (TextUtils.isEmpty(discount)) {
                ToastUtils.showShort(getString(R.string.bosshd_shop_business_input_discount_tips));
                return;
            }
            if (callback != null) {
                // Only the first character is parsed: 7元 gives 7, which holds for the single-digit
                // labels set above.
                int mantissaInt = Integer.parseInt(mantissa.substring(0, 1));
                int discountInt = Integer.parseInt(discount.substring(0, 1));
                //检测金额尾数是否冲突
                if (callback.hasConflict(this.discount, mantissaInt)) {
                    ToastUtils.showShort(getString(R.string.bosshd_shop_business_input_mantissa_conflict_tips, mantissaInt));
                    return;
                }
                if (mode == Mode.ADD) {
                    BusinessOminousMantissaDiscount discount1 = new BusinessOminousMantissaDiscount(mantissaInt, discountInt);
                    callback.onAdd(discount1);
                } else if (mode == Mode.EDIT) {
                    // The held rule object is changed directly, and onEdit receives that same
                    // object.
                    this.discount.mantissa = mantissaInt;
                    this.discount.discount = discountInt;
                    callback.onEdit(this.discount);
                }
            }
            // The dialog closes after a save even when no callback is set, but not when a check
            // above returned early.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int getDialogWidth() {
        // Sizes the window to the full screen width, falling back to the application context when
        // getContext is null, and to WRAP_CONTENT if neither is available.
        Context context = getContext();
        if (context == null) {
            context = AppUtils.getApplication();
        }
        if (context != null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogHeight() {
        Context context = getContext();
        if (context == null) {
            context = AppUtils.getApplication();
        }
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected Drawable getWindowBackground() {
        // Color value 0 is fully transparent, so nothing is painted behind the layout.
        return new ColorDrawable(0);
    }

    public enum Mode {
        ADD, EDIT
    }
}
