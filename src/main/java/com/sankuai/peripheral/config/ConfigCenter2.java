/*
 * Keeps a static registry of configuration sources and per-key listeners, and answers a lookup by
 * taking the highest-priority entry for the key among all sources. The static initializer installs
 * the log printer, then registers the two properties files from the working directory, the
 * override source and the default source. Callers then use registerListener, setConfig and
 * getConfig. DefaultSource and FileSource store entries without notifying, while OverrideSource
 * reports each new entry to ChangeHandler, which forwards it to the key's weakly held listener
 * when its priority is at least the one last delivered.
 */
package com.sankuai.peripheral.config;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*
 * 外设配置中心：按优先级从各配置源查找配置，并通知已注册的监听器。
 */
public class ConfigCenter2 {

    private static final String TAG = "ConfigCenter";
    private static final String PROPERTIES_FILE_NAME = "peripheral.properties";
    private static final String ADVANCE_PROPERTIES_FILE_NAME = "advance-peripheral.properties";

    /**
     * A higher number wins in findBestConfig: advance file 16 over override 8 over file 4 over
     * default 2, though setConfigWithPriority can store override entries at any priority.
     */
    public static final int PRIORITY_DEFAULT = 2;
    public static final int PRIORITY_FILE = 4;
    public static final int PRIORITY_OVERRIDE = 8;
    public static final int PRIORITY_ADVANCE_FILE = 16;

    private static final Map<String, ListenerEntry> listeners = new HashMap<>();
    private static final Set<ConfigSource> sources = new HashSet<>();
    private static final ChangeHandler changeHandler = new ChangeHandler();
    private static final DefaultSource defaultSource = new DefaultSource(PRIORITY_DEFAULT);
    private static final OverrideSource overrideSource = new OverrideSource();

    static {
        try {
            Log2.setPrinter(new ConfigLogger());
        } catch (NoClassDefFoundError ignored) {
            // 防止Log.info等Api调用出现异常
        }

        // Resolves to the process working directory, so both properties files are looked up there.
        File root = new File("").getAbsoluteFile();

        try {
            File file = new File(root, PROPERTIES_FILE_NAME);
            registerSource(new FileSource(file.getAbsolutePath(), PRIORITY_FILE));
        } catch (Exception e) {
            Log2.error(TAG, "Local properties loading error.", e);
        }

        try {
            File file = new File(root, ADVANCE_PROPERTIES_FILE_NAME);
            registerSource(new FileSource(file.getAbsolutePath(), PRIORITY_ADVANCE_FILE));
        } catch (Exception e) {
            Log2.error(TAG, "Advance local properties loading error.", e);
        }

        // Sources are held in a HashSet, so registration order does not decide lookup order; only
        // priority does, apart from ties.
        registerSource(overrideSource);
        registerSource(defaultSource);
    }

    private ConfigCenter2() {
        throw new UnsupportedOperationException("This is a utility class!");
    }

    /**
     * 注册{@link ConfigSource}配置源，配置源按照优先级高低提供配置值
     *
     * @param source
     */
    public static synchronized void registerSource(ConfigSource source) {
        Log2.info(TAG, "registerSource -> " + source);
        Preconditions.checkNotNull(source, "source is null!");

        // Registering the same instance again leaves the set unchanged but still points its
        // callback at the shared ChangeHandler.
        sources.add(source);
        source.setCallback(changeHandler);
    }

