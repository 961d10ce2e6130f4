/*
 * Registers this program's HTTP entry points with Guice Servlet. Each serve call maps one URL
 * pattern to a servlet class, and Guice gets that servlet from the injector when GuiceFilter
 * dispatches a matching request. All mappings are made in configureServlets, which Guice runs
 * while building the injector; the class keeps no state of its own. Every pattern except one is a
 * full path, so the version segment, a trailing segment or a Thrift suffix each pick a different
 * servlet.
 */
package com.sankuai.sjst.module;

import com.google.inject.servlet.ServletModule;
import com.sankuai.merchant.controller.PosStatusControllerServlet;
import com.sankuai.merchant.controller.SellOffControllerServlet;
import com.sankuai.sjst.api.BenchmarkControllerServlet;
import com.sankuai.sjst.api.DishOrderingV2ControllerServlet;
import com.sankuai.sjst.api.DishOrderingV2ThriftControllerServlet;
import com.sankuai.sjst.api.MasterPosInfoControllerServlet;
import com.sankuai.sjst.api.SystemInfoControllerServlet;
import com.sankuai.sjst.api.account.AccountCheckStaffControllerServlet;
import com.sankuai.sjst.api.account.AccountLoginControllerServlet;
import com.sankuai.sjst.api.account.AccountUpdateInfoControllerServlet;
import com.sankuai.sjst.api.checkout.ApiV1PosOrderAntiCheckoutServlet;
import com.sankuai.sjst.api.checkout.ApiV1PosOrderDinnerCheckoutServlet;
import com.sankuai.sjst.api.checkout.ApiV1PosOrderSelfCheckoutServlet;
import com.sankuai.sjst.api.checkout.ApiV1PosOrderSnackCheckoutServlet;
import com.sankuai.sjst.api.checkout.ApiV2PosOrderAntiCheckoutServlet;
import com.sankuai.sjst.api.checkout.ApiV2PosOrderBackServlet;
import com.sankuai.sjst.api.checkout.ApiV2PosOrderSnackCheckoutServlet;
import com.sankuai.sjst.api.checkout.ApiV4PosOrderSnackCheckoutServlet;
import com.sankuai.sjst.api.checkout.CheckoutControllerServlet;
import com.sankuai.sjst.api.checkout.DinnerSettleBillControllerServlet;
import com.sankuai.sjst.api.checkout.DinnerSettleBillThriftControllerServlet;
import com.sankuai.sjst.api.checkout.SelfCheckoutControllerServlet;
import com.sankuai.sjst.api.checkout.SnackSettleBillControllerServlet;
import com.sankuai.sjst.api.config.CachedConfigClearNotifyControllerServlet;
import com.sankuai.sjst.api.config.DishConfigControllerServlet;
import com.sankuai.sjst.api.fix.DataFixControllerServlet;
import com.sankuai.sjst.api.invoice.InvoiceControllerServlet;
import com.sankuai.sjst.api.link.ApiV1StandardWaiterVersionServlet;
import com.sankuai.sjst.api.link.CheckLinkVersionControllerServlet;
import com.sankuai.sjst.api.link.LinkedVersionConfigControllerServlet;
import com.sankuai.sjst.api.link.WaiterStandardVersionControllerServlet;
import com.sankuai.sjst.api.log.OperationLogQueryControllerServlet;
import com.sankuai.sjst.api.monitor.MonitorControllerServlet;
import com.sankuai.sjst.api.operation.OperationControllerServlet;
import com.sankuai.sjst.api.order.ApiV1OrderCallListServlet;
import com.sankuai.sjst.api.order.ApiV1OrderDinnerHoldServlet;
import com.sankuai.sjst.api.order.ApiV1OrderRevokeServlet;
import com.sankuai.sjst.api.order.ApiV1OrderCustomerNumberServlet;
import com.sankuai.sjst.api.order.ApiV1OrderChangedServlet;
import com.sankuai.sjst.api.order.ApiV1OrderMergeServlet;
import com.sankuai.sjst.api.order.ApiV1DishTransferServlet;
import com.sankuai.sjst.api.order.ApiV1OrderCampaignUpdateServlet;
import com.sankuai.sjst.api.order.ApiV1OrderPickupListServlet;
import com.sankuai.sjst.api.order.ApiV1OrderPickupServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderAutoOrderingServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderDailyServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderStatNotSyncServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderListThriftServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderOrderBaseServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderPrintServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderStatUnfinishedServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderVipInfoServlet;
import com.sankuai.sjst.api.order.ApiV1PosOrderVipTradeNoServlet;
import com.sankuai.sjst.api.order.ApiV2PosOrderDetailThriftServlet;
import com.sankuai.sjst.api.order.ApiV2PosOrderInfoThriftServlet;
import com.sankuai.sjst.api.pay.ApiV1OrderVipLoginServlet;
import com.sankuai.sjst.api.pay.ApiV1OrderVipLogoutServlet;
import com.sankuai.sjst.api.pay.CancelCrmPayControllerServlet;
import com.sankuai.sjst.api.pay.CancelOnlinePayControllerServlet;
import com.sankuai.sjst.api.pay.DeletePayControllerServlet;
import com.sankuai.sjst.api.pay.OnlinePayControllerServlet;
import com.sankuai.sjst.api.pay.PayControllerServlet;
import com.sankuai.sjst.api.pay.PreCancelOnlinePayControllerServlet;
import com.sankuai.sjst.api.pay.PreOnlinePayControllerServlet;
import com.sankuai.sjst.api.pay.SaveOnlinePayControllerServlet;
import com.sankuai.sjst.api.print.PreBillPrintControllerServlet;
import com.sankuai.sjst.api.push.PushControllerServlet;
import com.sankuai.sjst.api.recover.OrderRecoverControllerServlet;
import com.sankuai.sjst.api.recover.RotaRecoverControllerServlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaFreezeV2Servlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaHistoryDetailV2Servlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaHistoryServlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaOrderCountServlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaOverviewV2Servlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaShiftV2Servlet;
import com.sankuai.sjst.api.rota.ApiV1PosRotaUnRotaOrderServlet;
import com.sankuai.sjst.api.rota.RotaControllerServlet;
import com.sankuai.sjst.api.rota.RotaHistoryPrintControllerServlet;
import com.sankuai.sjst.api.rota.RotaPrintControllerServlet;
import com.sankuai.sjst.api.staff.CheckStaffByNameControllerServlet;
import com.sankuai.sjst.api.staff.OfflineLoginControllerServlet;

