/*
 * Turns order messages into conflict dialogs on its View2 and handles what follows a checkout.
 * HoldOrderService, fetched once from UseCaseRegistry, supplies the current order number and the
 * release action. handleMessage acts on merge messages when the current order is on either side,
 * and on other actions only for the current order while the view is not blocked. Each action maps
 * to a dialog text, a refresh flag and a priority. onCheckoutSuccess shows the success popup and
 * routes away for snack orders, or when auto clean-table is enabled.
 */
package com.sankuai.erp.cashier.host;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform2.hostrouter.HostRouter;

public class CashierMainPresenter implements CashierMainContract.Presenter {
    private static final String TAG = "CashierMainBasePresenter";

    protected CashierMainContract.View2 view;

    protected HoldOrderService useCase;

    public CashierMainPresenter(CashierMainContract.View2 view) {
        this.view = view;
        this.useCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
    }

    @Override
    public void switchBusinessType(BusinessTypeEnum businessType) {
        useCase.setBusinessType(businessType);
    }

    @Override
    public void releaseTable() {
        // Requests the held order again for the current order number, with a null second argument;
        // the dialogs' refresh buttons call this.
        useCase.getHoldOrder(useCase.getOrderNo(), null);
    }

    /**
     * 结账成功
     *
     * @param result 结账结果参数
     */
    @Override
    public void onCheckoutSuccess(CheckoutSuccessResult result) {
        // Snack checkouts always show the popup and return to the dish menu. Others do so, routing
        // to the table page, only when auto clean-table is on; otherwise nothing happens.
        boolean isSnack = result.getBusinessType() == BusinessTypeEnum.SNACK.getType();
        if (isSnack) {
            view.showCheckoutSuccess(result);
            HostRouter.getInstance().dispatch("/snack/router_dish_menu");
        } else if (ConfigCenter.getBusinessConfigService().isAutoCleanTable()) {
            view.showCheckoutSuccess(result);
            HostRouter.getInstance().dispatch("/dinner/router_table");
        }
    }

    @Override
    public void handleMessage(PosMessage message) {
        Enum action = message.getAction().getAction();
        OrderOperationBo operationBo = extractOrderOperation(message);
        String orderNo = useCase.getOrderNo();

        // Messages without an OrderOperationBo payload are dropped before any action check.
        if (operationBo == null) {
            return;
        }

        // Merge checks run before the current-order filter, because either the surviving order or
        // the absorbed order may be the one on screen.
        if (action == Action.Order.MERGE || action == Action.Order.BE_MERGED) {
            handleMergeConflict(orderNo, operationBo);
            return;
        }

        // 只处理当前订单的消息
        if (!TextUtils.equals(orderNo, operationBo.getOrderId())) {
            return;
        }

        if (view.isBlocked()) {
            return;
        }

        String conflictMessage;
        boolean refresh = false;
        int priority = CashierBaseFragment.PRIORITY_MEDIUM;
        if (action == Action.Order.CHECK_OUT) {
            Logger2.debug(TAG, "type = " + operationBo.getType());
            // Type 100 picks the _self variant of the checked-out text, and every other type gets
            // the general one.
            if (operationBo.getType() == 100) {
                conflictMessage = view.getViewContext().getString(R.string.host_conflict_error_checkouted_self);
            } else {
                conflictMessage = view.getViewContext().getString(R.string.host_conflict_error_checkouted);
            }
            priority = CashierBaseFragment.PRIORITY_HIGH;
        } else if (action == Action.Order.CANCEL_ORDER) {
            conflictMessage = view.getViewContext().getString(R.string.host_conflict_error_canceled);
            priority = CashierBaseFragment.PRIORITY_HIGH;
        } else if (action == Action.Order.BACK_ORDER) {
            conflictMessage = view.getViewContext().getString(R.string.host_conflict_error_backed);
            priority = CashierBaseFragment.PRIORITY_HIGH;
        } else {
            // UPDATE, DISCOUNT and PAY end up here as a low-priority dialog that can refresh.
            // Example: an UPDATE that arrives while a priority-3 checkout dialog is showing is
            // dropped by the fragment's canShowDialog.
            conflictMessage = view.getViewContext().getString(R.string.host_conflict_error_change_order);
            refresh = true;
            priority = CashierBaseFragment.PRIORITY_LOW;
        }
        view.showOrderRefreshDialog(conflictMessage, refresh, priority);
    }

    @Nullable
    private OrderOperationBo extractOrderOperation(PosMessage message) {
        final Object object = message.getObject();
        return (object instanceof OrderOperationBo) ? ((OrderOperationBo) object) : null;
    }

    private void handleMergeConflict(String currentOrder, OrderOperationBo operationBo) {
        // Example: viewing order A when B merges into A gives a low-priority dialog that
        // refreshes; viewing B gives a high-priority dialog without refresh; any other order shows
        // nothing.
        if (TextUtils.equals(currentOrder, operationBo.getOrderId())) { // 主订单展示刷新数据的弹窗
            String msg = view.getViewContext().getString(R.string.host_conflict_error_merge_order);
            view.showOrderRefreshDialog(msg, true, CashierBaseFragment.PRIORITY_LOW);
        } else if (TextUtils.equals(currentOrder, operationBo.getMergedOrderId())) { // 被并单订单展示不刷新的弹窗
            String msg = view.getViewContext().getString(R.string.host_conflict_error_merged_order);
            view.showOrderRefreshDialog(msg, false, CashierBaseFragment.PRIORITY_HIGH);
        }
    }
}