    /**
     * 注册一个配置监听器
     *
     * @param key           配置项Key值
     * @param defaultConfig 设置该配置项的默认值
     * @param listener      配置监听器
     * @return 返回该配置项的值
     */
    public static synchronized String registerListener(String key, String defaultConfig, ValueListener listener) {
        // fixme listener不可以是匿名内部类，这样会导致该listener被释放

        Log2.info(TAG, "registerListener -> key = " + key + ", defaultConfig = " + defaultConfig + ", listener = " + listener);
        Preconditions.checkNotEmpty(key, "key is empty!");
        Preconditions.checkNotNull(listener, "listener is null!");

        // A second registration for the same key replaces the earlier entry and its listener, and
        // the delivered value and priority start over.
        ListenerEntry entry = new ListenerEntry(key, new WeakReference<>(listener));
        listeners.put(key, entry);
        // A null or empty default is rejected by putConfig, leaving no default entry for the key.
        defaultSource.setDefault(key, defaultConfig);

        ConfigEntry config = findBestConfig(key);
        // The found value and priority are recorded so ChangeHandler later notifies only for
        // entries of equal or higher priority; the listener itself is not called here.
        if (config != null) {
            entry.value = config.value;
            entry.priority = config.priority;
            return config.value;
        }
        return null;
    }

    /**
     * 配置Key对应的值，优先级为{@link #PRIORITY_OVERRIDE}
     *
     * @param key    配置项
     * @param config 配置内容
     */
    public static synchronized void setConfig(String key, String config) {
        Log2.info(TAG, "setConfig -> key = " + key + ", config = " + config);
        // Goes to the override source, which notifies ChangeHandler; an empty config is rejected
        // and leaves the previous value in place.
        overrideSource.put(key, PRIORITY_OVERRIDE, config);
    }

    /**
     * 配置Key对应的值，指定优先级为priority
     *
     * @param key      配置项
     * @param priority 优先级
     * @param config   配置内容
     */
    public static synchronized void setConfigWithPriority(String key, int priority, String config) {
        Log2.info(TAG, "setConfig -> key = " + key + ", priority = " + priority + ", config = " + config);
        overrideSource.put(key, priority, config);
    }

    /**
     * 查找Key对应的值
     *
     * @param key 配置项
     * @return 返回配置项对应的值，如果没有则返回null
     */
    public static synchronized String getConfig(String key) {
        Log2.info(TAG, "getConfig -> key = " + key);
        ConfigEntry entry = findBestConfig(key);
        return entry != null ? entry.value : null;
    }

    /**
     * 查找合适的配置，找出优先级最高的配置项并返回
     *
     * @param key 配置项
     * @return 返回合适的配置项
     */
    private static ConfigEntry findBestConfig(String key) {
        ConfigEntry best = null;
        for (ConfigSource source : sources) {
            ConfigEntry entry = source.findConfig(key);
            // While best is still null, each source's result is taken as it is, even null;
            // afterwards an entry replaces best only with a strictly higher priority. Example: a
            // file entry at 4 and an override at 8 yield the override value; with two entries at
            // 4, the one iterated first stays.
            if (best == null || (entry != null && best.priority < entry.priority)) {
                best = entry;
            }
        }

        return best;
    }

    /**
     * 处理新配置项
     */
    private static class ChangeHandler implements ConfigSource.SourceCallback {

        @Override
        public void onConfigFound(ConfigEntry entry) {
            synchronized (ConfigCenter2.class) {
                ListenerEntry listenerEntry = listeners.get(entry.key);

                if (listenerEntry == null) {
                    return;
                }

                ValueListener listener = listenerEntry.listener != null ? listenerEntry.listener.get() : null;
                if (listener == null) {
                    return;
                }

                int pri = listenerEntry.priority;
                String old = listenerEntry.value;
                int new_pri = entry.priority;

                // Example: a value delivered at priority 8 is replaced by a later entry at 8 or 16
                // but not by one at 4, while a key with no stored value accepts any priority.
                if (old == null || new_pri >= pri) {
                    listener.onValueChanged(entry.key, entry.value);
                    listenerEntry.priority = new_pri;
                    listenerEntry.value = entry.value;
                }
            }
        }
    }

    private static class ListenerEntry {
        final String key;
        WeakReference<ValueListener> listener;
        String value;
        int priority = Integer.MIN_VALUE;

        public ListenerEntry(String key, WeakReference<ValueListener> listener) {
            this.key = key;
            this.listener = listener;
        }
    }
}
