package com.sankuai.erp.module.waimai.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.SearchConditionTO;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Searching delivery orders: the presenter of SearchFragment, with the conditions the fragment
 * builds (order number or the customer's phone), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiSearchTest {
    private Server server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A (longer than 11 digits) order number finds that order only; a phone number finds the orders of that customer. */
    @Test
    public void searchByOrderNumberOrPhone() throws Exception {
        CloudStore store = CloudStore.seeded();
        WaimaiCloud.order(store, "201", 1100, "recipientPhone", "13800000001");
        WaimaiCloud.order(store, "202", 1300, "recipientPhone", "13800000002", "wmViewOrderId", "27019031200002");
        WaimaiCloud.order(store, "203", 1000, "recipientPhone", "13800000002");
        server = WaimaiCloud.start(store);
        ViewRecorder<SearchContract.SearchView> recorder = new ViewRecorder<>(SearchContract.SearchView.class);
        SearchPresenter presenter = new SearchPresenter(recorder.view);

        SearchConditionTO byNumber = condition();
        byNumber.setWmViewOrderId("27019031200002");
        presenter.search(byNumber);
        OrderListWrapperTO found = recorder.await("showResult");
        assertEquals(1, found.getOrderList().size());
        assertEquals("202", found.getFirstOrderDetail().getOrderId());

        recorder.clear();
        SearchConditionTO byPhone = condition();
        byPhone.setRecipientPhone("13800000002");
        presenter.search(byPhone);
        assertEquals(2, ((OrderListWrapperTO) recorder.await("showResult")).getOrderList().size());
    }

    /** As SearchFragment.search builds it: all send times, first page, ten a page. */
    private static SearchConditionTO condition() {
        SearchConditionTO condition = new SearchConditionTO();
        condition.setDeliveryTimeType(8);
        condition.setPageNo(1);
        condition.setPageSize(10);
        return condition;
    }
}
