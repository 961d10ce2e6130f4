/*
 * Dialog where a 12-digit coupon code is typed on the on-screen CheckoutKeyboard or received as
 * hardware key events, then verified through CouponInfoPresenter. An input filter strips
 * non-digits, and confirm is enabled only at exactly 12 characters. Confirm or Enter shows the
 * loading dialog and calls loadCouponInfo. setCouponInfo then opens ConsumeCouponDialog with the
 * same arguments and callback and closes this dialog, while showErrorMessage shows a toast and
 * leaves the dialog open. The mKeycodeEnter flag makes the first hardware digit after an on-screen
 * key or Enter start a fresh code.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.presenter.CouponInfoPresenter;
import com.sankuai.erp.module.onlineorder.client.view.CouponInfoView;
import com.sankuai.erp.module.onlineorder.client.widget.CheckoutKeyboard;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;
import com.sankuai.erp.module.onlineorder.util.EditTextUtil;
import com.sankuai.erp.module.onlineorder.util.PayBundleUtil;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;

/**
 * 优惠券验证跟核销对话框
 */
@NoProGuard
public class VerifyCouponDialog extends OnlinePayBaseDialog implements CouponInfoView {
    public static final String NAME = "online_VerifyCouponDialog";

    @BindView(R.id.edit_text)
    EditText mInputText;

    @BindView(R.id.key_board)
    CheckoutKeyboard mKeyBoard;

    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    /**
     * Created in initViewAndListener during the super constructor. The field has no initializer,
     * which is what keeps that assignment.
     */
    private CouponInfoPresenter mPresenterVerifyCoupon;
    /**
     * When true, the next hardware digit clears the field first. Example: the field holds "123"
     * and Enter sets the flag. Key 4 then gives "4" and clears the flag, and key 5 gives "45".
     */
    private boolean mKeycodeEnter;
    /**
     * The callback given to this dialog's constructor, later passed on to ConsumeCouponDialog. It
     * is assigned after the super constructor, so it is still null while initViewAndListener runs.
     */
    private ResultCallback mCallback;

    public VerifyCouponDialog(Context context, ResultCallback callback) {
        super(context);
        this.mCallback = callback;
    }

    /**
     * 供组件化外部调用
     */
    public VerifyCouponDialog(Context context, PayBeanArgs orderArgs, ResultCallback callback) {
        // The super constructor has already bound the views, so setArguments here runs after
        // initViewAndListener. A null Bundle or a conversion error is only logged, and the dialog
        // then has no arguments.
        super(context, orderArgs);
        this.mCallback = callback;
        if (orderArgs != null) {
            try {
                Bundle bundle = PayBundleUtil.toBundle(orderArgs);
                if (bundle != null) {
                    setArguments(bundle);
                } else {
                    Logger2.error("VerifyCouponDialog 组件化掉起VerifyCouponDialog，参数为空");
                }
            } catch (Exception e) {
                Logger2.error("VerifyCouponDialog Deserialize error" + e);
            }
        }
    }

