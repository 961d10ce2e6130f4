/*
 * Runs a membership card top-up dialog. It shows the member's card, lets the cashier pick a
 * deposit rule or type an amount, takes a pay type and submits the top-up. User actions call a
 * RechargePresenter, and its results come back through the RechargeView callbacks below. The state
 * these share is amount (in hundredths, compared directly with rule deposits), selectedRule and
 * rechargeParam, which is filled step by step and finally sent by presenter.submitRecharge.
 * setVipBean or setMemberInfo must run before show(), because show() reads vipBean or the stored
 * member number to decide what to load. On confirm, a pre-pay request returns a bill id and token;
 * wallet and scanner pay types then go through OnLinePayDialog, whose callback submits, while
 * other types submit directly.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.component.vip.constant.VipTypeEnum;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.module.onlinepay2.OnLinePayBean;
import com.sankuai.erp.module.onlinepay2.OnLinePayDialog;
import com.sankuai.erp.module.onlinepay2.PayCallback;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.SelectableAdapter;
import com.sankuai.erp.module.vip2.client.recharge.adapter.VipPayTypeAdapter;
import com.sankuai.erp.module.vip2.client.recharge.adapter.VipRechargeRulesAdapter;
import com.sankuai.erp.module.vip2.client.recharge.presenter.RechargePresenter;
import com.sankuai.erp.module.vip2.client.recharge.viewinterface.RechargeView;
import com.sankuai.erp.module.vip2.component.ComponentCallUtil;
import com.sankuai.erp.module.vip2.constant.PayTypeEnum;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.DotDrawables;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.module.vip2.widget.VipConfirmDialog;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 卡充值对话框
 */
public class RechargePayDialog extends BaseVip2Dialog implements SelectableAdapter.OnItemClickListener2, RechargeView {
    /**
     * Tag used for every SdkLog call in this dialog.
     */
    public static final String LOG_TAG = VipUtils.buildLogTag("RechargePayDialog");

    @BindView(R.id.cardInfoLayout)
    LinearLayout mCardInfoLayout;
    @BindView(R.id.weixinCardInfo)
    LinearLayout mWeixinCardInfoLayout;
    @BindView(R.id.cardNumber)
    TextView mCardnumber;
    @BindView(R.id.phonenumber)
    TextView mPhonenumber;
    @BindView(R.id.cardType)
    TextView mCardtype;
    @BindView(R.id.chain)
    TextView mChainType;
    @BindView(R.id.cardIcon)
    View mCardIcon;
    @BindView(R.id.cardLevel)
    TextView mCardLevel;
    @BindView(R.id.vipName)
    TextView mVipName;
    @BindView(R.id.vipBalance)
    TextView mVipBalance;
    @BindView(R.id.vipInfo)
    RelativeLayout mVipInfo;
    @BindView(R.id.layoutInfo)
    LinearLayout mLayoutInfo;
    @BindView(R.id.layoutRemain)
    LinearLayout mLayoutRemain;
    @BindView(R.id.rechargeInput)
    TextView mRechargeInput;
    @BindView(R.id.rechargeRuleList)
    RecyclerView mRechargeRuleList;
    @BindView(R.id.rechargeRuleLabel)
    TextView mRechargeRuleLabel;

    @BindView(R.id.wechatCardnumber)
    TextView mWeixinCardnumber;

    @BindView(R.id.rechargePaytypeList)
    RecyclerView mRechargePaytypeList;
    @BindView(R.id.close_icon)
    ImageView mCloseIcon;

    @BindView(R.id.cancelBtn)
    Button mCancelBtn;
    @BindView(R.id.confirmBtn)
    Button mConfirmBtn;

    @BindView(R.id.changeLevelInfo)
    TextView mChangeLevelInfo;

