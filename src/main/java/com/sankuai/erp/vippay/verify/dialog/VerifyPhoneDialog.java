/*
 * Collects a phone or card number on an on-screen keypad and looks up the member through
 * VerifyPhoneQuickPayPresenter, which answers through the QuickPayView2 methods of this dialog. A
 * search starts from the confirm button, or when the card field reports a handled card number. The
 * answer either opens ChooseVipDialog with a page of members, or copies one member's details into
 * the shared VipCampaignRequest and hands off to asset payment or to the payment detail or
 * campaign flow, chosen by verifyType and CRM version. A failed lookup can fall back to a quick
 * pay by card number, or to adding a new member, which then triggers a fresh lookup. Success
 * results go to the inherited controller.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipQuickPay;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.JsonUtil;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.componentcenter.api.bean.ThreadType;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.asset.dialog.VipAssetPayDialog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.ComponentCaller;
import com.sankuai.erp.vippay.component.ComponentIds;
import com.sankuai.erp.vippay.component.CrmPayCenter;
import com.sankuai.erp.vippay.component.PayCalculator;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.pos.dialog.VipPayDetailDialog;
import com.sankuai.erp.vippay.util.KeyboardInputHandler;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.verify.presenter.VerifyPhoneQuickPayPresenter;
import com.sankuai.erp.vippay.verify.view.QuickPayView2;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.text.MessageFormat;
import java.util.List;

/**
 * 输入手机号或卡号
 *
 */