    @Override
    protected void initViewAndListener() {
        setContentView(R.layout.onlineorder_pay_verifycoupon_dialog);
        // Keeps the system soft keyboard hidden; digits arrive from CheckoutKeyboard or hardware
        // keys.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        mPresenterVerifyCoupon = new CouponInfoPresenter(this);

        EditTextUtil.disableSoftInput(mInputText);
        mKeyBoard.setDotAndDoubleZeroVisibility(View.GONE);
        mConfirmBtn.setEnabled(false);
        mInputText.setHint(R.string.onlinepay_verify_hint);
        mKeycodeEnter = true;

        initNumberFilter();

        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the hint at the smaller y16 size, and any text uses y28. Only a
                // length of exactly 12 enables confirm; 11 or 13 digits leave it disabled.
                if (TextUtils.isEmpty(s)) {
                    mInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.y16));
                    mConfirmBtn.setEnabled(false);
                } else {
                    mInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.y28));
                    if (s.length() == 12) {
                        mConfirmBtn.setEnabled(true);
                    } else {
                        mConfirmBtn.setEnabled(false);
                    }

                }
            }
        });

        mKeyBoard.setOnClickListener(new CheckoutKeyboard.KeyListener() {
            @Override
            public void onNumberClick(CharSequence number) {
                mKeycodeEnter = true;
                // Stops at 12 characters. Digits are inserted at the cursor: "12|34" plus 5 gives
                // "12534" with the cursor after the 5.
                if (mInputText.getText().length() >= 12) {
                    return;
                }
                int start = mInputText.getSelectionStart();
                mInputText.getText().insert(start, number);

                // Moves the cursor only if the new position is still inside the text, in case the
                // digit filter dropped part of the insert.
                if (start + number.length() <= mInputText.getText().toString().length()) {
                    mInputText.setSelection(start + number.length());
                }
                StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_59fpczr6");
            }

            @Override
            public void onCleanClick() {
                mKeycodeEnter = true;
                mInputText.setText("");
            }

            @Override
            public void onDeleteClick() {
                mKeycodeEnter = true;
                String inputStr = mInputText.getText().toString();
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }
                int start = mInputText.getSelectionStart();
                int end = mInputText.getSelectionEnd();
                // With no selection, removes the character before the cursor: "1234" with the
                // cursor at 2 becomes "134" with the cursor at 1. With the cursor at 0, nothing is
                // deleted. With a selection, removes the selected range and puts the cursor at its
                // start.
                if ((start == end) && (start > 0)) {
                    //只有一个光标的情况(未选中任何内容)
                    mInputText.setText(inputStr.subSequence(0, start - 1) + inputStr.substring(start, inputStr.length()));
                    mInputText.setSelection(start - 1);
                } else if (start != end) {
                    //选中了一段内容，删除选中部分
                    mInputText.setText(inputStr.subSequence(0, start) + inputStr.substring(end, inputStr.length()));
                    mInputText.setSelection(start);
                }
            }
        });
    }

    /**
     * Appends a digits-only filter after the filters already on the field, so those keep working.
     * The filter returns only the digits of the inserted text, e.g. "A1-2" becomes "12", and an
     * empty result drops the insertion.
     */
    private void initNumberFilter() {
        InputFilter[] filters = mInputText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder buffer = new StringBuilder();
                // 去掉非数字的字符
                if (source != null) {
                    for (int i = 0; i < source.length(); i++) {
                        if (source.charAt(i) >= '0' && source.charAt(i) <= '9') {
                            buffer.append(source.charAt(i));
                        }
                    }
                }
                return buffer.toString();
            }
        };
        mInputText.setFilters(newFilters);
    }

    @Override
    protected String getCid() {
        return "c_790o5oaa";
    }


    @OnClick(R.id.confirm_btn)
    protected void onVerify(View view) {
        // The loading dialog stays up until showErrorMessage hides it or setCouponInfo closes this
        // dialog through dismiss.
        showLoading(getContext().getString(R.string.onlinepay_verifying));
        mPresenterVerifyCoupon.loadCouponInfo(mInputText.getText().toString());
        StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_4ilyxux9");
    }

    @Override
    public void dismiss() {
        // Drop the presenter's subscriptions before the base dismiss hides the loading dialog and
        // closes this one.
        mPresenterVerifyCoupon.unsubscribeAll();
        super.dismiss();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // Only the loading dialog is hidden, so the code can be corrected and verified again.
        ToastUtils.show(errorMsg);
        dismissLoading();
    }

    @Override
    public void setCouponInfo(CouponBean coupon) {
        // The next dialog is shown before this one dismisses, carrying the same arguments and this
        // dialog's own callback.
        ConsumeCouponDialog dialog = new ConsumeCouponDialog(getContext());
        dialog.setCoupon(coupon);
        dialog.setArguments(mArguments);
        dialog.setCallback(mCallback);
        dialog.show();

        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        Logger2.error("verifycoupon code : " + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Digit keycodes are consecutive, so subtracting KEYCODE_0 gives the digit; KEYCODE_7
            // appends "7". Unlike the on-screen keyboard, this path has no 12-character stop.
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                if (mKeycodeEnter) {
                    mInputText.setText("");
                    mKeycodeEnter = false;
                }
                mInputText.append(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
                // Returning true consumes the key so the field does not handle it a second time.
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                mKeycodeEnter = true;
                // Enter always sets the flag again and is always consumed, but only a 12-character
                // code starts verification. This path sends no statistics click.
                if (mInputText.getText().length() == 12) {
                    showLoading(getContext().getString(R.string.onlinepay_verifying));
                    mPresenterVerifyCoupon.loadCouponInfo(mInputText.getText().toString());
                }
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

}
