/*
 * Checks out orders through the local server's snack checkout endpoint, then drives
 * OrderDetailPresenter against a recording DetailScreen and asserts on what the presenter reported
 * to it. Each test builds a fresh screen and presenter; the presenter's results land in the
 * screen's fields, and the test waits in idleUntil on a field or on the message list before
 * asserting. The checkout helper and DetailScreen are package-visible, and OnlineRefundTest and
 * OrderPrintTest reuse them.
 */
package com.sankuai.erp.component.order.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.order.contract.RefundContract;
import com.sankuai.erp.component.order.entity.to.InvoiceParam;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.entity.vo.OrderOperationVO;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.permission.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The order detail dialog (OrderDetailPresenter on the local server) for a checked-out order: the
 * detail shows, anti-settlement reopens the order at the checkout page, an invoice is issued, and
 * the order is refunded (charged back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class OrderDetailTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void detailShowsAndAntiSettlementReopensTheOrder() throws Exception {
        // Order od1 is fully paid in cash: one dish at 3000 and one cash payment of 3000.
        checkout("od1", 3000);
        DetailScreen screen = new DetailScreen();
        OrderDetailPresenter presenter = new OrderDetailPresenter(screen);
        // With true here the test goes on to verifyRefund and expects a jump to checkout;
        // refundChargesTheOrderBack passes false and continues with onManualConfirm instead.
        presenter.confirmRefund("od1", true);
        // Any toast or retry message also ends the wait, so a failed load shows up in the "[]"
        // assertion below as its text rather than as a null detail.
        idleUntil(() -> screen.detail != null || !screen.messages.isEmpty());
        assertEquals("[]", screen.messages.toString());
        assertEquals("od1", screen.detail.getLocalId());
        assertEquals(3000, screen.detail.getOrderBase().getAmount());

        presenter.verifyRefund("od1", "点错菜");
        // Waiting on a message as well as the checkout id keeps a refused anti-settlement from
        // only timing out.
        idleUntil(() -> screen.checkoutOrderId != null || !screen.messages.isEmpty());
        assertEquals("od1", screen.checkoutOrderId);
        // jumpToCheckoutPage records both the order id and the registered-order flag, so both are
        // checked.
        assertTrue(screen.registeredOrder);
    }

    @Test
    public void invoiceIsIssuedAndShown() throws Exception {
        checkout("od4", 3000);
        DetailScreen screen = new DetailScreen();
        OrderDetailPresenter presenter = new OrderDetailPresenter(screen);
        InvoiceParam invoice = new InvoiceParam();
        invoice.setType(1);
        invoice.setTitle("Noodle House Ltd");
        invoice.setSum("30");
        // The sum is entered as "30" for a 3000 order; the detail shown afterwards is expected to
        // carry an invoice amount of 3000.
        presenter.requestInvoice("od4", invoice);
        // The success toast can arrive before the refreshed detail, so this first wait may end on
        // the toast alone; the second wait below then holds out for the detail.
        idleUntil(() -> screen.detail != null || !screen.messages.isEmpty());
        assertEquals("开发票成功", screen.messages.get(0));
        idleUntil(() -> screen.detail != null);
        assertEquals(3000, screen.detail.getOrderInvoice().getAmount());
    }

    @Test
    public void refundChargesTheOrderBack() throws Exception {
        checkout("od2", 1500);
        DetailScreen screen = new DetailScreen();
        OrderDetailPresenter presenter = new OrderDetailPresenter(screen);
        presenter.confirmRefund("od2", false);
        idleUntil(() -> screen.detail != null);
        presenter.onManualConfirm("od2", "客人取消");
        // Any toast ends the wait; the first one must be the success text, and the order list must
        // have been told to refresh.
        idleUntil(() -> screen.messages.size() > 0);
        assertEquals("退单成功", screen.messages.get(0));
        assertTrue(screen.listRefreshed);
    }

    /** An invoice amount that is not a number is refused on the screen. */
    @Test
    public void invoiceAmountMustBeANumber() {
        // No checkout and no wait: the refusal must happen before requestInvoice returns, since
        // the message is read right after the call.
        DetailScreen screen = new DetailScreen();
        InvoiceParam invoice = new InvoiceParam();
        invoice.setSum("thirty");
        new OrderDetailPresenter(screen).requestInvoice("od3", invoice);
        assertEquals("输入发票金额非法", screen.messages.get(0));
        // A null detail shows that the refused request never reached the server.
        assertNull(screen.detail);
    }

    /**
     * Dish price and cash payment both equal amount, so the order is fully paid; orderId is
     * spliced into the JSON as it is, so ids must not contain quotes or backslashes.
     */
    static void checkout(String orderId, int amount) throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"" + orderId + "\",\"amount\":" + amount
                + ",\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\",\"price\":" + amount + ",\"count\":1}],"
                + "\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":" + amount + "}]}");
    }

    /**
     * The fields are volatile and the message list is copy-on-write so the test thread sees what
     * the callbacks wrote, whichever thread delivered them.
     */
    static class DetailScreen implements RefundContract.RefundView {
        final List<String> messages = new CopyOnWriteArrayList<>();
        volatile OrderDetailTOThrift detail;
        volatile String checkoutOrderId;
        volatile boolean registeredOrder;
        volatile boolean listRefreshed;
        volatile String printDialogOrder;
        volatile RefundResult refund;
        volatile boolean refundFailed;

        @Override public void showLoading(String text) { }
        @Override public void showLoading(String text, boolean cancelableOutOfSIT) { }
        @Override public void dismissLoading() { }
        /**
         * Toasts and retry-view messages share one list, so a non-empty list means either a
         * success toast or a failure.
         */
        @Override public void showToast(@NonNull String text) { messages.add(text); }
        @Override public void jumpToCheckoutPage(@NonNull String id, int reverseStatus, boolean isRegisteredOrder) {
            registeredOrder = isRegisteredOrder;
            checkoutOrderId = id;
        }
        @Override public void showConflictDialog(String orderNumber, boolean hasVipOrder) { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void updateChargeBackVO(RefundResult refundResult) { refund = refundResult; }
        @Override public void updateRefunding() { }
        @Override public void updateByManualConfirm() { }
        /**
         * Each call replaces the detail; only the latest one shown is kept.
         */
        @Override public void showOrderDetailInfo(OrderDetailTOThrift orderDetail) { detail = orderDetail; }
        @Override public void updateRefundFailure() { refundFailed = true; }
        @Override public void notifyOrderListRefresh() { listRefreshed = true; }
        @Override public void removeDialogByType(int tag) { }
        @Override public void showPrintOrderDialog(String orderNumber) { printDialogOrder = orderNumber; }
        @Override public void showReverseVipPaySuccess(OrderOperationVO orderOperationVO) { }
        @Override public void showReverseVipPayFailedDialog(OrderOperationVO orderOperationVO) { }
        @Override public <T> void showRetryView(Throwable t, String message, BaseRxPresenter.RxRequestable<T> rxRequestable) {
            messages.add(message);
        }
        @Override public void requestPermission(Permission.PermissionItem permissionItem, PermissionCallback callback, int flag) { }
    }
}
