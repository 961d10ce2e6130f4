/*
 * Shows one member's detail page: basic profile, asset balances, coupons and an upgrade condition,
 * with manager actions such as edit, password change, freeze and unfreeze, refund, card change and
 * cancellation. The fragment asks VipDetailPresenter for basic detail, asset detail, verify config
 * and level-change info. The presenter answers through the View2 callbacks, which store each
 * result in a field and bind it into InfoViewHolder and the coupon list. Every action shares the
 * fields basicBean and asetBean, and actions that need both go through checkDataReady, which
 * starts a load instead of acting when either is missing. loadDetail is the common refresh path
 * after freeze, unfreeze, card change, refund and bus messages, and it also writes the current
 * VipInfoBean back into the arguments under "data".
 */
package com.sankuai.erp.module.vip2.client.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.parameter.ParameterGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.component.vip.constant.VipTypeEnum;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.bean.message.VipBillMessage;
import com.sankuai.erp.module.vip2.bean.message.VipTradeMessage;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.client.detail.changecard.ChangeCardDialog;
import com.sankuai.erp.module.vip2.client.detail.changecard.ChangeCardListener;
import com.sankuai.erp.module.vip2.client.detail.delcrad.DelCardCallback;
import com.sankuai.erp.module.vip2.client.detail.delcrad.DelCardDialog;
import com.sankuai.erp.module.vip2.client.detail.manager.ManagerActionListener;
import com.sankuai.erp.module.vip2.client.detail.manager.ManagerPopupWindow;
import com.sankuai.erp.module.vip2.client.detail.refund.RefundDialog;
import com.sankuai.erp.module.vip2.client.detail.refund.RefundListener;
import com.sankuai.erp.module.vip2.client.home.dialog.levelinfo.VipLevelUpgradeRule;
import com.sankuai.erp.module.vip2.client.password.dialog.AlterPwdDialog;
import com.sankuai.erp.module.vip2.client.verify.VerifyCodeDialog;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.VipConfirmDialog;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.TipsPopupWindow;
import com.sankuai.message.lib.MessageSubscriber;
import com.sankuai.message.lib.MessageBus;

/**
 * Acts as View.OnClickListener for the store row and the manager button, both wired to this
 * instance in bindBasic, and as VipDetailContract.View2 for the presenter's result and error
 * callbacks.
 */
public class VipDetailHomeFragment extends BaseFragment implements View.OnClickListener, VipDetailContract.View2 {

    @BindView(R2.id.list_header)
    View mHeaderView;

    @BindView(R2.id.vip2_detail_coupon_num)
    TextView mCouponNumText;
    @BindView(R2.id.vip2_detail_coupons_recycle)
    RecyclerView mCouponRecycleView;
    @BindView(R2.id.vip2_detail_coupons_empty_view)
    LinearLayout mCouponsEmptyLayout;
    /**
     * Created once in initData and reused; bindCoupons only hands it new data when the coupon list
     * is non-empty.
     */
    private CouponListAdapter couponAdapter;
    @BindView(R2.id.title_back)
    CommonPageTitleLayout mTitleBack;
    public static final String TAG = "VipDetailHomeFragment";
    /**
     * Card number, customer id and chain id of the member on screen. It is read from the arguments
     * in initData and replaced in loadDetail. bindBasic, a successful card change and a trade
     * message also change it in place.
     */
    private VipInfoBean vipInfo;

    /**
     * Latest loaded basic detail. It is null until the presenter answers, and loadDetail sets it
     * back to null while a reload is pending, so actions that read it trigger a reload instead.
     */
    private VipDetailBasicBean basicBean;
    /**
     * Latest loaded asset detail. loadDetail does not clear it, so it keeps the previous value
     * during a reload.
     */
    private VipDetailAsetBean asetBean;
    /**
     * Null after a failed load. It is passed as it stands to the manager popup.
     */
    private VerifyConfigBean verifyConfig;
    /**
     * Cached level-change result; bindAset compares its money with the current pay balance to
     * decide whether to fetch it again.
     */
    private ResultGetLevelChangeInfo levelChangeInfo;
    private VipDetailPresenter presenter;
    private InfoViewHolder infoHolder;