public class VerifyPhoneDialog extends BaseDialog2 implements QuickPayView2 {
    public static final String TAG = "VerifyPhoneDialog";

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.edit_text)
    VipCardEditText mEditText;
    @BindView(R.id.key_board)
    VipCheckoutKeyboard mKeyBoard;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.key_board_layout)
    LinearLayout mKeyBoardLayout;
    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.send_btn)
    TextView mSendBtn;
    @BindView(R.id.dismiss_btn)
    View mDismissBtn;

    /**
     * Shared with the presenter and every follow-on dialog; showVipInfo writes the found member's
     * mobile, chain id, number, customer id and balance into it, so later dialogs read those
     * values from here.
     */
    private VipCampaignRequest campaignRequest;
    private VerifyPhoneQuickPayPresenter presenter;
    /**
     * Read from campaignRequest once in initViews. Value 1 sends a found member to asset payment
     * and lets an unmatched 18-character input starting with "911" try quick pay; any other value
     * sends a found member to the payment detail path.
     */
    private int verifyType;
    /**
     * Set only by the four-argument constructor, after initViews has already run; otherwise it
     * stays null and is passed on as is to ChooseVipDialog and VipPayDetailDialog.
     */
    private PayCalculator component;
    /**
     * Created on the first list result and reused afterwards, so it keeps the campaign request,
     * calculator and input number it was built with.
     */
    private ChooseVipDialog chooseVipDialog;

    /**
     * Builds the views right away, so campaignRequest must be non-null here because initViews
     * reads its verify type.
     */
    public VerifyPhoneDialog(Context context, VipCampaignRequest campaignRequest, ResultCallback callback) {
        super(context, callback);
        this.campaignRequest = campaignRequest;
        initViews();
    }

    public VerifyPhoneDialog(Context context, VipCampaignRequest campaignRequest, ResultCallback callback, PayCalculator component) {
        this(context, campaignRequest, callback);
        this.component = component;
    }

    protected void initViews() {
        setContentView(R.layout.vippay_dialog_verify_phone);
        ButterKnife.bind(this);

        // The presenter takes this dialog as its view, so search and pay results come back through
        // the QuickPayView2 overrides below.
        presenter = new VerifyPhoneQuickPayPresenter(this);
        presenter.setCampaignRequest(campaignRequest);
        verifyType = campaignRequest.getVerifyType();
        // disable system keyboard
        UiUtils.disableSoftInput(mEditText);

        // Called by the card field when it handles a card number itself, starting the same
        // first-page, ten-result member search as the confirm button.
        mEditText.setOnCardNumberHandledListener(new VipCardEditText.CardNumberListener() {
            @Override
            public void onCardNumberHandled(String text) {
                SdkLog.debug(TAG, "onCardNumberHandled " + getInputNumber());
                showLoading("正在验证，请稍后...");
                ParameterVipSearch searchBuilder = ParameterVipSearch.builder().memberNo(getInputNumber()).pageSize(10).pageNo(1).build();
                presenter.searchVip(searchBuilder);
            }
        });

        mSendBtn.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setText("");
        // Only the hint text differs between CRM version one and other versions; the rest of the
        // input setup is shared.
        if(UserInfoManager.getInstance().isCrmVersionOne()){
            mEditText.setHint(R.string.vippay_input_phone_cardnumber_pos);
        }else {
            mEditText.setHint(R.string.vippay_input_phone_cardnumber);
        }
        mKeyBoard.setDotAndDoubleZeroVisibility(View.INVISIBLE);
        // Stays disabled until the keypad handler sees at least one character.
        mConfirmBtn.setEnabled(false);

        mDismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mEditText.setNormalTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn28));
        mEditText.setHintTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn16));
        // Keypad presses are written into the card field through KeyboardInputHandler, capped at
        // 30 characters; after each change confirm is enabled only while the filtered input is
        // non-empty, e.g. typing "1" enables it and clearing back to "" disables it again.
        mKeyBoard.setOnClickListener(new KeyboardInputHandler(mEditText) {
            @Override
            public void onInputChanged() {
                if (getInputNumber().length() >= 1) {
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                }
            }

            @Override
            public int maxLength() {
                return 30;
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so one press cannot start several searches.
                if (!ClickThrottle.allowClick()) {
                    return;
                }
                showLoading("正在验证，请稍后...");
                ParameterVipSearch searchBuilder = ParameterVipSearch.builder().memberNo(getInputNumber()).pageSize(10).pageNo(1).build();
                presenter.searchVip(searchBuilder);
            }
        });
    }

    /**
     * The raw field text is passed through UiUtils.filterAlphanumeric; every search, quick pay and
     * new-member request uses this filtered value rather than the raw text.
     */
    public String getInputNumber() {
        String inputString = mEditText.getText().toString();

        return UiUtils.filterAlphanumeric(inputString);
    }

    @Override
    public void showError(String error) {
        // Clears the loading indicator shown when the request started, then shows the error as a
        // toast.
        hideLoading();
        ToastUtil.showMessage(this, error);
    }

    @Override
    public void showVipPage(List<VipInfo> vips, ApiResponse.PageInfo pageInfo) {
        // This dialog closes first, which also unsubscribes the presenter, before the list dialog
        // takes over with the same campaign request, controller and calculator.
        dismiss();
        if(chooseVipDialog == null) {
            chooseVipDialog = new ChooseVipDialog(getContext(), campaignRequest, controller, component, getInputNumber());
        }
        chooseVipDialog.showVipPage(vips, pageInfo);
        chooseVipDialog.show();
    }

    @Override
    public void showPayError(String error) {
        // Under CRM version two an unmatched lookup just closes the dialog, with no quick pay or
        // new-member fallback.
        if(UserInfoManager.getInstance().isCrmVersionTwo()){
            super.dismiss();
        } else {
            String inputNumber = getInputNumber();
            // Quick pay is tried only when verifyType is 1 and the input is exactly 18 characters
            // starting with "911"; for example, an 11-digit phone number falls through to the
            // new-member prompt instead.
            if ((verifyType == 1 && inputNumber != null) && (inputNumber.length() == 18 && inputNumber.startsWith("911"))) {
                VipQuickPay quickPayPojo = VipQuickPay.builder().orderId(campaignRequest.getOrderId())
                        .orderVersion(campaignRequest.getOrderVersion()).cardNumber(inputNumber).build();
                showLoading("支付中....");
                presenter.quickPay(quickPayPojo);
            } else {
                // super.dismiss closes the window without the unsubscribe done in this class's
                // dismiss, so the presenter can still run the lookup that addMember starts once a
                // member is created.
                super.dismiss();
                VipConfirmDialog dialog = new VipConfirmDialog.Builder()
                        .setTitle("该卡号未关联会员卡")
                        .setMessage("您可以新增会员或返回重新输入卡号")
                        .setCancelText("返回")
                        .setConfirmText("确认新增")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addMember();
                            }
                        }).create(getContext());
                dialog.show();
            }
        }
    }
    /**
     * 新增会员
     */
    private void addMember() {
        // The filtered input becomes the new member's phone number, sent together with the order
        // and customer ids from campaignRequest; the add-member component replies on the UI
        // thread.
        VipAddRecharge vipAddRecharge = VipAddRecharge.builder().phoneNumber(getInputNumber())
                .orderId(campaignRequest.getOrderId())
                .customerId(campaignRequest.getCustomerId())
                .build();
        ComponentCaller.callComponent(ComponentIds.addVipComponent, getContext(), vipAddRecharge, new com.sankuai.erp.componentcenter.api.ResultCallback(ThreadType.UI) {
            @Override
            public void onFailure(int code, String message) {
                SdkLog.debug(UiUtils.formatLogTag(TAG), MessageFormat.format("新增会员回调异常，{0}", message));
            }

            @Override
            public void onSuccess(Object object) {
                SdkLog.error(UiUtils.formatLogTag(TAG), MessageFormat.format("新增会员回调成功，{0}", JsonUtil.toJson(object)));
                // Only a VipAddRecharge reply starts a lookup by the new customer id and card
                // number; a null or other reply is only logged.
                if (object != null && object instanceof VipAddRecharge) {
                    showLoading("正在加载，请稍后");
                    VipAddRecharge result = (VipAddRecharge) object;
                    presenter.searchVipByIdAndMemberNo(result.getCustomerId(), result.getCardNumber());
                }
            }
        });
    }
    @Override
    public void showVipInfo(VipInfo vipInfo) {
        // Member fields are copied into campaignRequest before branching because the asset and
        // detail dialogs read them from there; showAssetPay, for instance, checks getAsset, which
        // is set from the balance here.
        dismiss();
        campaignRequest.setMobile(vipInfo.getMobile());
        campaignRequest.setChainId(vipInfo.getChainId());
        campaignRequest.setMemberNo(vipInfo.getNumber());
        campaignRequest.setCustomerId(vipInfo.getCustomerId());
        campaignRequest.setAsset(vipInfo.getBalance());
        // 1: 直接资产支付
        if (verifyType == 1) {
            showAssetPay(vipInfo);
        } else {
            showPayDetail(vipInfo);
        }
    }

    @Override
    public void showQuickPayResult(VipQuickPayResult vipQuickPayResult) {
        // Only a successful pay is reported to the controller; a failure just shows its error
        // message, and the dialog closes in both cases.
        if (vipQuickPayResult.isSucceed()) {
            ToastUtil.showMessage(VerifyPhoneDialog.this, "会员支付成功");
            controller.onSuccess(vipQuickPayResult);
        } else {
            ToastUtil.showMessage(VerifyPhoneDialog.this, vipQuickPayResult.getErrorMsg());
        }
        dismiss();

    }

    @Override
    public void showQuickPay(final VipQuickPay pojo) {
        hideLoading();
        // The message reflects connectivity at the moment of failure; retry resends the very same
        // VipQuickPay object.
        VipConfirmDialog confirmDialog = new VipConfirmDialog.Builder()
                .setMessage(NetworkUtils.isNetworkConnected(getContext()) ? "支付异常，请重试" : "网络连接失败，请检查")
                .setCancelText("取消")
                .setConfirmText("重试")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("支付中...");
                        presenter.quickPay(pojo);
                    }
                }).create(getContext());
        confirmDialog.show();
    }

    private void showAssetPay(final VipInfo vipInfo) {
        // The whole asset flow runs only under CRM version one.
        if(UserInfoManager.getInstance().isCrmVersionOne()){
            // When the balance is below the order's remaining price, e.g. a balance of 30 against
            // a remaining 50, a recharge prompt opens instead of the pay dialog.
            if (vipInfo.getBalance() < campaignRequest.getRemainPrice()) {
                final VipConfirmDialog dialog = new VipConfirmDialog.Builder()
                        .setMessage("当前余额不足，是否充值？")
                        .setCancelText("暂不充值")
                        .setConfirmText("立即充值")
                        .setClosable(true)
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Recharge targets the member's card number; a VipAddRecharge
                                // reply goes straight to the controller as a success, other
                                // replies are ignored and failures are only logged.
                                VipAddRecharge vipAddRecharge = VipAddRecharge.builder().cardNumber(vipInfo.getNumber())
                                        .orderId(campaignRequest.getOrderId())
                                        .customerId(campaignRequest.getCustomerId()).build();
                                ComponentCaller.callComponent(ComponentIds.reChargeComponent, getContext(),
                                        vipAddRecharge, new com.sankuai.erp.componentcenter.api.ResultCallback(ThreadType.UI) {
                                            @Override
                                            public void onFailure(int code, String message) {
                                                SdkLog.error(UiUtils.formatLogTag(TAG), MessageFormat.format("会员充值回调异常，{0}", message));
                                            }

                                            @Override
                                            public void onSuccess(Object object) {
                                                SdkLog.error(UiUtils.formatLogTag(TAG), MessageFormat.format("会员充值回调成功，{0}", JsonUtil.toJson(object)));
                                                if (object != null && object instanceof VipAddRecharge) {
                                                    controller.onSuccess(object);
                                                }
                                            }
                                        });
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining the recharge still allows paying with what is left,
                                // but only when the stored asset is above zero; with 30 left the
                                // pay dialog opens, with 0 nothing opens.
                                if (campaignRequest.getAsset() > 0) {
                                    VipAssetPayDialog dialog = new VipAssetPayDialog(getContext(), campaignRequest, controller);
                                    dialog.show();
                                }
                            }
                        }).create(getContext());
                dialog.show();
            } else {
                // Enough balance opens the asset pay dialog directly.
                VipAssetPayDialog dialog = new VipAssetPayDialog(getContext(), campaignRequest, controller);
                dialog.show();
            }
        }
    }

    private void showPayDetail(VipInfo vipInfo) {
        if(UserInfoManager.getInstance().isCrmVersionOne()){
            VipPayDetailDialog vipPayDetailDialog = new VipPayDetailDialog(getContext(), campaignRequest, controller, component);
            vipPayDetailDialog.show();
        }else {
            // Outside CRM version one, the member's switch flag is stored in campaignRequest
            // before CrmPayCenter shows the campaign screen with the inherited controller.
            campaignRequest.setShowSwitchButton(vipInfo.isCanSwitch());
            CrmPayCenter crmPayCenter = new CrmPayCenter();
            crmPayCenter.showVipCampaign(getContext(),campaignRequest,controller);
        }
    }



    @Override
    public void dismiss() {
        // Calls unsubscribeAll on the presenter after closing the window; paths that must keep the
        // presenter working call super.dismiss instead.
        super.dismiss();
        presenter.unsubscribeAll();
    }
}
