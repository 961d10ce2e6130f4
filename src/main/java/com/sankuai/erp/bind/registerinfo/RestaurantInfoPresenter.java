/*
 * Drives the restaurant-info registration screen: it gets a device location, asks the settle API
 * which administrative areas contain those coordinates, and loads the full province, city and
 * district tree from the boss API for manual selection. Both network calls go into one
 * CompositeSubscription and report to View2 only while it is non-null. A single PoiInfoReq is
 * shared across calls: loadAddress fills coordinates, area and street address, and
 * createPoiInfoReq later overwrites name, area and address on that same object. start begins
 * location; dismiss cancels requests and stops location.
 */
package com.sankuai.erp.bind.registerinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.sankuai.erp.bind.bean.AreaResp;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.ProvinceVO;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.location.AddressUtils;
import com.sankuai.erp.bind.location.LocationManager2;
import com.sankuai.erp.bind.location.bean.Address;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.BossApiService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.net.SettleApiService;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 门店信息的presenter
 */
public class RestaurantInfoPresenter implements ILocationChangeListener, RegisterInfoContract.Presenter {

    private static final String TAG = "RestaurantInfoPresenter";
    private RegisterInfoContract.View2 view;
    private LocationManager2 locator;
    private SettleApiService settleApiService;
    private BossApiService bossApiService;
    /**
     * Collects every request so dismiss can cancel them together; in RxJava 1, anything added
     * after unsubscribe is unsubscribed at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * One instance for the presenter's lifetime; location results and form input both write into
     * it, so coordinates set by loadAddress survive createPoiInfoReq.
     */
    private PoiInfoReq poiInfoReq;

    /**
     * Services and the locator are fetched once here; poiInfoReq stays empty until a location
     * lookup or createPoiInfoReq fills it.
     */
    public RestaurantInfoPresenter(RegisterInfoContract.View2 view) {
        this.view = view;
        this.settleApiService = ApiManager.getInstance().getSettleApi(SettleApiService.class);
        this.bossApiService = ApiManager.getInstance().getBossApi(BossApiService.class);
        this.locator = LocationManager2.getInstance();
        this.poiInfoReq = new PoiInfoReq();
    }

    @Override
    public void start() {
        if (locator != null) {
            // Registers this presenter as listener, so results arrive in onLocationChanged or
            // onError.
            locator.startLocation(this);
        }
    }

    @Override
    public void reset() {
        if (view == null || bossApiService == null) {
            return;
        }
        view.showLoading();

        subscriptions.add(bossApiService.getAllArea()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new Action1<AreaResp>() {
                    @Override
                    public void call(AreaResp areaResp) {
                        handleAreas(areaResp);
                    }

                    private void handleAreas(AreaResp areaResp) {
                        // All three lists must be non-empty to build the tree; for example,
                        // provinces and cities present but districts empty only hides the loading
                        // indicator, with no toast and no showProvinces call.
                        if (areaResp == null
                                || areaResp.provinces == null || areaResp.provinces.isEmpty()
                                || areaResp.cities == null || areaResp.cities.isEmpty()
                                || areaResp.districts == null || areaResp.districts.isEmpty()) {
                            if (view != null) {
                                view.dismissLoading();
                            }
                            return;
                        }

                        // The three lists arrive separately and are joined into one nested
                        // province list here.
                        List<ProvinceVO> provinceVOs = AddressUtils.buildProvinceTree(areaResp.provinces, areaResp.cities, areaResp.districts);
                        if (view != null) {
                            view.dismissLoading();
                            view.showProvinces(provinceVOs);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 获取行政区划
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        if (view != null) {
                            view.dismissLoading();
                        }

                        // A server message wins; the fixed text is shown only when the mapped
                        // exception carries none.
                        String errorMessage = getErrorMessage(throwable, "获取地址列表失败");
                        ToastUtils.show(errorMessage);
                    }
                }));
    }

    @Override
    public void dismiss() {
        // Pending area and address requests are cancelled before location stops, so no pending
        // response is delivered after this.
        subscriptions.unsubscribe();
        if (locator != null) {
            locator.stopLocation(this);
        }
    }

