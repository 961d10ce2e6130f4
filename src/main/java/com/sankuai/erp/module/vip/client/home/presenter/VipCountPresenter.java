/*
 * Loads the member count summary for the current store and hands it to a summary view. It also
 * posts two kinds of notification: a store event with no card number, and a VipStatusMessage on
 * MessageBus. loadCount is the only network call. Its callback checks the weakly held view before
 * delivering the summary or the error.
 */
package com.sankuai.erp.module.vip.client.home.presenter;

import com.sankuai.erp.module.vip.bean.message.VipStatusMessage;
import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.common.VipEventSender;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeSummaryView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.home.api.ApiVipCountInfo;
import com.sankuai.erp.module.vip.http.home.bean.parameter.PoiParameter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipCountInfo;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;

public class VipCountPresenter implements ClientConstants {

    /**
     * Weak reference, so a callback that arrives after the view has been collected does nothing.
     */
    private WeakReference<HomeSummaryView> viewRef;

    /**
     * 构造方法
     *
     * @param view 会员卡计数视图接口对象
     */
    public VipCountPresenter(HomeSummaryView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * 清空本地缓存
     */
    public void clearCache() {
        // Passes null as the card number to the same store event that the close actions in the
        // other presenters send with a real number.
        VipEventSender.postStoreEvent(null);
    }

    /**
     * 发送会员状态消息
     */
    public void postCountMessage() {
        VipStatusMessage vipStatusMessage = new VipStatusMessage();
        // Uses status 2, whereas the messages posted by VipSearchPresenter use status 1.
        vipStatusMessage.status = 2;
        MessageBus.post(vipStatusMessage);
    }

    /**
     * load会员卡数量
     */
    public void loadCount() {
        PoiParameter parameter = new PoiParameter();
        // Only the store id is sent; unlike the list presenters, there is no paging.
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipCountInfo.class).call(BeanMapUtils.toMap(parameter)),
                new ApiCallback<VipCountInfo>() {

                    @Override
                    protected void onSuccess(VipCountInfo vipCountInfo) {
                        // The base class handling runs first, even when the view has since been
                        // cleared.
                        super.onSuccess(vipCountInfo);
                        HomeSummaryView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        view.onSummary(vipCountInfo);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        HomeSummaryView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // Failures reach the view as code and message only.
                        view.onError(errorCode, msg);
                    }
                });
    }

}
