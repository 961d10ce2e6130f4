/*
 * Loads pre-applied member cards for the current store page by page and forwards them to a card
 * view. It also turns open and confirm actions on a card into events through VipEventSender. The
 * request flow matches the other home presenters: build a paged parameter, execute it through
 * ApiHelper, then deliver cards and page info, or an error, to the weakly held view. Delivery is
 * skipped once the view is gone.
 */
package com.sankuai.erp.module.vip.client.home.presenter;

import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.common.VipEventSender;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeCardView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.api.ApiVipPreInfo;
import com.sankuai.erp.module.vip.http.home.bean.parameter.PoiPageListParameter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipPreApplyInfo;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipPrePresenter implements ClientConstants {

    /**
     * Held weakly so that a cleared view makes both callbacks return without effect.
     */
    private WeakReference<HomeCardView> viewRef;

    /**
     * 构造方法
     *
     * @param view 预申请用户卡视图接口对象
     */
    public VipPrePresenter(HomeCardView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * 加载预申请的会员卡列表，分页情况
     *
     * @param page 页码数，从0开始
     */
    public void loadPreList(int page) {
        PoiPageListParameter parameter = new PoiPageListParameter();
        // The caller's zero-based page becomes the one-based pageNo in the request: page 1 is sent
        // as 2. Ten cards per page.
        parameter.pageNo = page + 1;
        parameter.pageSize = 10;
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipPreInfo.class).call(BeanMapUtils.toMap(parameter)),
                new ApiCallback<List<VipPreApplyInfo>>() {
                    @Override
                    protected void onSuccessWithPage(List<VipPreApplyInfo> vipPreApplyInfos, ApiResponse.PageInfo pageInfo) {
                        HomeCardView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // Cards are delivered first, then the page info of the same response.
                        view.onCards(vipPreApplyInfos);
                        view.onApiError(pageInfo);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        HomeCardView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        view.onError(errorCode, msg);
                    }
                }
        );
    }

    /**
     * 起用此会员卡
     */
    public void openPreItem(VipPreApplyInfo vipInfo) {
        // Pre-applied cards are keyed by customerNo, not by the number field used for member
        // records.
        VipEventSender.postActivateEvent(vipInfo.customerNo);
    }

    /**
     * 确认这个卡
     */
    public void confirmPreItem(VipPreApplyInfo vipInfo) {
        // Sends a fixed type of 0, where the member presenters pass the record's own type.
        VipEventSender.postDetailEvent(vipInfo.mobile, vipInfo.customerNo, 0);
    }

}
