/*
 * Shows a payment dialog in which the cashier keys in how much of a member's stored balance to
 * spend on an order, checks that amount and submits it. Construction fills the amount with the
 * smaller of the order's remaining price and the balance. It then asks the presenter for fresh
 * member details, which arrive in showPayDetail and overwrite that amount. Confirm validates the
 * input and fetches the verification config; showVerifyConfig then opens an SMS or password dialog
 * or pays at once, and each route ends in submitPay handing one pay item to PosPayManager. Pay
 * results return through onSuccess or onNetworkError, and the on-screen keyboard and hardware keys
 * both edit the amount through the same callbacks.
 */
package com.sankuai.erp.vippay.asset.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayItem;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayResult;
import com.sankuai.erp.component.vippay.constant.ErrorCodeEnum;
import com.sankuai.erp.component.vippay.constant.VerifyTypeEnum;
import com.sankuai.erp.component.vippay.constant.VipPayTypeEnum;
import com.sankuai.erp.component.vippay.constant.VipTypeEnum;
import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.koalaex.Throttle;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.module.vippay.R2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.asset.presenter.AssetPayPresenter;
import com.sankuai.erp.vippay.asset.view.AssetPayView;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.pos.dialog.VipLogoutDialogHelper;
import com.sankuai.erp.vippay.pos.pay.PosPayManager;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.verify.dialog.VerifyCodeDialog;
import com.sankuai.erp.vippay.verify.dialog.VerifyPasswordDialog;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;

import java.text.MessageFormat;

/**
 * 类功能描述：资产支付弹窗
 */

