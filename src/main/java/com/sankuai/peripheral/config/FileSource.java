/*
 * Serves entries read from a properties file, all at one priority, and checks for a newer file on
 * construction and on every lookup.
 */
package com.sankuai.peripheral.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;

/**
 * 文件类型的配置源
 */
public class FileSource extends ConfigSource {
    private final File file;
    private final int priority;
    private long lastModified;
    private final Properties properties = new Properties();

    public FileSource(String fileName, int priority) {
        this.file = new File(fileName);
        this.priority = priority;
        reload();
    }

    @Override
    ConfigEntry findConfig(String key) {
        reload();
        return super.findConfig(key);
    }

    private void reload() {
        if (file.exists() && file.isFile()) {
            // Reads when nothing has been loaded yet or the file's modification time is newer;
            // each read clears the earlier properties and entries, so keys removed from the file
            // disappear.
            if (lastModified == 0 || file.lastModified() > lastModified) {
                try (FileReader reader = new FileReader(file)) {
                    properties.clear();
                    properties.load(reader);
                    lastModified = file.lastModified();

                    Log2.info(TAG, file.getAbsolutePath() + " has " + properties.size() + " properties.");
                    Set<String> keys = properties.stringPropertyNames();
                    clearConfigs();

                    for (String key : keys) {
                        ConfigEntry entry = new ConfigEntry(key, priority, properties.getProperty(key));
                        // Entries are stored without notification, so listeners are not told of
                        // file changes; getConfig sees them on its next call.
                        putConfig(entry, false);
                    }
                } catch (IOException e) {
                    Log2.error(TAG, "Load properties file [" + file.getAbsolutePath() + "] error!", e);
                }
            }
        } else {
            // A missing file leaves previously loaded entries in place.
            Log2.info(TAG, "Properties file [" + file.getAbsolutePath() + "] not exists!");
        }
    }

}
