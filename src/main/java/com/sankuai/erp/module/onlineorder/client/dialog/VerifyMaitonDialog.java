/*
 * Dialog where a code of up to 15 digits is entered on CheckoutKeyboard and verified through
 * MaitonInfoPresenter. Confirm shows the loading dialog and calls loadMaitonInfo. setMaintonInfo
 * then opens ConsumeMaitonDialog with the same arguments and callback and closes this dialog,
 * while showErrorMessage shows a toast and keeps it open. Compared with VerifyCouponDialog, it has
 * no hardware-key handling and no digit filter, and it enables confirm for any non-empty input.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.presenter.MaitonInfoPresenter;
import com.sankuai.erp.module.onlineorder.client.view.MaitonInfoView;
import com.sankuai.erp.module.onlineorder.client.widget.CheckoutKeyboard;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;
import com.sankuai.erp.module.onlineorder.util.EditTextUtil;
import com.sankuai.erp.module.onlineorder.util.PayBundleUtil;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;

/**
 * 验证折扣信息 dialog
 */
public class VerifyMaitonDialog extends OnlinePayBaseDialog implements MaitonInfoView {
    public static final String NAME = "onlineorder_VerifyMaitonDialog";

    @BindView(R.id.edit_text)
    EditText mCodeInput;


    @BindView(R.id.key_board)
    CheckoutKeyboard mKeyBoard;

    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    /**
     * Assigned in initViewAndListener during the super constructor. A field initializer here would
     * overwrite that assignment.
     */
    private MaitonInfoPresenter mPresenterVerifyMaiton;
    /**
     * Stays null when the one-argument constructor is used, and is then handed on as null to
     * ConsumeMaitonDialog.
     */
    private ResultCallback mCallback;

    public VerifyMaitonDialog(Context context) {
        super(context);
    }

    /**
     * 供组件化外部调用
     */
    public VerifyMaitonDialog(Context context, PayBeanArgs orderArgs, ResultCallback callback) {
        // Views are already bound by the super constructor when setArguments runs. A null Bundle
        // or a conversion error is only logged and leaves the dialog without arguments.
        super(context, orderArgs);
        this.mCallback = callback;
        if (orderArgs != null) {
            try {
                Bundle bundle = PayBundleUtil.toBundle(orderArgs);
                if (bundle != null) {
                    setArguments(bundle);
                } else {
                    Logger2.error("VerifyMaitonDialog 组件化VerifyMaitonDialog，参数为空");
                }
            } catch (Exception e) {
                Logger2.error("VerifyMaitonDialog Deserialize error" + e);
            }
        }
    }

    @Override
    protected void initViewAndListener() {
        setContentView(R.layout.onlineorder_pay_verifymaiton_dialog);
        ButterKnife.bind(this);
        mPresenterVerifyMaiton = new MaitonInfoPresenter(this);
        EditTextUtil.disableSoftInput(mCodeInput);
        mKeyBoard.setDotAndDoubleZeroVisibility(View.GONE);
        mConfirmBtn.setEnabled(false);
        mCodeInput.setHint(R.string.onlinepay_discountpay_verify_hint);

        mCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the hint at the smaller y16 size. Any non-empty text, whatever
                // its length, uses y28 and enables confirm.
                if (TextUtils.isEmpty(s)) {
                    mCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.y16));
                    mConfirmBtn.setEnabled(false);
                } else {
                    mCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.y28));
                    mConfirmBtn.setEnabled(true);
                }
            }
        });


        mKeyBoard.setOnClickListener(new CheckoutKeyboard.KeyListener() {
            @Override
            public void onNumberClick(CharSequence number) {
                // Stops at 15 characters. Digits go in at the cursor, which then moves past them
                // when that position is still within the text.
                if (mCodeInput.getText().length() >= 15) {
                    return;
                }
                int start = mCodeInput.getSelectionStart();
                mCodeInput.getText().insert(start, number);

                if (start + number.length() <= mCodeInput.getText().toString().length()) {
                    mCodeInput.setSelection(start + number.length());
                }
                StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_c8f9ltkr");
            }

            @Override
            public void onCleanClick() {
                mCodeInput.setText("");
            }

            @Override
            public void onDeleteClick() {
                String inputStr = mCodeInput.getText().toString();
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }
                int start = mCodeInput.getSelectionStart();
                int end = mCodeInput.getSelectionEnd();
                // With no selection, deletes the character before the cursor: "987" with the
                // cursor at 3 becomes "98". With a selection, deletes the selected range. With the
                // cursor at 0 and no selection, nothing changes.
                if ((start == end) && (start > 0)) {
                    //只有一个光标的情况(未选中任何内容)
                    mCodeInput.setText(inputStr.subSequence(0, start - 1) + inputStr.substring(start, inputStr.length()));
                    mCodeInput.setSelection(start - 1);
                } else if (start != end) {
                    //选中了一段内容，删除选中部分
                    mCodeInput.setText(inputStr.subSequence(0, start) + inputStr.substring(end, inputStr.length()));
                    mCodeInput.setSelection(start);
                }
            }
        });
    }

    @Override
    protected String getCid() {
        return "c_epbijdby";
    }


    @OnClick(R.id.confirm_btn)
    protected void onVerify(View view) {
        // The loading dialog stays up until showErrorMessage hides it or the dismiss in
        // setMaintonInfo closes this dialog.
        showLoading(getContext().getString(R.string.onlinepay_discountpay_verifying));
        mPresenterVerifyMaiton.loadMaitonInfo(mCodeInput.getText().toString());
        StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_bjtgdint");
    }

    @Override
    public void dismiss() {
        // Presenter subscriptions are dropped before the base dismiss hides the loading dialog and
        // closes this one.
        mPresenterVerifyMaiton.unsubscribeAll();
        super.dismiss();
    }

    @Override
    public void setMaintonInfo(MaitonBean maiton) {
        // The next dialog is shown first, then this one dismisses, which also hides the loading
        // dialog.
        ConsumeMaitonDialog dialog = new ConsumeMaitonDialog(getContext());
        dialog.setMainton(maiton);
        dialog.setArguments(mArguments);
        dialog.setCallback(mCallback);
        dialog.show();

        dismiss();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // Only the loading dialog is hidden; this dialog stays open so the code can be edited and
        // sent again.
        ToastUtils.show(errorMsg);
        dismissLoading();
    }
}
