/*
 * Holds process-wide test switches and a list of name/value parameters in static fields. Parameter
 * access works only after enableTestMode; before that, addParam and getParam throw. Nothing here
 * resets the flags, so once they are on they stay on for the life of the process.
 */
package com.sankuai.erp.platform;

import android.text.TextUtils;

import com.sankuai.erp.platform.component.net.base.BasicNameValuePair;
import com.sankuai.erp.platform.component.net.base.NameValuePair;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  相关环境参数设置
 */
public class AppEnvironment {

    private static boolean testMode = false;

    private static boolean enabledFlag = false;

    private static boolean prepared = false;

    private static List<NameValuePair> params = new ArrayList<>();

    private AppEnvironment() {

    }

    /**
     * 是否为测试模式，该模式下支持AppEnvironment参数设置
     */
    public static boolean isTestMode(){
        return testMode;
    }

    /**
     * 是否为测试模式且已设置启用标志
     */
    public static boolean isTestReady(){
        return (testMode && enabledFlag);
    }

    public static void enableFlag(){
        enabledFlag = true;
    }

    /**
     * 启用测试模式
     * 测试模式仅用于测试场景，线上不要使用该模式
     */
    public static void enableTestMode() {
        testMode = true;
    }

    /**
     * 添加一组参数，请在测试模式下使用
     */
    public static void addParam(String name, String value) {
        checkTestMode();
        // Null or empty names or values are dropped silently, after the test-mode check has
        // already passed.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }
        // Appends without replacing, so after addParam("k","1") and addParam("k","2"),
        // getParam("k") returns "1".
        params.add(new BasicNameValuePair(name, value));
    }

    private static void checkTestMode() {
        if (!testMode) {
            throw new RuntimeException("正式环境禁止使用测试代码");
        }
    }

    /**
     * 根据名称获取相关参数，请在测试模式下使用
     */
    public static String getParam(String name) {
        checkTestMode();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        for (NameValuePair pair : params) {
            if (ObjectUtils.equalsNullSafe(pair.getName(), name)) {
                return pair.getValue();
            }
        }
        // An empty name and a missing name both give an empty string, not null.
        return "";
    }

    /**
     * 该标志仅在测试模式下有效
     */
    public static boolean isPrepared() {
        return prepared && isTestMode();
    }

}
