/*
 * Base URLs for each backend service; ApiHostChecker resolves PAY_BASE_URL through EnvManager and
 * keeps its host as the whitelisted host.
 */
package com.sankuai.erp.component.bosshd.netclient;

/**
 * 网络请求相关服务器url
 */
public class ServerUrls {
    public static final String CLOUD_BASE_URL = "https://cloud-erp.example/";
    //Boss服务对应的URL
    public static final String BOSS_API_BASE_URL = "https://cloud-erp.example/bossapi/";

    public static final String PAY_BASE_URL = "https://payapi-erp.example/";

    public static final String ADMIN_BASE_URL = "https://admin-erp.example/";
    //活动
    public static final String CAMPAIGN_BASE_URL = "https://campaignweb-erp.example/";
}
