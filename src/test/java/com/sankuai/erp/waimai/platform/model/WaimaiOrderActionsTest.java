/*
 * Drives the order actions through the remote data source against a local cloud server built over
 * a CloudStore, then checks each outcome in the answer, in a re-read detail or in the status
 * stored for the order. setUp seeds fresh orders and starts a server before each test, and
 * tearDown stops it, so no test sees another's changes. Every asynchronous request goes through
 * callOrError, which pumps the main looper until the callback fires; call sits on top of it and
 * fails the test on an ApiException.
 */
package com.sankuai.erp.waimai.platform.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;
import com.sankuai.erp.waimai.platform.bean.ShippingGetTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The order detail's actions, as the detail dialogs' presenters send them through the order
 * source: reject, deliver (self, crowd), confirm delivered, cancel delivery, and the answers to
 * cancel and refund applications, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiOrderActionsTest {
    /**
     * Passed as the first argument of each action call; the detail lookups take no such argument.
     */
    private static final int MT = 1;
    private Server server;
    private CloudStore store;
    private final OrdersDataSource source = OrdersDataSourceRemote.getInstance();

    @Before
    public void setUp() throws Exception {
        // A new store for each test, and each order id below is used by one test only, so the
        // status changes one test makes cannot reach another.
        store = CloudStore.seeded();
        WaimaiCloud.order(store, "301", 1000);
        WaimaiCloud.order(store, "302", 1100);
        WaimaiCloud.order(store, "303", 1100, "cancelApplied", true);
        WaimaiCloud.order(store, "304", 1300, "refundApplied", true);
        WaimaiCloud.order(store, "305", 1100);
        // Started only after seeding; the same store object stays in the field so tests can add
        // rows later and read statuses back.
        server = WaimaiCloud.start(store);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A new order is rejected with its reason and turns invalid; the detail then shows it so. */
    @Test
    public void rejectNewOrder() throws Exception {
        RejectReasonTO reason = new RejectReasonTO();
        reason.setOrderId("301");
        reason.setReason("商品已售完");
        HandleOrderResultTO result = call(cb -> source.rejectOrder2(MT, reason, cb));
        assertTrue(result.isSuccess());
        // The status is checked through the detail the data source returns rather than through the
        // store, so the detail path is covered too.
        OrderDetailTO detail = call(cb -> source.getDetailById2("301", cb));
        assertEquals(1400, detail.getOrder().getStatus());
    }

    /** Self delivery: accepted -> delivering -> done; delivering twice is refused with the server's reason. */
    @Test
    public void deliverBySelfThenConfirmDelivered() throws Exception {
        DeliveryInfoTO info = new DeliveryInfoTO();
        info.setOrderId("302");
        assertTrue(this.<Boolean>call(cb -> source.delivery2(MT, info, cb)));
        assertEquals(1200, status("302"));
        // Uses callOrError, not call, because call would turn the expected refusal into a test
        // failure; delivering the same order a second time must come back as an ApiException.
        Object again = this.<Boolean>callOrError(cb -> source.delivery2(MT, info, cb));
        assertTrue("refused: " + again, again instanceof ApiException);
        assertTrue(this.<Boolean>call(cb -> source.confirmDeliveryBySelf2(MT, "302", cb)));
        assertEquals(1300, status("302"));
    }

    /** Crowd delivery: the fee is asked for, then the delivery is sent; cancelling it takes the order back. */
    @Test
    public void deliverByCrowdAndCancelDelivery() throws Exception {
        ShippingGetTO get = new ShippingGetTO();
        get.setOrderIds("305");
        // The fee sent with the crowd delivery is the one the server just quoted, so the fee list
        // must be non-empty before get(0).
        List<ShippingInfoTO> fees = call(cb -> source.getDeliveryFees2(MT, get, cb));
        assertFalse(fees.isEmpty());
        DeliverInfoTO deliver = new DeliverInfoTO();
        deliver.setOrderId("305");
        deliver.setShippingFee(fees.get(0).getShippingFee());
        assertTrue(this.<Boolean>call(cb -> source.confirmOrderDeliveryByCrowd2(MT, deliver, cb)));
        assertEquals(1200, status("305"));
        DeliveryInfoTO cancel = new DeliveryInfoTO();
        cancel.setOrderId("305");
        assertTrue(this.<Boolean>call(cb -> source.cancelDeliveryEle2(MT, cancel, cb)));
        assertEquals(1100, status("305"));
    }

    /** Agreeing to a cancel application cancels the order; a refund application is answered once. */
    @Test
    public void answerCancelAndRefundApplications() throws Exception {
        assertTrue(this.<Boolean>call(cb -> source.agreeCancel2(MT, "303", cb)));
        assertEquals(1400, status("303"));
        RejectReasonTO reason = new RejectReasonTO();
        reason.setOrderId("304");
        reason.setReason("已送达");
        assertTrue(this.<Boolean>call(cb -> source.rejectRefund2(MT, reason, cb)));
        // Agreeing after the refusal must fail, and the stored status must still be the seeded
        // 1300 afterwards.
        Object second = this.<Boolean>callOrError(cb -> source.agreeRefund2(MT, "304", cb));
        assertTrue("answered twice: " + second, second instanceof ApiException);
        assertEquals(1300, status("304"));
    }

    /** The detail keeps a Meituan order's dish options and clears those of another platform's order. */
    @Test
    public void detailClearsDishOptionsOfOtherPlatforms() throws Exception {
        JsonArray dishes = new JsonArray();
        dishes.add(CloudStore.row("name", "牛肉面", "attrs", "微辣", "specs", "大份"));
        // Added after the server started, to the same store it serves, so the detail lookups below
        // find them; the two orders share one dish row and differ only in id and businessType.
        WaimaiCloud.order(store, "306", 1000, "businessType", 1, "dishes", dishes);
        WaimaiCloud.order(store, "307", 1000, "businessType", 2, "dishes", dishes);
        OrderDetailTO meituan = call(cb -> source.getDetailById2("306", cb));
        assertEquals("微辣", meituan.getDishes().get(0).getAttrs());
        assertEquals("美团外卖", meituan.getBrand());
        OrderDetailTO eleme = call(cb -> source.getDetailById2("307", cb));
        assertEquals("", eleme.getDishes().get(0).getSpecs());
    }

    private int status(String orderId) {
        // Reads the stored row directly, past the data source, so assertions see what the server
        // saved.
        JsonObject order = store.find(CloudStore.WM_ORDERS, "orderId", orderId);
        return order.get("status").getAsInt();
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<ApiResponseCallback<T>> request) throws Exception {
        // Any ApiException becomes an AssertionError carrying the error's message; a timeout or a
        // null success result comes back as null and fails later where the caller uses it.
        Object result = callOrError(request);
        if (result instanceof ApiException) {
            throw new AssertionError("failed: " + ((ApiException) result).getErrorMsg());
        }
        return (T) result;
    }

    private <T> Object callOrError(Consumer<ApiResponseCallback<T>> request) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The callback stores either the data or the error in one reference, so the loop below
        // stops on whichever arrives first.
        request.accept(new ApiResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(ApiException error) {
                result.set(error);
            }
        });
        // Up to 500 rounds of 10 ms, about 5 s, each idling the main looper so callbacks posted to
        // it run; a success that delivers null looks the same as no answer and waits out the full
        // time.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}
