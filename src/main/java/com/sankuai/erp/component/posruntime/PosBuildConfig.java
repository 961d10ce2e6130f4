package com.sankuai.erp.component.posruntime;

/**
 * A single enum instance holds build settings as public mutable fields, such as service URLs, app
 * keys, version data, brand identity and debug login values. Nothing here sets them, so they keep
 * Java defaults (null, 0, false) until other code assigns them. Readers such as SnackBrandChecker
 * see whatever was last written.
 */
public enum PosBuildConfig {
    INSTANCE;

    //基础配置
    public  String POS_BASE_URL;
    /**
     * This field is a boxed Boolean, so it is null rather than false until assigned, and unboxing
     * it while unset throws a NullPointerException.
     */
    public  Boolean OFFLINE;
    public  String PART_TYPE;//打包类型
    public  String WAIMAI_URL;//外卖SDK WEB环境URL
    public  String WAIMAI_NATIVE_URL;//外卖SDK Native环境URL
    public  String WAIMAI_APP_KEY;
    public  String WAIMAI_APP_SECRET;
    public  String WM_PROTOCOL;
    public  String APPLICATION_ID;
    public  int VERSION_CODE;
    public  String VERSION_NAME;
    public  String BUILD_TYPE;
    public  String FLAVOR;
    public  String APP_KEY;
    public  String APP_SECRET;
    /**
     * SnackBrandChecker compares this value against its brand whitelist.
     */
    public  String BRAND_IDENTIFY;
    public  String OP_URL;
    public String FEEDBACK_URL;
    public String CRM_CAMPAIGN_URL;
    public String WORKING_TIME;
    public String SERVICE_HOTLINE;//客服热线
    public String BG_SOURCE;

    public String DEBUG_TENANT_ID;
    public String DEBUG_LOGIN;
    public String DEBUG_PASSWORD;
    public boolean DEBUG;
    public String PRIVACY;
    public String CAT_APPID;
    public String ARGUMENT;
    public String  EVA_NAME;
    public  String ATTACHMENT;
    public  int ENV_TYPE;
    public  String BUILD_NUMBER;
    public  String TIMESTAP;
    public  String BRAND_NAME;
    public String BUFFET_URL;
}
