/*
 * Dialog that activates a membership by charging a joining fee. show() starts loading member
 * levels rather than displaying at once. onLevelsLoaded takes cashAmount from the first level and
 * then loads pay types through infoPresenter. Confirm requests a token for orderNo. Once
 * onPrePaySuccess delivers the pre-pay result, an online pay type goes through OnLinePayDialog,
 * whose payListener activates on success; other pay types activate directly. onBillLoaded posts an
 * event, shows the member number, prints a receipt and dismisses.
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
import com.sankuai.erp.module.vip.client.common.VipEventPoster;
import com.sankuai.erp.module.vip.client.recharge.presenter.WeChatVipPresenter;
import com.sankuai.erp.module.vip.client.recharge.viewinterface.RechargeCallback;
import com.sankuai.erp.module.vip.component.VipPrintComponent;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.module.vip.util.PermissionChecker;
import com.sankuai.erp.module.vip.util.PromptDialogs;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.module.vip.widget.FullyLinearLayoutManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;

import java.util.ArrayList;

/**
 * 会员激活
 */
public class ActivateVipDialog extends AbstractRechargeDialog implements RechargeCallback {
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

    /**
     * Order number passed to the token request and to every activation call. It must be set
     * through setOrderNo before the user confirms.
     */
    private String orderNo;
    /**
     * Joining fee in hundredths of a yuan; the title divides it by 100 for display. It is 0 when
     * the first level has no conditions.
     */
    private long cashAmount;

    /**
     * Stored in onPrePaySuccess and read later by showIfNotCancelled and by payListener's
     * activation, so it must be set before either runs.
     */
    private VipPrePayBean prePayResult;
    private WeChatVipPresenter presenter;

    /**
     * Bill of the finished activation. It stays null until onBillLoaded, and dismissAll fills the
     * receipt's bill fields only when it is set.
     */
    private VIPBillBean billBean;

