/*
 * Lazily creates one ApiHelper for the settlement host. Its InitCallback adds os-cate and the
 * device model ahead of RequestParamHelper's common query params, adds SDK params and common
 * headers, and builds full URLs through EnvManager. The helper is built in the constructor, so
 * createService works as soon as getInstance returns. getBaseUrl returns the settlement domain,
 * while getToken returns the platform domain.
 */
package com.sankuai.erp.waimai.platform.api;

import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

import java.util.Map;

/**
 * 美团结算
 */
public class SettleApiClient {

    private static volatile SettleApiClient instance;

    /**
     * Used here only as the value getToken returns; the base URL comes from SETTLE_DOMAIN.
     */
    private static final String PLATFORM_DOMAIN = "https://platformapi-erp.example";

    // The settlement host that bind_settle_api_env.properties maps (alias SETTLE_API).
    private static final String SETTLE_DOMAIN = "https://settlement.example";

    private static final String SETTLE_BASE_URL=SETTLE_DOMAIN;

    private ApiHelper httpClient;

    /**
     * 单例模式获取client
     */
    public static SettleApiClient getInstance() {
        if (instance == null) {
            // Shares the WmApiClient.class monitor with the other clients here; the volatile field
            // keeps the double-checked read consistent.
            synchronized (WmApiClient.class) {
                if (instance == null) {
                    instance = new SettleApiClient();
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

    private SettleApiClient() {
        initClient(new InitCallback() {
            /**
             * 添加公参
             * @param builder builder
             */
            @Override
            public void appendQueryParams(Uri.Builder builder) {
                     // os-cate is fixed at 2 and the model comes from BuildInfoManager. Both are
                     // appended before the common params, so they come first among the parameters
                     // this hook adds.
                     builder.appendQueryParameter("os-cate", "2")
                    .appendQueryParameter("model", BuildInfoManager.getInstance().getModel());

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
                // The full URL depends on EnvManager's current environment for the given path, not
                // on getBaseUrl.
                return EnvManager.getInstance().getFullUrl(path);
            }

            @Override
            public String getBaseUrl() {
                return SETTLE_BASE_URL;
            }

            @Override
            public String getToken() {
                return  PLATFORM_DOMAIN;
            }
        });
    }
}
