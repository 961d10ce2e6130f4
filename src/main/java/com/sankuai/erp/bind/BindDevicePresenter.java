/*
 * Drives the device-binding screen. release() acts as start-up: it fetches the search helper,
 * migrates old preferences, then starts the device search at once when opened from login, or only
 * when no binding is stored. Found devices pass from the listener to the view after filtering.
 * saveDevice persists the chosen one, and checkMasterPos queries the POS info service. The view
 * field is shared state: detachView nulls it, and every callback checks isViewDetached first.
 */
package com.sankuai.erp.bind;

import android.content.SharedPreferences;

import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.net.Http2Factory;
import com.sankuai.erp.bind.net.RxBindLSService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.search.MasterPosInfoReceiveHelper;
import com.sankuai.erp.bind.search.MulticastReceiver;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.text.MessageFormat;

public class BindDevicePresenter extends BindHelper implements BindContract.DevicePresenter {
    /**
     * Drops a device once the view is detached, or when equalsAny reports its poiName or deviceId
     * as null or its poiId or tenantId as 0.
     */
    private MulticastReceiver.DeviceInfoListener deviceListener = new MulticastReceiver.DeviceInfoListener() {
        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            if (isViewDetached()) {
                return;
            }
            if (ObjectUtils.equalsAny(null, deviceInfo.poiName, deviceInfo.deviceId)) {
                return;
            }
            if (ObjectUtils.equalsAny(0, deviceInfo.poiId, deviceInfo.tenantId)) {
                return;
            }
            view.showDevice(deviceInfo);
        }
    };
    private boolean fromLogin;
    /**
     * Assigned only in release(), so release() must run before bindDevice, checkBindState or
     * detachView.
     */
    private MasterPosInfoReceiveHelper searchManager;
    private BindContract.DeviceView view;
    /**
     * Set by saveDevice; checkMasterPos's error path reads its poiName, so a device must be saved
     * first.
     */
    private DeviceInfo currentDevice;
    SharedPreferences.Editor editor;


    BindDevicePresenter(BindContract.DeviceView deviceView, boolean fromLogin) {

        this.view = deviceView;
        this.fromLogin = fromLogin;
        editor = BindSdk.getInstance().getEditor();
    }

    /**
     * shared preferences 迁移
     */
    private static void migrateSharedPrefs() {
        // A missing current_version reads as 0. For example, 0 < 105030 wipes every key and writes
        // back only the saved uuid.
        SharedPreferences preferences = BindSdk.getInstance().getPreferences();

        if (preferences.getInt("current_version", 0) < 105030) {
            String uuid = preferences.getString("uuid", "");
            SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
            editor.clear().commit();
            editor.putString("uuid", uuid).commit();
        }
    }

    @Override
    public void release() {
        this.searchManager = MasterPosInfoReceiveHelper.getInstance();


        migrateSharedPrefs();

        // Coming from login skips the stored-binding check and starts the search directly.
        if (fromLogin) {
            bindDevice();
        } else {
            checkBindState();
        }
    }


    @Override
    public void checkBindState() {
        // Unbound means the stored poi or tenant id is 0; in that case the search starts,
        // otherwise the view goes to login with isChecked false.
        boolean isBind = MasterSlaveHelper.isBound();
        if (!isBind) {
            bindDevice();
        } else {
            view.jumToLoginPage(false);
        }
    }

    @Override
    public void bindDevice() {
        searchManager.addListener(deviceListener);
        searchManager.startReceiver();
        // Puts the view into its no-device state until the listener reports a device.
        view.showDevice(null);
    }

    @Override
    public void saveDevice(DeviceInfo deviceInfo){
        // saveBindDevice also marks this device non-master and points the local POS url at the
        // device's IP.
        MasterSlaveHelper.saveBindDevice(deviceInfo);
        currentDevice = deviceInfo;
    }

    @Override
    public void checkMasterPos() {
        Http2Factory.create(RxBindLSService.class)
                .getPosInfo()
                .compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<DeviceInfo>(view) {
                    @Override
                    protected void onSuccess(DeviceInfo deviceInfo) {
                        // Runs before the detach check, so a success records this device as
                        // non-master even if the screen is gone.
                        MasterSlaveHelper.setMasterPos(false);
                        if (isViewDetached()) {
                            return;
                        }
                        view.jumToLoginPage(true);

                    }

                    @Override
                    protected void onApiError(ApiException apiException) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.showErrorMsgDialog(MessageFormat.format(getString(R.string.bind_check_master_note),currentDevice.poiName));
                    }
                });
    }

    public boolean isViewDetached(){
        return view == null;
    }

    @Override
    public void detachView(){
        // Removing the listener stops device callbacks; nulling view makes pending callbacks
        // return early.
        searchManager.removeListener(deviceListener);
        this.view = null;
    }

}