    public ActivateVipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_activaterecharge_dialog;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        mRechargeRuleList.setAdapter(ruleAdapter);
        mRechargePaytypeList.setAdapter(payTypeAdapter);
        mRechargeRuleList.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        // Pay types are laid out six to a row.
        mRechargePaytypeList.setLayoutManager(new FullyGridLayoutManager(getContext(), 6));
        presenter = new WeChatVipPresenter(this);
        mConfirmBtn.setText("确认激活");
        mCancelBtn.setText("取消");
        // The title stays blank until onLevelsLoaded writes the fee into it.
        mRechargeTitle.setText("");
        mRechargeTitleInfo.setVisibility(View.GONE);
        // The rule list, its label and the title info are hidden because the fee comes from the
        // member level, not from a chosen rule.
        mRechargeRuleList.setVisibility(View.GONE);
        mRechargeRuleLabel.setVisibility(View.GONE);
    }

    /**
     * Opens the online pay dialog for cashAmount on the pre-pay bill id with the selected pay
     * type, and hands the outcome to payListener. It needs prePayResult and a selected pay type;
     * onPrePaySuccess checks both before calling it.
     */
    protected void showIfNotCancelled() {
        showSmallLoading();
        OnLinePayBean vipLinePayBean = new OnLinePayBean();
        vipLinePayBean.setPayed(cashAmount);
        vipLinePayBean.setOrderId(prePayResult.billId);
        vipLinePayBean.setPayTypeId(payTypeAdapter.getSelectedPayType().payTypeId);
        OnLinePayDialog payDialog = new OnLinePayDialog(getContext(), vipLinePayBean);
        payDialog.setListener(payListener);
        payDialog.show();
    }

    @OnClick(R.id.cancel)
    protected void canCel(final View view) {
        // Returns early when ClickThrottle refuses the click.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        dismiss();
    }

    @OnClick(R.id.confirm)
    protected void onConfirm(final View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // Stops without a message when the activation permission check fails.
        if (!PermissionChecker.isActivateMemberAllowed()) {
            return;
        }
        // With no pay type selected, the list is reloaded and the user is asked to choose one,
        // rather than requesting a token.
        if (payTypeAdapter.getSelectedPayType() == null) {
            infoPresenter.loadPayTypes();
            ToastUtils.showToastFor(this, "请选择支付方式");
            return;
        }
        showSmallLoading();
        presenter.requestToken(orderNo);
    }

    /**
     * Builds the activation receipt from billBean and cashAmount and passes it to the print
     * service. Closing the dialog happens in onBillLoaded right after this call.
     */
    private void dismissAll() {
        VipPrint vipPrint = VipPrintComponent.createEmptyPrint();
        vipPrint.setType(0);

        vipPrint.setDeviceId(BuildInfoManager.getInstance().getUuid());
        if (billBean != null) {
            vipPrint.setActiviteTime(FormatUtils.formatDateTime(billBean.payTime));
            vipPrint.setCoupon(billBean.getFormatCoupon());
            vipPrint.setOperator(VipUtils.nullToEmpty(billBean.operatorName));
            vipPrint.setName(VipUtils.nullToEmpty(billBean.poiName));
            vipPrint.setPoiName(billBean.poiName);

            // Money values go through formatYuan, while points are printed as a plain number.
            vipPrint.setBalance(FormatUtils.formatYuan(billBean.asset));
            vipPrint.setScoreBalance(billBean.point + "");
            vipPrint.setCardNumber(VipUtils.nullToEmpty(billBean.memberNo));
            vipPrint.setPhoneNumber(VipUtils.nullToEmpty(billBean.mobile));
            vipPrint.setUserName(VipUtils.nullToEmpty(billBean.customerName));
            vipPrint.setPayChannel(VipUtils.nullToEmpty(billBean.payTypeName));

            vipPrint.setPayMoney(FormatUtils.formatYuan(billBean.depositAmt));
            vipPrint.setStoreMoney(FormatUtils.formatYuan(billBean.assetAmt));
        }
        // The fee line is printed even when there is no bill, because it comes from cashAmount.
        vipPrint.setActiviteMoney(FormatUtils.formatYuan(cashAmount));

        VipPrintComponent.callPrintService(vipPrint);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 获取首笔充值金额
     */
    @Override
    public void show() {
        // Loading starts and the level request runs; onLevelsLoaded or onLoadFailed carries the
        // flow on from here.
        showLoading();
        presenter.loadVipLevels();
    }

    @Override
    public void onLevelsLoaded(ArrayList<VipLevelBean> vipLevelBeanArrayList) {
        // Without any level no fee can be set, so loading ends with a toast and the flow stops.
        if (vipLevelBeanArrayList == null || vipLevelBeanArrayList.size() == 0) {
            ToastUtils.showToastFor(this, "请先到美团管家后台配置等级");
            dismissLoading(false);
            return;
        }
        // Only the first level is used. For example, cash 5000 gives cashAmount 5000 and a title
        // showing 5000 / 100 = 50 yuan in DECIMAL_FORMAT.
        if (vipLevelBeanArrayList.get(0).conditions != null) {
            cashAmount = vipLevelBeanArrayList.get(0).conditions.cash;
            mRechargeTitle.setText("收取入会费" + FormatUtils.DECIMAL_FORMAT.format(((double) cashAmount) / 100) + "元");
        } else {
            cashAmount = 0;
            mRechargeTitle.setText("收取入会费0元");
        }
        // Pay types are requested only after the fee is known.
        infoPresenter.loadPayTypes();
    }

    @Override
    public void onLoadFailed(String msg) {
        ToastUtils.showToastFor(this, msg);
        dismissLoading(false);
    }

    @Override
    public void onPrePayFailed(String msg) {
        ToastUtils.showToastFor(this, msg);
        dismissSmallLoading();
    }

    @Override
    public void onBillLoaded(VIPBillBean billBean) {
        // billBean is stored before dismissAll reads it for the receipt, and the receipt is sent
        // before dismiss closes the dialog.
        this.billBean = billBean;
        dismissSmallLoading();
        VipEventPoster.postEventMessage();
        PromptDialogs.showPrompt(getContext(), this.billBean.memberNo);
        dismissAll();
        dismiss();
    }


    @Override
    public void onPrePaySuccess(final VipPrePayBean prePayResult) {
        this.prePayResult = prePayResult;
        // The pay type is read again here rather than taken from onConfirm. If none is selected,
        // loading ends and the pay types are reloaded.
        ResultPayType payType = payTypeAdapter.getSelectedPayType();
        if (payType == null) {
            dismissSmallLoading();
            infoPresenter.loadPayTypes();
            return;
        }
        // Online pay types first go through the pay dialog; all others activate straight away with
        // the pre-pay result.
        if (payType.isOnline()) {
            showIfNotCancelled();
        } else {
            presenter.activateVip(prePayResult, orderNo, payType.payTypeId);
        }
    }

    /**
     * Listener for OnLinePayDialog. On success it activates with the pay type selected at that
     * moment; if none is selected, it only ends the small loading.
     */
    private PayCallback payListener = new PayCallback() {
        @Override
        public void onSuccess(int payStatus) {
            ResultPayType payType = payTypeAdapter.getSelectedPayType();
            if (payType != null) {
                presenter.activateVip(prePayResult, orderNo, payType.payTypeId);
            } else {
                dismissSmallLoading();
            }

        }

        @Override
        public void onFailure(String msg) {
            dismissSmallLoading();
            ToastUtils.showToastFor(this, msg);
        }

        // Finish and failure only end the small loading; the dialog stays open.
        @Override
        public void onFinish() {
            dismissSmallLoading();
        }
    };
}
