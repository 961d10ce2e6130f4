/*
 * Loads the business types and the SETTING_TYPE settings for the current poiId in parallel, and
 * puts the type list into the settings model's businessSettingHdVO. The view then gets that model
 * through updateViewFull. loadData and save come unchanged from BusinessSettingBasePresenter, so
 * this screen can use either load path with the same view.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.BossApiService;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.business.contact.BusinessSettingContact;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTypeModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * loadFullData hands the view the raw BusinessSettingModel, while loadData gives it the merged
 * BusinessSetting.
 */
public class BusinessSettingFullPresenter extends BusinessSettingBasePresenter implements BusinessSettingContact.BusinessSettingPresenterContract {

    /**
     * Taking the narrower view type here is what lets loadFullData later cast the base view field
     * to call updateViewFull.
     */
    public BusinessSettingFullPresenter(BusinessSettingContact.BusinessSettingView view) {
        super(view);
    }

    @Override
    public void loadFullData() {
        // The error view is cleared and loading shown on the calling thread, before either request
        // is made.
        view.hideErrorView();
        view.showLoading();
        BossApiService apiService = ApiClient.INSTANCE.getBossApi();
        // zip waits for one item from each request before the combiner runs. Both requests are
        // subscribed on the io scheduler, and the result is delivered on the main thread.
        Observable.zip(apiService.getBusinessType(HeaderParamsHelper.INSTANCE.getPoiId()),
                apiService.getBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), BusinessSettingBasePresenter.SETTING_TYPE),
                new Func2<BossApiResponse<BusinessTypeModel>, BossApiResponse<BusinessSettingModel>,
                        BossApiResponse<BusinessSettingModel>>() {
                    @Override
                    public BossApiResponse<BusinessSettingModel> call(BossApiResponse<BusinessTypeModel> typeResponse, BossApiResponse<BusinessSettingModel> settingResponse) {

                        // Unlike fetchSetting, a null or failed setting response is passed on
                        // unchanged. The subscriber therefore decides how to report it.
                        if (settingResponse == null || !settingResponse.isSuccess()) {
                            return settingResponse;
                        }

                        BusinessSettingModel businessSetting = settingResponse.getData();
                        // A successful response with no data, or with no businessSettingHdVO, is
                        // still returned as a success. onSuccess then passes that null data, or
                        // the model without types, to updateViewFull.
                        if (businessSetting == null || businessSetting.businessSettingHdVO == null) {
                            return settingResponse;
                        }

                        // A failed type response does not fail the load. The types are simply not
                        // attached.
                        if (typeResponse != null && typeResponse.isSuccess() && typeResponse.getData() != null) {
                            // The types are written into the model held by settingResponse, so the
                            // same response object returned below carries them.
                            businessSetting.businessSettingHdVO.businesseTypes = typeResponse.getData().businesses;
                        }

                        return settingResponse;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<BusinessSettingModel>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<BusinessSettingModel> response) {
                        // The cast relies on the constructor having accepted only a
                        // BusinessSettingContact.BusinessSettingView.
                        if (view != null) {
                            ((BusinessSettingContact.BusinessSettingView) view).updateViewFull(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        if (view != null) {
                            view.showErrorView();
                        }
                    }
                });
    }
}
