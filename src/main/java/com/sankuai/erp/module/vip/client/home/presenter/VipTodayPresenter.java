/*
 * Loads one page of member data for the current store and delivers it to an info view, along with
 * the page info. The data arrives as a single VipTodayInfo object rather than a list. The sequence
 * matches the other home presenters: a paged request is built from the caller's zero-based page
 * and executed through ApiHelper. Results or errors are dropped if the weakly held view is gone.
 */
package com.sankuai.erp.module.vip.client.home.presenter;

import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeInfoView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.api.ApiVipTodayInfo;
import com.sankuai.erp.module.vip.http.home.bean.parameter.PoiPageRequestParameter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipTodayInfo;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;

public class VipTodayPresenter implements ClientConstants {

    /**
     * Weakly held, so a cleared view makes the callbacks return without effect.
     */
    private WeakReference<HomeInfoView> viewRef;

    /**
     * 构造方法
     *
     * @param view 用户信息视图接口对象
     */
    public VipTodayPresenter(HomeInfoView view) {
        this.viewRef = new WeakReference<>(view);
    }


    /**
     * 加载最近一天的用户会员卡列表，分页情况
     *
     * @param page 页码数，从0开始
     */
    public void loadTodayInfo(int page) {
        PoiPageRequestParameter parameter = new PoiPageRequestParameter();
        // Page 0 is sent as pageNo 1 and page 3 as pageNo 4; the page size is fixed at 10.
        parameter.pageNo = page + 1;
        parameter.pageSize = 10;
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipTodayInfo.class).call(BeanMapUtils.toMap(parameter)),
                new ApiCallback<VipTodayInfo>() {
                    @Override
                    protected void onSuccessWithPage(VipTodayInfo vipTodayInfo, ApiResponse.PageInfo pageInfo) {
                        HomeInfoView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // The whole page arrives as one object, followed by the page info.
                        view.onInfo(vipTodayInfo);
                        view.onApiError(pageInfo);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        HomeInfoView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // Error code and message go to the view unchanged.
                        view.onError(errorCode, msg);
                    }
                }
        );
    }
}
