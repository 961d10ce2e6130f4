/*
 * Runs the dialog that opens a member card, either by charging a joining fee or by taking a
 * stored-value recharge, for a member whose details are prepared elsewhere. The caller sets the
 * request, the upgrade conditions and the dialog to return to, then calls show(), which loads
 * rules and pay types through the base class's infoPresenter. onConfirm copies the chosen rule and
 * pay type into the request. An offline pay type calls createVip at once, while an online one
 * calls loadPreVip. When onBillWarning arrives, it records the bill id and starts online payment,
 * and a successful payment then calls createVip. onBillLoaded keeps the bill, shows the result,
 * prints a receipt and closes.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.module.onlinepay2.OnLinePayBean;
import com.sankuai.erp.module.onlinepay2.PayCallback;
import com.sankuai.erp.module.onlinepay2.OnLinePayDialog;
import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.addvip.dialog.AddVipDialog;
import com.sankuai.erp.module.vip.client.common.VipEventPoster;
import com.sankuai.erp.module.vip.client.recharge.presenter.NewVipPresenter;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.BillCallback;
import com.sankuai.erp.module.vip.component.VipPrintComponent;
import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.module.vip.util.PermissionChecker;
import com.sankuai.erp.module.vip.util.PromptDialogs;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.module.vip.widget.FullyLinearLayoutManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;

public class AddVipRechargeDialog extends AbstractRechargeDialog implements BillCallback
{
    /**
     * Request built by the caller and completed here: onConfirm writes the rule and pay fields,
     * and onBillWarning writes the bill id. It must be set before confirm or online payment, since
     * both dereference it.
     */
    private ParameterVipNew vipParameter;
    /**
     * The type picks the flow: "cash" charges value as a joining fee, and "asset" needs a recharge
     * rule with value as the minimum. value is in cents, as the division by 100 in
     * updateRechargeView shows.
     */
    private VipLevelBean.UpgradeConditions upgradeConditions;
    /**
     * Dialog reopened by cancel. dismiss clears it, so a later cancel cannot bring it back.
     */
    private AddVipDialog  addVipDialog;
    private NewVipPresenter presenter;
    /**
     * Bill returned by member creation and read by printReceipt. It stays null until onBillLoaded.
     */
    private VIPBillBean billBean;

    @BindView(R.id.recharge_title)
    TextView mRechargeTitle;
    @BindView(R.id.recharge_title_info)
    TextView mRechargeTitleInfo;
    @BindView(R.id.recharge_rule_label)
    TextView mRechargeRuleLabel;
    @BindView(R.id.recharge_rule_list)
    RecyclerView mRechargeRuleList;
    @BindView(R.id.recharge_paytype_list)
    RecyclerView mRechargePaytypeList;

    @BindView(R.id.confirm)
    Button mConfirmBtn;
    @BindView(R.id.cancel)
    Button mCancelBtn;

    public AddVipRechargeDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.v_activaterecharge_dialog;
    }

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);

        // ruleAdapter and payTypeAdapter belong to the base class; this layout only attaches them
        // to its own lists.
        mRechargeRuleList.setAdapter(ruleAdapter);
        mRechargePaytypeList.setAdapter(payTypeAdapter);

        mRechargeRuleList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        // Pay types are laid out six to a row.
        mRechargePaytypeList.setLayoutManager(new FullyGridLayoutManager(getContext(), 6));

        // The presenter exists only after initViews, so confirm and payment callbacks depend on
        // the views having been created.
        presenter = new NewVipPresenter(this);
    }

    /**
     * Receives the online payment outcome. Success shows the spinner again and creates the member
     * with the bill id that onBillWarning stored; failure and finish both hide the spinner.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(int payStatus) {
            showSmallLoading();
            presenter.createVip(vipParameter);
        }

        @Override
        public void onFailure(String err)
        {
           dismissSmallLoading();
           ToastUtils.showToastFor(this, err);
        }

        @Override
        public void onFinish() {
            dismissSmallLoading();
        }
    };

    /**
     * Builds the payment from the current state: a "cash" joining fee is paid in full (value 5000
     * gives payed 5000), and otherwise the selected rule's deposit is paid. The pay type is read
     * without a null check, which relies on onConfirm having rejected a missing selection first.
     */
    protected void startOnlinePay()
    {
        showSmallLoading();
        OnLinePayBean onLinePayBean = new OnLinePayBean();
        VipRechargeRuleBean.RechargeRule rechargeRule = ruleAdapter.getSelectedRule();
        if ("cash".equals(upgradeConditions.type))
        {
            onLinePayBean.setPayed(upgradeConditions.value);
        } else if (rechargeRule != null)
        {
            onLinePayBean.setPayed(rechargeRule.deposit);
        }
        onLinePayBean.setOrderId(vipParameter.billId);
        onLinePayBean.setPayTypeId(payTypeAdapter.getSelectedPayType().payTypeId);
        OnLinePayDialog onLinePayDialog = new OnLinePayDialog(getContext(), onLinePayBean);
        onLinePayDialog.setListener(payCallback);
        onLinePayDialog.show();
    }

    /**
     * Cancel returns to the attached add dialog, if any, and closes this one.
     */
    @OnClick(R.id.cancel)
    protected void canCel(View v)
    {
        if (!ClickThrottle.isClickAllowed())
        {
            return;
        }

        // This must run before dismiss(), because dismiss nulls addVipDialog.
        if (null != addVipDialog)
        {
            addVipDialog.showDirect();
        }
        dismiss();
    }

    /**
     * Validates the selection, fills the request, and chooses between online pre-creation and
     * direct creation. Every early return leaves the request and the spinner untouched.
     */
    @OnClick(R.id.confirm)
    protected void onConfirm(View v)
    {
        if (!ClickThrottle.isClickAllowed())
        {
            return;
        }

        if (!PermissionChecker.hasOpenCardPermission())
        {
            return;
        }

        // Only "asset" needs a rule. The two messages separate "rules exist but none can be
        // chosen" from "no rules at all".
        if (("asset").equals(upgradeConditions.type))
        {
            if (ruleAdapter.getSelectedRule() == null)
            {
                if (ruleAdapter.getRules() != null && ruleAdapter.getRules().size() != 0)
                {
                    ToastUtils.showToastFor(this, "没有可以选择的储值规则，请到店掌柜后台配置");
                    return;
                }
                ToastUtils.showToastFor(this, "储值规则为空，请到店掌柜后台配置");
                return;
            }
            VipRechargeRuleBean.RechargeRule rule = ruleAdapter.getSelectedRule();
            vipParameter.subRuleId = rule.id;
            vipParameter.exclude = rule.grant;
            vipParameter.payIn = rule.deposit;
            // The charged amount is deposit plus grant: a deposit of 10000 with a grant of 2000
            // gives payIn 10000, exclude 2000 and chargeMoney 12000.
            vipParameter.chargeMoney = rule.grant + rule.deposit;
        }

        if (payTypeAdapter.getSelectedPayType() == null)
        {

            ToastUtils.showToastFor(this, "支付方式为空，请到店掌柜后台配置");
            return;
        }

        // The pay type is recorded for both paths, so createVip always carries it.
        vipParameter.payType = payTypeAdapter.getSelectedPayType().payTypeId;
        showSmallLoading();
        // The spinner shown above stays up until a bill callback or the payment callback hides it.
        if (payTypeAdapter.getSelectedPayType().isOnline())
        {
            presenter.loadPreVip();
        } else
        {
            presenter.createVip(vipParameter);
        }
    }

    /**
     * Fills a receipt model from the loaded bill and hands it to the print service. String fields
     * pass through nullToEmpty, and amounts are formatted as yuan.
     */
    private void printReceipt()
    {
        VipPrint printModel = VipPrintComponent.createEmptyPrint();
        printModel.setType(0);
        printModel.setDeviceId(BuildInfoManager.getInstance().getUuid());
        // Without a bill, the receipt carries only the type, the device id and the activation
        // amount.
        if (billBean != null)
        {
            printModel.setActiviteMoney(FormatUtils.formatDateTime(billBean.payTime));

            printModel.setCoupon(billBean.getFormatCoupon());

            printModel.setOperator(VipUtils.nullToEmpty(billBean.operatorName));
            printModel.setName(VipUtils.nullToEmpty(billBean.poiName));
            printModel.setPoiName(VipUtils.nullToEmpty(billBean.poiName));
            printModel.setBalance(FormatUtils.formatYuan(billBean.asset));
            printModel.setScoreBalance(String.valueOf(billBean.point));
            printModel.setCardNumber(VipUtils.nullToEmpty(billBean.memberNo));
            printModel.setPhoneNumber(VipUtils.nullToEmpty(billBean.mobile));
            printModel.setUserName(VipUtils.nullToEmpty(billBean.customerName));
            printModel.setPayChannel(VipUtils.nullToEmpty(billBean.payTypeName));
            printModel.setPayMoney(FormatUtils.formatYuan(billBean.depositAmt));
            printModel.setStoreMoney(FormatUtils.formatYuan(billBean.assetAmt));
        }

        // The activation amount is set here in every case: the joining fee for "cash", otherwise a
        // fixed zero amount.
        if (upgradeConditions != null && ("cash").equals(upgradeConditions.type))
        {
            printModel.setActiviteMoney(FormatUtils.formatYuan(upgradeConditions.value));
        } else
        {
            printModel.setActiviteMoney("￥0.00");
        }

        VipPrintComponent.callPrintService(printModel);
    }
    /**
     * Drops the link to the add dialog so that a cancel after closing cannot reopen it.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();

        addVipDialog = null;
    }

    public void setVipParameter(ParameterVipNew vipParameter)
    {
        this.vipParameter = vipParameter;
    }

    /**
     * Refreshes the views immediately, so the views must already be bound and the conditions must
     * not be null.
     */
    public void setUpgradeConditions(VipLevelBean.UpgradeConditions upgradeConditions)
    {
        this.upgradeConditions = upgradeConditions;
        updateRechargeView();
    }

    /**
     * "cash" hides the rule section and shows the fee, so a value of 5000 is displayed as 5000/100
     * = 50 through DECIMAL_FORMAT. Any other type shows the rules and the minimum recharge.
     */
    private void updateRechargeView()
    {
        if (("cash").equals(upgradeConditions.type))
        {

            mConfirmBtn.setText("确认开卡");
            mRechargeTitle.setText("收取入会费" + FormatUtils.DECIMAL_FORMAT.format(((double) upgradeConditions.value) / 100) + "元");

            mRechargeRuleLabel.setVisibility(View.GONE);
            mRechargeTitleInfo.setVisibility(View.GONE);
            mRechargeRuleList.setVisibility(View.GONE);
        } else
        {
            mConfirmBtn.setText("确认储值并开卡");
            mRechargeTitle.setText("选择储值规则");
            // For "asset", value is the minimum recharge and is handed to setMinDeposit.
            ruleAdapter.setMinDeposit(upgradeConditions.value);
            // Redraws the rule rows after the minimum deposit changes.
            ruleAdapter.notifyDataSetChanged();

            mRechargeTitleInfo.setText("最低储值" + FormatUtils.DECIMAL_FORMAT.format(((double) upgradeConditions.value) / 100) + "元");
            mRechargeRuleList.setVisibility(View.VISIBLE);
            mRechargeRuleLabel.setVisibility(View.VISIBLE);
            mRechargeTitleInfo.setVisibility(View.VISIBLE);
        }
    }

    public void setAddVipDialog(AddVipDialog addVipDialog)
    {
        this.addVipDialog = addVipDialog;
    }

    /**
     * Starts loading rather than displaying at once. Rules are fetched only for "asset", while pay
     * types are always fetched.
     */
    @Override
    public void show()
    {
        showLoading();
        if (upgradeConditions != null && "asset".equals(upgradeConditions.type))
        {
            infoPresenter.loadRechargeRules();
        }
        infoPresenter.loadPayTypes();
    }

    /**
     * Leaves the dialog open so the user can retry.
     */
    @Override
    public void onBillFailed(String err)
    {
        dismissSmallLoading();
        ToastUtils.showToastFor(this, err);
    }

    @Override
    public void onBillLoaded(VIPBillBean bean)
    {
        // The bill is stored first because printReceipt reads it.
        billBean = bean;
        dismissSmallLoading();
        VipEventPoster.postEventMessage();

        // "cash" shows a prompt with the new member number; any other type shows a success toast.
        if (("cash").equals(upgradeConditions.type))
        {
            PromptDialogs.showPrompt(getContext(), billBean.memberNo);
        } else
        {
            ToastUtils.showIconToast(R.drawable.icon_v_success, "储值并开卡成功");
        }
        // The receipt is printed before dismiss, while the bill and conditions are still set.
        printReceipt();
        dismiss();
    }

    /**
     * Storing the bill id in the request makes both the payment order id and the later createVip
     * call carry it.
     */
    @Override
    public void onBillWarning(String billId)
    {
        vipParameter.billId = billId;
        startOnlinePay();
    }
}