public class WebModule extends ServletModule {

    /**
     * Guice calls this once while the injector is created and collects the mappings at that point,
     * so routes cannot be added after the injector is built.
     */
    @Override
    protected void configureServlets() {
        // ServletModule's own configureServlets adds no mappings, so this call registers nothing
        // ahead of the entries below.
        super.configureServlets();
        // This route is bound to RotaControllerServlet. The freeze, shift, history and overview
        // routes under the same /api/v1/pos/rota prefix each have their own servlet.
        serve("/api/v1/pos/rota/recover").with(RotaControllerServlet.class);
        // Matched in full. Since /api/v1/pos/pay/cancel, /preCancel and /delete are separate
        // entries, no request under /api/v1/pos/pay/... reaches PayControllerServlet.
        serve("/api/v1/pos/pay").with(PayControllerServlet.class);
        // "/rota/recover" and "/api/v1/pos/rota/recover" are different paths bound to different
        // servlet classes. Moving one request to the other path changes which servlet handles it.
        serve("/rota/recover").with(RotaRecoverControllerServlet.class);
        // Staff checks also arrive at /account/checkStaff, which is a separate path bound to a
        // separate servlet.
        serve("/api/v1/pos/staff/check").with(CheckStaffByNameControllerServlet.class);
        // Snack checkout exists under v1, v2, v3 and v4, each with its own path and servlet.
        // Because the version segment is part of the exact match, a client calling one version
        // never reaches another. Removing a line leaves callers of that version unmatched here.
        serve("/api/v3/pos/order/snackCheckout").with(SnackSettleBillControllerServlet.class);
        // The v2 here is the last path segment, not the version after /api, so this stays a v1
        // route. The shift, overview and history detail routes use the same form.
        serve("/api/v1/pos/rota/freeze/v2").with(ApiV1PosRotaFreezeV2Servlet.class);
        serve("/api/v1/pos/config/dish/mandatory").with(DishConfigControllerServlet.class);
        // Like /api/benchmark, this path has no version segment, so a versioned form such as
        // /api/v1/monitor/alive is not matched.
        serve("/api/monitor/alive").with(MonitorControllerServlet.class);
        serve("/order/recover").with(OrderRecoverControllerServlet.class);
        // Online payment is spread over preOnlinePay, onlinePay and saveOnlinePay under
        // /api/v1/pos/order, with cancellation at /api/v1/pos/pay/preCancel and /cancel. Each is
        // its own path and servlet, and this module enforces no order between them.
        serve("/api/v1/pos/order/onlinePay").with(OnlinePayControllerServlet.class);
        // preSelfCheckout goes to CheckoutControllerServlet, while the v1 and v2 selfCheckout
        // paths go to two other servlets, so the three are not interchangeable.
        serve("/api/v1/pos/order/preSelfCheckout").with(CheckoutControllerServlet.class);
        serve("/api/v1/pos/rota/shift/v2").with(ApiV1PosRotaShiftV2Servlet.class);
        // Dinner checkout is served under v1, v2 and v4 only. No v3 path is registered, so a v3
        // request is not handled by this module.
        serve("/api/v4/pos/order/dinnerCheckout").with(DinnerSettleBillThriftControllerServlet.class);

        // CRM pay cancellation has its own servlet, separate from the online pay cancel and
        // preCancel routes under /api/v1/pos/pay.
        serve("/api/v1/pos/order/cancelCrmPay").with(CancelCrmPayControllerServlet.class);
        // The v1 and v2 anti-checkout paths are separate servlets, and each keeps its own request
        // handling.
        serve("/api/v1/pos/order/antiCheckout").with(ApiV1PosOrderAntiCheckoutServlet.class);
        serve("/api/v1/pos/rota/unRotaOrder").with(ApiV1PosRotaUnRotaOrderServlet.class);
        serve("/api/v1/pos/rota/history/print").with(RotaHistoryPrintControllerServlet.class);
        serve("/api/v1/pos/data/fix").with(DataFixControllerServlet.class);
        serve("/account/checkStaff").with(AccountCheckStaffControllerServlet.class);
        serve("/api/v1/pos/order/invoice").with(InvoiceControllerServlet.class);
        // The Thrift-suffixed path on the next line is a separate full match with a separate
        // servlet. The same pairing appears for the order list, detail and info Thrift routes.
        serve("/api/v2/dinner/dish/ordering").with(DishOrderingV2ControllerServlet.class);
        serve("/api/v2/dinner/dish/orderingThrift").with(DishOrderingV2ThriftControllerServlet.class);
        serve("/api/v1/pos/order/printPreBill").with(PreBillPrintControllerServlet.class);
        // The v2 dinner checkout uses DinnerSettleBillControllerServlet. The v4 route above uses
        // DinnerSettleBillThriftControllerServlet, and the v1 route below uses
        // ApiV1PosOrderDinnerCheckoutServlet.
        serve("/api/v2/pos/order/dinnerCheckout").with(DinnerSettleBillControllerServlet.class);
        serve("/api/v1/pos/rota/order/count").with(ApiV1PosRotaOrderCountServlet.class);
        serve("/api/v1/pos/pay/cancel").with(CancelOnlinePayControllerServlet.class);
        serve("/account/login").with(AccountLoginControllerServlet.class);
        serve("/api/v1/pos/config/cache/clear").with(CachedConfigClearNotifyControllerServlet.class);
        // This path, /history/detail/v2 and /history/print are three full paths. None matches as a
        // prefix of another, so each request reaches exactly one of the three servlets.
        serve("/api/v1/pos/rota/history").with(ApiV1PosRotaHistoryServlet.class);
        // This route and /api/v1/sellingoffs are bound to classes from
        // com.sankuai.merchant.controller rather than com.sankuai.sjst.api.
        serve("/api/v1/waiters/pos/status").with(PosStatusControllerServlet.class);
        serve("/api/v1/pos/rota/history/detail/v2").with(ApiV1PosRotaHistoryDetailV2Servlet.class);
        serve("/api/v1/pos/order/saveOnlinePay").with(SaveOnlinePayControllerServlet.class);
        serve("/api/v1/pos/order/dinnerCheckout").with(ApiV1PosOrderDinnerCheckoutServlet.class);
        serve("/api/v1/push/msg").with(PushControllerServlet.class);

        serve("/api/v1/pos/system").with(SystemInfoControllerServlet.class);
        serve("/api/v1/pos/operation/logs").with(OperationLogQueryControllerServlet.class);
        // Version linking uses four separate paths: this config route,
        // /api/v1/linkedVersion/check, and /standardWaiterVersion under both v1 and v2, each with
        // its own servlet.
        serve("/api/v1/linkedVersionConfig").with(LinkedVersionConfigControllerServlet.class);
        serve("/api/v1/pos/pay/preCancel").with(PreCancelOnlinePayControllerServlet.class);
        serve("/api/v2/pos/order/antiCheckout").with(ApiV2PosOrderAntiCheckoutServlet.class);

        serve("/api/benchmark").with(BenchmarkControllerServlet.class);
        serve("/api/v2/pos/order/selfCheckout").with(SelfCheckoutControllerServlet.class);
        // Paths without the "/api" prefix, such as this one, "/order/recover" and the
        // "/account/..." entries, fall outside any filter or pattern keyed on "/api".
        serve("/pos/info").with(MasterPosInfoControllerServlet.class);
        // The version segment here comes after /log, unlike the /api/vN paths. Saving operations
        // goes to OperationControllerServlet, while querying logs uses /api/v1/pos/operation/logs
        // and a different servlet.
        serve("/log/v1/operation/save").with(OperationControllerServlet.class);
        serve("/api/v1/sellingoffs").with(SellOffControllerServlet.class);

        serve("/api/v2/pos/order/snackCheckout").with(ApiV2PosOrderSnackCheckoutServlet.class);
        serve("/account/updateInfo").with(AccountUpdateInfoControllerServlet.class);
        serve("/api/v2/standardWaiterVersion").with(WaiterStandardVersionControllerServlet.class);
        serve("/api/v1/linkedVersion/check").with(CheckLinkVersionControllerServlet.class);
        // The v1 snack checkout is bound to ApiV1PosOrderSnackCheckoutServlet, a different class
        // from those of v2, v3 and v4.
        serve("/api/v1/pos/order/snackCheckout").with(ApiV1PosOrderSnackCheckoutServlet.class);
        serve("/api/v1/standardWaiterVersion").with(ApiV1StandardWaiterVersionServlet.class);
        // Offline login at /api/v1/pos/user/login and account login at /account/login are separate
        // paths with separate servlets.
        serve("/api/v1/pos/user/login").with(OfflineLoginControllerServlet.class);
        serve("/api/v1/pos/rota/overview/v2").with(ApiV1PosRotaOverviewV2Servlet.class);
        serve("/api/v1/pos/order/selfCheckout").with(ApiV1PosOrderSelfCheckoutServlet.class);
        serve("/api/v1/pos/order/preOnlinePay").with(PreOnlinePayControllerServlet.class);
        // If a path is registered twice, only the first registration ever serves it, because
        // matching stops at the first hit. Search for an existing entry before adding a path.
        serve("/api/v4/pos/order/snackCheckout").with(ApiV4PosOrderSnackCheckoutServlet.class);
        // The list, detail and info Thrift routes mix versions: list is under v1, while detail and
        // info are under v2.
        serve("/api/v1/pos/order/listThrift").with(ApiV1PosOrderListThriftServlet.class);
        serve("/api/v2/pos/order/detailThrift").with(ApiV2PosOrderDetailThriftServlet.class);
        serve("/api/v2/pos/order/infoThrift").with(ApiV2PosOrderInfoThriftServlet.class);
        serve("/api/v2/pos/order/back").with(ApiV2PosOrderBackServlet.class);
        serve("/api/v1/pos/order/stat/unfinished").with(ApiV1PosOrderStatUnfinishedServlet.class);
        serve("/api/v1/order/vip/login").with(ApiV1OrderVipLoginServlet.class);
        serve("/api/v1/order/vip/logout").with(ApiV1OrderVipLogoutServlet.class);
        serve("/api/v1/order/call/list").with(ApiV1OrderCallListServlet.class);
        serve("/api/v1/order/pickup/list").with(ApiV1OrderPickupListServlet.class);
        // /api/v1/order/pickup and /api/v1/order/pickup/list are both full matches, so the list
        // path never falls through to ApiV1OrderPickupServlet.
        serve("/api/v1/order/pickup").with(ApiV1OrderPickupServlet.class);
        serve("/api/v1/pos/order/orderBase").with(ApiV1PosOrderOrderBaseServlet.class);
        serve("/api/v1/pos/order/vipInfo").with(ApiV1PosOrderVipInfoServlet.class);
        serve("/api/v1/pos/order/vipTradeNo").with(ApiV1PosOrderVipTradeNoServlet.class);
        serve("/api/v1/pos/order/print").with(ApiV1PosOrderPrintServlet.class);
        serve("/api/v1/pos/order/auto/ordering").with(ApiV1PosOrderAutoOrderingServlet.class);
        serve("/api/v1/pos/order/daily").with(ApiV1PosOrderDailyServlet.class);
        serve("/api/v1/pos/order/stat/notsync").with(ApiV1PosOrderStatNotSyncServlet.class);
        serve("/api/v1/pos/pay/delete").with(DeletePayControllerServlet.class);
        // This is the only wildcard pattern in this module. Under Guice's servlet-style matching
        // it accepts any path starting with /rota/print/, such as /rota/print/123, and the servlet
        // reads the part after the prefix from the request. It overlaps no other entry, so where
        // it sits in the list does not change which servlet serves a request.
        serve("/rota/print/*").with(RotaPrintControllerServlet.class);
        // The routes under /api/v1/order omit the /pos segment that most order routes carry, so
        // clients must use exactly the form shown.
        serve("/api/v1/order/dinner/hold").with(ApiV1OrderDinnerHoldServlet.class);
        serve("/api/v1/order/revoke").with(ApiV1OrderRevokeServlet.class);
        serve("/api/v1/order/customer/number").with(ApiV1OrderCustomerNumberServlet.class);
        serve("/api/v1/order/changed").with(ApiV1OrderChangedServlet.class);
        serve("/api/v1/order/merge").with(ApiV1OrderMergeServlet.class);
        serve("/api/v1/dish/transfer").with(ApiV1DishTransferServlet.class);
        serve("/api/v1/order/campaign/update").with(ApiV1OrderCampaignUpdateServlet.class);
    }

}
