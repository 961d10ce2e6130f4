/*
 * Supplies the in-store order page request for PagedListPresenter, which owns cancellation, the
 * loading state and how results reach the view.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.statement.gather.bean.InnerShopOrder;

import java.util.List;

import rx.Observable;

public class InnerShopOrderPresenter extends PagedListPresenter<InnerShopOrder> {
    public InnerShopOrderPresenter(PagedDetailContract.View2<InnerShopOrder> view, long startTime, long endTime) {
        super(view, startTime, endTime);
    }

    @Override
    protected Observable<BossApiPageResponse<List<InnerShopOrder>>> requestPage(int pageIndex, int pageSize) {
        // A non-numeric store id header makes Integer.parseInt throw NumberFormatException before
        // the request is built.
        int poiId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        // Start and end are sent as decimal strings of the millisecond values, for example 1000L
        // as "1000".
        return ApiClient.INSTANCE.getBossApi().getInnerShopOrderList(poiId, String.valueOf(getStartTime()),
                String.valueOf(getEndTime()), pageIndex, pageSize);
    }
}
