/*
 * Runs paged member searches and delivers each page to a VipListView. The string overload builds a
 * search on the member number. The parameter overload fills in a default page size before calling
 * VipInfoModel. Replies are dropped if the weakly held view is gone.
 */
package com.sankuai.erp.module.vip2.client.addvip.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.VipListView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 会员搜索的presenter
 */
public class VipSearchPresenter {
  private WeakReference<VipListView> viewRef;
  private VipInfoModel vipInfoModel;

  public VipSearchPresenter(VipListView view) {
    viewRef = new WeakReference<>(view);
    vipInfoModel = new VipInfoModelImpl();
  }

  public void searchVip(String key, int pageNo) {
    ParameterVipSearch search = new ParameterVipSearch();
    search.pageNo = pageNo;
    search.memberNo = key;
    search.pageSize = 10;
    searchVip(search);
  }

  /**
   * A pageSize of 0 counts as unset and becomes 10, so searchVip("abc", 3) and a bare parameter
   * object with pageNo 3 both ask for ten rows of page 3.
   */
  public void searchVip(ParameterVipSearch search) {
    if (search.pageSize == 0) {
      search.pageSize = 10;
    }
    vipInfoModel.searchVip(search, new ApiCallback<List<VipBean>>() {
      @Override protected void onError(ApiException e) {
        VipListView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.onLoadFailed(e.getErrorMsg());
      }

      @Override
      protected void onSuccessPage(List<VipBean> vipBeen, ApiResponse.PageInfo pageInfo) {
        VipListView view = viewRef.get();
        if (view == null) {
          return;
        }
        // A missing page info is replaced by an empty one, so the view never receives null here.
        view.onVipsLoaded(vipBeen, pageInfo == null ? new ApiResponse.PageInfo() : pageInfo);
      }
    });
  }
}
