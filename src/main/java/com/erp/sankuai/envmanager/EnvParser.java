/*
 * Singleton that rewrites a production address into the address for the currently selected
 * environment. Callers init it with a context, enable it and register asset properties files,
 * keyed by their prod entry. resolveValue then prefers a saved alias override, then the property
 * named by the chosen or default environment, and otherwise returns its input unchanged. Selected
 * codes and custom addresses live in two preference files through SharedPrefsHelper. Most short
 * public methods are aliases that delegate to these core ones.
 */
package com.erp.sankuai.envmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class EnvParser {
    private static final String TAG = "EnvHelper|EnvParser";

    // 解析器对象
    private static EnvParser INSTANCE = new EnvParser();

    // 是否可用
    private boolean enabled;

    /**
     * Set by init, which must run before openSettings or registerProperties because both use this
     * context; init also sets the context that every SharedPrefsHelper read and write needs.
     */
    private Context context;

    /**
     * { 配置文件名 }
     */
    private static final String CONFIG_FILE = "env_config.xml";
    private static final String KEY_ENV = "env";

    /**
     * Maps a prod address to its whole properties file; registering two files with the same prod
     * value keeps only the later one.
     */
    private final Map<String, Properties> propertiesByProd = new HashMap<>();

    /**
     * { 默认环境 }
     */
    private int defaultEnv = EnvConstants.ENV_CODE_PROD;

    static EnvParser getInstance() {
        return INSTANCE;
    }

    // 构造器
    private EnvParser() {
    }

    /**
     * 初始化环境切换
     *
     * @param context Context
     * @return 环境解析器
     */
    public EnvParser init(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity passed
        // in.
        this.context = context.getApplicationContext();
        SharedPrefsHelper.init(this.context);
        return this;
    }

    /**
     * 设置默认环境
     *
     * @param env 环境({@link EnvConstants})
     * @return 实例
     */
    public EnvParser setDefaultEnv(int env) {
        this.defaultEnv = env;
        return this;
    }

    /**
     * 设置是否启用环境切换
     *
     * @param enabled boolean
     * @return EnvParser
     */
    public EnvParser setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * 打开设置页面
     */
    public void openSettings() {
        if (!isEnabled()) {
            return;
        }
        Intent intent = new Intent(context, EnvActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is the application context,
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*********** properties 环境切换 ************/

    /**
     * 注册配置文件,配置文件必须包含prod配置项
     *
     * @param name 文件名"~.xml"
     */
    public void registerProperties(String name) {
        //加载配置属性
        Properties properties = readProperties(name);
        // readProperties returns null when the asset cannot be opened. A file whose prod entry is
        // empty or absent is dropped too, because that value is the map key.
        if (properties != null) {
            String prod = properties.getProperty(EnvConstants.KEY_PROD);
            if (!TextUtils.isEmpty(prod)) {
                propertiesByProd.put(prod, properties);//以正式地址为key
            }
        }
    }

    /**
     * 按当前环境解析地址
     *
     * @param value 正式地址
     * @return 当前环境的地址
     */
    public String resolveValue(String value) {
        // When switching is disabled, every lookup returns the input as given, with no alias or
        // environment mapping.
        if (!isEnabled()) {
            return value;
        }
        //查找配置属性文件
        Properties properties = propertiesByProd.get(value);

        //读取自定义的地址
        if (properties != null) {
            // The alias entry names a key in the custom-address preference file. A non-empty value
            // saved under that key wins over every environment mapping.
            String aliasKey = properties.getProperty(EnvConstants.KEY_ALIAS);
            if (!TextUtils.isEmpty(aliasKey)) {
                String aliasValue = getString(aliasKey);
                if (!TextUtils.isEmpty(aliasValue)) {
                    return aliasValue;
                }
            }
        }

        //读取当前选择的环境，未选择时使用默认环境
        int selectedEnv = getEnv();
        // For example, with nothing saved getEnv gives -1, so defaultEnv is used: 401 unless
        // changed, giving mark "prod". A saved 201 gives mark "test".
        int env = selectedEnv == -1 ? defaultEnv : selectedEnv;
        String mark = EnvConstants.ENV_NAMES.get(env);
        // Codes missing from ENV_NAMES, such as an unknown value passed to setDefaultEnv, fall
        // back to the prod key.
        if (TextUtils.isEmpty(mark)) {
            // 未知环境时使用正式环境
            mark = EnvConstants.KEY_PROD;
        }

        //查找对应环境的配置内容
        String newValue = null;
        if (properties != null) {
            newValue = properties.getProperty(mark);
        }
        // If the address was never registered, or its file lacks a key for the chosen environment,
        // the original value is returned.
        return newValue != null ? newValue : value;
    }

    /**
     * 清除自定义地址
     */
    public synchronized void clearProperties() {
        // Clears only the custom alias addresses; the selected environment codes live in
        // CONFIG_FILE and are kept.
        SharedPrefsHelper.clear(EnvConstants.ENV_FILE_NAME);
    }

    /**
     * 保存配置属性
     *
     * @param key   键
     * @param value 值
     */
    public synchronized void saveProperty(String key, String value) {
        // A null or empty key is ignored without any log or error.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPrefsHelper.putString(EnvConstants.ENV_FILE_NAME, key, value);
    }

    /**
     * 同 init
     */
    public EnvParser setContext(Context context) {
        return init(context);
    }

    /**
     * 设置打包时的环境类型（{@link EnvConstants} 的环境码），未选择环境时使用
     */
    public EnvParser setBaseUrlType(int env) {
        return setDefaultEnv(env);
    }

    public EnvParser setEnvType(int env) {
        return setDefaultEnv(env);
    }

    public EnvParser setUrlType(int env) {
        return setDefaultEnv(env);
    }

    /**
     * 线下包可以切换环境，线上包不可以
     */
    public EnvParser setOffline(boolean offline) {
        return setEnabled(offline);
    }

    /**
     * 调试模式可以切换环境，同 setEnabled
     */
    public EnvParser setDebugMode(boolean debug) {
        return setEnabled(debug);
    }

    /**
     * 同 openSettings
     */
    public void showEnvSwitcher() {
        openSettings();
    }

    /**
     * 同 registerProperties
     */
    public void loadProperties(String name) {
        registerProperties(name);
    }

    public void loadEnvFile(String name) {
        registerProperties(name);
    }

    public void loadConfig(String name) {
        registerProperties(name);
    }

    /**
     * 同 resolveValue
     */
    public String resolveUrl(String value) {
        return resolveValue(value);
    }

    public String resolve(String value) {
        return resolveValue(value);
    }

    public String getUrl(String value) {
        return resolveValue(value);
    }

    public String getFullUrl(String value) {
        return resolveValue(value);
    }

    public String getEnvUrl(String value) {
        return resolveValue(value);
    }

    public String getEnvValue(String value) {
        return resolveValue(value);
    }

    public String getHost(String value) {
        return resolveValue(value);
    }

    public String getApiHost(String value) {
        return resolveValue(value);
    }

    /**
     * 同 saveProperty
     */
    public void put(String key, String value) {
        saveProperty(key, value);
    }

    /**
     * 同 clearProperties
     */
    public void clear() {
        clearProperties();
    }

    /*********** yoda 环境切换 ************/

    /**
     * 保存 Yoda 环境
     * @param yodaEnv vip yoda 的环境
     */
    synchronized void saveYodaEnv(int yodaEnv) {
        // Stored in CONFIG_FILE next to the main env code, so clearProperties leaves it in place.
        SharedPrefsHelper.putInt(CONFIG_FILE, EnvConstants.KEY_VIP_YODA, yodaEnv);
    }

    public synchronized int getYodaEnv() {
        // Unlike getEnv, this read depends on isEnabled: when switching is disabled it reports -1
        // whatever is stored.
        if (isEnabled()) {
            return SharedPrefsHelper.getInt(CONFIG_FILE, EnvConstants.KEY_VIP_YODA, -1);
        }
        return -1;
    }

    /**
     * 加载配置属性
     */
    private Properties readProperties(String name) {
        // If open throws, properties stays null. If load throws, a possibly empty or partial
        // Properties is returned. The stream is closed in both cases.
        InputStream is = null;
        Properties properties = null;
        try {
            is = context.getAssets().open(name);
            properties = new Properties();
            properties.load(is);
        } catch (IOException e) {
            SdkLog.error(TAG, "readProperties", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    SdkLog.error(TAG, "readProperties", e);
                }
            }
        }
        return properties;
    }

    /**
     * 读取自定义的地址
     *
     * @return 自定义的地址，没有时为空串
     */
    private String getString(String key) {
        // A missing key comes back as an empty string rather than null, which resolveValue's
        // isEmpty check treats as no override.
        return SharedPrefsHelper.getStringOrEmpty(EnvConstants.ENV_FILE_NAME, key);
    }

    /**
     * 保存选择的环境
     *
     * @param env 选择的环境
     */
    void saveEnv(int env) {
        SharedPrefsHelper.putInt(CONFIG_FILE, KEY_ENV, env);
    }

    /**
     * 获取选择的环境
     *
     * @return 使用选择的环境
     */
    int getEnv() {
        // -1 means no environment was ever saved, and resolveValue then uses defaultEnv. This read
        // does not depend on isEnabled.
        return SharedPrefsHelper.getInt(CONFIG_FILE, KEY_ENV, -1);
    }

    /**
     * 是否启用了环境切换
     *
     * @return true表示启用了环境切换
     */
    boolean isEnabled() {
        return enabled;
    }

}