public class VipAssetPayDialog extends BaseDialog2 implements AssetPayView, PosPayManager.PayCallback,
        VipCheckoutKeyboard.KeyboardListener {
    private static final String TAG = "VipAssetPayDialog";

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.edit_text)
    EditText mMainEdit;
    @BindView(R2.id.hint_tv)
    TextView mHintTv;
    @BindView(R2.id.key_board)
    VipCheckoutKeyboard mKeyboard;

    /**
     * Shared request object that showPayDetail updates with the capped remaining price, mobile and
     * chain id; later validation, verification and payment all read those updated values.
     */
    private VipCampaignRequest campaignRequest;
    private AssetPayPresenter presenter;
    private PosPayManager posPayManager;

    //校验及确认弹窗
    private VerifyCodeDialog verifyCodeDialog;
    /**
     * Verification dialogs and the retry dialog are built on first need and then reused, so their
     * listeners are attached only once.
     */
    private VerifyPasswordDialog verifyPasswordDialog;
    private VipConfirmDialog confirmDialog;

    public VipAssetPayDialog(Context context, VipCampaignRequest campaignRequest, ResultCallback controller) {
        super(context, controller);
        this.campaignRequest = campaignRequest;
        initView();
    }

    /**
     * Must run after campaignRequest is set, since it reads the price and balance to seed the
     * amount field.
     */
    protected void initView() {
        setContentView(R.layout.vippay_asset_pay_dialog);
        ButterKnife.bind(this);
        //禁止软键盘
        UiUtils.disableSoftInput(mMainEdit);
        UiUtils.keepCursorAtEnd(mMainEdit);
        posPayManager = new PosPayManager(this);

        // Both values are truncated to int before the minimum is taken; a remaining price of 5000
        // and a balance of 3000 seed the field with 3000.
        int assetPay = Math.min((int) campaignRequest.getRemainPrice(), (int) campaignRequest.getAsset());

        mTitle.setText(MessageFormat.format("会员储值还需支付：{0}",
                MoneyUtils.formatNullableCurrency(assetPay)));
        mMainEdit.setText(MoneyUtils.formatNullableCurrency(assetPay));

        // Returning true consumes every touch so the field's default handling never runs; on
        // release the cursor is forced to the end, which keeps every edit an append.
        mMainEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //光标移到末尾并获取焦点
                    mMainEdit.setSelection(mMainEdit.getText().toString().length());
                    mMainEdit.requestFocus();
                }
                return true;
            }
        });

        mKeyboard.setOnClickListener(this);

        // Hardware keys are consumed and routed into the same callbacks as the on-screen keyboard,
        // so all edits pass through the same validation.
        mMainEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Digits are turned into text by their offset from the zero key code, e.g.
                // KEYCODE_7 minus KEYCODE_0 gives "7", which works because each row's codes run in
                // order; other keys are swallowed without effect.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //用户点击了删除按钮
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        onDelete();
                    } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                        //用户点击的为主键盘数字
                        onNumberClick((keyCode - KeyEvent.KEYCODE_0) + "");
                    } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
                        //用户点击了小键盘数字
                        onNumberClick((keyCode - KeyEvent.KEYCODE_NUMPAD_0) + "");
                    } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT || keyCode == KeyEvent.KEYCODE_PERIOD) {
                        //用户点击了主键盘或小键盘点
                        onNumberClick(".");
                    }
                }
                return true;
            }
        });

        // Created on the construction path, so dismiss can always detach it; the load below
        // answers in showPayDetail or showPayDetailError.
        presenter = new AssetPayPresenter(this);
        showLoading("正在刷新数据，请稍后...");
        presenter.loadPayDetail(campaignRequest.getCustomerId());
        mMainEdit.requestFocus();
    }


    //确认按钮
    @Throttle(intervalMillis = 2500L)
    @OnClick(R2.id.confirm_btn)
    public void onViewClicked() {
        // validateAmount returns true for an unusable amount, so the config request goes out only
        // when ClickThrottle allows the click and the amount passes; on failure the hint already
        // says why.
        if (ClickThrottle.allowClick() && !validateAmount()) {
            SdkLog.info(UiUtils.formatLogTag(TAG), "触发了确认支付按钮");
            showLoading("正在处理，请稍候...");
            // The chain type comes from the chain id stored by showPayDetail, and the answer
            // arrives in showVerifyConfig or showVerifyConfigError.
            presenter.loadVerifyConfig(VipTypeEnum.getChainType(campaignRequest.getChainId()));
        }
    }

    private void submitPay() {
        // Rechecks the amount, which may have changed while a verify dialog was open, and returns
        // while a loading dialog is showing so a repeated callback cannot start a second payment.
        if (validateAmount() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }

        // The displayed text is parsed back into the integer unit that validateAmount and the pay
        // item both use.
        int assetPayAmt = MoneyUtils.parseCurrencyToFen(mMainEdit.getText().toString());
        SdkLog.info(UiUtils.formatLogTag(TAG),MessageFormat.format("储值框输入储值：{0}",assetPayAmt));
        VipPayItem vipPayItem = VipPayItem.builder().payType(VipPayTypeEnum.ASSERT.getType())
                .payTypeName(VipPayTypeEnum.ASSERT.getTypeName()).payAmount(assetPayAmt).build();

        showLoading("正在核销，请稍后...");
        if (loadingDialog != null) {
            // A non-cancelable loading dialog keeps the user from backing out while the payment is
            // in flight; onSuccess or onNetworkError hides it.
            loadingDialog.setCancelable(false);
        }
        // The result returns through onSuccess or onNetworkError, the PayCallback this dialog gave
        // PosPayManager.
        posPayManager.payWithItem(campaignRequest, vipPayItem);
    }

    /**
     * Returns true when the amount is unusable and shows the reason; checks run in order, so empty
     * or zero input is reported before any limit. With remaining 3000, balance 2000 and input
     * 2500, the price check passes and the balance check fails.
     */
    private boolean validateAmount() {
        int assetPayAmt = MoneyUtils.parseCurrencyToFen(mMainEdit.getText().toString());
        SdkLog.info(UiUtils.formatLogTag(TAG), MessageFormat.format("输入：{0}  储值余额：{1} 余额：{2}",assetPayAmt,
                campaignRequest.getRemainPrice(),campaignRequest.getAsset()));
        if (assetPayAmt <= 0) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText("请输入金额");
            return true;
        } else if (assetPayAmt > campaignRequest.getRemainPrice()) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText("超出当前订单应收金额");
            return true;
        } else if (assetPayAmt > campaignRequest.getAsset()) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText("超出当前订单可使用的储值最大余额");
            return true;
        }
        return false;
    }

    /**
     * Cancel and the close button both just dismiss, which also detaches the presenter.
     */
    @OnClick({R2.id.cancel_btn, R2.id.dismiss_btn})
    public void onViewClicked(View view) {
        dismiss();
    }

    @Override
    public void showPayDetail(ResultVipPayDetail vipPayDetail) {
        // A disabled card ends the flow: status 2 picks the freeze message and any other status
        // the logout message, and this dialog closes after raising the logout confirmation.
        if (!vipPayDetail.isEnable()) {
            SdkLog.info(UiUtils.formatLogTag(TAG), " 会员卡状态异常 type: " + vipPayDetail.getStatus());
            String msg = vipPayDetail.getStatus() == 2 ? ErrorCodeEnum.ERROR_POS_VIPPAY_FREEZE.desc()
                    : ErrorCodeEnum.ERROR_POS_VIPPAY_LOGOUT.desc();
            new VipLogoutDialogHelper().showLogoutConfirm(getContext(),VipLoginForm.builder()
                            .orderId(campaignRequest.getOrderId()).orderVersion(campaignRequest.getOrderVersion()).build(),
                    msg);
            dismiss();
            return;
        }

        // Same capping as in initView but with the freshly loaded balance; the capped value
        // replaces the request's remaining price, so remaining 5000 and balance 3000 leave
        // remainPrice at 3000 for later checks.
        int assetPay = Math.min((int) campaignRequest.getRemainPrice(), (int) vipPayDetail.getAsset());
        mTitle.setText(MessageFormat.format("会员储值还需支付：{0}",
                MoneyUtils.formatNullableCurrency(assetPay)));
        mMainEdit.setText(MoneyUtils.formatNullableCurrency(assetPay));
        campaignRequest.setRemainPrice(assetPay);
        // The confirm handler needs the chain id, and showVerifyConfig needs the mobile before it
        // opens a verify dialog.
        campaignRequest.setMobile(vipPayDetail.getMobile());
        campaignRequest.setChainId(vipPayDetail.getChainId());
        // The controller gets the details before the loading dialog is hidden.
        controller.onSuccess(vipPayDetail);
        hideLoading();
    }

    //获取密码配置失败弹窗
    @Override
    public void showVerifyConfigError(int code, String msg) {
        hideLoading();
        // Code 50013 is handled like a disabled card: the logout confirmation opens and this
        // dialog closes without a toast.
        if (code == 50013) {
            new VipLogoutDialogHelper().showLogoutConfirm(getContext(),VipLoginForm.builder()
                            .orderId(campaignRequest.getOrderId()).orderVersion(campaignRequest.getOrderVersion()).build(),
                    msg);
            dismiss();
        } else {
            //订单版本过期时通知订单模块刷新
            if (ErrorCodeEnum.isVersionIllegal(code)) {
                // An outdated order version makes the order module refresh that order and closes
                // this dialog; the toast below shows in either case.
                PosMessageSender.sendMessageWithObject(
                        MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP), campaignRequest.getOrderId());
                dismiss();
            }
            ToastUtil.showMessage(VipAssetPayDialog.this, msg);
        }
    }

    //获取密码配置返回
    @Override
    public void showVerifyConfig(VerifyConfig config) {
        hideLoading();
        // SMS and password verification each reach submitPay through their listener once verified;
        // any other verify type pays at once.
        if (config.getVerifyType() == VerifyTypeEnum.SMSCODE.getType()) {
            if (verifyCodeDialog == null) {
                verifyCodeDialog = new VerifyCodeDialog(getContext());
                verifyCodeDialog.setOnVerifiedListener(new VerifyCodeDialog.OnVerifiedListener() {
                    @Override
                    public void onVerified() {
                        SdkLog.info(UiUtils.formatLogTag(TAG), "setVerifyConfig verifySuccess");

                        submitPay();
                    }
                });
            }
            // Without a mobile no verify dialog opens; the details are reloaded instead, and since
            // showPayDetail does not restart verification the user must press confirm again.
            if (TextUtils.isEmpty(campaignRequest.getMobile())) {
                showLoading("正在刷新数据，请稍后...");
                presenter.loadPayDetail(campaignRequest.getCustomerId());
                return;
            }
            // The verify dialog is given the amount currently in the field.
            verifyCodeDialog.showVerify(campaignRequest, MoneyUtils.parseCurrencyToFen(mMainEdit.getText().toString()));

            verifyCodeDialog.show();
        } else if (config.getVerifyType() == VerifyTypeEnum.PASSWORD.getType()) {
            if (verifyPasswordDialog == null) {
                verifyPasswordDialog = new VerifyPasswordDialog(getContext());
                verifyPasswordDialog.setCallback(new VerifyCodeDialog.OnVerifiedListener() {
                    @Override
                    public void onVerified() {
                        submitPay();
                    }
                });
            }
            if (TextUtils.isEmpty(campaignRequest.getMobile())) {
                showLoading("正在刷新数据，请稍后...");
                presenter.loadPayDetail(campaignRequest.getCustomerId());
                return;
            }
            verifyPasswordDialog.showVerify(campaignRequest, MoneyUtils.parseCurrencyToFen(mMainEdit.getText().toString()));
            verifyPasswordDialog.show();
        } else {
            SdkLog.info(UiUtils.formatLogTag(TAG), "setVerifyConfig 不需要校验");
            submitPay();
        }
    }

    //获取会员详情或刷新会员储值余额失败
    @Override
    public void showPayDetailError(int code, String msg) {
        ToastUtil.showMessage(VipAssetPayDialog.this, msg);
        dismiss();
    }

    //支付结果返回
    @Override
    public void onSuccess(VipPayResult vipPayResult) {
        hideLoading();
        // A null result or one with no items counts as success; otherwise only the first item
        // decides, and on failure its message is shown and the dialog stays open.
        if (vipPayResult == null ||
                CollectionUtils.isEmpty(vipPayResult.getPayItemResults()) ||
                vipPayResult.getPayItemResults().get(0).isSucceed()) {
            ToastUtil.showMessage(VipAssetPayDialog.this, "支付成功");
            dismiss();
        } else {
            String msg = vipPayResult.getPayItemResults().get(0).getErrorMsg();
            ToastUtil.showMessage(VipAssetPayDialog.this, TextUtils.isEmpty(msg) ? "支付失败" : msg);
        }

    }

    //支付异常时的重试提示弹窗
    @Override
    public void onNetworkError() {
        hideLoading();
        // The dialog and its message are fixed at the first failure, so the network check runs
        // only once; retry shows loading and asks PosPayManager to repeat the payment, cancel
        // closes this dialog.
        if (confirmDialog == null) {
            confirmDialog = new VipConfirmDialog.Builder()
                    .setMessage(NetworkUtils.isNetworkConnected(getContext()) ? "支付异常，请重试" : "网络连接失败，请检查")
                    .setCancelText("取消")
                    .setConfirmText("重试")
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading("正在核销，请稍后...");
                            posPayManager.retryPay();
                        }
                    })
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VipAssetPayDialog.this.dismiss();
                        }
                    }).create(getContext());
        }
        confirmDialog.show();

    }

    //弹窗关闭时 释放presenter
    @Override
    public void dismiss() {
        // presenter is set in initView, so it is non-null here; detaching stops late presenter
        // callbacks from reaching this view.
        super.dismiss();
        presenter.detachView();
    }

    //以下皆为键盘点击相关
    //点击的数字适配
    @Override
    public void onNumberClick(CharSequence charSequence) {
        // The hint is hidden first, and validateAmount shows it again if the new amount is
        // unusable.
        mHintTv.setVisibility(View.INVISIBLE);
        UiUtils.appendAmountInput(mMainEdit, charSequence);
        validateAmount();
    }

    //清除金额
    @Override
    public void onClear() {
        mHintTv.setVisibility(View.INVISIBLE);
        // The currency sign alone stands for an empty amount, and onDelete treats it as nothing to
        // delete.
        mMainEdit.setText("￥");
    }

    //退格
    @Override
    public void onDelete() {
        mHintTv.setVisibility(View.INVISIBLE);
        String amountStr = mMainEdit.getText().toString();
        // Returning on the bare sign means backspace can never remove it.
        if (amountStr.equals("￥") || TextUtils.isEmpty(amountStr)) {
            return;
        }
        //点击删除时 全选状态
        if (mMainEdit.isSelected()) {
            // When the field is in the selected state, backspace resets it to the sign instead of
            // removing one character.
            mMainEdit.setText("￥");
        } else {
            // Drops the last character, e.g. "￥12.5" becomes "￥12.", then revalidates.
            mMainEdit.setText(amountStr.substring(0, amountStr.length() - 1));
            validateAmount();
        }
    }

}
