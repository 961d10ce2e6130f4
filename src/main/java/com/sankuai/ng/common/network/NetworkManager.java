/*
 * Keeps a registry of network factories keyed by service name, hands out service proxies built
 * from them, and probes server reachability through the health-check endpoint. A factory must be
 * registered with registerFactory before getService is asked for its key; getService then caches
 * each created interface per key under a class-wide lock. Both probes block on a synchronous call
 * and refuse the main thread.
 */
package com.sankuai.ng.common.network;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.network.dns.DnsManager;
import com.sankuai.ng.common.network.provider.BaseNetworkProvider;
import com.sankuai.ng.commonutils.CommonTextUtils;
import com.sankuai.ng.commonutils.ThreadUtils;
import com.sankuai.ng.retrofit2.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求处理类
 *
 */
public final class NetworkManager {
    /**
     * Base URL for the throwaway provider in probeNetworkWithTimeout only; probeNetwork uses the
     * base URL of the RMS_API factory.
     */
    private static final String DEFAULT_BASE_URL = "https://pos.example";

    private NetworkManager() {
    }

    @Deprecated
    public static boolean isNetworkAvailable() {
        return probeNetwork();
    }

    /**
     * 请求是否超时判断
     * 在此方法生命周期中，如果接口成功返回且真实的返回结果。则视为网络正常。
     * 只有请求接口超时或者收银返回结果失败的情况下，视为网络异常
     */
    public static boolean probeNetwork() {
        if (ThreadUtils.isMainThread(Thread.currentThread().getId())) {
            throw new IllegalThreadStateException("请在非主线程调用网络检测");
        }
        return probeHealth(getService(HealthCheckApi.class));
    }

    /**
     * 请求是否超时判断
     * 在此方法生命周期中，如果接口成功返回且真实的返回结果。则视为网络正常。
     * 只有请求接口超时或者收银返回结果失败的情况下，视为网络异常
     * @param timeout time
     * @param unit timeUnit
     */
    public static boolean probeNetworkWithTimeout(int timeout, TimeUnit unit) {
        if (ThreadUtils.isMainThread(Thread.currentThread().getId())) {
            throw new IllegalThreadStateException("请在非主线程调用网络检测");
        }

        // A new factory, Retrofit and OkHttp client are built on every call and never cached, so
        // the given timeout applies to connect, read and write alike, e.g. 3 SECONDS caps each
        // phase at three seconds.
        ProviderServiceFactory factory = new ProviderServiceFactory(new BaseNetworkProvider() {
            @Override
            public String getBaseUrl() {
                return DEFAULT_BASE_URL;
            }

            @Override
            public com.sankuai.ng.retrofit2.raw.RawCall2.Factory2 getCallFactory() {
                return com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory.create(HttpClientFactory.createOkHttpClient(timeout, timeout, timeout, unit,
                        DnsManager.getInstance().getDns()));
            }
        });
        return probeHealth(factory.create(HealthCheckApi.class));
    }

    /**
     * Returns true only when the HTTP status is successful, a body was parsed and its code is 0; a
     * null api, a failing status, an empty body or any exception from the call all give false.
     */
    private static boolean probeHealth(HealthCheckApi healthCheckApi) {
        if (healthCheckApi == null) {
            return false;
        }

        try {
            Response<ApiResponse2> response = healthCheckApi.checkHealth().execute();
            // 只有请求接口超时或者收银返回结果失败的情况下，视为网络异常
            if (!response.isSuccessful()) {
                return false;
            }
            // 只有请求接口超时或者收银返回结果失败的情况下，视为网络异常
            if (response.body() == null) {
                return false;
            }

            return response.body().isSuccess();
        } catch (Exception e) {
            // do nothing
        }

        return false;
    }

    /**
     * Registered factories keyed by service name; entries are never removed or replaced.
     */
    private static Map<String, NetworkFactory> factories =
            new ConcurrentHashMap<>();
    /**
     * Created service proxies per service name, then per interface, filled lazily by getService.
     */
    private static Map<String, Map<Class<?>, Object>> serviceCache =
            new ConcurrentHashMap<>();

    public static void registerFactory(String uniqueKey, NetworkFactory factory) {
        if (CommonTextUtils.isEmpty(uniqueKey)) {
            throw new IllegalArgumentException("uniqueKey is null or blank");
        }

        if (factory == null) {
            throw new IllegalArgumentException("factory == null");
        }

        // A second registration under the same key is logged and ignored, so the first factory
        // stays in effect.
        if (factories.containsKey(uniqueKey)) {
            LogUtil.warn("NetworkManager", "uniqueuekey:" + uniqueKey + " registered");
            return;
        }

        factories.put(uniqueKey, factory);
    }

    public static <T> T getService(Class<T> service) {
        return getService(service.isAnnotationPresent(ServiceName.class)
                ? service.getAnnotation(ServiceName.class).value() : null
                , service);
    }

    public static <T> T getService(String uniqueKey, Class<T> service) {

        if (CommonTextUtils.isEmpty(uniqueKey)) {
            throw new IllegalArgumentException("uniqueKey is null or blank");
        }

        if (service == null) {
            throw new IllegalArgumentException("service == null");
        }

        // Locking on the NetworkManager class makes concurrent calls wait for each other
        // instead of each asking the factory.
        synchronized (NetworkManager.class) {
            T instance;
            Map<Class<?>, Object> services = serviceCache.get(uniqueKey);
            // First request for this key: start an empty map that is stored after creation.
            if (services == null) {
                services = new HashMap<>();
            } else {
                instance = (T) services.get(service);
                if (null != instance) {
                    return instance;
                }
            }

            NetworkFactory factory = factories.get(uniqueKey);
            if (factory == null) {
                throw new IllegalStateException("networkFactory is null for service : " + service.getName());
            }
            // A null result is not cached, so the next call asks the factory again; the map is
            // stored for the key either way.
            instance = factory.create(service);
            if (instance != null) {
                services.put(service, instance);
            }
            serviceCache.put(uniqueKey, services);

            return instance;
        }
    }

}
