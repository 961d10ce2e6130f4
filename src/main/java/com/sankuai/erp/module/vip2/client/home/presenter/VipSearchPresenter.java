/*
 * Runs member searches through VipInfoModel and passes each result page to a VipPageView held by
 * weak reference. A search left with pageSize 0 is sent with size 10. A missing page info is
 * replaced by a default one before delivery. notifyListRefresh and notifyListRefreshAgain both
 * post a VipStatusMessage with count 1 on MessageBus. openMemberDetail and openMemberCard route a
 * member to VipInfoSender in the same way as VipListPresenter.
 */
package com.sankuai.erp.module.vip2.client.home.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.bean.message.VipStatusMessage;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipPageView;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipSearchPresenter implements DialogConstants {

    /**
     * final, so detachView clears the reference in place; later callbacks then find null and
     * return.
     */
    private final WeakReference<VipPageView> view;
    private VipInfoModel model;

    public VipSearchPresenter(VipPageView pageView) {
        this.view = new WeakReference<>(pageView);
        this.model = new VipInfoModelImpl();
    }

    public void detachView() {
        if (view != null) {
            view.clear();
        }
    }

    /**
     * The parameter is changed in place: pageSize 0 becomes 10, while any other value, such as 20,
     * is sent unchanged.
     */
    public void searchVip(ParameterVipSearch parameterVipSearch) {
        if (parameterVipSearch.pageSize == 0) {
            parameterVipSearch.pageSize = 10;
        }

        // Unlike VipListPresenter.loadPage, the request is sent without first checking the view
        // and without loading callbacks; only the result handling checks the view.
        model.searchVip(parameterVipSearch, new ApiCallback<List<VipBean>>() {
            @Override
            protected void onError(ApiException e) {
                VipPageView pageView = view.get();
                if (pageView == null) {
                    return;
                }
                pageView.onError(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccessPage(List<VipBean> list, ApiResponse.PageInfo pageInfo) {
                VipPageView pageView = view.get();
                if (pageView == null) {
                    return;
                }
                // A null page info is replaced with a new PageInfo, so onPageLoaded never receives
                // null for it.
                pageView.onPageLoaded(list, pageInfo != null ? pageInfo : new ApiResponse.PageInfo());
            }
        });
    }

    public void notifyListRefresh() {
        VipStatusMessage message = new VipStatusMessage();
        message.count = 1;
        MessageBus.post(message);
    }

    /**
     * vipBean is dereferenced directly; a null bean fails here.
     */
    public void openMemberDetail(final VipBean vipBean) {
        VipInfoSender.sendStoreQuery(vipBean.mCardNumber, vipBean.mCustomerId, vipBean.mChainId);
    }

    public void openMemberCard(final VipBean vipBean) {
        VipInfoSender.sendDetailQuery(vipBean.mCustomerId, vipBean.mPhoneNumber, vipBean.mCardNumber, vipBean.mCardType, vipBean.mChainId);
    }

    /**
     * Posts exactly the same message as notifyListRefresh.
     */
    public void notifyListRefreshAgain() {
        VipStatusMessage message = new VipStatusMessage();
        message.count = 1;
        MessageBus.post(message);
    }
}
