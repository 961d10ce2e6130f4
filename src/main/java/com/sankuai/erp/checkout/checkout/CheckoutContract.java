/*
 * Declares the contract between the checkout screen's view and its presenter, with method
 * signatures only and no state or bodies. The view side draws progress, tips, pay and refund info
 * and the campaign and payment lists, and it also offers checkout entry points such as
 * checkoutWithPermission. The presenter side takes event callbacks (submit, pay type change,
 * refund, online pay, campaign and dialog results) and also inherits the CheckoutCallback,
 * PermissionCallback and BaseView contracts.
 */
package com.sankuai.erp.checkout.checkout;

import android.content.Context;

import com.sankuai.erp.checkout.campaign.DiscountTypeVO;
import com.sankuai.erp.checkout.checkout.base.CheckoutCallback;
import com.sankuai.erp.checkout.checkout.bean.CheckoutDebtor;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.bean.ReduceTypeEnum;
import com.sankuai.erp.checkout.checkout.bean.RequestRefundInfo;
import com.sankuai.erp.checkout.checkout.oddchange.OddChangeCallback;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.framework.business.bean.RequestRefundResultBean;
import com.sankuai.erp.framework.business.bean.VipLogoutMessage;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.widget.dialog.NumberInputDialog;
import com.sankuai.erp.domain.permission.DecorateType;

import java.util.List;

/**
 * Groups the view and presenter interfaces of the checkout screen.
 */
public interface CheckoutContract {

    /**
     * An implementation must also provide every OddChangeCallback method.
     */
    interface CheckoutView extends OddChangeCallback {

        /**
         * isEditing and isEnabled return a boolean directly, so the implementation must be able to
         * answer from state it already holds.
         */
        boolean isEditing();

        void reset();

        boolean isEnabled();

        /**
         * refresh2 takes no arguments, so whatever it redraws must come from state the view
         * already has.
         */
        void refresh2();


        void showOnlineBusiness(int eventType, int triggerEvent, OnlineBusinessEnum onlineBusinessEnum);

        /**
         * onCheckoutRequest and onCheckoutFailed share the RequestCheckoutEvent type, so both
         * paths get the same event data.
         */
        void onCheckoutRequest(RequestCheckoutEvent event);

        void onCheckoutFailed(RequestCheckoutEvent event);



        /**
         * The showQuery flag travels apart from the result, so the same OnlinePayResult can be
         * shown with or without a query option.
         */
        void showOnlinePayStatus(OnlinePayResult payResult, boolean showQuery);

        /**
         * Paired with hideProgress. The interface keeps no count, so callers must keep show and
         * hide calls matched.
         */
        void showProgress();

        void hideProgress();

        void setEditable(boolean editable);

        /**
         * Order id arrives here as a long, while showTipWithCode and onPayFailed carry it as a
         * String, so implementations must handle both forms.
         */
        void setOrderId(long orderId);

        void setTimestamp(long timestamp);

        void setLoading(boolean loading);

        /**
         * Unlike clearRefundInfo, this takes no argument and so acts on the whole list at once.
         */
        void clearPayList();

        void clearRefundInfo(RequestRefundInfo requestRefundInfo);



        void showGroupPay(OnlineGroupPayBean groupPay);

        void showToast(String message);

        void showTipWithFlag(String alertText, boolean shouldSave);

        /**
         * Takes the same String order id and int table id pair that the presenter's onPayFailed
         * receives.
         */
        void showTipWithCode(String orderId, int tableId);

        void showError(int code, String message);

        void showAlert(int discount, String reason, boolean needCommentSave);

        void showCrmCampaigns(List<CrmCampaign> vipCampaign);

        /**
         * Receives the full list together with the single entry that was operated on.
         */
        void updatePayInfos(List<PayInfoVO> payInfo, PayInfoVO operInfoVO);

        boolean checkPayType(int type);

        void showKeyboard();

        void hideKeyboard();

        /**
         * enabled and visible are separate flags, so buttons can be shown but disabled.
         */
        void setButtonsEnabled(boolean enabled, boolean visible);

        void showReduce(ReduceTypeEnum reduceTypeEnum, int reduce);

        void showRefundInfo(RequestRefundInfo requestRefundInfo);

        void hideRefundInfo(RequestRefundInfo requestRefundInfo);

        /**
         * Shows one debtor entry together with an int paid amount.
         */
        void showItem(CheckoutDebtor debtor, int payed);

        void showSummary();


        void showDiscountPanel();

        void printReceipt();

        String getMessageByCode(int reductionPrice);

        /**
         * needJump travels beside the pay result, so the same result can be shown with or without
         * moving on.
         */
        void showPayResult(int payTypeId, int amount, String paySerialNo, boolean needJump);

        VipLogoutMessage getVipLogoutMessage(boolean showRefund);


        void showVipPayDetail(ResultVipPayDetail vipPayDetail);

        /**
         * The campaign methods come in pairs (add/remove, select/unselect, enable/disable). Each
         * takes a single DiscountTypeVO, so the view changes one entry per call and does not
         * replace the whole list.
         */
        void updateCampaign(DiscountTypeVO discountTypeVO);

        void addCampaign(DiscountTypeVO discountTypeVO);

        void removeCampaign(DiscountTypeVO discountTypeVO);

        void selectCampaign(DiscountTypeVO discountTypeVO);

