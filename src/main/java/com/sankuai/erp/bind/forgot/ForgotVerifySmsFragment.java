/*
 * Verifies a phone number by SMS code for recovering either a tenant ID (mode 3) or an account and
 * password. The user picks a country code from a popup, enters a phone number and requests a code;
 * the presenter then reports onSmsSent, which starts the countdown. On submit, the fragment checks
 * the code format and that the phone still matches the number the code was sent to, and only then
 * asks the presenter to verify. On onVerifySuccess, the presenter's params are passed on to the
 * account-list step together with targetTag and mode.
 */
package com.sankuai.erp.bind.forgot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.InputClearText;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.register.StringPair;
import com.sankuai.erp.bind.utils.ValidationUtil;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.SelectableAdapter;
import com.sankuai.erp.widget.view.SpinnerPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgotVerifySmsFragment extends BaseBindFragment implements ForgotVerifySmsContract.ForgotVerifySmsView {

    private static final String DEFAULT_COUNTRY_CODE = "86";
    private TextView titleView;//标题view
    private View popTargetView;//popupWindow展示anchor view
    private ImageView arrowIcon;//箭头指示icon

    private InputClearText phoneInput;
    /**
     * The country code sent with each request. It starts as 86 and changes only through the popup.
     * Because it is a field, it survives view recreation while the fragment instance lives, and
     * updateCountryText shows it again.
     */
    private String countryCode = DEFAULT_COUNTRY_CODE;
    /**
     * The options for the popup. initCountryCode rebuilds the list each time the view is created,
     * clearing it first so that repeated calls do not add duplicate entries.
     */
    private List<StringPair> countryCodes = new ArrayList<>();
    private SpinnerPopup<StringPair> popup;

    private InputClearText codeInput;
    private CountdownButton countdownButton;
    private View commitButton;

    /**
     * 绑定模式
     */
    private int mode;

    /**
     * 目标回退fragment的name
     */
    private String targetTag;

    /**
     * 键盘变换
     */
    private PosKeyboardHelper keyboardUtil;
    /**
     * The phone number captured when a code is requested. Commit compares the current input with
     * it. If the number was edited after the request, or no code was ever requested (sentPhone is
     * null), verification is blocked and the user is prompted to get a code.
     */
    private String sentPhone;

    @Override
    protected BindCallback createBinding() {
        return createPresenter();
    }

    protected ForgotVerifySmsContract.ForgotVerifySmsPresenterApi createPresenter() {
        // The presenter receives whatever value mode holds at the moment the binding is created.
        return new ForgotVerifySmsPresenter(this, mode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_forgot_verify_sm_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ForgotVerifySmsContract.ForgotVerifySmsPresenterApi) getBinding()).detach();
        // The presenter is detached first; then both inputs are unbound from the keyboard helper
        // and the reference is cleared.
        unbindEditTexts(keyboardUtil, phoneInput, codeInput);
        keyboardUtil = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    protected void initViews(View view) {

        // 模式3：忘记租户ID
        TextView textView = view.findViewById(R.id.verify_sms_code_title_tv);
        textView.setText(getString(mode == 3 ? R.string.bind_forgot_tenant_id_title : R.string.bind_forget_account_password));

        // initPhoneInput registers the shared textWatcher before codeInput and commitButton are
        // looked up, which is why the watcher null-checks the inputs.
        initPhoneInput(view);
        initCountryCode(view);

        codeInput = view.findViewById(R.id.verify_code_ict);
        codeInput.addTextChangeListener(textWatcher);


        initCommitButton(view);

        // The keyboard helper is bound to both inputs only when a listener exists.
        if (getListener() != null) {
            keyboardUtil = getListener().getKeyboardUtil(phoneInput);
            keyboardUtil.bindInputFields(phoneInput, codeInput);
        }
    }

    private void initCommitButton(View view) {
        commitButton = view.findViewById(R.id.commit_btn);
        RxView.clicks(commitButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(v -> {
            // The code format is checked before the phone match, so a badly formed code gets its
            // own message even when no code was requested.
            if (!ValidationUtil.isValidSmsCode(codeInput.getText().toString())) {
                ToastUtils.show("验证码不正确");
            } else {
                if (!TextUtils.equals(phoneInput.getText().toString(), sentPhone)) {
                    ToastUtils.show("请获取验证码");
                    return;
                }
                ((ForgotVerifySmsContract.ForgotVerifySmsPresenterApi) getBinding()).verifySmsCode(countryCode, phoneInput.getText().toString(), codeInput.getText().toString());
            }
        });
    }


    private void initPhoneInput(View view) {
        phoneInput = view.findViewById(R.id.phone_number_ict);
        phoneInput.addTextChangeListener(textWatcher);
        phoneInput.addTextChangeListener(new InputClearText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The send button follows whether the phone field has text. The countdown's
                // completion listener checks the same thing again when the timer ends.
                if (countdownButton != null) {
                    if (!TextUtils.isEmpty(s.toString()))
                        countdownButton.setButtonEnabled(true);
                    else
                        countdownButton.setEnabled(false);
                }
            }
        });


        countdownButton = view.findViewById(R.id.count_down_bt);
        countdownButton.setCompletionListener(new CountdownButton.CompletionListener() {
            @Override
            public void onComplete() {
                if (!TextUtils.isEmpty(phoneInput.getText().toString()))
                    countdownButton.setButtonEnabled(true);
            }
        });

        RxView.clicks(countdownButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(v -> {
            // With the default 86, the number must pass both ValidationUtil.isValidPhone and
            // MobileUtils.isValidMobile. With 852, 853 or 65 the first test is skipped and only
            // isValidMobile applies.
            if (TextUtils.equals(countryCode, DEFAULT_COUNTRY_CODE) && !ValidationUtil.isValidPhone(phoneInput.getText().toString())) {
                ToastUtils.show("手机号格式不正确");
            } else if (!com.meituan.epassport.utils.MobileUtils.isValidMobile(phoneInput.getText().toString())) {
                ToastUtils.show("手机号格式不正确");
            } else {
                // sentPhone is recorded before the presenter is asked to send, so it is already
                // set even if the send later fails.
                sentPhone = phoneInput.getText().toString();
                ((ForgotVerifySmsContract.ForgotVerifySmsPresenterApi) getBinding()).sendSmsCode(countryCode, phoneInput.getText().toString());
            }
        });
    }

    @Override
    public void onSmsSent() {
        // Called by the presenter after a send; the countdown runs until the CompletionListener
        // above re-enables sending.
        countdownButton.startCountdown();
    }

    @Override
    public void onVerifySuccess(Map<String, String> params) {
        // The params come from the presenter. Without a listener, the verified result is dropped.
        if (getListener() != null)
            getListener().toForgotAccountList(targetTag, mode, params);
    }

    private InputClearText.TextChangeListener textWatcher = new InputClearText.TextChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // Shared by the phone and code inputs: commit is enabled only while both hold text.
            // The null checks cover edits that arrive before initViews has looked up both inputs.
            if (phoneInput != null && !TextUtils.isEmpty(phoneInput.getText().toString()) && codeInput != null && !TextUtils.isEmpty(codeInput.getText().toString()))
                commitButton.setEnabled(true);
            else
                commitButton.setEnabled(false);
        }
    };


    private void initCountryCode(View view) {
        countryCodes.clear();
        // Each pair holds the code passed to the presenter first and the label shown in the popup
        // second. The first entry matches the default code.
        countryCodes.add(new StringPair(DEFAULT_COUNTRY_CODE, "+ 86(中国)"));

        countryCodes.add(new StringPair("852", "+ 852(中国香港)"));

        countryCodes.add(new StringPair("853", "+ 853(中国澳门)"));
        countryCodes.add(new StringPair("65", "+ 65(新加坡)"));

        titleView = view.findViewById(R.id.title_tv);
        popTargetView = view.findViewById(R.id.pop_target_view);
        arrowIcon = view.findViewById(R.id.inter_code_arrow_iv);
        View countryCodeView = view.findViewById(R.id.inter_code_ll);
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPopup();
            }
        });
        updateCountryText();
    }

    private void showCountryPopup() {
        // An open popup is dismissed before a new one is built, so two never stack; the dismiss
        // listener resets the arrow.
        if (popup != null && popup.isShowing())
            popup.dismiss();

        popup = new SpinnerPopup
                .SpinnerPopupBuilder<StringPair>()
                .setAnchorView(popTargetView)
                .setAdapter(new SelectableAdapter<StringPair>(getContext(),
                        R.layout.bind_young_inter_code_item_layout, countryCodes) {

                    @Override
                    public String getItemText(StringPair pair) {
                        return pair.getSecond();
                    }

                    @Override
                    public boolean isSameItem(StringPair pair2, StringPair pair) {
                        // Items are compared by code only, so two pairs with the same code count
                        // as the same option.
                        return pair2 != null && pair != null && TextUtils.equals(pair2.getFirst(), pair.getFirst());
                    }

                    @Override
                    protected void convert(BaseViewHolder2 holder, StringPair pair, int position) {
                        holder.setText2(R.id.title_tv, pair.getSecond());
                        // Only the last row hides its divider.
                        if (position == countryCodes.size() - 1)
                            holder.setVisible(R.id.divider, false);
                    }

                    @Override
                    public int getItemHeight() {
                        return getResources().getDimensionPixelSize(R.dimen.yn60);
                    }
                }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrowIcon.setImageResource(R.mipmap.bind_young_arrow_down);
                    }
                })
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                        // The tapped position chooses the new code, and a null entry falls back to
                        // 86. The label is then refreshed and the popup closed.
                        if (countryCodes != null && countryCodes.get(pos) != null)
                            countryCode = countryCodes.get(pos).getFirst();
                        else
                            countryCode = DEFAULT_COUNTRY_CODE;

                        updateCountryText();
                        if (popup != null)
                            popup.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                        return false;
                    }
                }).build();
        // The arrow points up while the popup is open; the dismiss listener turns it back down.
        arrowIcon.setImageResource(R.mipmap.bind_young_arrow_up);
    }

    private void updateCountryText() {
        // Before initCountryCode has found titleView, the label update is skipped.
        if (titleView != null)
            titleView.setText(getResources().getString(R.string.bind_young_inter_code_format, countryCode));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTargetTag(String targetTag) {
        this.targetTag = targetTag;
    }
}
