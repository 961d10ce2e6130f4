/*
 * Supplies the app's network bindings to Dagger and manages its socket.io link. Each @Provides
 * method is a singleton binding that takes one service interface from the shared ApiManager,
 * picking the cloud ERP, platform, plain or long-timeout client for it. The static socket methods
 * connect only for a logged-in user; SocketConnectionListener reconnects after a drop and
 * SocketMessageListener passes each message to MessageDispatcher. getLocalPosUrl chooses the local
 * POS server host and in test mode may swap in this device's IPv4 address.
 */
package com.sankuai.erp.cashier.component.dagger;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.metrics.traffic.reflection.OkHttp3Wrapper;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.net.HostRewriteInterceptor;
import com.sankuai.erp.cashier.component.net.NetConstants;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.cashier.component.net.PlatService;
import com.sankuai.erp.cashier.component.net.PosMarker;
import com.sankuai.erp.cashier.component.net.RxFingerPrintService;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;
import com.sankuai.erp.cashier.component.net.RxLsSignLocalServerCloudService;
import com.sankuai.erp.cashier.data.BusinessExceptionDispatcher;
import com.sankuai.erp.cashier.data.socketio.MessageDispatcher;
import com.sankuai.erp.cashier.data.socketio.ServerUrlBuilder;
import com.sankuai.erp.cashier.print.net.RxLocalServerPrintService;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.common.http.interceptor.BusinessExceptionInterceptor;
import com.sankuai.erp.common.http.interceptor.online.HeaderInterceptor;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.kit.socketio.SocketIOClient;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.cashier.component.net.BaseRequestInterceptor;
import com.sankuai.erp.platform.component.upload.UploadService;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.http2.interceptor.SignRouteInterceptor;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.sdk.socketio.ConnectionListener;
import com.sankuai.erp.sdk.socketio.MessageListener;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class NetModule {
    public static final String CLOUD_URL = "https://cloud-erp.example";
    public static final String WAIMAI_URL = "https://waimai-erp.example/v/1.0";
    public static final String VIP_URL = "https://vip.example/open/erp";
    public static final String PLATFORM_URL = "https://platformapi-erp.example";
    public static final String DIANCAN_URL = "https://diancan.example";
    public static final String LOCALHOST = "localhost";
    /**
     * Log tag shared by the static socket methods and both listener classes.
     */
    private static final String TAG = "NetModule";
    /**
     * Both timeouts apply only to clients built by createHttpClientBuilder, which no provider here
     * uses.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 25;
    private static final int READ_TIMEOUT_SECONDS = 25;
    private static final int MAX_CONNECTIONS = 10;
    private static final int MAX_IDLE_CONNECTIONS = 10;
    private static final String HTTP_PREFIX = "http://";

    /**
     * 本地服务 socket.io 端口，可由系统属性 localserver.socket.port 设置，默认 9092
     */
    public static final int LOCAL_SERVER_PORT = Integer.getInteger("localserver.socket.port", 9092);
    public static final int LOCAL_TIMEOUT_SECONDS = 120;

    /**
     * Opens the socket.io link and does nothing unless a user is logged in. disconnect() runs
     * before connect(), so a repeat call from checkSocketIO or SocketConnectionListener tears down
     * the current link first.
     */
    public static void connectSocketIO() {
        if (UserCenter.INSTANCE.isLogin()) {
            SocketManager socketManager = SocketManager.getInstance();

            socketManager.disconnect();

            // The URL is built from three inputs: the POS id as a string, BaseConfig.uuid, and
            // whether this device is the master POS. It is logged before connecting.
            String url = ServerUrlBuilder.buildUrl(String.valueOf(UserCenter.INSTANCE.getPosId()),
                    BaseConfig.uuid,
                    PosPreferences.isMasterPos(PosApplication.getInstance())).toString();
            SdkLog.info(TAG, "connectSocketIO... " + url);

            // Every call creates fresh SocketConnectionListener, SocketMessageListener and logger
            // objects and hands them to SocketManager.
            socketManager.connect(url, new SocketConnectionListener());
            socketManager.addMessageListener(new SocketMessageListener());
            // Sends socket client logs to SdkLog: text goes to info, and a Throwable goes to error
            // with a null message.
            socketManager.addEventListener(new SocketIOClient.Logger2() {
                @Override
                public void log(String tag, String log) {
                    SdkLog.info(tag, log);
                }

                @Override
                public void log(String tag, Throwable log) {
                    SdkLog.error(tag, null, log);
                }
            });
        }
    }

    /**
     * Reconnects only when SocketManager reports no live connection and otherwise just logs. The
     * reconnect still passes through connectSocketIO, so a logged-out user stays disconnected.
     */
    public static void checkSocketIO() {
        SdkLog.info(TAG, "checkSocketIO");
        if (!SocketManager.getInstance().isConnected()) {
            SdkLog.info(TAG, "checkSocketIO need connect");
            connectSocketIO();
        }
    }

    /**
     * Outside test mode this always returns HostManager.LOCAL_POS_URL as stored. In test mode, if
     * that value equals "localhost" or this device is the master POS, the device's own IPv4
     * address is returned instead.
     */
    public static String getLocalPosUrl() {
        // Example: in test mode on a non-master device with LOCAL_POS_URL set to another host,
        // neither test passes and that host is returned. On a master device, its local IPv4
        // address is returned.
        if (AppEnvironment.isTestMode() && (ObjectUtils.equalsNullSafe(HostManager.LOCAL_POS_URL, LOCALHOST) || PosPreferences.isMasterPos(PosApplication.getInstance()))) {
            String localhost = NetworkUtils.getLocalIpv4Address();
            // An empty address from NetworkUtils falls back to "localhost", so this branch never
            // returns an empty host.
            return TextUtils.isEmpty(localhost) ? LOCALHOST : localhost;
        }

        return HostManager.LOCAL_POS_URL;
    }

    /**
     * Binds Gson to JsonUtils.getGson(). GsonFactory resolves it for the providers that declare a
     * Gson parameter.
     */
    @Singleton
    @Provides
    Gson provideGson() {
        return JsonUtils.getGson();
    }

    /**
     * POSService is the only interface here taken from ApiManager's cloud ERP client.
     */
    @Singleton
    @Provides
    POSService providePosService(Gson gson) {
        return ApiManager.getInstance().getCloudErpApi(POSService.class);
    }


    /**
     * PlatService, UploadService and RxFingerPrintService all come from ApiManager's platform
     * client.
     */
    @Singleton
    @Provides
    PlatService providePlatService(Gson gson) {
        return ApiManager.getInstance().getPlatformApi(PlatService.class);
    }

    /**
     * The only interface taken from getApi2. The local-server cloud, marker, constants and print
     * interfaces all use getLongTimeoutApi2.
     */
    @Singleton
    @Provides
    RxLocalServerService provideRxLocalServerService() {
        return ApiManager.getInstance().getApi2(RxLocalServerService.class);
    }

    @Singleton
    @Provides
    RxLocalServerCloudService provideRxLocalServerCloudService() {
        return ApiManager.getInstance().getLongTimeoutApi2(RxLocalServerCloudService.class);
    }

    /**
     * The only binding that uses getLsSignLongTimeoutApi2.
     */
    @Singleton
    @Provides
    RxLsSignLocalServerCloudService provideRxLsSignLocalServerCloudService() {
        return ApiManager.getInstance().getLsSignLongTimeoutApi2(RxLsSignLocalServerCloudService.class);
    }

    @Singleton
    @Provides
    PosMarker providePosMarker() {
        return ApiManager.getInstance().getLongTimeoutApi2(PosMarker.class);
    }

    @Singleton
    @Provides
    NetConstants provideNetConstants() {
        return ApiManager.getInstance().getLongTimeoutApi2(NetConstants.class);
    }


    @Singleton
    @Provides
    RxLocalServerPrintService provideRxLocalServerPrintService(Gson gson) {
        return ApiManager.getInstance().getLongTimeoutApi2(RxLocalServerPrintService.class);
    }

    @Singleton
    @Provides
    public UploadService provideUploadService(Gson gson) {
        // Same platform client as PlatService, so the upload follows the host setting (PLATFORM_API).
        return ApiManager.getInstance().getPlatformApi(UploadService.class);
    }

    @Singleton
    @Provides
    public RxFingerPrintService provideRxFingerPrintService(Gson gson) {
        return ApiManager.getInstance().getPlatformApi(RxFingerPrintService.class);
    }

    private <T> T createService(Gson gson, Class<T> tClass, String baseUrl) {
        OkHttpClient.Builder builder = createHttpClientBuilder().addInterceptor(new BaseRequestInterceptor(0));
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(OkHttp3CallFactory.create(builder.build()))
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new SignRouteInterceptor())
                .addInterceptor(new BusinessExceptionInterceptor(BusinessExceptionDispatcher.getInstance()))
                .baseUrl(baseUrl)
                .build()
                .create(tClass);
    }

    private OkHttpClient.Builder createHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttp3Wrapper.addInterceptorToBuilder(builder);
        builder
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (AppEnvironment.isTestMode()) {
            builder.addInterceptor(new HostRewriteInterceptor());
        }
        return builder;
    }

    /**
     * Logs connection state changes. After a drop it calls connectSocketIO again, but only while a
     * user is logged in, so after logout the socket stays closed.
     */
    public static class SocketConnectionListener implements ConnectionListener {

        @Override
        public void onConnected() {
            SdkLog.info(TAG, "SocketIO connected");
        }

        @Override
        public void onDisconnected() {
            SdkLog.info(TAG, "SocketIO disconnected");
            if (UserCenter.INSTANCE.isLogin()) {
                connectSocketIO();
            }
        }
    }

    /**
     * Forwards every incoming socket.io message, without filtering, to MessageDispatcher.dispatch.
     */
    public static class SocketMessageListener implements MessageListener {

        @Override
        public void onMessage(Message message) {
            MessageDispatcher.dispatch(message);
        }
    }
}