        void unselectCampaign(DiscountTypeVO discountTypeVO);

        void enableCampaign(DiscountTypeVO discountTypeVO);

        void disableCampaign(DiscountTypeVO discountTypeVO);

        /**
         * addPayInfo and removePayInfo change one entry, while updatePayInfos hands over the full
         * list.
         */
        void addPayInfo(PayInfoVO payInfoVO);

        void removePayInfo(PayInfoVO payInfoVO);

        List<String> getPayInfoLabels(PayInfoVO payInfoVO);

        void setCallback(ErpCallback callback);

        void setCancelable(boolean enable);

        void setOnlinePayFinished(OnlinePayResult onlinePayResult);

        /**
         * The three checkout entry points here take no parameters, so each works on state the view
         * already holds.
         */
        void checkoutWithVipCheck();

        /**
         * The presenter also declares onRetry2 with the same signature, so a class that implements
         * both interfaces needs one method to serve both.
         */
        void onRetry2();

        void checkoutWithPermission();

        void checkoutWithoutChange();

        /**
         * Takes the same OnlinePayResult type that setOnlinePayFinished and showOnlinePayStatus
         * receive.
         */
        void cancelOnlinePay(OnlinePayResult onlinePayResult);
    }

    /**
     * An implementation also takes on CheckoutCallback, PermissionCallback and BaseView, so
     * onPermissionResult must be provided here as well.
     */
    interface CheckoutPresenter extends CheckoutCallback, PermissionCallback, BaseView {

        /**
         * Returns an Android Context, the only non-callback query on the presenter besides
         * isCheckoutEnabled.
         */
        Context getHostContext();

        void onDiscountShown();

        void onDiscountHidden();

        void onNotice(String message);

        void onCheckoutCancel();

        void onCheckoutDone();

        void onCheckoutStart();

        void onReset();

        void onSubmit();

        void onRefundWithCode(String errorMsg, int tryTime, RequestRefundInfo requestRefundInfo);

        void onOnlinePayResult(OnlinePayResult onlinePayResult);

        void onPayResultFlag(String message, boolean needRetry, OnlinePayResult requestRefundResultBean);

        void onRefundResult(RequestRefundResultBean refundResultBean);

        void onToggle(boolean show);

        void onRefresh();

        void onPayTypeChanged(int itemId);

        void onRefundRequest(RequestRefundInfo refundInfo);

        void onPayFailed(String orderId, int tableId, String changeOddmentName, int changeOddment);

        void onPayInfosLoaded(List<PayInfoVO> payInfoList);

        void onEnabledChanged(boolean enabled);

        /**
         * A final modifier on an interface parameter does not bind implementations, which may
         * declare the parameter non-final.
         */
        void onItemChanged(final int payType, final int actualPayed);

        void onClear();

        void onRetry2();

        /**
         * The order id arrives here as a String and the amount as an int, matching the pay-failed
         * path.
         */
        void onOnlinePayRequest(int payType, int actualAmount, String orderId, OnlineBusinessEnum onlineBusinessEnum);

        void onCodeMessage(int msgCode, String message);

        void onCampaignsLoaded(List<DiscountTypeVO> discountList);

        void onCodeFlag(String message, boolean isNeedRefresh, int priority);

        void onStatusUpdate(boolean isNeedLogout, String message);

        /**
         * The result and the cancel path both receive the same listener type and the typed input,
         * so either path can tell which dialog it came from.
         */
        void onDialogResult(NumberInputDialog.ConfirmListener listener, String tableNo);

        void onPayConfigsLoaded(List<PayConfig> payConfigs);

        void onRelease();

        void onCampaignDeselected(DiscountTypeVO discountTypeVO);

        void onRangeChanged(int payType, int totalPayAmount);

        void onDataReady();

        /**
         * isConfig is passed beside the pay type and paid amount, so one callback serves both the
         * configured and the plain selection paths.
         */
        void onSelectChanged(int payType, int actualPayed, boolean isConfig);

        void onCountChanged(int payed);

        void onCampaignRemoved(DiscountTypeVO discountTypeVO);

        void onCampaignSelected(DiscountTypeVO discountTypeVO);

        /**
         * As with onItemChanged, the final modifier on position has no effect on implementations.
         */
        void onCampaignChanged(final int position, DiscountTypeVO discount);

        void onSelectCode(String message);

        void onSizeChanged(int oddChangeAmount, int exchangePayTypeId);

        void onRefundCancelled(RequestRefundInfo requestRefundInfo);

        /**
         * The grant callback here has the same type that onPermissionResult later receives.
         */
        void onPermissionRequest(Permission.PermissionItem itemCode, DecorateType decorateType,
                                 String disableVipModify, PermissionCallback.PermissionGrantCallback callback,
                                 int discountMaxRadio);

        void onDialogCancel(NumberInputDialog.ConfirmListener listener, String tableNo);

        /**
         * Cancelled, failed and plain result callbacks all take OnlinePayResult, so an
         * implementation can share handling among the three.
         */
        void onOnlinePayCancelled(OnlinePayResult onlinePayResult);

        void onOnlinePayFailed(OnlinePayResult onlinePayResult);

        /**
         * A plain query with no callback, answered at the moment it is called.
         */
        boolean isCheckoutEnabled();

        /**
         * Unlike onCodeMessage, this takes only a String, with no int code to branch on.
         */
        void onErrorMessage(String message);

    }
}
