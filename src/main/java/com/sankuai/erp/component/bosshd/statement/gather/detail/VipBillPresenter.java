/*
 * Supplies member bill pages to PagedListPresenter from the member service rather than the main
 * API, and sends the time range as raw milliseconds.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.statement.gather.bean.VipBillVO;

import java.util.List;

import rx.Observable;

/**
 * 会员消费 Presenter
 */
public class VipBillPresenter extends PagedListPresenter<VipBillVO> {
    public VipBillPresenter(PagedDetailContract.View2<VipBillVO> view, long startTime, long endTime) {
        super(view, startTime, endTime);
    }

    @Override
    protected Observable<BossApiPageResponse<List<VipBillVO>>> requestPage(int pageIndex, int pageSize) {
        // A non-numeric store id header makes Integer.parseInt throw NumberFormatException.
        int poiId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        // Each page request also sends the current time in milliseconds as an extra argument.
        return ApiClient.VIP_API.getBossVipService()
                .getVipBillList(poiId, getStartTime(), getEndTime(), System.currentTimeMillis(), pageIndex, pageSize);
    }
}
