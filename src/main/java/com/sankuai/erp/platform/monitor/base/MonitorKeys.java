package com.sankuai.erp.platform.monitor.base;

/**
 * Fields are static but not final, so an assignment anywhere changes them for every later event.
 * Package-private keys are visible only inside monitor.base.
 */
public final class MonitorKeys {

    public static String codeKey = "code";

    public static String parentKey = "parent";

    public static int successCode = 200;

    public static int defaultLevel = 1;

    public static String customType = "custom";

    public static String uniqueKey = "unique_key";

    /**
     * Key of the payload map inside an event's values (same text as customType).
     */
    public static final String KEY_CUSTOM = "custom";

    /**
     * 常量写法的别名：CODE_KEY = "code"，SUCCESS_CODE = 200，DEFAULT_LEVEL = 1
     */
    public static final String CODE_KEY = "code";

    public static final int SUCCESS_CODE = 200;

    public static final int DEFAULT_LEVEL = 1;

    /**
     * Key of the trace id inside the payload: buildEvent stores the trace id under uniqueKey.
     */
    public static final String KEY_TRACE_ID = "unique_key";

    static String tenantIdKey = "tenant_id";

    static String tenantNoKey = "tenant_no";

    static String acctIdKey = "acct_id";

    static String typeKey = "type";

    static String actionKey = "action";

    static String messageKey = "message";

    static String versionCodeKey = "version_code";

    static String dataKey = "data";

    static String categoryCode = "c_37iqc1fz";

    static String bidCode = "b_eco_rbb6sxb7_mc";

    static String poiIdKey = "poi_id";

    private MonitorKeys() {
    }
}
