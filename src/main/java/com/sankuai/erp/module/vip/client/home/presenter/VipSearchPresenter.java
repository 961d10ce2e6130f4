/*
 * Searches members of the current store by keyword and loads the store's activation configuration,
 * delivering both to a record view. Member actions and status changes become VipEventSender events
 * or VipStatusMessage posts on MessageBus. doSearch asks only for the first page of ten. It
 * carries a retry flag from the caller through to both callbacks, so the view can tell a repeated
 * search from a first one. loadActivateConfig reports only successes. The view is held weakly, and
 * the callbacks check it before use.
 */
package com.sankuai.erp.module.vip.client.home.presenter;

import com.sankuai.erp.module.vip.bean.message.VipStatusMessage;
import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.common.VipEventSender;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeRecordView;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipStoreActivateConfig;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.PoiIdParameter;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.home.api.ApiVipSearch;
import com.sankuai.erp.module.vip.http.home.bean.parameter.MemberPageParameter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberSearchResult;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipSearchPresenter implements ClientConstants {

    /**
     * Final and set once in the constructor; only the referent can become null.
     */
    private final WeakReference<HomeRecordView> viewRef;

    /**
     * 构造方法
     *
     * @param view 用户信息搜索视图接口对象
     */
    public VipSearchPresenter(HomeRecordView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * 查询用户信息
     */
    public void searchVip(String keywords) {
        // A plain search is a search with retry set to false.
        doSearch(keywords, false);
    }

    /**
     * 查询用户信息，结果只取第一页
     *
     * @param keywords 查询关键字
     * @param retry    是不是重试
     */
    public void doSearch(String keywords, boolean retry) {
        MemberPageParameter parameter = new MemberPageParameter();
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        // The keyword is sent twice: as the first call argument and as memberNo in the parameter
        // map.
        parameter.memberNo = keywords;
        // Always asks for page 1 with a size of 10, so only the first ten matches are requested.
        parameter.pageNo = 1;
        parameter.pageSize = 10;
        ApiHelper.execute(
                ApiHelper.create(ApiVipSearch.class).call(keywords, BeanMapUtils.toMap(parameter)),
                new ApiCallback<List<VipMemberSearchResult>>() {
                    @Override
                    protected void onSuccess(List<VipMemberSearchResult> data) {
                        HomeRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // retry is captured from the enclosing call and echoed back, so the view
                        // learns which kind of search produced the records.
                        view.onRecords(data, retry);
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        HomeRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // A failure carries the same retry flag as a success would.
                        view.onErrorRetry(errorCode, msg, retry);
                    }
                }
        );
    }

    /**
     * 加载激活的状态
     */
    public void loadActivateConfig() {
        PoiIdParameter parameter = new PoiIdParameter();
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipStoreActivateConfig.class).call(BeanMapUtils.toMap(parameter)),
                new ApiCallback<AssetRuleResult>() {
                    @Override
                    protected void onSuccess(AssetRuleResult data) {
                        if (viewRef == null) {
                            return;
                        }
                        HomeRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // The activation configuration goes to the view as returned, with no
                        // transformation.
                        view.onDetail(data);
                    }

                    // Failures are dropped: the view gets no callback for them, so it cannot rely
                    // on hearing back.
                    @Override
                    protected void onError(int errorCode, String msg) {
                    }
                }
        );
    }

    /**
     * 发送会员状态消息
     */
    public void postRefreshMessage() {
        VipStatusMessage vipStatusMessage = new VipStatusMessage();
        // postRefreshMessage and postUpdateMessage build identical status 1 messages;
        // postDismissMessage differs only by setting synced.
        vipStatusMessage.status = 1;
        MessageBus.post(vipStatusMessage);
    }

    /**
     * 起用这个会员
     */
    public void openMember(VipMemberSearchResult memberInfo) {
        // 启用这个数字的会员卡
        VipEventSender.postActivateEvent(memberInfo.number);
    }

    /**
     * 停用这个会员
     */
    public void closeMember(VipMemberSearchResult memberInfo) {
        // Closing posts a store event with the member's number, the same event VipAllInfoPresenter
        // sends when a card is closed.
        VipEventSender.postStoreEvent(memberInfo.number);
    }

    /**
     * 发送消息
     */
    public void sendMessageTo(VipMemberSearchResult memberInfo) {
        // The detail event carries mobile, number and type in that order, matching the other
        // presenters.
        VipEventSender.postDetailEvent(memberInfo.mobile, memberInfo.number, memberInfo.type);
    }

    /**
     * Posts the same status 1 message as postRefreshMessage.
     */
    public void postUpdateMessage() {
        VipStatusMessage vipStatusMessage = new VipStatusMessage();
        vipStatusMessage.status = 1;
        MessageBus.post(vipStatusMessage);
    }

    public void postDismissMessage() {
        VipStatusMessage vipStatusMessage = new VipStatusMessage();
        vipStatusMessage.status = 1;
        // synced is set to true only here; the other posts leave it at its default.
        vipStatusMessage.synced = true;
        MessageBus.post(vipStatusMessage);
    }
}
