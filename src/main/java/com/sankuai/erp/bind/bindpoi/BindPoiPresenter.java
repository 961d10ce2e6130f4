/*
 * Loads the account's stores and binds the device to one of them, reporting the results to a
 * BindPoiContract.View2. release() starts the store request and detach() cancels the subscriptions
 * held in subscriptions. bindPoi first registers a device id when preferences hold none, then
 * calls the bind endpoint. A successful bind stores the device name, sets the recover, new-bind
 * and update-config flags, updates UserCenter and sends the bound store to other components
 * through ComponentCenter. Bind errors are sorted by code into a confirm-and-force dialog, a
 * notice or an error dialog.
 */
package com.sankuai.erp.bind.bindpoi;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.net.RxBindPlatformService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.utils.DeviceUtil;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.ProgressSubscriber;
import com.sankuai.erp.platform.component.net.rx.ServerException;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindPoiPresenter implements BindPoiContract.Presenter {
    private static final String TAG = "BindPoiPresenter";

    BindPoiContract.View2 view;

    /**
     * Only the store-list request is added here, so detach() cancels that one. clear() leaves the
     * composite usable for a later release().
     */
    @NonNull
    private CompositeSubscription subscriptions;

    RxBindCloudService cloudService;
    RxBindPlatformService platformService;
    /**
     * Editor from BindSdk, used to commit the registered device id; the success handlers fetch
     * their own editor for their flags.
     */
    SharedPreferences.Editor editor;
    UserCenter userCenter;
    SharedPreferences preferences;

    /**
     * Registers itself with the view, which BindPoiFragment keeps as its presenter, then gets the
     * cloud and platform API clients from ApiManager.
     */
    public BindPoiPresenter(BindPoiContract.View2 view2) {
        this.view = view2;
        this.view.setPresenter(this);

        this.userCenter = UserCenter.INSTANCE;
        this.editor = BindSdk.getInstance().getEditor();
        this.preferences = BindSdk.getInstance().getPreferences();
        this.subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);

        cloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        platformService = ApiManager.getInstance().getPlatformApi(RxBindPlatformService.class);
    }

    /**
     * Issues a new store request each time it is called; BindPoiFragment.reloadPois uses it to
     * start loading.
     */
    @Override
    public void release() {
        loadPois();
    }


    private void loadPois() {
        // A list, possibly empty or null, goes to showPois. An API error becomes the retry dialog,
        // with a fallback message when the server gives none.
        Subscription subscription = cloudService.getPois().compose(RxTransformers.unwrapAndSchedule())
                .subscribe(new ProgressSubscriber<List<PoiInfo>>(view) {
                    @Override
                    protected void onSuccess(List<PoiInfo> data) {
                        view.showPois(data);
                    }

                    @Override
                    protected void onApiError(ApiException exception) {
                        view.showRetryError(exception.getShowMessage("获取门店列表失败"));
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        subscriptions.clear();
    }

    @Override
    public void bindPoi(PoiInfo poi, boolean confirmBinded) {

        // A null store returns before logging or timing starts, which is what happens when the
        // bind button is pressed with nothing selected.
        if (poi == null) {
            return;
        }

        if (BindSdk.getInstance().getLogger() != null) {
            BindSdk.getInstance().getLogger().start();
        }

        EventTracker.startTiming("LOGIN_POI_BIND_TIME");
        // 如果POS端未注册,则先进行注册获取设备ID,并切换为主POS端
        MasterSlaveHelper.switchToMasterPos();

        // A stored device_id of 0, also the default when the key is missing, means the device has
        // no id yet, so registration runs before binding.
        if (preferences.getInt("device_id", 0) == 0) {
            // 注册设备ID步骤1:获取POS ID,步骤2:用POS ID去后台注册, 获取设备名称
            platformService.getDeviceId()
                    .flatMap(new Func1<ApiResponse<Integer>, Observable<ApiResponse<String>>>() {
                        @SuppressLint("CommitPrefEdits")
                        @Override
                        public Observable<ApiResponse<String>> call(ApiResponse<Integer> apiResponse) {
                            // A response with no id ends the chain with a ServerException instead
                            // of making the bind call.
                            Integer deviceId = apiResponse.getData();
                            if (deviceId == null) {
                                return Observable.error(new ServerException(apiResponse.getErrorCode(), apiResponse.getErrorMsg(), true));
                            } else {
                                // commit() writes synchronously, so the id is saved before the
                                // bind request is built. It is also passed to UserCenter and
                                // AppConfigUtil.
                                editor.putInt("device_id", deviceId).commit();

                                userCenter.updatePOSId(BindSdk.getInstance().getApplication(), deviceId);

                                AppConfigUtil.saveDeviceId(String.valueOf(deviceId));
                                // On this registration path the force flag sent is false, whatever
                                // confirmBinded holds.
                                return cloudService.bind("application/json", DeviceUtil.getSerialNumber(), DeviceUtil.hasInstalledHardwareApps(), poi.getPoiId(), false);
                            }
                        }
                    })
                    .compose(RxTransformers.<String>unwrapAndSchedule())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ProgressSubscriber<String>(view) {
                        @Override
                        protected void onSuccess(String data) {
                            if (BindSdk.getInstance().getLogger() != null) {
                                BindSdk.getInstance().getLogger().stop();
                            }

                            // An empty reply leaves any earlier device name and the master flag
                            // untouched.
                            if (!TextUtils.isEmpty(data)) {
                                saveDeviceName(data);
                            }

                            final SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
                            // These three flags are written with apply(), which updates memory at
                            // once and writes to disk later.
                            editor.putBoolean("is_need_recover_data", true);
                            editor.putBoolean("is_new_bind_poi", true);
                            editor.putBoolean("is_need_update_config", true);
                            editor.apply();

                            // Sets the store id, sends the PoiInfo to the binding component group,
                            // then sets the store name and shows success.
                            userCenter.updatePoiId(BindSdk.getInstance().getApplication(), poi.getPoiId());
                            //通知组件绑定门店成功
                            ComponentCenter.send(new CcpData.CcpDataBuilder()
                                    .setComponentGroup("group_component_binding")
                                    .setPath("com.sankuai.erp.binding.bind_poi_success")
                                    .setBody(poi).build());


                            userCenter.updatePoiName(BindSdk.getInstance().getApplication(), poi.getName());
                            view.showBindSuccess();
                            EventTracker.endTiming("LoginActivity", "LOGIN_POI_BIND_TIME", "click");
                        }

                        @Override
                        protected void onApiError(ApiException exception) {
                            if (BindSdk.getInstance().getLogger() != null) {
                                BindSdk.getInstance().getLogger().stop();
                            }
                            // Codes 11100 and 11104 open the confirm dialog, whose accept calls
                            // bindPoi again with force true. 11500 gives a notice, on this path
                            // only. 11105, 11107 and 11108 open the device error dialog, and any
                            // other code gives a notice. Example: code 11104 with no server
                            // message shows the confirm dialog with the fallback text.
                            if (exception.getCode() == 11100
                                    || exception.getCode() == 11104) {
                                view.showConfirmBind(exception.getShowMessage("绑定失败，系统出现故障"));
                            } else if (exception.getCode() == 11500) {
                                view.showNotice(exception.getShowMessage("服务器返回数据异常，请稍后再试"));
                            } else if (exception.getCode() == 11105) {
                                view.showErrorDialog(exception.getShowMessage("您使用的设备未适配，无法使用示例收银系统软件，请购买门店认证服务后继续使用。"));
                            } else if (exception.getCode() == 11107) {
                                view.showErrorDialog(exception.getShowMessage("您使用的设备未适配，无法使用示例收银系统软件，请购买门店认证服务后继续使用。"));
                            } else if (exception.getCode() == 11108) {
                                view.showErrorDialog(exception.getShowMessage("您使用的设备未适配，无法使用示例收银系统软件，请购买门店认证服务后继续使用。"));
                            } else {
                                view.showNotice(exception.getShowMessage("绑定失败，系统出现故障"));
                            }
                            // Logged after the branch, so every API failure is recorded whichever
                            // dialog was shown.
                            BindLog.notice(TAG, "com.sankuai.erp.bind#onFailure::" + exception.getMessage());
                        }
                    });
        } else {
            //已注册了
            cloudService.bind("application/json", DeviceUtil.getSerialNumber(),
                    DeviceUtil.hasInstalledHardwareApps(), poi.getPoiId(), confirmBinded)
                    .compose(RxTransformers.<String>unwrapAndSchedule())
                    .subscribe(new ProgressSubscriber<String>(view) {
                        // Repeats the registration path's success steps. Here confirmBinded
                        // reaches the request, so a confirmed retry sends true.
                        @Override
                        protected void onSuccess(String data) {
                            if (BindSdk.getInstance().getLogger() != null) {
                                BindSdk.getInstance().getLogger().stop();
                            }

                            if (!TextUtils.isEmpty(data)) {
                                saveDeviceName(data);
                            }

                            final SharedPreferences.Editor editor = BindSdk.getInstance().getEditor();
                            editor.putBoolean("is_need_recover_data", true);
                            editor.putBoolean("is_new_bind_poi", true);
                            editor.putBoolean("is_need_update_config", true);
                            editor.apply();

                            userCenter.updatePoiId(BindSdk.getInstance().getApplication(), poi.getPoiId());
                            //通知组件绑定门店成功
                            ComponentCenter.send(new CcpData.CcpDataBuilder()
                                    .setComponentGroup("group_component_binding")
                                    .setPath("com.sankuai.erp.binding.bind_poi_success")
                                    .setBody(poi).build());


                            userCenter.updatePoiName(BindSdk.getInstance().getApplication(), poi.getName());
                            view.showBindSuccess();
                        }

                        @Override
                        protected void onApiError(ApiException exception) {
                            if (BindSdk.getInstance().getLogger() != null) {
                                BindSdk.getInstance().getLogger().stop();
                            }
                            // Same mapping as the registration path, except that 11500 has no
                            // branch of its own and gets the generic notice.
                            if (exception.getCode() == 11100
                                    || exception.getCode() == 11104) {
                                view.showConfirmBind(exception.getShowMessage("绑定失败，系统出现故障"));
                            } else if (exception.getCode() == 11105) {
                                view.showErrorDialog(exception.getShowMessage("您使用的设备未适配，无法使用示例收银系统软件，请购买门店认证服务后继续使用。"));
                            } else if (exception.getCode() == 11107) {
                                view.showErrorDialog(exception.getShowMessage("您使用的设备未适配，无法使用示例收银系统软件，请购买门店认证服务后继续使用。"));
                            } else if (exception.getCode() == 11108) {
                                view.showErrorDialog(exception.getShowMessage("您使用的设备未适配，无法使用示例收银系统软件，请购买门店认证服务后继续使用。"));
                            } else {
                                view.showNotice(exception.getShowMessage("绑定失败，系统出现故障"));
                            }
                            BindLog.notice(TAG, "bind2#onFailure::" + exception.getMessage());
                        }
                    });
        }
    }

    /**
     * Stores the name the server returned with apply() and marks the device as master POS; runs
     * only when the bind reply is non-empty.
     */
    private void saveDeviceName(final String name) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_name", name);
        editor.apply();
        MasterSlaveHelper.setMasterPos(true);
    }
}
