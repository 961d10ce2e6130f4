/*
 * Dialog that takes a member card through a recharge or a card opening. Show loads the recharge
 * rules and pay types, or, when only a card number was given, first loads member info to fill the
 * card view. Each confirm checks the chosen rule and pay type, copies them into rechargeParam, and
 * then moves one step: load member info if there is no card, request a prepay bill if there is
 * none yet, then either open the online pay dialog or recharge directly. Presenter callbacks carry
 * the flow forward, and a loaded bill posts an event, prints a receipt and closes the dialog.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.module.onlinepay2.OnLinePayBean;
import com.sankuai.erp.module.onlinepay2.PayCallback;
import com.sankuai.erp.module.onlinepay2.OnLinePayDialog;
import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.common.VipEventPoster;
import com.sankuai.erp.module.vip.client.recharge.presenter.MemberRechargePresenter;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.MemberRechargeCallback;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ColorDotDrawable;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.component.VipPrintComponent;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.module.vip.widget.FullyLinearLayoutManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;

/**
 * 充值/开卡支付弹框
 */
public class RechargePayDialog extends AbstractRechargeDialog implements MemberRechargeCallback {
    @BindView(R.id.vip_close)
    ImageView mCloseIcon;

    @BindView(R.id.vip_phonenumber)
    TextView mPhonenumber;
    @BindView(R.id.vip_cardnumber)
    TextView mCardnumber;
    @BindView(R.id.vip_cardtype)
    TextView mCardtype;

    @BindView(R.id.vip_card_icon)
    View mCardIcon;
    @BindView(R.id.vip_card_level)
    TextView mCardLevel;

