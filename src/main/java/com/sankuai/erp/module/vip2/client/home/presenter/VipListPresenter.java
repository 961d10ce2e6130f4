/*
 * Loads the member list one page at a time and drives a VipListView through showLoading, then
 * onLoadComplete, then either the data or the error. Each page is requested with a fixed size of
 * 10. The view is held by weak reference, so nothing is requested when it is already gone, and
 * late results are dropped. Member taps go to VipInfoSender: openMemberDetail sends a store query,
 * and openMemberCard sends a detail query with the phone number and card type included.
 */
package com.sankuai.erp.module.vip2.client.home.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipAll;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipListView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipListPresenter implements DialogConstants {

    private WeakReference<VipListView> view;
    private VipInfoModel model;

    public VipListPresenter(VipListView view) {
        this.view = new WeakReference<>(view);
        this.model = new VipInfoModelImpl();
    }

    public void detachView() {
        if (view != null) {
            view.clear();
        }
    }

    public void loadPage(int pageIndex) {
        ParameterVipAll parameter = new ParameterVipAll();
        parameter.mPageIndex = pageIndex;
        // The page size is always 10 for this list, whatever the caller needs.
        parameter.mPageSize = 10;

        // The view is checked before the request, so a detached presenter never starts a network
        // call or shows loading.
        final VipListView listView = view.get();
        if (listView == null) {
            return;
        }
        listView.showLoading();

        model.queryAllVip(parameter, new ApiCallback<List<VipBean>>() {
            @Override
            protected void onError(ApiException e) {
                final VipListView listView = view.get();
                if (listView == null) {
                    return;
                }
                // onLoadComplete comes first on both paths, so the loading state ends before the
                // error or the data is delivered.
                listView.onLoadComplete();
                listView.onError(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccessPage(List<VipBean> list, ApiResponse.PageInfo pageInfo) {
                final VipListView listView = view.get();
                if (listView == null) {
                    return;
                }
                listView.onLoadComplete();
                // The list is delivered before its page info; the view receives both exactly as
                // the callback supplies them.
                listView.onVipListLoaded(list);
                listView.onPageInfoLoaded(pageInfo);
            }
        });
    }

    /**
     * vipBean is dereferenced directly, so callers must pass a non-null bean.
     */
    public void openMemberDetail(final VipBean vipBean) {
        VipInfoSender.sendStoreQuery(vipBean.mCardNumber, vipBean.mCustomerId, vipBean.mChainId);
    }

    public void openMemberCard(final VipBean vipBean) {
        VipInfoSender.sendDetailQuery(vipBean.mCustomerId, vipBean.mPhoneNumber, vipBean.mCardNumber, vipBean.mCardType, vipBean.mChainId);
    }
}
