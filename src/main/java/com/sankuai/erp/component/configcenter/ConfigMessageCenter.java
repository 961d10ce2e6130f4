package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.framework.enums.ChannelEnum;
import com.sankuai.erp.framework.enums.VarietyEnum;
import com.sankuai.erp.framework.util.Preferences;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 配置消息中心
 *
 */
public enum ConfigMessageCenter {
    /**
     * Facade over InnerCenter.INSTANCE; every method delegates there.
     */
    INSTANCE;

    public static final String SHARE_PREFERENCE = "CONFIG_CENTER";


    private static volatile ConfigMessageCenter mInstance;

    /**
     * 初始化中心
     *
     * @param preferences 中心本地化工具支持
     */
    public void init(Preferences preferences) {
        InnerCenter.INSTANCE.init(preferences);
    }

    /**
     * 注册需要监听的配置项目
     *
     * @param configList 配置项目的最小信息
     */
    public synchronized void register(List<ConfigBean> configList) {
        // Same as the two-argument form with a null listener, so no change callback is attached.
        InnerCenter.INSTANCE.register(configList, null);
    }

    /**
     * 注册需要监听的配置项目
     *
     * @param configList   配置项目的最小信息
     * @param changeListener 配置变化监听器
     */
    public synchronized void register(List<ConfigBean> configList, OnChangeListener changeListener) {
        // Synchronized on this enum instance, so concurrent registrations run one at a time. The
        // save and load methods are not synchronized.
        InnerCenter.INSTANCE.register(configList, changeListener);
    }

    /**
     * 保存一个整型变量
     *
     * @param key   配置标识
     * @param value 配置值
     * @return 是否成功
     */
    public boolean save(String key, int value) {
        return InnerCenter.INSTANCE.saveAndNotify(key, value);
    }

    /**
     * 保存一个浮点型变量
     *
     * @param key   配置标识
     * @param value 配置值
     * @return 是否成功
     */
    public boolean save(String key, float value) {
        return InnerCenter.INSTANCE.saveAndNotify(key, value);
    }

    /**
     * 保存一个字符串类型变量
     *
     * @param key   配置标识
     * @param value 配置值
     * @return 是否成功
     */
    public boolean save(String key, String value) {
        return InnerCenter.INSTANCE.saveAndNotify(key, value);
    }

    /**
     * 保存一个布尔变量
     *
     * @param key   配置标识
     * @param value 配置值
     * @return 是否成功
     */
    public boolean save(String key, boolean value) {
        return InnerCenter.INSTANCE.saveAndNotify(key, value);
    }

    /**
     * 加载整型配置变量
     *
     * @param key          配置标识
     * @param defaultValue 配置缺失默认值
     * @return 配置值
     */
    public int load(String key, int defaultValue) {
        ConfigBean configBean = InnerCenter.INSTANCE.load(key);
        // Returns defaultValue when the key is missing, its value is null, or it holds another
        // type. For example, a value saved as int 3 and read with load(key, 0.5f) yields 0.5f,
        // because an Integer is not a Float.
        if (null != configBean && null != configBean.value && configBean.value instanceof Integer) {
            return (Integer) configBean.value;
        } else {
            return defaultValue;
        }
    }

    /**
     * 加载浮点型配置变量
     *
     * @param key          配置标识
     * @param defaultValue 配置缺失默认值
     * @return 配置值
     */
    public float load(String key, float defaultValue) {
        ConfigBean configBean = InnerCenter.INSTANCE.load(key);
        if (null != configBean && null != configBean.value && configBean.value instanceof Float) {
            return (Float) configBean.value;
        } else {
            return defaultValue;
        }
    }

    /**
     * 加载字符串类型的配置变量
     *
     * @param key          配置标识
     * @param defaultValue 配置缺失默认值
     * @return 配置值
     */
    public String load(String key, String defaultValue) {
        ConfigBean configBean = InnerCenter.INSTANCE.load(key);
        if (null != configBean && null != configBean.value && configBean.value instanceof String) {
            return (String) configBean.value;
        } else {
            return defaultValue;
        }
    }

    /**
     * 加载布尔类型的配置变量
     *
     * @param key          配置标识
     * @param defaultValue 配置缺失默认值
     * @return 配置值
     */
    public boolean load(String key, boolean defaultValue) {
        ConfigBean configBean = InnerCenter.INSTANCE.load(key);
        if (null != configBean && null != configBean.value && configBean.value instanceof Boolean) {
            return (Boolean) configBean.value;
        } else {
            return defaultValue;
        }
    }


    /**
     * 加载配置项
     *
     * @param key 配置标识
     * @return 配置项, 可能为空
     */
    @Nullable
    public ConfigBean load(String key) {
        // Unknown keys return null.
        return InnerCenter.INSTANCE.load(key);
    }

    /**
     * 查询配置所属渠道,如果缺省返回所有渠道
     *
     * @param key 配置key值
     * @return 所属渠道
     */
    public ChannelEnum queryChannel(String key) {
        ConfigBean configBean = load(key);

        // An unknown key counts as ALL, so each is*Config check below answers true for it.
        return null != configBean ? configBean.channel : ChannelEnum.ALL;
    }

    /**
     * 查询当前配置项是否适用于收银机
     *
     * @return 是否
     */
    public boolean isMasterPOSConfig(String key) {
        // queryChannel runs up to twice here, so the key may be loaded twice.
        return ChannelEnum.ALL == queryChannel(key) || ChannelEnum.MASTER_POS == queryChannel(key);
    }

    /**
     * 查询当前配置项是否适用于点菜机
     *
     * @return 是否
     */
    public boolean isSlavePOSConfig(String key) {
        return ChannelEnum.ALL == queryChannel(key) || ChannelEnum.SLAVE_POS == queryChannel(key);
    }

    /**
     * 查询当前配置项是否适用于pad
     *
     * @return 是否
     */
    public boolean isWaiterPOSConfig(String key) {
        return ChannelEnum.ALL == queryChannel(key) || ChannelEnum.WAITER == queryChannel(key);
    }

    /**
     * 按业务自定义检索
     *
     * @param varietyEnum 业务线
     * @return 配置项清单
     */
    public List<ConfigBean> queryByVariety(VarietyEnum varietyEnum) {
        return InnerCenter.INSTANCE.queryByVariety(varietyEnum);
    }

    /**
     * 按渠道检索
     *
     * @param channelEnum 渠道
     * @return 配置项清单
     */
    public List<ConfigBean> queryByChannel(ChannelEnum channelEnum) {
        return InnerCenter.INSTANCE.queryByChannel(channelEnum);
    }
}
