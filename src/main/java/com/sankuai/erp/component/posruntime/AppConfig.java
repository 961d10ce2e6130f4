/*
 * Holds the app key, app secret, base URL and environment string in one shared instance created
 * when the class loads. Each field starts as null and stays so until its setter runs, so readers
 * must run after setup code has filled them in.
 */
package com.sankuai.erp.component.posruntime;

/**
 * 应用配置
 */
public class AppConfig {
    private static AppConfig instance = new AppConfig();
    // AppKey
    private String appKey;
    // AppSecret
    private String appSecret;
    // 域名环境
    private String baseUrl;
    // 环境
    private String environment;

    /**
     * The constructor is private, so getInstance is the only way to reach the object.
     */
    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
