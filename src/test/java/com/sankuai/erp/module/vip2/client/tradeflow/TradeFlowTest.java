/*
 * Tests TradeFlowPresenterImpl through a recording TradeFlowView. A recharge bill of type 201 is
 * written for a member, and the page's first query (today, all kinds) goes to loadRecords, whose
 * answer arrives in view.records. The first record has to show the deposit and map to the 储值 sub
 * type through TradeRecordBeanInner. Clicking it revokes the recharge: success comes back as
 * refreshList, recorded as "refresh", and the balance drops by deposit and gift.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBeanInner;
import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.component.vip.constant.TradeType;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The member's trade flow (the detail page's trade-flow tab): the member's stored-value records,
 * and revoking one of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeFlowTest extends VipCloudTestSupport {

    /** A recharge shows in the member's trade flow as 储值; revoking it takes deposit and gift back and reloads the list. */
    @Test
    public void rechargeIsListedAndRevoked() throws Exception {
        // A balance of 12000 equals the 10000 deposit plus the 2000 gift below, so revoking both
        // leaves exactly 0.
        JsonObject member = member("13800000101", 12000);
        // a recharge bill as the cloud keeps it (type 201)
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000101", "customerId", id(member), "type", 201, "depositAmt", 10000, "depositAssetAmt", 10000,
                "grantAssetAmt", 2000, "payType", 1, "canRefund", 1, "payTime", System.currentTimeMillis()));
        FlowView view = new FlowView();
        TradeFlowPresenterImpl presenter = new TradeFlowPresenterImpl(view);
        // the page's first query: today, all kinds
        ParameterTradeFlow param = new ParameterTradeFlow();
        param.poiId = CloudStore.POI_ID;
        param.customerId = id(member);
        // The default page size, as the page's first query uses.
        param.pageSize = ParameterTradeFlow.DEFAULT_PAGE_SIZE;
        param.type = TradeType.SUM_BALANCE.code();
        param.subType = TradeSubType.ALL_TYPE.code();
        // Start and end are both the current time from VipTimeUtils; the bill's payTime is also
        // now.
        param.startTime = VipTimeUtils.currentTime();
        param.endTime = VipTimeUtils.currentTime();
        // The answer arrives through showRecords into view.records.
        presenter.loadRecords(param);
        List<TradeRecordBean> records = await(view.records);
        assertEquals(1, records.size());
        // The record's deposit is the bill's 10000.
        assertEquals(10000, records.get(0).assetDeposite);
        // the table's 交易类型 column
        assertEquals("储值", new TradeRecordBeanInner(records.get(0)).subType);

        // Revokes the first record. Success writes "refresh" through refreshList; a toast would
        // write its message instead and fail the assert.
        presenter.onItemClick(0);
        assertEquals("refresh", await(view.result));
        // 12000 − 10000 − 2000 = 0.
        assertEquals(0, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /**
     * records takes the list; result takes either the "refresh" marker or a toast's text, so one
     * assert tells success from a message.
     */
    private static class FlowView implements TradeFlowContract.TradeFlowView {
        final AtomicReference<List<TradeRecordBean>> records = new AtomicReference<>();
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override public void showRecords(List<TradeRecordBean> list, ApiResponse.PageInfo page) { records.set(list); }
        @Override public void refreshList() { result.set("refresh"); }
        @Override public void showToast(String msg) { result.set(msg); }
        @Override public void showToastRes(int resId) { }
        /**
         * Always answers true.
         */
        @Override public boolean isShowing() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
