/*
 * Loads the plugin_config asset as one string and keeps it for the life of the process. getConfig
 * reads the asset through readAsset under a class-level lock on first use, and later calls return
 * the stored text. PluginManager parses that text as JSON whose data array holds objects keyed by
 * NAME, ICON, CLSNAME and NO.
 */
package com.sankuai.erp.pluginmananger;

import android.content.Context;
import android.content.res.AssetManager;

import com.sankuai.erp.platform.component.log.Logger2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PluginConfigLoader {

    /**
     * Keys looked up in each object of the config's data array when PluginManager builds its
     * plugin list.
     */
    public static final String NAME = "name";

    public static final String CLSNAME = "clsname";

    public static final String ICON = "icon";

    public static final String NO = "no";

    private static final String CONFIG_FILE = "plugin_config";

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_101 = 101;


    private static final String TAG = "PluginConfigFile";

    /**
     * Stays null until the first getConfig call. Once set, even to an empty string after a failed
     * read, it is never reloaded.
     */
    private static String cachedConfig = null;

    public static String getConfig(Context context) {
        if (cachedConfig == null) {
            synchronized (PluginConfigLoader.class) {
                // The second check inside the lock means two threads arriving together read the
                // asset only once.
                if (cachedConfig == null) {
                    cachedConfig = readAsset(CONFIG_FILE, context);
                }
            }
        }
        return cachedConfig;
    }

    public static String readAsset(String file, Context context) {
        BufferedReader reader = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStream = context.getResources().getAssets().open(file, AssetManager.ACCESS_RANDOM);
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined directly: a file with "{"
                // and "}" on two lines yields "{}".
                stringBuilder.append(line);
            }
        } catch (Exception exception) {
            // Errors are logged, not thrown. The caller gets whatever text was read before the
            // failure, which may be empty.
            Logger2.debug(TAG, exception.getLocalizedMessage());
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception exception) {
                Logger2.debug(TAG, exception.getLocalizedMessage());
            }
        }
        return stringBuilder.toString();
    }
}