    /**
     * Deposit-rule grid; its selected rule feeds selectedRule and amount through onItemClick.
     */
    private VipRechargeRulesAdapter rulesAdapter;
    /**
     * Pay-type grid; its selected entry is read on confirm and in showPrePay, openOnlinePay and
     * showBill.
     */
    private VipPayTypeAdapter payTypeAdapter;
    private RechargePresenter presenter;
    /**
     * Filled with the grant and with grant plus amount, both formatted by
     * FormatUtils.formatAmountDecimal, then rendered through Html.fromHtml so the two figures are
     * colored.
     */
    private String ruleHintTemplate = "赠<font color='#ef5636'>%s</font>元，共储值<font color='#ef5636'>%s</font>元";
    /**
     * Created once in initViews and reused; a confirmed value comes back through onInputConfirmed.
     */
    private RechargeMoneyInputDialog inputDialog;
    /**
     * Rule whose id is sent as assetSubRuleId; null means no rule applies and 0 is sent instead.
     */
    private VipRechargeRuleBean.RechargeRule selectedRule;
    /**
     * Top-up amount in hundredths of the typed value, e.g. typing "12.5" stores 1250; zero blocks
     * confirm.
     */
    private long amount;

    /**
     * Set by setMemberInfo and never cleared; when true, show() fetches member data from the
     * server instead of using vipBean.
     */
    private boolean memberNoProvided;
    /**
     * Built up across checkRechargeInput, showPrePay and the pay callback, then passed to
     * presenter.submitRecharge; its billId also decides whether the retry dialog appears.
     */
    private ParameterVipRechage rechargeParam;
    /**
     * Card currently shown; supplies the customer id, card number and chain id for level-change,
     * pre-pay and rule loading.
     */
    private VipBean vipBean;

    /**
     * Latest level-change preview; read by refreshLevelChangeInfo and by showBill after a
     * successful top-up.
     */
    private ResultGetLevelChangeInfo levelChangeInfo;

    /**
     * Page id passed with every StatisticsUtil event in this dialog.
     */
    @Override
    protected String getPageTitle() {
        return "c_u4nbb3vk";
    }

    public RechargePayDialog(@NonNull Context context) {
        super(context);
    }

