/*
 * Connects this device to a POS at a given IP and records that POS as the bound master.
 * connectByIp points the API manager's local POS url at the IP and fetches POS info through
 * bindService. It then saves the result and shows the view either the poi name or a changed-device
 * tip. On an API error the url is cleared when retry is off, and an attached view is told whether
 * to offer retry.
 */
package com.sankuai.erp.bind;

import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.net.Http2Factory;
import com.sankuai.erp.bind.net.RxBindLSService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;

public class DeviceBindPresenter extends BindHelper implements BindAccountContract.AccountPresenter {

    BindAccountContract.AccountView view;

    RxBindLSService bindService;

    UserCenter userCenter;

    public DeviceBindPresenter(BindAccountContract.AccountView view) {
        this.view = view;
        this.userCenter = UserCenter.INSTANCE;
        this.bindService = Http2Factory.create(RxBindLSService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * 根据ip连接
     */
    @Override
    public void connectByIp(final String ip, final boolean showRetry) {
        // A null or empty ip, per GsonUtils.isEmpty, returns before any request or url change.
        if (GsonUtils.isEmpty(ip)) {
            return;
        }

        execute(new BaseRequest<DeviceInfo>() {
            @Override
            public rx.Observable<DeviceInfo> observable() {
                return bindService.getPosInfo().compose(RxTransformers.unwrapAndSchedule());
            }

            @Override
            public BaseSubscriber2<DeviceInfo> callback() {
                return new ProgressSubscriber<DeviceInfo>(view) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Setting the url in onStart ties the switch to this request starting, not
                        // to connectByIp being called.
                        ApiManager.getInstance().setLocalPosUrl(ip);
                    }

                    @Override
                    protected void onSuccess(DeviceInfo info) {
                        if (isDetached()) {
                            // No view to update; only the info is saved.
                        } else if (showRetry && MasterSlaveHelper.isDeviceChanged(info)) {
                            // Reached only when showRetry is set and isDeviceChanged is true, for
                            // example when the stored master device id differs from info.deviceId.
                            view.showSameDeviceTip();
                        } else {
                            view.showPoiName(info.poiName);
                        }
                        // ip goes onto info before saving, so saveBindDevice stores it as
                        // master_pos_ip and re-points the local POS url at it.
                        info.ipAddress = ip;

                        MasterSlaveHelper.saveBindDevice(info);

                    }

                    @Override
                    protected void onApiError(ApiException apiException) {
                        // Without retry the local url is cleared. An attached view is told whether
                        // to offer retry.
                        if (!showRetry) {
                            disconnect();
                        }
                        if (!isDetached()) {
                            view.showRetryOption(showRetry);
                        }
                    }
                };
            }
        });
    }

    private boolean isDetached() {
        return view == null;
    }

    @Override
    public void disconnect() {
        // The String cast binds the null argument to the setLocalPosUrl overload taking a String.
        ApiManager.getInstance().setLocalPosUrl((String) null);
    }
}
