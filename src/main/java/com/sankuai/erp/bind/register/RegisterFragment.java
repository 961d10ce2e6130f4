/*
 * Runs a registration screen that gathers a dialling code, phone number, SMS code and password and
 * passes them to a RegisterPresenter, which answers through the RegisterView callbacks. A shared
 * text watcher enables the countdown and commit buttons as fields fill. The countdown button
 * validates the phone, stores it as sentPhoneNumber and requests a code, and onVerifyCodeSent
 * starts the countdown. Commit registers only while the phone still equals sentPhoneNumber. On
 * success the user is written into several settings stores, announced through ComponentCenter, and
 * the listener moves on to restaurant info.
 */
package com.sankuai.erp.bind.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.component.register.RegisterPresenter;
import com.meituan.epassport.component.register.RegisterView;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountUtils;
import com.meituan.epassport.utils.MobileUtils;
import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.init.AccountBrandManager;
import com.sankuai.erp.bind.registerinfo.RegisterProtocolActivity;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.NetworkUtil;
import com.sankuai.erp.bind.utils.ValidationUtil;
import com.sankuai.erp.bind.widget.BindYoungPasswordEditText;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.SelectableAdapter;
import com.sankuai.erp.widget.view.SpinnerPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RegisterFragment extends BaseBindFragment implements RegisterView {

    private static final String TAG = "RegisterFragment";
    private static final String BRAND_NAME = "MEITUAN";
    private static final String DEFAULT_COUNTRY_CODE = "86";

    private RegisterPresenter presenter;
    private InputClearText phoneInput;
    private TextView commitButton;
    private InputClearText verifyCodeInput;
    private BindYoungPasswordEditText passwordInput;
    private TextView titleTextView;
    /**
     * Dialling-code choices shown in the popup, as pairs of the bare code (first) and its display
     * label (second); filled in initCountryCodeViews.
     */
    private List<StringPair> countryCodes = new ArrayList<>();
    private SpinnerPopup<StringPair> countryCodePopup;
    private View popTargetView;
    private ImageView arrowImageView;
    private CountdownButton countDownButton;
    /**
     * Code currently chosen in the popup, passed to both sendVerifyCode and register; the
     * phone-format checks also depend on whether it is still the default.
     */
    private String countryCode = DEFAULT_COUNTRY_CODE;
    /**
     * Obtained only when a listener exists, so it may stay null; onDestroy unbinds the three
     * inputs from it and then drops it.
     */
    private PosKeyboardHelper keyboardUtil;
    /**
     * Phone number as it was when the last code request was made; stays null until the first
     * request, so commit is refused until a code has been asked for.
     */
    private String sentPhoneNumber;
    /**
     * Shared by the phone, code and password inputs, so any edit re-evaluates both buttons; it
     * uses countDownButton and commitButton, so both must be assigned before any watched field's
     * text changes.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCountDownState();
            updateCommitState();
        }
    };

    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_register_fragment;
    }

    public void addControllerView(View controller) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account brand is reset here and again before every code request and registration, so
        // each presenter call starts from that reset state.
        AccountBrandManager.resetAccountBrand();
        presenter = new RegisterPresenter(this);
        presenter.onCreate();
        // Loaded when the fragment is created, before any agreement link can be tapped and call
        // getBaseUrl.
        EnvManager.getInstance().loadConfig("bind_boss_h5_env.properties");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Detaches the inputs from the keyboard helper attached in initViews; with no helper (no
        // listener at init time) the null is passed through as is.
        unbindEditTexts(keyboardUtil, phoneInput, verifyCodeInput, passwordInput);
        keyboardUtil = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Order matters: initCountryCodeViews assigns phoneInput, which the countdown listeners read,
     * and the keyboard helper is attached only after all three inputs exist.
     */
    protected void initViews(View view) {
        initCountryCodeViews(view);
        initCountDown(view);
        initPasswordInput(view);
        setupPrivacyTip(view);
        bindCommitButton(view);
        if (getListener() != null) {
            keyboardUtil = getListener().getKeyboardUtil(phoneInput);
            keyboardUtil.attachEditTexts(phoneInput, verifyCodeInput, passwordInput);
        }
    }

    private void bindCommitButton(View view) {
        commitButton = view.findViewById(R.id.commit_btn);
        // throttleFirst drops clicks for two seconds after each accepted one: taps at 0 s, 1 s and
        // 2.5 s run the handler at 0 s and 2.5 s only.
        RxView.clicks(commitButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_xeogpzvj");
                // Checks run in order: code format, then password format, then the sent-number
                // match; the first failure shows a toast and stops, so the presenter is never
                // called with invalid input.
                if (!ValidationUtil.isValidSmsCode(verifyCodeInput.getText().toString())) {
                    ToastUtils.show("验证码不正确");
                    return;
                }

                if (!ValidationUtil.isValidPassword(passwordInput.getText().toString())) {
                    ToastUtils.show("密码应为6-16位，同时包含数字和字母");
                    return;
                }
                // the verify code must have been requested for the phone number now entered
                if (!TextUtils.equals(phoneInput.getText().toString(), sentPhoneNumber)) {
                    ToastUtils.show("请获取验证码");
                    return;
                }
                // The master flag is set before the presenter call, so it is already in place when
                // onRegisterSuccess reads the master state.
                MasterSlaveHelper.setMasterPos(true);
                AccountBrandManager.resetAccountBrand();
                presenter.register(countryCode, phoneInput.getText().toString(), verifyCodeInput.getText().toString(), passwordInput.getText().toString());
            }
        });
    }

    private void setupPrivacyTip(View view) {
        TextView privacyTipView = view.findViewById(R.id.privacy_tip_tv);
        String hintText = getResources().getString(R.string.pretty_protocol_hint);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(hintText);
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openServiceAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The offsets index into the pretty_protocol_hint string: characters 7 to 14 open the
        // service agreement and 16 to 21 the privacy policy, so rewording that resource requires
        // moving these ranges.
        spannable.setSpan(protocolSpan, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan protocolColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.widgetTitleColor));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.widgetTitleColor));
        spannable.setSpan(protocolColorSpan, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyColorSpan, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyTipView.setText(spannable);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
        // draw but onClick never runs.
        privacyTipView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background flash normally drawn on a tapped span.
        privacyTipView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void openPrivacyPolicy() {
        if (getListener() != null) {
            getListener().hideKeyboard();
        }
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_103tdyti");
        Intent intent = new Intent(getContext(), RegisterProtocolActivity.class);
        // The URL is base plus path plus getBrandParam, which opens the query with '?', plus
        // getPlatformParam, which continues it with '&'; that order must be kept.
        intent.putExtra("URL", getBaseUrl() + "/common/agreement/protocol_privacy" + getBrandParam() + getPlatformParam());
        intent.putExtra("TITLE", "《隐私政策》");
        startActivity(intent);
    }

    @NonNull
    private String getBrandParam() {
        // The short identifier MT is mapped to the full brand string; any other identifier is sent
        // unchanged as the pos_brand value.
        return "?pos_brand=" + (TextUtils.equals(PosBuildConfig.INSTANCE.BRAND_IDENTIFY, "MT") ? "MEITUAN" : PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
    }

    private void openServiceAgreement() {
        if (getListener() != null) {
            getListener().hideKeyboard();
        }
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_v98pxs1t");
        Intent intent = new Intent(getContext(), RegisterProtocolActivity.class);
        intent.putExtra("URL", getBaseUrl() + "/common/agreement/protocol_service" + getBrandParam() + getPlatformParam());
        intent.putExtra("TITLE", "《软件服务协议》");
        startActivity(intent);
    }

    private String getBaseUrl() {
        // The literal is the fallback passed to EnvManager; whichever URL is returned is trimmed
        // below.
        String baseUrl = EnvManager.getInstance().getEnvUrl("https://admin-erp.example/");
        // Removes one trailing slash so that a base such as 'x/' joined with '/common/...' gives
        // 'x/common/...' rather than 'x//common/...'; an empty result is returned unchanged.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }

    private void initPasswordInput(View view) {
        passwordInput = view.findViewById(R.id.password_ppit);
        // The check listener below logs only when the box goes from checked to unchecked.
        passwordInput.setChecked(true);
        passwordInput.addTextChangedListener(textWatcher);
        passwordInput.setCheckListener(new BindYoungPasswordEditText.PasswordCheckListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (!isChecked) {
                    StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_90okg2hr");
                }
            }
        });
    }

    private void initCountDown(View view) {
        countDownButton = view.findViewById(R.id.count_down_bt);
        countDownButton.setCompletionListener(new CountdownButton.CompletionListener() {
            @Override
            public void onComplete() {
                // After the countdown ends the button is re-enabled only if a phone number is
                // still entered.
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    countDownButton.setButtonEnabled(true);
                }
            }
        });
        RxView.clicks(countDownButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_ys0rxc4j");
                // For the default code 86 the number must pass both ValidationUtil.isValidPhone
                // and MobileUtils.isValidMobile; for any other code only the second check applies.
                if (TextUtils.equals(countryCode, DEFAULT_COUNTRY_CODE)
                        && !ValidationUtil.isValidPhone(phoneInput.getText().toString())) {
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                if (!MobileUtils.isValidMobile(phoneInput.getText().toString())) {
                    ToastUtils.show("手机号格式不正确");
                    return;
                }
                requestVerifyCode();
            }

        });
        verifyCodeInput = view.findViewById(R.id.verify_code_ict);
        verifyCodeInput.addTextChangedListener(textWatcher);
    }

    private void requestVerifyCode() {
        AccountBrandManager.resetAccountBrand();
        if (presenter != null) {
            // Recorded before the request is sent, so the commit check compares against this
            // number even if sending later fails.
            this.sentPhoneNumber = phoneInput.getText().toString();
            presenter.sendVerifyCode(phoneInput.getText().toString(), countryCode);
        }
    }

    private void initCountryCodeViews(View view) {
        // Cleared first so that recreating the view does not append the four entries again.
        countryCodes.clear();
        countryCodes.add(new StringPair("86", "+ 86(中国)"));
        countryCodes.add(new StringPair("852", "+ 852(中国香港)"));
        countryCodes.add(new StringPair("853", "+ 853(中国澳门)"));
        countryCodes.add(new StringPair("65", "+ 65(新加坡)"));
        phoneInput = view.findViewById(R.id.phone_number_ict);
        phoneInput.addTextChangedListener(textWatcher);
        titleTextView = view.findViewById(R.id.title_tv);
        popTargetView = view.findViewById(R.id.pop_target_view);
        arrowImageView = view.findViewById(R.id.inter_code_arrow_iv);
        view.findViewById(R.id.inter_code_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryCodePopup();
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_6oyde133");
            }
        });
        // Shows the starting default code in the title before the user picks one.
        updateCountryCodeText();
    }

    private void updateCountDownState() {
        // A non-empty phone enables the countdown button through setButtonEnabled; an empty one
        // disables it through setEnabled.
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            countDownButton.setButtonEnabled(true);
        } else {
            countDownButton.setEnabled(false);
        }
    }

    private void updateCommitState() {
        // Only checks that all three fields are non-empty; format rules are applied later in the
        // commit click handler.
        if (!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(verifyCodeInput.getText().toString())
                && !TextUtils.isEmpty(passwordInput.getText().toString())) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public String getCid() {
        // Passed as the cid to every logClick call in this class.
        return "c_elev71e2";
    }

    @Override
    public int mode() {
        return 0;
    }

    @Override
    public void onVerifyCodeSent() {
        countDownButton.startCountdown();
    }

    @Override
    public void onPostSuccess(Object result) {
        // The presenter's result is cast to User, so a result of any other type throws
        // ClassCastException here.
        onRegisterSuccess((User) result);
    }

    public void onRegisterSuccess(User result) {
        if (getContext() == null) {
            return;
        }
        // Any earlier bind and stored user are cleared before the new account is saved, so stale
        // values from a previous login do not mix with the new ones.
        MasterSlaveHelper.clearBind();
        BindSettings.INSTANCE.clearUser();
        AccountUtils.saveAccount(getContext(), result);
        UserInfo info = new UserInfo();
        info.setMaster(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()));
        info.setUserName(result.getLogin());
        // The password is read from the input when this callback runs, not when register was
        // called, so it reflects any edit made while the request was in flight.
        info.setValidation(EncryptUtils.encrypt(result.getLogin() + passwordInput.getText().toString()));
        info.setUserId(result.getBizAcctId());
        info.setToken(result.getAccessToken());
        info.setDeviceId(BindSdk.getInstance().getPreferences().getInt("device_id", 0));
        info.setPosId(BindSdk.getInstance().getPreferences().getInt("device_id", 0));
        info.setPoiId(BindSettings.INSTANCE.getCurrentPoiId(0));
        info.setPoiName(BindSettings.INSTANCE.getPoiName());
        // partKey must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise, which stops the rest of this method before anything is announced.
        info.setTenantId(Integer.parseInt(result.getPartKey()));
        BindSettings.INSTANCE.setCurrentTenantId(info.getTenantId());
        UserCenter.INSTANCE.onLogin(info);
        UserInfoBean useInfoBean = UserInfoManager.getInstance().getUserInfo();
        useInfoBean.setUserId(result.getBizAcctId());
        useInfoBean.setTenantId(result.getPartKey());
        useInfoBean.setLoginToken(result.getAccessToken());
        useInfoBean.setMasterPOS(MasterSlaveHelper.isMasterPos());
        UserInfoManager.getInstance().setUserInfo(useInfoBean);
        BuildInfoBean buildInfoBean = BuildInfoManager.getInstance().getBuildInfo();
        // The role string is taken from PosPreferences, the same source used for the master flag
        // in UserInfo above.
        buildInfoBean.setRole(PosPreferences.isMasterPos(BindSdk.getInstance().getApplication()) ? "MasterPos" : "SlavePos");
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
        // The first message only announces that the user info was saved; the second, below,
        // carries the full UserInfo as its body.
        ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.save_user_info_success").setBody((Object) "com.sankuai.erp.binding.save_user_info_success")
                .build());
        NetworkUtil.saveBusinessPref("user_name", info.getUserName());

        ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.get_user_success")
                .setBody(info).build());
        // Navigation runs last, after every store has been updated and both messages have been
        // sent.
        if (getListener() != null) {
            getListener().toRestaurantInfo();
        }
    }

    @Override
    public void onPostFailure(EpassportException e) {
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        return getChildFragmentManager();
    }


    private void showCountryCodePopup() {
        // An open popup is dismissed before a new one is built, so at most one popup is shown; a
        // fresh popup and adapter are built on every tap.
        if (countryCodePopup != null && countryCodePopup.isShowing()) {
            countryCodePopup.dismiss();
        }
        countryCodePopup = new SpinnerPopup.SpinnerPopupBuilder<StringPair>()
                .setAnchorView(popTargetView)
                .setAdapter(new SelectableAdapter<StringPair>(getContext(), R.layout.bind_young_inter_code_item_layout,
                        countryCodes) {
                    @Override
                    public int getItemHeight() {
                        return RegisterFragment.this.getResources().getDimensionPixelSize(R.dimen.yn60);
                    }

                    @Override
                    public String getItemText(StringPair stringPair) {
                        return stringPair.getSecond();
                    }

                    @Override
                    public boolean isSameItem(StringPair stringPair, StringPair t1) {
                        // Items are compared by dialling code only, ignoring the label; either
                        // side being null counts as different.
                        return stringPair != null && t1 != null && TextUtils.equals(stringPair.getFirst(), t1.getFirst());
                    }

                    @Override
                    protected void convert(BaseViewHolder2 holder2, StringPair item, int position) {
                        holder2.setText2(R.id.title_tv, item.getSecond());
                        // Hides the divider on the final row only, so the list does not end with a
                        // separator line.
                        if (position == countryCodes.size() - 1) {
                            holder2.setVisible(R.id.divider, false);
                        }
                    }

                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrowImageView.setImageResource(R.mipmap.bind_young_arrow_down);
                    }
                })
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Falls back to the default code when the tapped entry is null; otherwise
                        // stores the entry's bare code, such as 852, and refreshes the title.
                        if (countryCodes == null || countryCodes.get(position) == null) {
                            countryCode = DEFAULT_COUNTRY_CODE;
                        } else {
                            countryCode = countryCodes.get(position).getFirst();
                        }
                        updateCountryCodeText();
                        if (countryCodePopup != null) {
                            countryCodePopup.dismiss();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                }).build();
        // The arrow points up while the popup is open; the dismiss listener sets it back down.
        arrowImageView.setImageResource(R.mipmap.bind_young_arrow_up);
    }

    private void updateCountryCodeText() {
        if (titleTextView != null) {
            // The format resource takes the bare code, for example 86, as its single argument.
            titleTextView.setText(getResources().getString(R.string.bind_young_inter_code_format, countryCode));
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // When the fragment is detached, the application instance is returned instead of null, so
        // callers such as the spinner adapter and the intents still get a context.
        Context context = super.getContext();
        if (context == null) {
            return BaseApplication.getInstance();
        } else {
            return context;
        }
    }

    @NonNull
    private String getPlatformParam() {
        return "&platform_name=pos";
    }
}
