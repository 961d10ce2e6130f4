/*
 * Seeds six orders with different statuses, one of them flagged with a refund application, serves
 * them through WaimaiCloud, and drives OrderPresenter against a ViewRecorder view. Each test
 * builds a filter with filter(), calls a presenter load, and reads what the view received through
 * await, arg and arg2. recorder.clear separates two loads within one test. One test stops the
 * server first to follow the failure path, and one calls OrderCache directly.
 */
package com.sankuai.erp.module.waimai.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.module.waimai.util.OrderCache;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The waimai tab's order list: the presenter that OrderFragment drives with the header's filter
 * (tab, send time, refund state), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiOrderListTest {
    private Server server;
    private CloudStore store;
    private ViewRecorder<OrderContract.OrderView> recorder;
    private OrderPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // Worked counts for the tests below: status 1000 appears twice (101, 102), 1300 once
        // (104), and 106 is the only order with refundApplied, giving a HOLD count of 1.
        store = CloudStore.seeded();
        WaimaiCloud.order(store, "101", 1000);
        WaimaiCloud.order(store, "102", 1000);
        WaimaiCloud.order(store, "103", 1100);
        WaimaiCloud.order(store, "104", 1300);
        WaimaiCloud.order(store, "105", 1400);
        WaimaiCloud.order(store, "106", 1200, "refundApplied", true);
        server = WaimaiCloud.start(store);
        recorder = new ViewRecorder<>(OrderContract.OrderView.class);
        presenter = new OrderPresenter(recorder.view);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The "to serve" tab lists the new orders with the first one's detail, a page, and the counts per status. */
    @Test
    public void newOrdersTabListsNewOrdersAndCounts() throws Exception {
        // List type 1 with order status 1000 matches orders 101 and 102, so the list has two
        // entries and the first order's detail is 101.
        OrderFilterTO filter = filter(1, 1000, 0);
        presenter.loadRefundCount(filter);
        presenter.updateButtons();
        presenter.loadOrders(filter, true);
        OrderListWrapperTO shown = recorder.await("showOrders");
        assertEquals(2, shown.getOrderList().size());
        assertEquals("101", shown.getFirstOrderDetail().getOrderId());
        // arg2 reads the second argument of the showOrders call, the page info that the footer
        // uses.
        ApiResponse.PageInfo page = recorder.arg2("showOrders");
        assertNotNull("the footer needs the page", page);
        assertEquals(1, page.getPageNo());
        List<OrderStatusTO> statuses = recorder.await("showOrderStatus");
        assertEquals(2, count(statuses, 1000));
        assertEquals(1, count(statuses, 1300));
        RefundOrderCountTO refunds = recorder.await("showRefundCount");
        assertEquals(1, refunds.HOLD);
        // By the time the counts have arrived, the recorded calls must include hideLoading.
        assertTrue(recorder.calls.contains("hideLoading"));
    }

    /** History "all" (10000) holds the done and the invalid orders; the refund tab (list type 2) the waiting application. */
    @Test
    public void historyAndRefundTabs() throws Exception {
        presenter.loadOrders(filter(1, 10000, 0), false);
        OrderListWrapperTO history = recorder.await("showOrders");
        assertEquals(2, history.getOrderList().size());
        // The recorder is cleared so that the next await sees only the second showOrders call, not
        // the history result.
        recorder.clear();
        presenter.loadOrdersByListType(filter(2, 1300, 1), false);
        OrderListWrapperTO refunds = recorder.await("showOrders");
        assertEquals(1, refunds.getOrderList().size());
        // The order returned is 106, the only one with refundApplied, even though its seeded
        // status is 1200 and the filter asks for 1300.
        assertEquals("106", refunds.getOrderList().get(0).getOrderId());
    }

    /** A failed load clears the list: an empty list and no page, after the error toast. */
    @Test
    public void failedLoadShowsEmptyList() throws Exception {
        // The server is stopped before loading so that the request fails and the presenter takes
        // its error path.
        server.stop();
        presenter.loadOrders(filter(1, 1000, 0), true);
        OrderListWrapperTO shown = recorder.await("showOrders");
        assertTrue(shown.getOrderList().isEmpty());
        // On failure showOrders gets no page info, so its second argument is null.
        assertNull(recorder.arg2("showOrders"));
        assertNotNull(recorder.arg("showToast"));
    }

    /** New orders merged into a cache list that was never set are kept as the merged list. */
    @Test
    public void mergeIntoAnUnsetCacheKeepsTheNewOrders() {
        List<OrderDetailTO> incoming = Collections.singletonList(new OrderDetailTO());
        // A null cache list is passed, and the merged result must equal the incoming list.
        assertEquals(incoming, OrderCache.getInstance().mergeOrders(null, incoming));
    }

    /**
     * Every filter uses delivery time type 8 and page 1; only the list type, order status and
     * status change between tests.
     */
    private static OrderFilterTO filter(int listType, int orderStatus, int status) {
        OrderFilterTO filter = new OrderFilterTO();
        filter.setListType(listType);
        filter.setOrderStatus(orderStatus);
        filter.setStatus(status);
        filter.setDeliveryTimeType(8);
        filter.setPageNo(1);
        return filter;
    }

    /**
     * Returns 0 when the status is missing from the list, so a missing status makes the count
     * assertion fail on its value instead of throwing.
     */
    private static int count(List<OrderStatusTO> statuses, int status) {
        for (OrderStatusTO to : statuses) {
            if (to.getStatus() == status) {
                return to.count;
            }
        }
        return 0;
    }
}
