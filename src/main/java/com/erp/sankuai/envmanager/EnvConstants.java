/*
 * Numeric codes for the five main and five Yoda environments, plus preference file and property
 * key names. ENV_NAMES maps each main code to the property key that EnvParser looks up in a
 * registered properties file.
 */
package com.erp.sankuai.envmanager;

import android.util.SparseArray;

public class EnvConstants {
    public static final int ENV_CODE_DEVELOP = 1;
    public static final int ENV_CODE_BETA = 101;
    public static final int ENV_CODE_TEST = 201;
    public static final int ENV_CODE_ST = 301;
    public static final int ENV_CODE_PROD = 401;
    static final String ENV_FILE_NAME = "env_properties.xml";

    /**
     * { 环境 的 配置键 }
     */
    static final String KEY_DEVELOP = "develop";
    static final String KEY_BETA = "beta";
    static final String KEY_TEST = "test";
    static final String KEY_ST = "st";
    static final String KEY_PROD = "prod";
    static final String KEY_ALIAS = "alias";

    /**
     * { Yoda 环境 的 配置键 }
     */
    static final String KEY_VIP_YODA = "env_vip_yoda";
    static final int YODA_ONLINE = 1;
    static final int YODA_STAGE = 2;
    static final int YODA_DEV = 3;
    static final int YODA_BETA = 4;
    static final int YODA_TEST = 5;

    /**
     * SparseArray returns null for an unmapped code, so resolveValue must handle a missing name;
     * for example, code 401 maps to "prod" and code 201 maps to "test".
     */
    static final SparseArray<String> ENV_NAMES = new SparseArray<>();

    static {
        ENV_NAMES.put(ENV_CODE_DEVELOP, KEY_DEVELOP);
        ENV_NAMES.put(ENV_CODE_BETA, KEY_BETA);
        ENV_NAMES.put(ENV_CODE_TEST, KEY_TEST);
        ENV_NAMES.put(ENV_CODE_ST,KEY_ST);
        ENV_NAMES.put(ENV_CODE_PROD, KEY_PROD);
    }
}
