/*
 * Fetches one page of sensitive trades for the loader's current start and end time through the
 * shared API client.
 */
package com.sankuai.erp.component.bosshd.statement.sensitive;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedListPresenter;

import java.util.List;

import rx.Observable;

public class SensitiveTradeLoader extends PagedListPresenter<SensitiveBean> {
    public SensitiveTradeLoader(PagedDetailContract.View2<SensitiveBean> pagedView, long beginTime, long endTime) {
        super(pagedView, beginTime, endTime);
    }

    @Override
    protected Observable<BossApiPageResponse<List<SensitiveBean>>> requestPage(int pageIndex, int pageSize) {
        // Both ends are divided by 1,000 with integer truncation before sending, so 90,999 becomes
        // 90; pageIndex and pageSize pass through unchanged.
        return ApiClient.INSTANCE.getBossApi().getSensitiveTradeList(
                getStartTime() / 1_000, getEndTime() / 1_000, pageIndex, pageSize);
    }
}
