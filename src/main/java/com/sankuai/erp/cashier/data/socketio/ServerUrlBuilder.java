/*
 * Creates OkHttp URL builders that point at the local POS server over plain http and carry this
 * device's identity as the query parameters deviceId, uuid and deviceType. It returns the builder
 * rather than a built URL, so callers can still add paths or parameters.
 */
package com.sankuai.erp.cashier.data.socketio;

import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.platform.component.socketio.ChannelEnum;

import okhttp3.HttpUrl;

/**
 * 生成本地POS Url和请求参数类
 */
public class ServerUrlBuilder {
    public static final String DEVICE_ID = "deviceId";
    public static final String UUID = "uuid";
    public static final String DEVICE_TYPE = "deviceType";

    public static HttpUrl.Builder buildUrl(String deviceId, String uuid, boolean isMaster) {
        // Host and port come from NetModule's local POS settings; buildUrlWithPort lets callers
        // supply their own.
        return buildUrlWithPort(NetModule.getLocalPosUrl(), NetModule.LOCAL_SERVER_PORT, deviceId, uuid, isMaster);
    }

    public static HttpUrl.Builder buildUrlWithPort(String host, int port, String deviceId, String uuid, boolean isMaster) {
        return new HttpUrl.Builder()
                .scheme("http")
                .host(host)
                .port(port)
                .addQueryParameter(DEVICE_ID, deviceId)
                .addQueryParameter(UUID, uuid)
                .addQueryParameter(DEVICE_TYPE, isMaster ? ChannelEnum.MASTER_POS.getType() : ChannelEnum.SLAVE_POS.getType())
                ;
    }
}