    @BindView(R.id.vip_name)
    TextView mVipName;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.vip_balance)
    TextView mVipBalance;
    @BindView(R.id.layout_remain)
    LinearLayout mLayoutRemain;
    @BindView(R.id.vip_info)
    RelativeLayout mVipInfo;
    @BindView(R.id.recharge_rule_list)
    RecyclerView mRechargeRuleList;
    @BindView(R.id.recharge_paytype_list)
    RecyclerView mRechargePaytypeList;
    @BindView(R.id.cancel)
    Button mCancelBtn;
    @BindView(R.id.confirm)
    Button mConfirmBtn;

    //充值参数
    private ParameterVipRechage rechargeParam;
    //卡信息
    private VipCardInfo cardInfo;

    //是否只是设置了卡号
    private boolean memberNoSet = false;

    //充值/开卡预付单
    private VipPrePayBean prePay;
    //充值支付presenter
    private MemberRechargePresenter payPresenter;
    //第三方支付回调
    private PayCallback payCallback = new PayCallback() {
        //支付成功的处理
        @Override
        public void onSuccess(int payStatus) {
            // Once online payment succeeds, the recharge is submitted with rechargeParam, which
            // already holds the billId and token from the prepay step.
            showSmallLoading();
            //支付成功，提交充值请求
            payPresenter.recharge(rechargeParam);
        }

        //支付失败的处理
        @Override
        public void onFailure(String code) {
            dismissSmallLoading();
            ToastUtils.showToastFor(this, code);
        }

        //支付取消的处理
        @Override
        public void onFinish() {
            dismissSmallLoading();
        }
    };

    public RechargePayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_rechargepay_dialog;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Adapters come from super.initViews, which must run first. Rules stack vertically, and
        // pay types sit in a grid of 6 columns.
        mRechargeRuleList.setAdapter(ruleAdapter);
        mRechargePaytypeList.setAdapter(payTypeAdapter);
        mRechargeRuleList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        mRechargePaytypeList.setLayoutManager(new FullyGridLayoutManager(getContext(), 6));
        // rechargeParam is only assigned here, so setMemberNo and setCardInfo depend on initViews
        // having run first.
        rechargeParam = new ParameterVipRechage();
        payPresenter = new MemberRechargePresenter(this);
    }

    @Override
    @OnClick({R.id.vip_close, R.id.cancel})
    protected void close(View view) {
        // ClickThrottle drops rapid repeat taps, on top of the debounced listener set by the
        // binding.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        dismiss();
    }

    @OnClick(R.id.confirm)
    protected void onConfirm(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // dismissAll runs only when the selection check passes; it is the call that moves the
        // payment flow one step forward.
        if (showIfNotCancelled()) {
            dismissAll();
        }
    }

    /**
     * Copies the selected rule's id and deposit into rechargeParam, then the selected pay type id,
     * and returns true. It returns false with a toast when no pay type is selected, when rules
     * exist but none is selected, or when the rule list is null or empty. The rule fields are
     * written even when the pay-type check then fails.
     */
    private boolean showIfNotCancelled() {
        //检查充值规则和支付方式的选择
        if (ruleAdapter.getSelectedRule() != null) {
            VipRechargeRuleBean.RechargeRule selectRule = ruleAdapter.getSelectedRule();

            //充值金额
            rechargeParam.assetSubRuleId = selectRule.id;
            rechargeParam.payMoney = selectRule.deposit;
            if (payTypeAdapter.getSelectedPayType() != null) {
                rechargeParam.payType = payTypeAdapter.getSelectedPayType().payTypeId;
            } else {
                ToastUtils.showToastFor(this, "支付方式为空，请到美团管家后台配置");
                return false;
            }
        } else if (!(ruleAdapter.getRules() == null || ruleAdapter.getRules().size() == 0)) {
            ToastUtils.showToastFor(this, "没有可以选择的储值规则，请到美团管家后台配置");
            return false;
        } else {
            ToastUtils.showToastFor(this, "储值规则为空，请到美团管家后台配置");
            return false;
        }
        return true;
    }

    //设置卡号码
    public void setMemberNo(String memberNo) {
        // This flag makes show load member info by this number instead of loading only the rules
        // and pay types.
        memberNoSet = true;
        rechargeParam.memberNo = memberNo;
    }

    //完成所有选择，准备支付
    private void dismissAll() {
        // With no prePay and no cardInfo, it loads member info. onMemberLoaded only fills the card
        // and does not request a prepay, so another confirm is needed. With cardInfo but no
        // prePay, it requests a prepay bill, and onPrePaySuccess finishes the payment. Once prePay
        // exists, it pays online or recharges directly.
        showSmallLoading();

        ResultPayType selectType = payTypeAdapter.getSelectedPayType();
        //获取id
        if (prePay == null) {
            if (cardInfo == null) {//还没有卡信息
                payPresenter.loadMemberInfo(rechargeParam.memberNo);
            } else {//已有卡信息
                payPresenter.requestPrePay(cardInfo.number);
            }
        } else if (selectType != null && selectType.isOnline()) {//是否在线支付
            //在线支付
            startOnlinePay();
        } else {
            //非在线支付，直接充值
            payPresenter.recharge(rechargeParam);
        }
    }


    //开始网络支付
    private void startOnlinePay() {
        // The pay bean takes the selected rule's deposit as the amount, the prepay bill id as the
        // order id, and the pay type id. prePay is non-null here on both calling paths.
        showSmallLoading();
        OnLinePayBean bean = new OnLinePayBean();
        if (ruleAdapter.getSelectedRule() != null) {
            bean.setPayed(ruleAdapter.getSelectedRule().deposit);
        }
        bean.setOrderId(prePay.billId);
        if (payTypeAdapter.getSelectedPayType() != null) {
            bean.setPayTypeId(payTypeAdapter.getSelectedPayType().payTypeId);
        }

        OnLinePayDialog onLinePayDialog = new OnLinePayDialog(getContext(), bean);
        // Results come back through payCallback, whose success path submits the recharge.
        onLinePayDialog.setListener(payCallback);
        onLinePayDialog.show();
    }

    /**
     * 打印小票
     */
    private void printReceipt(VIPBillBean bill) {
        // Type 2 and the device uuid are always set. Bill fields (balances, card, operator, store,
        // time, amounts, channel, customer) are filled only when a bill is present.
        VipPrint vipPrint = VipPrintComponent.createEmptyPrint();
        vipPrint.setType(2);
        vipPrint.setDeviceId(BuildInfoManager.getInstance().getUuid());
        if (bill != null) {
            vipPrint.setBalance(FormatUtils.formatYuan(bill.asset));  // 当前余额
            vipPrint.setScoreBalance(FormatUtils.formatYuan(bill.point));  // 当前积分
            vipPrint.setCardNumber(VipUtils.nullToEmpty(bill.memberNo));  // 卡号
            vipPrint.setOperator(VipUtils.nullToEmpty(bill.operatorName));    // 操作人
            vipPrint.setName(VipUtils.nullToEmpty(bill.poiName));    // 门店名
            vipPrint.setStoreRoom(VipUtils.nullToEmpty(bill.poiName));   // 门店名
            vipPrint.setTime(FormatUtils.formatDateTime(bill.payTime));
            vipPrint.setStoreRoom(VipUtils.nullToEmpty(bill.poiName));
            vipPrint.setStoreMoney(FormatUtils.formatYuan(bill.amount)); // 储值金额
            vipPrint.setPayMoney(FormatUtils.formatYuan(bill.depositAmt)); // 实付金额
            vipPrint.setPresentMoney(FormatUtils.formatYuan(bill.excludeAmt)); // 赠送金额
            vipPrint.setPayChannel(VipUtils.nullToEmpty(bill.payTypeName));   // 支付渠道
            vipPrint.setUserName(VipUtils.nullToEmpty(bill.customerName));    // 会员姓名
            vipPrint.setPhoneNumber(VipUtils.nullToEmpty(bill.mobile)); // 电话号码
        }
        VipRechargeRuleBean.RechargeRule rule = ruleAdapter.getSelectedRule();
        if (rule != null) {
            // Each coupon is appended as name*count when its count is above 1, and as the bare
            // name otherwise, each followed by a space. For example, A with count 3 and B with
            // count 1 give "A*3 B ".
            if (rule.grantCoupons.size() > 0) {
                vipPrint.setPresentCoupon("");
                for (VipRechargeRuleBean.GrantCoupons coupons : rule.grantCoupons) {
                    if (coupons.count > 1) {
                        vipPrint.setPresentCoupon(vipPrint.getPresentCoupon() + coupons.templateName + "*" + coupons.count + " "); // 赠送优惠券
                    } else {
                        vipPrint.setPresentCoupon(vipPrint.getPresentCoupon() + coupons.templateName + " ");
                    }
                }
            }
            vipPrint.setPresentScore(rule.grantPoint + ""); // 赠送积分
        }

        // These fallbacks fill fields that are still empty, for example when no rule is selected
        // or the rule grants no coupons.
        if (TextUtils.isEmpty(vipPrint.getPresentScore())) { // 赠送积分
            vipPrint.setPresentScore("0");
        }
        if (TextUtils.isEmpty(vipPrint.getPresentCoupon())) { // 赠送优惠券
            vipPrint.setPresentCoupon("无");
        }

        VipPrintComponent.callPrintService(vipPrint);
    }

    //设置卡信息
    public void setCardInfo(VipCardInfo info) {
        // For customerType 1 the card view is not updated here. Instead setMemberNo sets the flag,
        // so show loads full member info by this number.
        cardInfo = info;
        rechargeParam.customerId = info.customerId;
        rechargeParam.memberNo = info.number;
        if (cardInfo.customerType == 1) {//是制发卡
            setMemberNo(info.number);
        } else {
            updateCardView();
        }
    }

    //更新卡片信息
    private void updateCardView() {
        //卡号
        mPhonenumber.setText(cardInfo.mobile);
        mCardnumber.setText(cardInfo.number);
        mCardtype.setVisibility(View.VISIBLE);
        mCardtype.setText(cardInfo.getTypeName());
        //制发卡显示确认并开卡按钮
        if (cardInfo.customerType == 1) {
            mConfirmBtn.setText("确认充值并开卡");
        }
        //等级
        int index = cardInfo.customerType == 1 ? 0 : cardInfo.levelSort;
        ShapeDrawable drawable = ColorDotDrawable.createDot(index);
        mCardIcon.setBackground(drawable);
        mCardLevel.setText(cardInfo.getLevelName());
        //姓名和余额
        mVipName.setText(cardInfo.customerName);
        mVipBalance.setText(FormatUtils.formatYuan(cardInfo.balance));
        //储值规则设置
        ruleAdapter.setMinDeposit(cardInfo.assetLimit);
        ruleAdapter.notifyDataSetChanged();
    }

    //加载会员数据成功，更新卡页面
    @Override
    public void onMemberLoaded(MemberDataBean member) {
        // Rules and pay types are loaded here because show skips them when memberNoSet is true. On
        // the confirm path they are loaded again.
        infoPresenter.loadRechargeRules();
        infoPresenter.loadPayTypes();
        dismissSmallLoading();
        VipCardInfo info = new VipCardInfo();
        info.balance = member.asset;
        // For a type 1 member with no member number, the customer number becomes the card number.
        // For example, an empty memberNo with customerNo "C1" gives number "C1".
        if (member.type == 1 && TextUtils.isEmpty(member.memberNo)) {
            info.number = member.customerNo;
        } else {
            info.number = member.memberNo;
        }
        info.mobile = member.mobile;
        info.customerType = member.type;
        info.customerName = member.name;
        info.levelName = member.memberLevelDesc;
        info.type = member.memberType;
        info.levelSort = member.levelSort;
        info.customerId = member.customerId;
        info.assetLimit = member.assetLimit;

        cardInfo = info;

        // rechargeParam takes the same customer id and number, so the later recharge request
        // targets this card.
        rechargeParam.customerId = info.customerId;
        rechargeParam.memberNo = info.number;
        updateCardView();
    }

    @Override
    public void onFailed(String err) {
        ToastUtils.showToastFor(this, err);
        // Both the full and the small loading are cleared, since this failure can arrive from any
        // step of the flow.
        dismissLoading(false);
        dismissSmallLoading();
    }

    @Override
    public void onBillLoaded(VIPBillBean bill) {
        // The receipt is printed from the bill and the still-selected rule before the dialog is
        // dismissed.
        VipEventPoster.postRechargeMessage();
        printReceipt(bill);
        dismiss();
        dismissSmallLoading();
        ToastUtils.showIconToast(R.drawable.icon_v_success, "充值成功");
    }

    @Override
    public void onWarning(String warning) {
        //展示错误信息
        dismissSmallLoading();
        ToastUtils.showToastFor(this, warning);
    }

    @Override
    public void onPrePaySuccess(VipPrePayBean prePay) {
        //类型
        ResultPayType selectType = payTypeAdapter.getSelectedPayType();

        //获取id
        this.prePay = prePay;
        // The bill id and token are kept in rechargeParam for the recharge request, and prePay is
        // kept so a later confirm skips straight to payment.
        rechargeParam.billId = this.prePay.billId;
        rechargeParam.token = this.prePay.token;
        //在线支付还是其他支付
        if (selectType != null && selectType.isOnline()) {
            //在线支付
            startOnlinePay();
        } else {
            //非在线支付，直接充值
            payPresenter.recharge(rechargeParam);
        }

    }

    //显示弹出框并加载数据
    @Override
    public void show() {
        super.show();
        // With a member number set, only member info loads now, and onMemberLoaded then loads the
        // rules and pay types.
        if (memberNoSet) {
            payPresenter.loadMemberInfo(rechargeParam.memberNo);
        } else {
            infoPresenter.loadRechargeRules();
            infoPresenter.loadPayTypes();
        }
    }
}
