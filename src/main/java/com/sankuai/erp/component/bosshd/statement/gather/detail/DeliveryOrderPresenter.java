/*
 * Supplies the delivery order page request for the shared paged list flow in PagedListPresenter,
 * which handles cancelling, the loading state and how results reach the view.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.statement.gather.bean.DeliveryOrderBean;

import java.util.List;

import rx.Observable;

public class DeliveryOrderPresenter extends PagedListPresenter<DeliveryOrderBean> {
    public DeliveryOrderPresenter(PagedDetailContract.View2<DeliveryOrderBean> view, long startTime, long endTime) {
        super(view, startTime, endTime);
    }

    @Override
    protected Observable<BossApiPageResponse<List<DeliveryOrderBean>>> requestPage(int pageIndex, int pageSize) {
        // The store id header value is parsed as an int, so a non-numeric value throws
        // NumberFormatException before any request is built.
        int poiId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        // Start and end go out as decimal strings of the stored millisecond longs, so 1000L is
        // sent as "1000".
        return ApiClient.INSTANCE.getBossApi().getDeliveryOrderList(poiId, String.valueOf(getStartTime()),
                String.valueOf(getEndTime()), pageIndex, pageSize);
    }
}