    public RechargePayDialog(Context context, ResultCallback callback){
        super(context, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_rechargepay_dialog;
    }

    /**
     * Creates the adapters, presenter, input dialog and request object; presenter stays null until
     * this runs, which is why setVipBean and dismiss check it.
     */
    @Override
    protected void initViews(View view) {
        rulesAdapter = new VipRechargeRulesAdapter();
        payTypeAdapter = new VipPayTypeAdapter();
        mRechargeRuleList.setAdapter(rulesAdapter);
        mRechargePaytypeList.setAdapter(payTypeAdapter);

        // Rules are laid out three per row and pay types six per row.
        mRechargeRuleList.setLayoutManager(new FullyGridLayoutManager(getContext(), 3));
        mRechargePaytypeList.setLayoutManager(new FullyGridLayoutManager(getContext(), 6));

        rechargeParam = new ParameterVipRechage();
        presenter = new RechargePresenter(this);
        inputDialog = new RechargeMoneyInputDialog(getContext());
        inputDialog.setListener(new NormalInputDialog.InputListener() {
            @Override
            public void onInputConfirmed(String value) {
                RechargePayDialog.this.onInputConfirmed(value);
            }
        });
        // Rule taps arrive in onItemClick below.
        rulesAdapter.setOnItemClickListener(this);
        mRechargeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Uses the larger yn28 size while a value is shown and yn16 when empty;
            // getDimensionPixelSize returns pixels, hence COMPLEX_UNIT_PX. This also fires when
            // onItemClick or onInputConfirmed sets the text.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mRechargeInput.getText())) {
                    mRechargeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.yn28));
                } else {
                    mRechargeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.yn16));
                }
            }
        });

    }

    /**
     * Converts the typed value to hundredths, shows it and recomputes the matching rule; a value
     * BigDecimal cannot parse is only logged, leaving amount and the text unchanged.
     */
    public void onInputConfirmed(String value) {
        try {
            amount = MoneyUtils.multiplyToLong(new BigDecimal(value), 100);
            mRechargeInput.setText(value);
            updateRuleHint();
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, e.getMessage(), e);
        }
    }

    /**
     * Requests a level-change preview for the new amount, then picks the rule with the highest
     * deposit not above amount. Example: deposits 1000, 5000, 10000 and amount 6000 pick the 5000
     * rule and its grant but highlight no cell; amount 5000 also highlights position 1; amount 500
     * matches none, so grant stays 0 and selectedRule becomes null. Among equal deposits the first
     * wins because the comparison is strict.
     */
    private void updateRuleHint() {
        // Reads vipBean, so a card must be loaded before an amount is entered.
        presenter.loadLevelChangeInfo(vipBean.mCustomerId, vipBean.mCardNumber, amount);
        showSmallLoading();
        // 选取储值门槛不超过输入金额且最接近的规则
        long grant = 0;
        if (rulesAdapter.getRules() != null) {
            long minDiff = Long.MAX_VALUE;
            int index = 0;
            int pos = 0;
            VipRechargeRuleBean.RechargeRule hitRule = null;
            for (VipRechargeRuleBean.RechargeRule rule : rulesAdapter.getRules()) {
                if (rule.deposit <= amount && amount - rule.deposit < minDiff) {
                    minDiff = amount - rule.deposit;
                    hitRule = rule;
                    pos = index;
                }
                index++;
            }
            // Clears the highlight first so that only an exact deposit match is highlighted.
            rulesAdapter.setSelectedPosition(-1);
            if (hitRule != null) {
                grant = hitRule.grant;
                if (amount == hitRule.deposit) {
                    rulesAdapter.setSelectedPosition(pos);
                }
            }

            selectedRule = hitRule;
            rulesAdapter.notifyDataSetChanged();
        }
        // With no rules loaded the hint shows a grant of zero and a total equal to amount.
        String ruleStr = FormatUtils.formatAmountDecimal(grant);
        String amountStr = FormatUtils.formatAmountDecimal(grant + amount);
        mRechargeRuleLabel.setText(Html.fromHtml(String.format(ruleHintTemplate, ruleStr, amountStr)));
    }

    /**
     * Logs a statistics event and reopens the shared amount input dialog.
     */
    @OnClick(R.id.rechargeInputLayout)
    protected void onInputClick() {
        StatisticsUtil.sendEvent(getPageName(), getPageTitle(), "b_gk497phm");
        inputDialog.endPageTrack();
        inputDialog.show();
    }

    /**
     * Both the close icon and the cancel button land here; ClickThrottle drops rapid repeat taps,
     * and each button logs its own click event before dismissing.
     */
    @OnClick({R.id.close_icon, R.id.cancelBtn})
    @Override
    protected void close(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        if (view.getId() == R.id.close_icon) {
            StatisticsUtil.sendClick(getPageName(), getPageTitle(), "b_wsgdu6sd");
        } else if (view.getId() == R.id.cancelBtn) {
            StatisticsUtil.sendClick(getPageName(), getPageTitle(), "b_06kh2bm1");
        }
        dismiss();
    }

    /**
     * Throttled like close; only input that passes checkRechargeInput reaches submitRecharge.
     */
    @OnClick(R.id.confirmBtn)
    protected void onConfirm(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        SdkLog.info(LOG_TAG, "click onConfirm");
        if (checkRechargeInput()) {
            StatisticsUtil.sendClick(getPageName(), getPageTitle(), "b_pckjoelk");
            submitRecharge();
        }
    }

    /**
     * Copies the rule id, pay type and amount into rechargeParam, returning false with a toast
     * when amount is zero or no pay type is selected. The rule id is written before the checks, so
     * it is updated even when validation fails.
     */
    private boolean checkRechargeInput() {
        if (selectedRule != null) {
            rechargeParam.assetSubRuleId = selectedRule.id;
        } else {
            rechargeParam.assetSubRuleId = 0;
        }
        if (amount == 0) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_recharge_amount));
            return false;
        }
        if (payTypeAdapter.getSelectedPayType() != null) {
            rechargeParam.payType = payTypeAdapter.getSelectedPayType().payTypeId;
            rechargeParam.payMoney = amount;
        } else {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_configuration_paytype));
            return false;
        }
        return true;
    }

    /**
     * Makes show() fetch member data and stores the identity that loadMemberInfo is called with.
     */
    public void setMemberInfo(String memberNo, long customerId) {
        this.memberNoProvided = true;
        this.rechargeParam.memberNo = memberNo;
        this.rechargeParam.customerId = customerId;
    }

    /**
     * With a known card, asks for a pre-pay, which is answered in showPrePay; otherwise reloads
     * member info first.
     */
    private void submitRecharge() {
        showSmallLoading();
        if (vipBean == null) {
            presenter.loadMemberInfo(rechargeParam.memberNo, rechargeParam.customerId);
        } else {
            presenter.loadPrePay(vipBean.mCardNumber, vipBean.mCustomerId);
        }
    }

    /**
     * Listener for OnLinePayDialog. On success the pay type is replaced only when the dialog
     * reports one of the four back or scanner types, then the recharge is submitted with the bill
     * id and token from showPrePay; failure and finish only hide the spinner.
     */
    private PayCallback payCallback = new PayCallback() {

        @Override
        public void onSuccess(int newPayType) {
            if (newPayType == PayTypeEnum.CASH_BACK_SCANNER.getId() || newPayType == PayTypeEnum.CREDIT_BACK_SCANNER.getId() ||
                    newPayType == PayTypeEnum.CASH_BACK.getId() || newPayType == PayTypeEnum.CREDIT_BACK.getId()) {
                rechargeParam.payType = newPayType;
            }
            showSmallLoading();
            presenter.submitRecharge(rechargeParam);
        }

        @Override
        public void onFailure(String errorMsg) {
            hideSmallLoading();
        }

        @Override
        public void onFinish() {
            hideSmallLoading();
        }
    };

    /**
     * Builds the online payment from amount and the pre-pay bill id. Both scanner types are sent
     * as CASH_BACK_SCANNER, other types pass through unchanged, and with no selection no pay type
     * is set.
     */
    private void openOnlinePay() {
        showSmallLoading();
        OnLinePayBean payBean = new OnLinePayBean();
        payBean.setPayed(amount);
        payBean.setOrderId(rechargeParam.billId);
        if (payTypeAdapter.getSelectedPayType() != null) {
            if (payTypeAdapter.getSelectedPayType().payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getId() ||
                    payTypeAdapter.getSelectedPayType().payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getId()) {
                payBean.setPayTypeId(PayTypeEnum.CASH_BACK_SCANNER.getId());
            } else {
                payBean.setPayTypeId(payTypeAdapter.getSelectedPayType().payTypeId);
            }
        }
        OnLinePayDialog payDialog = new OnLinePayDialog(getContext(), payBean);
        payDialog.setListener(payCallback);
        payDialog.show();
    }

    /**
     * Copies the identity into rechargeParam. Card type 2 defers to setMemberInfo so that show()
     * loads full data from the server; other types render at once from the given bean.
     */
    public void setVipBean(VipBean vipBean) {
        this.vipBean = vipBean;
        rechargeParam.customerId = vipBean.mCustomerId;
        rechargeParam.memberNo = vipBean.mCardNumber;
        if (vipBean.mCardType == 2) {
            setMemberInfo(vipBean.mCardNumber, vipBean.mCustomerId);
        } else {
            refreshCardInfo();
        }
        if (presenter != null) {
            presenter.setVipBean(vipBean);
        }
    }

    /**
     * Renders vipBean into the card panel: masked phone, card and wechat numbers grouped by four,
     * chain label only for a non-zero mChainId, and a dot from the level sort except for type 1,
     * which always gets dot 0. It also resets the rules adapter's minimum deposit to 0.
     */
    private void refreshCardInfo() {
        mPhonenumber.setText(FormatUtils.maskMiddle(vipBean.mPhoneNumber));
        mCardnumber.setText(FormatUtils.groupBy4Spaces(vipBean.mCardNumber));
        if (vipBean.mCardType == 2) {
            mCardInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mCardInfoLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(vipBean.mWechatNo)) {
            mWeixinCardInfoLayout.setVisibility(View.GONE);
        } else {
            mWeixinCardInfoLayout.setVisibility(View.VISIBLE);
            mWeixinCardnumber.setText(FormatUtils.groupBy4Spaces(vipBean.mWechatNo));
        }

        mCardtype.setText(vipBean.getTypeName());
        if (vipBean.mChainId != 0) {
            mChainType.setVisibility(View.VISIBLE);
        } else {
            mChainType.setVisibility(View.GONE);
        }
        ShapeDrawable dotDrawable;
        if (vipBean.mCardType == 1) {
            dotDrawable = DotDrawables.createDot(0);
        } else {
            dotDrawable = DotDrawables.createDot(vipBean.mLevelSort);
        }
        mCardIcon.setBackground(dotDrawable);
        mCardLevel.setText(vipBean.mLevelName);
        mVipName.setText(vipBean.mName);
        mVipBalance.setText(FormatUtils.formatMoney(vipBean.mSummary));
        rulesAdapter.setMinDeposit(0);
        rulesAdapter.notifyDataSetChanged();
    }

    /**
     * Reply to loadMemberInfo: starts the rule and pay-type loads, converts MemberDataBean into a
     * new VipBean, hands it to the presenter and rechargeParam, then renders it.
     */
    @Override
    public void showMemberData(MemberDataBean dataBean) {
        presenter.loadRechargeRules(VipTypeEnum.getChainType(dataBean.chainId));
        presenter.loadPayTypes();
        hideSmallLoading();

        VipBean vipBean = new VipBean();
        vipBean.mSummary = dataBean.asset;
        // A type 1 member without a member number uses the customer number as the card number.
        if (dataBean.type == 1 && TextUtils.isEmpty(dataBean.memberNo)) {
            vipBean.mCardNumber = dataBean.customerNo;
        } else {
            vipBean.mCardNumber = dataBean.memberNo;
        }
        vipBean.mPhoneNumber = dataBean.mobile;
        vipBean.mName = dataBean.name;
        vipBean.mLevelName = dataBean.memberLevelDesc;
        vipBean.mCardType = dataBean.memberType;
        vipBean.mLevelSort = dataBean.levelSort;
        vipBean.mCustomerId = dataBean.customerId;
        vipBean.mWechatNo = dataBean.wechatNo;
        vipBean.mChainId = dataBean.chainId;
        this.vipBean = vipBean;
        presenter.setVipBean(vipBean);

        rechargeParam.customerId = vipBean.mCustomerId;
        rechargeParam.memberNo = vipBean.mCardNumber;
        refreshCardInfo();
    }

    /**
     * Shows the message and stops both the full and the small loading indicators.
     */
    @Override
    public void showMessage(String message) {
        ToastHelper.showToastFor(this, message);
        resetLoading(false);
        hideSmallLoading();
    }

    /**
     * Success path after submitRecharge: toasts, dismisses, reports a VipAddRecharge to the
     * component callback and calls ComponentCallUtil.callPrintDrawer for the CASHIER pay type.
     * Only an upgrade (type 1) then opens LevelChangeDialog, which shows just the first right;
     * other change types show nothing here.
     */
    @Override
    public void showBill(VIPBillBean bean) {

        ToastHelper.showToastWithIcon(R.drawable.vip2_icon_success, getContext().getString(R.string.vip2_recharge_success));
        dismiss();
        hideSmallLoading();
        if (component != null) {
            VipAddRecharge vipAddRecharge = VipAddRecharge.builder().cardNumber(bean.memberNo)
                    .phoneNumber(bean.mobile)
                    .customerId(bean.customerId)
                    .asset(bean.asset).build();
            component.onSuccess(vipAddRecharge);
        }

        PayTypeBean selectedPayType = payTypeAdapter.getSelectedPayType();
        if (selectedPayType != null && selectedPayType.payTypeId == PayTypeEnum.CASHIER.getId()) {
            ComponentCallUtil.callPrintDrawer();
        }

        // 触发会员升降级弹框
        if (this.levelChangeInfo == null ||
                this.levelChangeInfo.levelInfo == null) {
            return;
        }

        // 只处理升级流程
        if (this.levelChangeInfo.type == 1) {
            LevelChangeDialog levelChangeDialog = new LevelChangeDialog(getContext());
            levelChangeDialog.setName(this.levelChangeInfo.levelInfo.levelName);
            levelChangeDialog.setPoint(getContext().getString(R.string.vip2_recharge_grant_point, this.levelChangeInfo.point));
            if (this.levelChangeInfo.levelInfo.rights != null && this.levelChangeInfo.levelInfo.rights.size() > 0) {
                levelChangeDialog.setRight(this.levelChangeInfo.levelInfo.rights.get(0));
            }
            levelChangeDialog.show();
        }
    }

    /**
     * After a payment result the pay types and rules are reloaded. If pre-pay already set a bill
     * id, a confirm-only dialog lets the user resend the same rechargeParam with its bill id and
     * token.
     */
    @Override
    public void showPayResult(String msg, int status) {
        hideSmallLoading();
        presenter.loadPayTypes();
        presenter.loadRechargeRules(VipTypeEnum.getChainType(vipBean.mChainId));
        ToastHelper.showToastFor(this, msg);
        if (!TextUtils.isEmpty(rechargeParam.billId)) {
            new VipConfirmDialog.Builder().setTitle(getContext().getString(R.string.vip2_recharge_retry))
                    .setConfirmText(getContext().getString(R.string.vip2_confirm))
                    .setShowConfirm(true)
                    .setShowCancel(false)
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.submitRecharge(rechargeParam);
                        }
                    })
                    .build(getContext())
                    .show();

        }
    }

    /**
     * Same reload and toast as showPayResult, but without the retry dialog.
     */
    @Override
    public void showMessageWithCode(String msg, int status) {
        hideSmallLoading();
        presenter.loadPayTypes();
        presenter.loadRechargeRules(VipTypeEnum.getChainType(vipBean.mChainId));
        ToastHelper.showToastFor(this, msg);
    }

    /**
     * Stores the pay type, bill id and token. WeChat, Alipay and the four back or scanner types go
     * through the online pay dialog, which submits on success; every other type submits directly.
     * If no pay type is selected by now, nothing is submitted.
     */
    @Override
    public void showPrePay(VipPrePayBean prePayBean) {
        PayTypeBean selectedPayType = payTypeAdapter.getSelectedPayType();
        if (selectedPayType == null) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_configuration_paytype));
            return;
        }
        rechargeParam.payType = selectedPayType.payTypeId;
        rechargeParam.billId = prePayBean.billId;
        rechargeParam.token = prePayBean.token;
        if (selectedPayType.payTypeId == PayTypeEnum.WEIXIN.getId() ||
                selectedPayType.payTypeId == PayTypeEnum.ALIPAY.getId() ||
                selectedPayType.payTypeId == PayTypeEnum.CASH_BACK.getId() ||
                selectedPayType.payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getId() ||
                selectedPayType.payTypeId == PayTypeEnum.CREDIT_BACK.getId() ||
                selectedPayType.payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getId()
                ) {
            openOnlinePay();
        } else {
            presenter.submitRecharge(rechargeParam);
        }
    }

    /**
     * Starts the data load: from the server when memberNoProvided is set, otherwise from vipBean's
     * chain id, which needs setVipBean first.
     */
    @Override
    public void show() {
        SdkLog.info(LOG_TAG, "RechargePayDialog show");
        this.showLoading();
        if (memberNoProvided) {
            this.presenter.loadMemberInfo(this.rechargeParam.memberNo, this.rechargeParam.customerId);
        } else {
            presenter.loadRechargeRules(VipTypeEnum.getChainType(vipBean.mChainId));
            presenter.loadPayTypes();
        }
    }

    /**
     * Detaches the presenter before closing; presenter is null if initViews never ran.
     */
    @Override
    public void dismiss() {
        SdkLog.info(LOG_TAG, "RechargePayDialog dismiss");
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.dismiss();
    }

    /**
     * An empty warning shows no toast; loading is reset either way.
     */
    @Override
    public void showWarningWithCode(String warning, int status) {
        if (!TextUtils.isEmpty(warning)) {
            ToastHelper.showToastFor(this, warning);
        }
        resetLoading(false);
    }

    /**
     * Installs the rules, then reapplies the adapter's current selection through onItemClick,
     * which changes nothing when no rule is selected.
     */
    @Override
    public void showRechargeRule(VipRechargeRuleBean bean) {
        rulesAdapter.setRules(bean.subRules);
        onItemClick(rulesAdapter.getSelectedPosition());
        rulesAdapter.notifyDataSetChanged();
    }

    /**
     * An empty warning falls back to the pay-type configuration message.
     */
    @Override
    public void showWarning(String warning) {
        if (TextUtils.isEmpty(warning)) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_configuration_paytype));
        } else {
            ToastHelper.showToastFor(this, warning);
        }
        resetLoading(false);
    }

    /**
     * resetLoading(true) runs first; a null or empty list only shows a configuration toast and
     * leaves the adapter as it was. The passed list is changed in place before the adapter gets
     * it. Example: [WEIXIN, CASH_BACK_SCANNER, CREDIT_BACK_SCANNER, CASH_BACK] becomes [WEIXIN,
     * CREDIT_BACK_SCANNER].
     */
    @Override
    public void showPayTypes(ArrayList<PayTypeBean> payTypes) {
        resetLoading(true);
        if (payTypes == null || payTypes.size() == 0) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_configuration_paytype));
            return;
        }
        // Counts the entries of either scanner type; with more than one, the first is removed, so
        // a pair becomes one.
        int cashBackScannerCount = 0;
        for (PayTypeBean item : payTypes) {
            if (item.payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getId() || item.payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getId()) {
                cashBackScannerCount += 1;
            }
        }
        if (cashBackScannerCount > 1) {
            for (Iterator<PayTypeBean> it = payTypes.iterator(); it.hasNext(); ) {
                PayTypeBean item = it.next();
                if (item.payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getId() || item.payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getId()) {
                    it.remove();
                    break;
                }
            }
        }
        // Drops every CASH_BACK and CREDIT_BACK entry; these ids are still accepted from the
        // online pay callback.
        for (Iterator<PayTypeBean> it = payTypes.iterator(); it.hasNext(); ) {
            PayTypeBean item = it.next();
            if (item.payTypeId == PayTypeEnum.CASH_BACK.getId() || item.payTypeId == PayTypeEnum.CREDIT_BACK.getId()) {
                it.remove();
            }
        }
        payTypeAdapter.setPayTypes(payTypes);
        payTypeAdapter.notifyDataSetChanged();
    }

    // 储值时拉起升降级信息（升降级类型，升级级别名称，积分变化，权益变化）
    @Override
    public void showLevelChange(ResultGetLevelChangeInfo levelChangeInfo) {
        // Keeps the preview for showBill and updates the label.
        this.levelChangeInfo = levelChangeInfo;
        hideSmallLoading();
        refreshLevelChangeInfo();
    }

    /**
     * Any non-zero type with level info shows the label, with the rights joined without a
     * separator; otherwise the label is hidden.
     */
    private void refreshLevelChangeInfo(){
        if (this.levelChangeInfo.type != 0 && this.levelChangeInfo.levelInfo != null) {
            String levelMessage = "";
            List<String> rights = this.levelChangeInfo.levelInfo.rights;
            if (rights != null) {
                for (String item : rights) {
                    levelMessage = levelMessage + item;
                }
            }

            mChangeLevelInfo.setVisibility(View.VISIBLE);
            mChangeLevelInfo.setText(getContext().getString(R.string.vip2_recharge_level_change, this.levelChangeInfo.levelInfo.levelName, levelMessage));
        } else {
            mChangeLevelInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Toasts only a non-empty message; the small spinner is always hidden.
     */
    @Override
    public void showError(int code, String message) {
        hideSmallLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.showToast(message);
        }
    }

    /**
     * Ignores the position and reads the adapter's selected rule. With a rule, amount becomes its
     * deposit, the input and hint show deposit, grant and their sum, and a level-change preview is
     * requested; e.g. deposit 5000 with grant 500 gives a hint total of 5500. Without a rule
     * nothing changes.
     */
    @Override
    public void onItemClick(int position) {
        selectedRule = rulesAdapter.getSelectedRule();
        if (selectedRule != null) {
            amount = selectedRule.deposit;
            String depositStr = FormatUtils.formatAmountDecimal(selectedRule.deposit);
            String grantStr = FormatUtils.formatAmountDecimal(selectedRule.grant);
            String balanceStr = FormatUtils.formatAmountDecimal(selectedRule.grant + selectedRule.deposit);

            mRechargeInput.setText(depositStr);
            mRechargeRuleLabel.setText(Html.fromHtml(String.format(ruleHintTemplate, grantStr, balanceStr)));
            presenter.loadLevelChangeInfo(vipBean.mCustomerId, vipBean.mCardNumber, selectedRule.deposit);
        }
    }
}
