/*
 * Fetches one page of member records for the current store and relays the outcome to a list view.
 * It also turns user actions on a record into events through VipEventSender. loadAllInfo builds
 * the page query and runs it through ApiHelper. Its callback then delivers either the items plus
 * paging info or an error code to the view. The view is held only weakly, so responses that arrive
 * after it is gone are dropped.
 */
package com.sankuai.erp.module.vip.client.home.presenter;

import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.common.VipEventSender;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeListView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.api.ApiVipAllInfo;
import com.sankuai.erp.module.vip.http.home.bean.parameter.PoiPageQueryParameter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipAllInfoPresenter implements ClientConstants {

    /**
     * Weak so that a pending request does not keep the view alive; each callback reads it and
     * returns early once it has been cleared.
     */
    private WeakReference<HomeListView> viewRef;

    /**
     * 构造方法
     *
     * @param view 用户信息视图接口对象
     */
    public VipAllInfoPresenter(HomeListView view) {
        this.viewRef = new WeakReference<>(view);
    }


    /**
     * 加载所有用户列表
     *
     * @param page 页码数，从0开始
     */
    public void loadAllInfo(int page) {
        PoiPageQueryParameter parameter = new PoiPageQueryParameter();
        // The caller counts pages from 0 but the request counts from 1: page 0 is sent as pageNo
        // 1, page 2 as pageNo 3. Page size is fixed at 10.
        parameter.pageNo = page + 1;
        parameter.pageSize = 10;
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipAllInfo.class).call(BeanMapUtils.toMap(parameter)),
                new ApiCallback<List<VipMemberInfo>>() {
                    @Override
                    protected void onSuccessWithPage(List<VipMemberInfo> vipInfos, ApiResponse.PageInfo pageInfo) {
                        HomeListView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // The view receives the items first, then the page info from the same
                        // response.
                        view.onItems(vipInfos);
                        view.onApiError(pageInfo);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        HomeListView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // Error code and message are passed to the view unchanged.
                        view.onError(errorCode, msg);
                    }
                }
        );

    }

    /**
     * 起用当前会员卡
     */
    public void openAllInfoItem(VipMemberInfo cardInfo) {
        // Each card action posts an event keyed by the record's number; a null record throws
        // NullPointerException here.
        VipEventSender.postActivateEvent(cardInfo.number);
    }

    /**
     * 停用当前会员卡
     */
    public void closeAllInfoItem(VipMemberInfo cardInfo) {
        VipEventSender.postStoreEvent(cardInfo.number);
    }

    /**
     * 发送消息
     */
    public void sendAllInfoItem(VipMemberInfo cardInfo) {
        VipEventSender.postDetailEvent(cardInfo.mobile, cardInfo.number, cardInfo.type);
    }

}
