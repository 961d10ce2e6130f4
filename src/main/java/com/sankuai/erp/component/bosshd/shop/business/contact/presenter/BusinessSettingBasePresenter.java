/*
 * Loads and saves a shop's BusinessSetting by pairing two backend calls each way. Loading zips the
 * business-type and business-setting responses into one BusinessSetting, and saving zips the two
 * matching writes into one Boolean result. Both pipelines run on the io scheduler and are observed
 * on the Android main thread, where results go to the view field. buildSaveObservable is protected
 * and separate from save, so a subclass can override it while save keeps the loading, result and
 * broadcast handling. After a successful save, the business types are posted on the EventBus and,
 * for the edit activity, the table-number flag is broadcast locally.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dianping.nvnetwork.util.EventBus;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.BossApiService;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.ShopOperatingEvent;
import com.sankuai.erp.component.bosshd.shop.business.contact.view.BusinessSettingView;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTypeModel;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTypeSaveResult;
import com.sankuai.erp.component.bosshd.shop.business.ui.BusinessSettingEditActivity;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class BusinessSettingBasePresenter implements ContactPresenter<BusinessSetting> {
    /**
     * Passed as the type argument of getBusinessSetting when loading.
     */
    public static final String SETTING_TYPE = "2";
    /**
     * Used both as the local broadcast action and as the extra key that carries the table-number
     * flag after a successful save.
     */
    protected static final String TABLE_NUM_CHANGED_ACTION = "IS_NEED_INPUT_TABLE_NUM_CHANGED";
    /**
     * Result callbacks check this for null before using it, but loadData calls it directly, so it
     * must be set when loading starts.
     */
    protected BusinessSettingView view;

    public BusinessSettingBasePresenter(BusinessSettingView view) {
        this.view = view;
    }

    protected Observable<BossApiResponse<BusinessSetting>> fetchSetting() {
        BossApiService apiService = ApiClient.INSTANCE.getBossApi();
        Observable observable;
        // zip waits for both requests and combines them once. The setting response is checked
        // before the type response, so if both fail, the result carries the setting response's
        // code and error.
        observable = Observable.zip(apiService.getBusinessType(HeaderParamsHelper.INSTANCE.getPoiId()), apiService.getBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), SETTING_TYPE),
                new Func2<BossApiResponse<BusinessTypeModel>, BossApiResponse<BusinessSettingModel>,
                        BossApiResponse<BusinessSetting>>() {
                    @Override
                    public BossApiResponse<BusinessSetting> call(BossApiResponse<BusinessTypeModel> typeResponse, BossApiResponse<BusinessSettingModel> settingResponse) {

                        // Fallback used when the setting response is null or has no
                        // businessSettingHdVO: an empty setting that still receives the business
                        // types below.
                        BusinessSetting businessSetting = new BusinessSetting();

                        if (settingResponse != null) {
                            // A failed half turns the whole result into a failure with null data,
                            // keeping that half's code, error and show flag.
                            if (!settingResponse.isSuccess()) {
                                return new BossApiResponse<>(settingResponse.getCode(), null, settingResponse.getError(),
                                        settingResponse.isShow());
                            }
                            BusinessSettingModel settingModel = settingResponse.getData();
                            if (settingModel.businessSettingHdVO != null) {
                                businessSetting = settingModel.businessSettingHdVO;
                            }
                        }

                        if (typeResponse != null) {
                            if (!typeResponse.isSuccess()) {
                                return new BossApiResponse<>(typeResponse.getCode(), null, typeResponse.getError(), typeResponse.isShow());
                            } else {
                                BusinessTypeModel businessTypeModel = typeResponse.getData();
                                // When the type call succeeds, its list replaces businesseTypes on
                                // whichever setting object is in use, whether sent by the server
                                // or the fallback.
                                businessSetting.businesseTypes = businessTypeModel.businesses;
                            }
                        }

                        // Both halves either passed or were null, so a synthetic 200 response
                        // carries the merged setting.
                        return new BossApiResponse<>(200, businessSetting, null, true);
                    }
                }).subscribeOn(Schedulers.io());
        return observable;
    }

    @Override
    public void loadData() {
        // Clears any previous error state before showing loading, so a retry after a failure
        // starts from a clean screen.
        view.hideErrorView();
        view.showLoading();

        fetchSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<BusinessSetting>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<BusinessSetting> response) {
                        // On success the merged setting goes to updateView; a failure from either
                        // request ends in showErrorView.
                        if (view != null) {
                            view.updateView(response.getData());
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

    /**
     * Returns null when setting is null, and save treats that as nothing to do; otherwise the
     * request is built but only starts when subscribed.
     */
    protected Observable<BossApiResponse<Boolean>> buildSaveObservable(final BusinessSetting setting) {
        if (setting == null) {
            return null;
        }

        // 规则为空时传入一条默认规则
        if (CollectionUtils.isEmpty(setting.ominousMantissaDiscounts)) {
            // The placeholder rule, with both values 0, is written into the caller's setting
            // object, so it stays there after the save.
            List<BusinessOminousMantissaDiscount> discounts = new ArrayList<>();
            discounts.add(new BusinessOminousMantissaDiscount(0, 0));
            setting.ominousMantissaDiscounts = discounts;
        }

        BossApiService apiService = ApiClient.INSTANCE.getBossApi();
        // Copies the type list into a new model for putBusinessType, while the setting object
        // itself is wrapped for putBusinessSetting.
        BusinessTypeModel businessTypeModel = new BusinessTypeModel();
        businessTypeModel.businesses = new ArrayList<>();
        businessTypeModel.businesses.addAll(setting.businesseTypes);

        BusinessSettingModel businessSettingModel = new BusinessSettingModel();
        businessSettingModel.businessSettingHdVO = setting;

        // Both writes are sent together and zip waits for both responses. The type response is
        // checked first, so its error wins when both fail.
        Observable observable = Observable.zip(apiService.putBusinessType(HeaderParamsHelper.INSTANCE.getPoiId(), businessTypeModel)
                , apiService.putBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), businessSettingModel), new Func2<BossApiResponse<BusinessTypeSaveResult>, BossApiResponse<BusinessSettingModel>, BossApiResponse<Boolean>>() {
            @Override
            public BossApiResponse<Boolean> call(BossApiResponse<BusinessTypeSaveResult> updateTypeResp, BossApiResponse<BusinessSettingModel> NullResp) {
                boolean isSaveKeySuccess = false;
                boolean isSaveTypeSuccess = false;

                if (updateTypeResp != null) {
                    if (!updateTypeResp.isSuccess()) {
                        return new BossApiResponse<>(updateTypeResp.getCode(), false, updateTypeResp.getError(),
                                updateTypeResp.isShow());
                    }
                    // The result from the type save is one of the two conditions for the final
                    // Boolean.
                    isSaveKeySuccess = updateTypeResp.getData().result;
                }

                if (NullResp != null) {
                    if (!NullResp.isSuccess()) {
                        return new BossApiResponse<>(NullResp.getCode(), false, NullResp.getError(),
                                NullResp.isShow());
                    }
                    // A successful setting save counts as the other condition, without reading its
                    // data.
                    isSaveTypeSuccess = true;
                }

                // Data is true only when both responses were present and successful and the type
                // result was true. For example, a type result of false with a successful setting
                // save gives code 200 with false, which save reports as a failed save.
                return new BossApiResponse<>(200, isSaveTypeSuccess && isSaveKeySuccess, null, true);
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    @Override
    public void save(final BusinessSetting setting) {
        // A null observable means the setting was null, so nothing is shown or sent.
        final Observable<BossApiResponse<Boolean>> observable = buildSaveObservable(setting);
        if (observable == null) {
            return;
        }

        // Read before the request runs, so the broadcast carries the flag value the save was built
        // from, even if the object changes later.
        final int isNeedTableNo = setting.isNeedTableNO;

        if (view != null) {
            view.showLoading();
        }

        observable.observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }
                }).subscribe(new ApiResponseSubscriber<BossApiResponse<Boolean>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<Boolean> response) {
                // This is the combined flag from buildSaveObservable's merge of the two write
                // responses.
                boolean success = response.getData();
                if (view != null) {
                    view.handleSaveResult(success, response.getError());
                }
                // Only a fully successful save notifies others: the event carries the saved
                // business types, and the edit activity also broadcasts the table-number flag.
                if (success) {
                    EventBus.getInstance().post(new ShopOperatingEvent(setting.businesseTypes));
                    if (view instanceof BusinessSettingEditActivity) {
                        BusinessSettingEditActivity businessSettingEditActivity = (BusinessSettingEditActivity) view;
                        if (businessSettingEditActivity == null) {
                            return;
                        }
                        // The action string doubles as the extra key, so receivers read the int
                        // flag under the same name.
                        Intent intent = new Intent(TABLE_NUM_CHANGED_ACTION);
                        intent.putExtra(TABLE_NUM_CHANGED_ACTION, isNeedTableNo);
                        LocalBroadcastManager.getInstance(businessSettingEditActivity).sendBroadcast(intent);
                    }
                }
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                if (view != null) {
                    view.handleSaveResult(false, response.getError());
                }
            }
        });
    }
}
