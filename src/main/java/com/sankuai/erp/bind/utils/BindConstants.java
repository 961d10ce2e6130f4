/*
 * Holds shared string and number constants for the binding flow, plus two mutable static fields
 * for the currently chosen environment.
 */
package com.sankuai.erp.bind.utils;

/**
 * description: 绑定过程所需常量类
 */
public class BindConstants {
    /**
     * 子账号类型码：1
     */
    public static final String TYPE_CODE_ONE = "1";
    /**
     * 子账号类型码：2 为商户开通
     */
    public static final String TYPE_CODE_TWO = "2";
    /**
     * 子账号类型码：2 为商户开通
     */
    public static final String TYPE_CODE_TWO_ALT = "2";
    /**
     * 操作系统名称
     */
    public static final String OS_NAME = "android";
    /**
     * 产品号 androidpos
     */
    public static final String PRODUCT_CODE = "androidpos";
    /**
     * 服务协议url地址
     */
    public static final String AGREEMENT_SERVICE_PATH = "/common/agreement/protocol_service";
    /**
     * 隐私协议url地址
     */
    public static final String AGREEMENT_PRIVACY_PATH = "/common/agreement/protocol_privacy";
    /**
     * 商户后台(测试环境)
     */
    public static final String TEST_ADMIN_HOST = "http://admin-test.example";
    /**
     * 商户后台(正式环境)
     */
    public static final String ONLINE_ADMIN_HOST = "https://admin.example/";

    public static final int ENV_FLAG = 1;

    /**
     * Static and mutable with no initial value, so it reads null until some caller assigns it; the
     * same holds for currentEnvName below.
     */
    public static String currentEnvHost;

    public static String currentEnvName;
}