    /**
     * The dialogs are created on first use and reused afterwards, so their listeners are attached
     * only once and read fields at callback time.
     */
    private VerifyCodeDialog verifyCodeDialog;
    private ChangeCardDialog changeCardDialog;
    private DelCardDialog delCardDialog;
    private RefundDialog refundDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers stay registered from onCreate until onDestroy, not only while the page
        // is visible, so a bus message can trigger loadDetail while the page is in the background.
        MessageBus.register(cardInfoListener);
        MessageBus.register(freezeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is only created in initData.
        if (presenter != null) {
            presenter.detachView();
        }
        MessageBus.unregister(cardInfoListener);
        MessageBus.unregister(freezeListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_detail_home_fragment;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.vip2_detail_title);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Precondition: the bundle carries a VipInfoBean under "data"; bindView reads its fields
        // without a null check.
        vipInfo = (VipInfoBean) bundle.getSerializable("data");
        presenter = new VipDetailPresenter(this);
        // Every bind method and tip listener goes through this holder, so it must exist before
        // bindView runs.
        infoHolder = new InfoViewHolder(mHeaderView);
        couponAdapter = new CouponListAdapter();
        mCouponRecycleView.setAdapter(couponAdapter);
    }

    @Override
    protected void bindView() {
        super.bindView();
        // Parameters are set before any load, because each load uses the card number and customer
        // id given here.
        presenter.setParams(vipInfo.mCardNumber, vipInfo.mCustomerId);
        mTitleBack.setTitleMode(11);
        mTitleBack.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int mode) {
                // Every back press tells the presenter the member info may have changed, and false
                // is handed back to the title layout.
                presenter.notifyVipInfoChanged();
                return false;
            }
        });
        mCouponRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With null, both binders return before touching any view, so the header keeps its layout
        // defaults until the first results arrive.
        bindBasic(null);
        bindAset(null);
        // One loading dialog covers three requests. Each success or error callback dismisses it,
        // so it closes on the first answer rather than the last.
        showLoadingDialog();
        presenter.loadVipDetail();
        presenter.loadAsetDetail();
        // The chain type comes from vipInfo.chainId, which bindBasic later overwrites with the
        // chain id from the loaded detail.
        presenter.loadVerifyConfig(VipTypeEnum.getChainType(vipInfo.chainId));
        initTipListeners();
    }

    private void initTipListeners() {
        infoHolder.mStoreTotalTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tip for the stored-total figure, which bindAset computes without granted
                // amounts.
                showTip(v, "累计顾客进行充值时的实际支付金额，不包括充值赠送金额");
            }
        });
        infoHolder.mConsumeTotalTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip(v, "包括使用充值余额、现金、微信和支付宝等方式进行的消费");
            }
        });
        // Until both beans are loaded, this leaves the fixing-level text in the upgrade row.
        refreshUpgradeCondition();
    }

    @Override
    public void onPageShow() {
        // Refreshes only basic and asset detail, with no loading dialog and no verify-config
        // reload. The guard covers a call before initData has run.
        if (vipInfo != null && presenter != null) {
            presenter.setParams(vipInfo.mCardNumber, vipInfo.mCustomerId);
            presenter.loadVipDetail();
            presenter.loadAsetDetail();
        }
    }

    @Override
    public void showBasicDetail(VipDetailBasicBean basicBean) {
        dismissLoadingDialog();
        // Stored before binding so that refreshUpgradeCondition, called at the end of bindBasic,
        // sees the new bean.
        this.basicBean = basicBean;
        bindBasic(basicBean);
    }

    @Override
    public void showBasicError(int code, String msg) {
        ToastHelper.showToastFor(this, msg);
        dismissLoadingDialog();
    }

    @Override
    public void showAsetDetail(VipDetailAsetBean asetBean) {
        dismissLoadingDialog();
        // Same order as for basic detail: bindAset calls refreshUpgradeCondition, which reads this
        // field rather than its argument.
        this.asetBean = asetBean;
        bindAset(asetBean);
    }

    @Override
    public void showAsetError(int code, String msg) {
        dismissLoadingDialog();
        ToastHelper.showToastFor(this, msg);
    }

    @Override
    public void onDisableSuccess() {
        ToastHelper.showToastFor(this, getString(R.string.vip2_freeze_success));
        loadDetail(vipInfo);
    }

    @Override
    public void onEnableSuccess() {
        ToastHelper.showToastFor(this, getString(R.string.vip2_unfreeze_success));
        // 解冻后，刷新会员信息
        loadDetail(vipInfo);
    }

    @Override
    public void showLevelChangeInfo(ResultGetLevelChangeInfo info) {
        this.levelChangeInfo = info;
        // The refund dialog may already be open, so it gets the new info at once. If the dialog
        // was never created, showRefund binds the cached field later.
        if (refundDialog != null) {
            refundDialog.bindLevelChange(this.levelChangeInfo);
        }
    }

    @Override
    public void showVerifyConfig(VerifyConfigBean config) {
        dismissLoadingDialog();
        this.verifyConfig = config;
    }

    @Override
    public void showVerifyConfigError(int code, String msg) {
        dismissLoadingDialog();
        // Cleared so the manager popup receives null rather than an older config.
        this.verifyConfig = null;
    }

    private void loadDetail(VipInfoBean vipInfo) {
        // showBasicDetail(null) dismisses the loading dialog and clears basicBean without touching
        // views. bindAset(null) returns at once, so the old values stay on screen until new
        // results bind.
        showBasicDetail(null);
        bindAset(null);
        // Keeps the arguments in step with the field, because freezeListener reloads from the
        // arguments and must see the newest card number.
        if (getArguments() != null) {
            getArguments().putSerializable("data", vipInfo);
        }
        this.vipInfo = vipInfo;
        // With a null member, the method stops after clearing and sends no request.
        if (presenter == null || this.vipInfo == null) {
            return;
        }
        // 加载开启loading
        showLoadingDialog();
        presenter.setParams(this.vipInfo.mCardNumber, this.vipInfo.mCustomerId);
        presenter.loadVipDetail();
        presenter.loadAsetDetail();
        presenter.loadVerifyConfig(VipTypeEnum.getChainType(this.vipInfo.chainId));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped when the throttle refuses.
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        if (v.getId() == R.id.store) {
            StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_04nxqdd4_mc");
            // The tag was set in bindBasic to the bean the row was bound with. The card number
            // comes from that bean, while the customer and chain ids come from vipInfo.
            VipDetailBasicBean data = (VipDetailBasicBean) v.getTag(R.id.vip2_item_data);
            VipInfoSender.sendStoreQuery(data.mCardNumber, vipInfo.mCustomerId, vipInfo.chainId);
        } else if (v.getId() == R.id.vip2_detail_manager) {
            StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_27p4dxir_mc");
            // A new popup is built on each click. Most actions dismiss it before opening the next
            // step; edit info sends its request first and dismisses afterwards.
            final ManagerPopupWindow popup = new ManagerPopupWindow(getContext());
            // basicBean and verifyConfig are passed as they are now, so either may still be null.
            popup.showAt(infoHolder.mManager, basicBean, verifyConfig, new ManagerActionListener() {
                @Override
                public void onEditInfo() {
                    StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_jnymkk1x_mc");
                    VipInfoSender.sendUpdate(vipInfo.mCardNumber, vipInfo.mCustomerId, vipInfo.chainId);
                    popup.dismiss();
                }

                @Override
                public void onAlterPassword() {
                    popup.dismiss();
                    showAlterPwd();
                }

                @Override
                public void onFreeze() {
                    popup.dismiss();
                    toggleVipStatus();
                }

                @Override
                public void onUnfreeze() {
                    popup.dismiss();
                    toggleVipStatus();
                }

                @Override
                public void onRefund() {
                    // 退卡
                    popup.dismiss();
                    showRefund();
                }

                @Override
                public void onChangeCard() {
                    // 换卡
                    popup.dismiss();
                    showChangeCard();
                }

                @Override
                public void onCancelCard() {
                    // 注销
                    popup.dismiss();
                    showDelCard();
                }
            });
        }
    }

    /**
     * Description 冻结或解冻用户
     * 1.待冻结用户且有冻结权限，直接展示确认会员冻结弹窗
     * 2.已冻结用户且有解冻权限，先进行手机验证码确认
     *
     */
    private void toggleVipStatus() {
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_u4gmc0p4_mc");

        // If basic detail is not loaded, this only starts a reload, and the user has to tap again
        // once it arrives.
        if (basicBean == null) {
            presenter.loadVipDetail();
            return;
        }

        // An enabled member goes to the freeze confirmation after the card-operation permission
        // check. A disabled member needs the account permission and then passes through the
        // verify-code dialog. A failed check simply returns here.
        if (basicBean.isEnable()) {
            if (!PermissionChecker.canOperateMemberCard()) {
                return;
            }
            showFreezeConfirm();
        } else {
            if (!PermissionChecker.canOperateMemberAccount()) {
                return;
            }
            showVerifyCodeDialog();
        }

    }

    private void showVerifyCodeDialog() {
        if (getActivity() == null) {
            return;
        }
        // Built once. The callback reads basicBean when verification completes, not when the
        // dialog was created.
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new VerifyCodeDialog(getActivity());
            verifyCodeDialog.setCallback(new VerifyCodeDialog.DialogCallback() {
                @Override
                public void onVerified(String phoneNumber) {
                    if (basicBean == null) {
                        return;
                    }
                    // toggleVipStatus opens this dialog only for a disabled member. The status is
                    // checked again here because a reload may have replaced basicBean in the
                    // meantime.
                    if (basicBean.isEnable()) {
                        showFreezeConfirm();
                    } else {
                        presenter.enableVip(basicBean.mCustomerId);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        // The verify state, page title (held as memberNo) and cleared input are set on every show.
        verifyCodeDialog.showVipInfo(basicBean);
        verifyCodeDialog.showVerifyState();
        verifyCodeDialog.setMemberNo("c_dghutb3v");
        verifyCodeDialog.clearInput();
        verifyCodeDialog.show();
    }

    protected void showAlterPwd() {
        if (getActivity() == null) {
            return;
        }
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_q72jxnso_mc");
        // Unlike the other dialogs, a new password dialog is built on every call.
        AlterPwdDialog dialog = new AlterPwdDialog(getActivity());
        dialog.setCustomerId(vipInfo.mCustomerId);
        dialog.show();
    }

    protected void showChangeCard() {
        if (getActivity() == null) {
            return;
        }
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_malglt2g_mc");

        // Proceeds only when both conditions hold. Because && short-circuits, checkDataReady and
        // any reload it starts run only when the permission is granted.
        if (PermissionChecker.canChangeMemberCard() && checkDataReady()) {
        } else {
            return;
        }

        if (changeCardDialog == null) {
            changeCardDialog = new ChangeCardDialog(getActivity());
            changeCardDialog.setListener(new ChangeCardListener() {
                @Override
                public void onChangeFailed() {
                }

                @Override
                public void onChangeSucceeded(String mNewCard) {
                    dismissLoadingDialog();
                    ToastHelper.showToast(getString(R.string.vip2_change_card_success));
                    // The card number is changed before loadDetail, so the reload and the saved
                    // arguments both use the new card.
                    vipInfo.mCardNumber = mNewCard;
                    loadDetail(vipInfo);
                }
            });
        }

        // The reused dialog is rebound with the current beans on every show.
        changeCardDialog.showDetail(basicBean, asetBean);
        changeCardDialog.show();
    }

    protected void showDelCard() {
        if (getActivity() == null) {
            return;
        }
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_ltka09g3_mc");

        if (PermissionChecker.canCancelMember() && checkDataReady()) {
        } else {
            return;
        }

        if (delCardDialog == null) {
            delCardDialog = new DelCardDialog(getActivity());
            delCardDialog.setCallback(new DelCardCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                    ToastHelper.showToast(getString(R.string.vip2_logout_success));
                    // After this callback the store row is disabled and the presenter is notified;
                    // no reload of the detail happens here.
                    infoHolder.mStore.setEnabled(false);
                    presenter.notifyVipInfoChanged();
                }
            });
        }

        delCardDialog.updateDetail(basicBean, asetBean);
        delCardDialog.show();
    }

    protected void showRefund() {
        if (getActivity() == null) {
            return;
        }
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_x7o5maut_mc");

        if (PermissionChecker.canRefundMember() && checkDataReady()) {
        } else {
            return;
        }

        // Refund is refused when the payable balance is exactly zero; for example, mPayBalance 0
        // shows the cannot-refund toast. A null asetBean cannot reach here, because checkDataReady
        // required it.
        if (asetBean != null && asetBean.mPayBalance == 0) {
            ToastHelper.showToastFor(this, getString(R.string.vip2_cannot_refund));
            return;
        }

        if (refundDialog == null) {
            refundDialog = new RefundDialog(getActivity());
            refundDialog.setListener(new RefundListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onRefundSuccess(RefundBillBean result) {
                    dismissLoadingDialog();
                    String description = null;
                    // When a vipBill is returned, the message includes its deposit amount
                    // formatted by formatYuanPlain; otherwise a generic success text is used.
                    if (result != null && result.vipBill != null) {
                        description = getString(R.string.vip2_refund_success_new,
                                FormatUtils.formatYuanPlain(result.vipBill.depositAmt));
                    } else {
                        description = getString(R.string.vip2_refund_success);
                    }
                    Dialog dialog = new VipConfirmDialog.Builder()
                            .setMessage(description).setConfirmText(getString(R.string.vip2_confirmd))
                            .setShowConfirm(true).setShowCancel(false).build(getContext());
                    // The reload waits until the user dismisses the confirmation.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadDetail(vipInfo);
                        }
                    });
                    dialog.show();
                }
            });
        }

        refundDialog.bindDetail(basicBean, asetBean);
        // The cached info may be null or computed for an older balance; showLevelChangeInfo pushes
        // a newer result into the open dialog.
        refundDialog.bindLevelChange(levelChangeInfo);
        refundDialog.show();

        // Rebinding makes bindAset compare the pay balance with levelChangeInfo.money again and
        // request fresh info if they differ. That result then reaches the open dialog through
        // showLevelChangeInfo.
        bindAset(asetBean);
    }

    @OnClick(R2.id.vip2_detail_trade_flow)
    protected void toTradeFlow() {
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_wykql94u_mc");
        // Hands the current member to the presenter for the trade-flow page.
        presenter.saveVipInfo(vipInfo);
    }

    /**
     * Returns true only when the throttle allows it and both beans are loaded. Otherwise it loads
     * the first missing bean behind a labelled loading dialog and returns false. For example, with
     * basic loaded and asset null, only the asset load starts.
     */
    protected boolean checkDataReady() {
        if (!ClickThrottle.tryAcquire()) {
            return false;
        }
        if (basicBean == null) {
            showLoadingDialog(getString(R.string.vip2_loading));
            presenter.loadVipDetail();
            return false;
        }
        if (asetBean == null) {
            showLoadingDialog(getString(R.string.vip2_loading));
            presenter.loadAsetDetail();
            return false;
        }
        return true;
    }

    private void showFreezeConfirm() {
        Dialog dialog = new VipConfirmDialog.Builder()
                .setTitle(getString(R.string.vip2_is_confirm_freeze))
                .setMessage(getString(R.string.vip2_freeze_cannot_use))
                .setShowConfirm(true).setShowCancel(true)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (basicBean == null) {
                            return;
                        }
                        // The customer id is read from the bean at confirm time, and nothing is
                        // sent if it has been cleared.
                        presenter.disableVip(basicBean.mCustomerId);
                    }
                })
                .setExtra("c_ro7exon3")
                .setCallback(new VipConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(String entry) {
                        // Confirm, cancel and close are each logged only when the dialog supplies
                        // a non-empty entry.
                        if (!TextUtils.isEmpty(entry)) {
                            StatisticsUtil.logClick(getPageInfoKey(), entry, "b_3793pbtp");
                        }
                    }

                    @Override
                    public void onCancel(String entry) {
                        if (!TextUtils.isEmpty(entry)) {
                            StatisticsUtil.logClick(getPageInfoKey(), entry, "b_z3er69z0");
                        }
                    }

                    @Override
                    public void onClose(String entry) {
                        if (!TextUtils.isEmpty(entry)) {
                            StatisticsUtil.logClick(getPageInfoKey(), entry, "b_5e1cd7y7");
                        }
                    }
                })
                .build(getContext());
        dialog.show();
    }

    public void bindBasic(VipDetailBasicBean basicBean) {
        final InfoViewHolder h = infoHolder;
        if (basicBean == null) {
            return;
        }

        // store data
        vipInfo.chainId = basicBean.mChainId;

        h.mPhoneNumber.setText(FormatUtils.maskMiddle(basicBean.mPhoneNumber));
        // The physical-card row and its grouped card number appear only for a real-card member.
        if (!basicBean.isRealCardVip()) {
            h.mLayoutPhysical.setVisibility(View.GONE);
        } else {
            h.mLayoutPhysical.setVisibility(View.VISIBLE);
            h.mCardNumber.setText(FormatUtils.groupBy4Spaces(basicBean.mCardNumber));
        }

        // 绑定微信会员卡的展示
        if (TextUtils.isEmpty(basicBean.mWechatNo)) {
            h.mLayoutWeixincard.setVisibility(View.GONE);
        } else {
            h.mLayoutWeixincard.setVisibility(View.VISIBLE);
            h.mWeixinCardNumber.setText(FormatUtils.groupBy4Spaces(basicBean.mWechatNo));
        }

        h.mUserName.setText(VipUtils.emptyToDash(basicBean.mName));

        // A birthday of 0 is shown as a dash instead of a formatted date.
        if (basicBean.mBirthday == 0) {
            h.mBirthday.setText("-");
        } else {
            h.mBirthday.setText(FormatUtils.formatDate(basicBean.mBirthday));
        }

        h.mRank.setText(basicBean.mLevelName);
        h.mCreateTime.setText(FormatUtils.formatDateTime(basicBean.mCreateMemberTime));

        h.mConsumeCount.setText(String.valueOf(basicBean.mConsumeCount));
        // bindAset later overwrites this with aset.mAccumulatedConsume, so whichever result binds
        // last decides the shown total.
        h.mConsumeTotal.setText(FormatUtils.formatMoney(basicBean.mConsumeTotal));
        h.mConsumeLastTime.setText(FormatUtils.formatDateTime(basicBean.mLastConsumeTime));
        h.mDiscount.setText(basicBean.mCampaignDesc);

        // Chain id 0 gets the normal label and any other value the chain label.
        h.mPoiType.setText(getString(basicBean.mChainId == 0 ? R.string.vip2_vip_normal : R.string.vip2_vip_chain));

        // 门店余额列表
        h.mStore.setVisibility(View.VISIBLE);
        // onClick reads this tag to get the card number for the store query.
        h.mStore.setTag(R.id.vip2_item_data, basicBean);
        h.mStore.setOnClickListener(this);
        h.mManager.setOnClickListener(this);

        // Status 1 shows the normal state with the store row enabled. Any other status shows
        // operator and modify time and disables the store row. Status 2 gets the freeze label, and
        // every other value gets the logout label.
        if (basicBean.mStatus == 1) {
            h.mStatus.setText(getString(R.string.vip2_vip_state_normal));
            h.mStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            h.mOperator.setVisibility(View.GONE);
            h.mModifyTime.setVisibility(View.GONE);
            h.mStore.setEnabled(true);
        } else {
            h.mStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.widget_notice_1, 0);
            h.mOperator.setVisibility(View.VISIBLE);
            h.mModifyTime.setVisibility(View.VISIBLE);

            // An empty modifier name is shown as a dash.
            String operator = TextUtils.isEmpty(basicBean.mModifierName) ? "-" : basicBean.mModifierName;
            h.mOperator.setText(getString(R.string.vip2_operator_title, operator));
            h.mModifyTime.setText(getString(R.string.vip2_time_title, FormatUtils.formatDateTime(basicBean.mModifyTime)));
            h.mStatus.setText(getString(R.string.vip2_state_title,
                    getString(basicBean.mStatus == 2 ? R.string.vip2_freeze :
                            R.string.vip2_logout)));
            h.mStore.setEnabled(false);
        }

        // 绑定basic后，重新计算升级条件
        refreshUpgradeCondition();
    }

    public void bindAset(VipDetailAsetBean aset) {
        final InfoViewHolder h = infoHolder;
        if (aset == null) {
            return;
        }

        h.mBalance.setText(getString(R.string.vip2_vip_store_balance, FormatUtils.formatMoney(aset.mStoreBalance)));
        h.mConsumeTotal.setText(FormatUtils.formatMoney(aset.mAccumulatedConsume));
        // Granted amounts are subtracted from the stored total; for example, 500 stored with 100
        // granted shows 400.
        h.mStoreTotal.setText(FormatUtils.formatMoney(aset.mStoreTotal - aset.mGrantStoreTotal));
        refreshUpgradeCondition();

        h.mPointBalance.setText(getString(R.string.vip2_vip_point_balance, aset.mScoreBalance));

        // Fetches again when nothing is cached or the cached money differs. For example, cached
        // 300 with balance 300 sends nothing, while balance 0 sends a request with money 0.
        if (levelChangeInfo == null || aset.mPayBalance != levelChangeInfo.money) {
            ParameterGetLevelChangeInfo p = new ParameterGetLevelChangeInfo();
            p.memberNo = vipInfo.mCardNumber;
            p.money = aset.mPayBalance;    // 当前余额
            p.type = 203;

            p.customerId = vipInfo.mCustomerId;
            presenter.loadLevelChangeInfo(p);
        }

        bindCoupons(aset);
    }

    /**
     * Description 刷新升级条件
     *
     */
    private void refreshUpgradeCondition() {
        infoHolder.mUpgradeCondition.setText(getString(R.string.vip2_fixing_level));
        // Without both beans, the fixing-level text set above stays.
        if (basicBean == null || asetBean == null) {
            return;
        }

        // 固定等级会员，直接返回
        if (basicBean.mLevelType != 2) {
            return;
        }

        // 动态等级会员计算升级条件文案
        String upgradeRule = VipLevelUpgradeRule.formatUpgradeCondition(asetBean.mUpgradeRule, asetBean.mNumForNextLevel, asetBean.mChargeNumForNextLevel, asetBean.mConsumeNumForNextLevel);
        infoHolder.mUpgradeCondition.setText(getString(R.string.vip2_upgrade_condition, upgradeRule));
    }

    private void bindCoupons(VipDetailAsetBean aset) {
        // A null or empty list shows the empty view and a count of "0". The adapter is not updated
        // in this branch, so it keeps earlier coupons behind the hidden list.
        if (aset == null || aset.mCouponList == null || aset.mCouponList.size() == 0) {
            mCouponsEmptyLayout.setVisibility(View.VISIBLE);
            mCouponRecycleView.setVisibility(View.GONE);
            mCouponNumText.setText(getString(R.string.vip2_coupons_num, "0"));
        } else {
            mCouponsEmptyLayout.setVisibility(View.GONE);
            mCouponRecycleView.setVisibility(View.VISIBLE);
            // The count is the list size; for example, 3 coupons show "3".
            mCouponNumText.setText(getString(R.string.vip2_coupons_num, "" + aset.mCouponList.size()));
            couponAdapter.setCoupons(aset.mCouponList);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoadingDialog();
        ToastHelper.showToastFor(this, msg);
    }

    @Override
    public boolean isShowing() {
        // False when the fragment has no activity or context, or the activity is finishing;
        // showTip uses this to skip the popup.
        if (getActivity() == null || getContext() == null || getActivity().isFinishing()) {
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    private void showTip(View arrow, String tip) {
        if (isShowing() == false) {
            return;
        }

        // A null anchor or empty text is ignored.
        if (arrow == null || TextUtils.isEmpty(tip)) {
            return;
        }
        TipsPopupWindow tpw = new TipsPopupWindow(getActivity());
        tpw.showVertical(arrow, tip);
    }

    @Override
    public String getCid() {
        // Used as the page id in most click logs on this page.
        return "c_eco_81aleo7g";
    }

    private MessageSubscriber<VipTradeMessage> cardInfoListener = new MessageSubscriber<VipTradeMessage>() {

        @Override
        public void onEvent(VipTradeMessage tradeMessage) {
            // A non-empty title is taken as the new card number and the timestamp as the customer
            // id. With an empty title, the page reloads the current member unchanged.
            if (!TextUtils.isEmpty(tradeMessage.title)) {
                // Falls back to the arguments when the field is still null, for example when a
                // message arrives before initData.
                if (vipInfo == null && getArguments() != null) {
                    vipInfo = (VipInfoBean) (getArguments().getSerializable("data"));
                }
                if (vipInfo != null) {
                    vipInfo.mCardNumber = tradeMessage.title; // New card
                    vipInfo.mCustomerId = tradeMessage.timestamp;
                }
            }
            // Reloads in every case, including a null member, for which loadDetail only clears.
            loadDetail(vipInfo);
        }

        @Override
        public Class<VipTradeMessage> getEventType() {
            return VipTradeMessage.class;
        }
    };

    private MessageSubscriber<VipBillMessage> freezeListener = new MessageSubscriber<VipBillMessage>() {

        @Override
        public void onEvent(VipBillMessage vipBillMessage) {
            // Without arguments there is no member to reload, so the message is ignored.
            if (getArguments() == null) {
                return;
            }
            // Reads the member from the arguments rather than the field; loadDetail keeps the two
            // in step.
            VipInfoBean vipInfoBean = (VipInfoBean) (getArguments().getSerializable("data"));
            loadDetail(vipInfoBean);
        }

        @Override
        public Class<VipBillMessage> getEventType() {
            return VipBillMessage.class;
        }
    };
}
