/*
 * Loads a member's detail data from HTTP endpoints and hands each result or error to a DetailView.
 * The presenter holds the view only weakly. Each load method builds a parameter bean stamped with
 * the current store's poiId from UserInfoManager, flattens it with BeanMapUtils.toMap and runs it
 * through ApiHelper. Its callback then checks that the view is still attached and forwards the
 * outcome to the matching show method. setMemberId must come before loadBasicInfo, loadAset,
 * loadStoreRecords and loadConsumeRecords, because they pass memberId as the call's first
 * argument. loadCards takes its number directly. After detachView, late callbacks drop their
 * results.
 */
package com.sankuai.erp.module.vip.client.detail.presenter;

import android.text.TextUtils;

import com.sankuai.erp.module.vip.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip.client.detail.viewinterface.DetailView;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipDetailAset;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipDetailBasic;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipDetailCards;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipDetailConsumeRecord;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipDetailStoreRecord;
import com.sankuai.erp.module.vip.http.detail.api.ApiVipStoreActivateConfig;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.DetailPageParameter;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.MemberPageParameter;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.PoiIdParameter;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.PoiParameter;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.PoiQueryParameter;
import com.sankuai.erp.module.vip.http.detail.bean.parameter.StorePageParameter;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberAssetResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberKey;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordItem;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class DetailPresenter implements ClientConstants {


    /**
     * The view is wrapped in a WeakReference so pending request callbacks do not keep the screen
     * alive after it is gone.
     */
    public DetailPresenter(DetailView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Becomes null after detachView. A live reference can also be cleared by the garbage
     * collector, which is why every callback checks both the field and get().
     */
    private WeakReference<DetailView> viewRef;
    /**
     * Stays null until setMemberId is called. It is sent with the member-scoped requests and
     * compared in onCardInfoUpdated.
     */
    private String memberId;

    /**
     * Clears and drops the reference so any request still in flight returns early instead of
     * touching a dead view. The null check makes repeated calls harmless.
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = null;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    /**
     * Has no dedicated error method on the view. A failed request calls showStoreActivateConfig
     * with null, so the view must treat null as failure.
     */
    public void loadStoreActivateConfig() {
        PoiIdParameter param = new PoiIdParameter();
        param.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiVipStoreActivateConfig.class).call(BeanMapUtils.toMap(param)),
                new ApiCallback<AssetRuleResult>() {
                    @Override
                    protected void onSuccess(AssetRuleResult success) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showStoreActivateConfig(success);
                    }

                    @Override
                    protected void onError(int code, String errorMessage) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showStoreActivateConfig(null);
                    }
                });
    }

    /**
     * Requests only the first page of at most 20 cards. cardNo is used both as the call's path
     * argument and as memberNo in the query map. Failures go to the general showError rather than
     * a section-specific method.
     */
    public void loadCards(String cardNo) {
        DetailPageParameter parameter = new DetailPageParameter();
        parameter.memberNo = cardNo;
        parameter.pageNo = 1;
        parameter.pageSize = 20;
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiVipDetailCards.class).call(cardNo, BeanMapUtils.toMap(parameter)),
                new ApiCallback<List<MemberKey>>() {
                    @Override
                    protected void onSuccess(List<MemberKey> success) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showCards(success);
                    }

                    @Override
                    protected void onError(int code, String errorMessage) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showError(code, errorMessage);
                    }
                });
    }

    public void onVisibleChanged(boolean visible) {

    }

    /**
     * Requires memberId to be set. Failures go to showBasicError, so the basic section can report
     * errors separately from the other sections.
     */
    public void loadBasicInfo() {
        PoiQueryParameter parameter = new PoiQueryParameter();
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiVipDetailBasic.class).call(memberId, BeanMapUtils.toMap(parameter)),
                new ApiCallback<MemberDetail>() {
                    @Override
                    protected void onSuccess(MemberDetail success) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showBasicInfo(success);
                    }

                    @Override
                    protected void onError(int code, String errorMessage) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showBasicError(code, errorMessage);
                    }
                });
    }

    /**
     * Fetches the member's asset data for the current store. Failures go to showAsetError.
     */
    public void loadAset() {
        PoiParameter parameter = new PoiParameter();
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiVipDetailAset.class).call(memberId, BeanMapUtils.toMap(parameter)),
                new ApiCallback<MemberAssetResult>() {
                    @Override
                    protected void onSuccess(MemberAssetResult success) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showAset(success);
                    }

                    @Override
                    protected void onError(int code, String errorMessage) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showAsetError(code, errorMessage);
                    }
                });
    }

    // 1-10 -> page:1 page:11-20 ->page:2
    public void loadStoreRecords(int page) {
        StorePageParameter parameter = new StorePageParameter();
        // The caller's page is zero-based while the server's pageNo is one-based. For example,
        // page 2 becomes pageNo 3, which with pageSize 10 covers records 21 to 30.
        parameter.pageNo = page + 1;
        parameter.pageSize = 10;
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiVipDetailStoreRecord.class).call(memberId, BeanMapUtils.toMap(parameter)),
                new ApiCallback<List<StoreRecordDetail>>() {
                    // Overrides onSuccessWithPage instead of onSuccess so the server's paging info
                    // reaches the view along with the list.
                    @Override
                    protected void onSuccessWithPage(List<StoreRecordDetail> detail, ApiResponse.PageInfo info) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showStoreRecords(detail, info);
                    }

                    @Override
                    protected void onError(int code, String errorMessage) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showStoreRecordsError(code, errorMessage);
                    }
                });
    }

    /**
     * Uses the same paging as loadStoreRecords: zero-based page plus one, ten records per page.
     * Page 0 sends pageNo 1.
     */
    public void loadConsumeRecords(int page) {
        MemberPageParameter parameter = new MemberPageParameter();
        parameter.pageNo = page + 1;
        parameter.pageSize = 10;
        parameter.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiVipDetailConsumeRecord.class).call(memberId, BeanMapUtils.toMap(parameter)),
                new ApiCallback<List<StoreRecordItem>>() {
                    @Override
                    protected void onSuccessWithPage(List<StoreRecordItem> data, ApiResponse.PageInfo page) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showConsumeRecords(data, page);
                    }

                    @Override
                    protected void onError(int code, String errorMessage) {
                        if (viewRef == null) {
                            return;
                        }
                        DetailView detailView = viewRef.get();
                        if (detailView == null) {
                            return;
                        }
                        detailView.showConsumeRecordsError(code, errorMessage);
                    }
                });
    }

    /**
     * memberKey must not be null, since its number is read. Vip info is shown only when the card's
     * number differs from memberId. TextUtils.equals counts two nulls as equal, so a null memberId
     * and a null number also show nothing.
     */
    public void onCardInfoUpdated(MemberKey memberKey) {
        if (viewRef == null) {
            return;
        }
        DetailView detailView = viewRef.get();
        if (detailView == null) {
            return;
        }
        if (!TextUtils.equals(memberId, memberKey.number)) {
            VipInfoBean infoBean = new VipInfoBean();
            infoBean.mPhoneNumber = memberKey.mobile;
            infoBean.mCardNumber = memberKey.number;
            detailView.showVipInfo(infoBean);
        }
    }

    /**
     * Does not use the view, so it still works after detachView. It broadcasts a VipInfoMessage
     * whose bean carries only the action code; phone and card fields are left unset.
     */
    public void notifyVipChanged() {
        VipInfoBean infoBean = new VipInfoBean();
        infoBean.mAction = 0x191;
        VipInfoMessage vipInfoMessage = new VipInfoMessage();
        vipInfoMessage.vipInfo = infoBean;
        MessageBus.post(vipInfoMessage);
    }
}
