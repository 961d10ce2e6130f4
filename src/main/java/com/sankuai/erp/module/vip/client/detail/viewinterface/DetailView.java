/*
 * Defines the callbacks a member detail screen implements so that DetailPresenter can push results
 * and errors for each section. Most sections have their own success and error pair.
 */
package com.sankuai.erp.module.vip.client.detail.viewinterface;

import com.sankuai.erp.module.vip.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberAssetResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberKey;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordItem;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;

import java.util.List;

public interface DetailView {
    void showVipInfo(VipInfoBean vipInfo);

    void showLoading(boolean isRefresh);

    /**
     * DetailPresenter passes null here when the config request fails.
     */
    void showStoreActivateConfig(AssetRuleResult config);

    void showBasicInfo(MemberDetail detailPageMemberInfo);

    void showBasicError(int code, String errorMessage);

    void showAset(MemberAssetResult detailPageVipAsset);

    void showAsetError(int code, String errorMessage);

    /**
     * The list comes from a request for the first page with page size 20.
     */
    void showCards(List<MemberKey> detailPageCards);

    void showStoreRecords(List<StoreRecordDetail> detailStoreRecordDetailList, ApiResponse.PageInfo detailPageStoreRecordInfo);

    void showStoreRecordsError(int code, String errorMessage);

    void showConsumeRecords(List<StoreRecordItem> data, ApiResponse.PageInfo page);

    void showConsumeRecordsError(int code, String errorMessage);

    /**
     * DetailPresenter uses this only for a failed card-list request.
     */
    void showError(int code, String errorMessage);
}
