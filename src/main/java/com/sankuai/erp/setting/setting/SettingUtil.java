/*
 * Helpers for the settings screens. An instance method fetches the waiter QR code data through the
 * MorePageApi network interface. A static method forwards a path and data payload to the BossHD
 * component through the component center. The fetch runs on RxJava's io scheduler and delivers
 * results to the caller's InfoCallback on the Android main thread.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.setting.net.MorePageApi;
import com.sankuai.erp.setting.net.NetManager;
import com.sankuai.erp.setting.operatinginfo.InfoCallback;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;

public class SettingUtil {

    private static final String TAG = "SettingUtil";

    /**
     * Target component and action used for every sendProtocol call.
     */
    public static final String BOSS_HD_COMPONENT = "com.sankuai.erp.component.bosshd";
    public static final String BOSS_HD_CCP_SERVICE = "BossHdManagerCCP";

    @NoProGuard
    static class ProtocolBean {
        String path;
        String data;
    }

    public void fetchWaiterQrCode(final InfoCallback<WaiterQrcodeResponse> infoCallback) {
        MorePageApi morePageApi = NetManager.getInstance().getApi(MorePageApi.class);
        // When NetManager has no API instance, the failure is reported synchronously on the
        // calling thread and no request is made.
        if (morePageApi == null) {
            Logger2.trace(TAG, "\u7f51\u7edc\u8bf7\u6c42API\u521d\u59cb\u5316\u5f02\u5e38...");
            infoCallback.onFailure("\u7f51\u7edc\u8bf7\u6c42API\u521d\u59cb\u5316\u5f02\u5e38...");
            return;
        }
        // The app's versionCode is sent with the request; the call runs on the io scheduler and
        // callbacks return on the main thread, so infoCallback may touch views.
        morePageApi.getWaiterQrCodeUrl(BaseConfig.versionCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ApiResponse<WaiterQrcodeResponse>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        Logger2.error(TAG, "POS-\u66f4\u591a-waiter \u4e8c\u7ef4\u7801\u66f4\u65b0\u5931\u8d25", throwable);
                        // The throwable's message, which may be null, is handed to the caller.
                        infoCallback.onFailure(throwable.getMessage());
                    }

                    public void onNext(ApiResponse<WaiterQrcodeResponse> dtoBaseResponse) {
                        Logger2.trace(TAG, "POS-\u66f4\u591a-waiter \u4e8c\u7ef4\u7801\u66f4\u65b0\u6210\u529f");
                        // Only non-null response data is forwarded to onSuccess.
                        if (dtoBaseResponse.getData() != null) {
                            infoCallback.onSuccess(dtoBaseResponse.getData());
                        }
                    }
                });

    }

    /**
     * 通过组件中心调用 BossHD 组件的协议接口
     */
    public static void sendProtocol(String path, String data, Context context) {
        ProtocolBean protocolBean = new ProtocolBean();
        protocolBean.path = path;
        protocolBean.data = data;
        CcpData ccpData = CcpData.builder()
                .body(GsonUtils.toJson(protocolBean))
                .component(BOSS_HD_COMPONENT)
                .action(BOSS_HD_CCP_SERVICE)
                .build();
        // A null context ends the call after logging, so nothing is sent.
        if (context == null) {
            Logger2.error(TAG, "\u53c2\u6570\u5f02\u5e38 Context == null");
            return;
        }
        Logger2.trace(TAG, "callBossHDCCP\uff1a " + ccpData.getBody());
        // No result callback is passed to the component center for this call.
        ComponentCenter.call(context, ccpData, null);
    }
}
