/*
 * Holds one lazily created ApiHelper, configured through an InitCallback that decorates requests
 * for the platform API. The callback takes query parameters, SDK parameters and headers from
 * RequestParamHelper and builds full URLs through EnvManager. The helper is built in the
 * constructor, so createService and getHttpClient work as soon as getInstance returns.
 */
package com.sankuai.erp.waimai.platform.api;

import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

import java.util.Map;

/**
 * 客户端适配es相关接口的客户端
 */
public class PlatformApiClient {

    private static volatile PlatformApiClient instance;

    // The platform host that waimai_token_env.properties maps (alias PLATFORM_API).
    private static final String PLATFORM_DOMAIN = "https://platformapi-erp.example";

    private static final String PLATFORM_BASE_URL = PLATFORM_DOMAIN;

    private ApiHelper httpClient;

    /**
     * 单例模式获取client
     */
    public static PlatformApiClient getInstance() {
        if (instance == null) {
            // Locks on WmApiClient.class rather than on this class, sharing one monitor with the
            // other singletons here. The volatile field makes the double-checked read see a fully
            // built instance.
            synchronized (WmApiClient.class) {
                if (instance == null) {
                    instance = new PlatformApiClient();
                }
            }
        }
        return instance;
    }

    private void initClient(InitCallback config) {
        httpClient = ApiHelper.Builder.create()
                .setInitCallback(config)
                .build();
    }

    /**
     * retrofit创建Service
     */
    public <T> T createService(Class<T> tclass) {
        return httpClient.getApi(tclass);
    }

    public ApiHelper getHttpClient() {
        return httpClient;
    }

    private PlatformApiClient() {
        // initClient runs inside the private constructor, so httpClient is assigned before any
        // caller can obtain the instance.
        initClient(new InitCallback() {
            /**
             * 添加公参
             * @param builder builder
             */
            @Override
            public void appendQueryParams(Uri.Builder builder) {
                // Note the pairing: this query-parameter hook adds RequestParamHelper's common
                // params, while the common-params hook below adds its SDK params.
                RequestParamHelper.getInstance().appendCommonParams(builder);
            }

            /**
             * 添加query参数
             * @param builder builder
             */
            @Override
            public void appendCommonParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendSdkParams(builder);
            }

            /**
             * 添加head参数
             * @param map map
             */
            @Override
            public void putHeaders(Map<String, String> map) {
                RequestParamHelper.getInstance().putCommonParams(map);
            }

            /**
             * 根据环境配置返回不同的baseurl
             * @param path uri
             * @return 完整的路径
             */
            @Override
            public String resolveUrl(String path) {
                // Builds the full URL from the path through EnvManager's current environment, not
                // from getBaseUrl.
                return EnvManager.getInstance().getFullUrl(path);
            }

            @Override
            public String getBaseUrl() {
                return PLATFORM_BASE_URL;
            }

            @Override
            public String getToken() {
                // Returns the platform domain string itself, the same value getBaseUrl returns.
                return PLATFORM_DOMAIN;
            }
        });
    }
}