    /**
     * 定位结果回调
     *
     * @param mtLocation 定位结果
     */
    @Override
    public void onLocationChanged(MtLocation mtLocation) {
        // A fix without extras is only logged and location keeps running, so a later fix can still
        // trigger the lookup.
        if (mtLocation != null && mtLocation.getExtras() != null) {

            Bundle extras = mtLocation.getExtras();
            String country = extras.getString("country");
            String province = extras.getString("province");
            String district = extras.getString("district");
            String address = extras.getString("detail");

            // Missing extras become the text "null" through string concatenation; this value is
            // only logged.
            String areaName = country + " / " + province + " / " + district + " / " + address;
            BindLog.warn(TAG, "location adAreaName: " + areaName);
            final double longitude = mtLocation.getLongitude();
            final double latitude = mtLocation.getLatitude();
            BindLog.warn(TAG, "longitude:" + longitude + "/latitude:" + latitude);

            // The street text from extras is passed along so it lands in poiInfoReq together with
            // the server's area data.
            loadAddress(longitude, latitude, address);

            // 获取到定位结果即停止locator
            locator.stopLocation(this);

        } else {
            BindLog.notice(TAG, "location or extras is null");
        }
    }

    /**
     * On success, writes coordinates, formatted area name, area id and street address into
     * poiInfoReq and shows it; a null list leaves poiInfoReq unchanged and the view is not called.
     */
    private void loadAddress(final double longitude, final double latitude, final String address) {
        subscriptions.add(settleApiService.findLocationByCoordinate(longitude, latitude)
                        .compose(RxTransformers.<List<Address>>unwrapAndSchedule())
                        .subscribe(new Action1<List<Address>>() {
                            @Override
                            public void call(List<Address> addressList) {
                                handleAddresses(addressList);
                            }

                            private void handleAddresses(List<Address> addressList) {
                                if (addressList != null) {
                                    poiInfoReq.longitude = longitude;
                                    poiInfoReq.latitude = latitude;
                                    String adAreaName = AddressUtils.formatAddress(addressList);
                                    poiInfoReq.adAreaName = adAreaName;
                                    BindLog.warn(TAG, "areaAddress:" + adAreaName);
                                    int lastAreaId = AddressUtils.getLowestLevelId(addressList);
                                    poiInfoReq.adAreaId = lastAreaId;
                                    BindLog.warn(TAG, "lastAreaId:" + lastAreaId);

                                    poiInfoReq.address = address;
                                    if (view != null) {
                                        view.showPoiInfo(poiInfoReq);
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            private void handleError(Throwable throwable) {
                                BindLog.notice(TAG, "findAddressByCoordinate error\n" + throwable);
                                // Only logged and toasted; the view is not called, so poiInfoReq
                                // keeps its earlier values.
                                String errorMessage = getErrorMessage(throwable, "定位失败，请手动选择");
                                ToastUtils.show(errorMessage);
                            }
                        }));
    }

    @Override
    public void onError(MtLocation mtLocation) {
        // Only a non-empty location message is shown; otherwise the failure passes silently, and
        // location is not stopped here.
        if (mtLocation != null && !TextUtils.isEmpty(mtLocation.getMessage())) {
            ToastUtils.show(mtLocation.getMessage());
        }
    }

    @Override
    public PoiInfoReq createPoiInfoReq(String poiName, int areaId, String areaName, String address) {
        this.poiInfoReq.name = poiName;
        this.poiInfoReq.adAreaId = areaId;
        this.poiInfoReq.adAreaName = areaName;
        this.poiInfoReq.address = address;
        return this.poiInfoReq;
    }

    @Override
    public void submitPoiInfo(PoiInfoReq poiInfoReq) {
        if (view != null) {
            RestaurantCompositeBean compositeBean = new RestaurantCompositeBean();
            compositeBean.setPoiInfoReq(poiInfoReq);
            view.showCompositeBean(compositeBean);
        }
    }

    /**
     * Maps the throwable through ExceptionCenter and prefers its message; TextUtils.isEmpty treats
     * null and empty alike, and both fall back to defaultError.
     */
    private String getErrorMessage(Throwable throwable, String defaultError) {
        ApiException exception = ExceptionCenter.handleException(throwable);
        if (!TextUtils.isEmpty(exception.getErrorMsg())) {
            return exception.getErrorMsg();
        }
        return defaultError;
    }
}
