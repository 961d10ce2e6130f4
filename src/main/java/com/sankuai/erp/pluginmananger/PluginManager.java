/*
 * Keeps a process-wide registry that maps feature numbers to plugin classes and to their event
 * listeners. The constructor turns the config's data array into PluginInfo entries. getListener
 * returns a live listener, or creates one by reflection from the matching entry. registerListener
 * stores a listener directly. dispatchEvent hands an event to the listener stored under its
 * number, on the main thread. The static listener map is guarded by locking on TAG.
 */
package com.sankuai.erp.pluginmananger;

import android.content.Context;
import android.os.Handler;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginManager {

    private static final String TAG = "PluginManager";

    private static PluginManager instance;

    private static List<PluginInfo> plugins = new ArrayList<>(5);

    /**
     * The values are weak, so a listener stays reachable only while something else holds it.
     */
    private static Map<Integer, WeakReference<PluginListener>> listeners = new HashMap<>();

    private Handler handler = null;

    private PluginManager() {
        JSONObject jsonObject = null;
        handler = null;
        try {
            Context ctx = BaseApplication.getInstance().getApplicationContext();
            // The handler is built before the JSON parse, so a malformed config still leaves one
            // for dispatchEvent.
            handler = new Handler(BaseApplication.getInstance().getMainLooper());
            jsonObject = new JSONObject(PluginConfigLoader.getConfig(ctx));
        } catch (Exception e) {
            Logger2.trace(TAG, " config json parser error " + e.getLocalizedMessage());
        }
        if (jsonObject != null) {
            try {
                JSONArray array = jsonObject.optJSONArray("data");
                JSONObject object;
                // A missing data array leaves array null, so this loop throws and the exception is
                // caught below. Entries added before any exception stay in the list.
                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    if (object != null) {
                        String name = object.optString(PluginConfigLoader.NAME);
                        String icon = object.optString(PluginConfigLoader.ICON);
                        String clsname = object.optString(PluginConfigLoader.CLSNAME);
                        // optInt yields 0 when no is absent. getListener rejects numbers at or
                        // below 0, so such entries are never instantiated.
                        int no = object.optInt(PluginConfigLoader.NO);
                        PluginInfo pluginInfo = new PluginInfo(no, name, icon, clsname);
                        plugins.add(pluginInfo);
                    }
                }
            } catch (Exception e) {
                Logger2.trace(TAG, " config array parser error " + e.getLocalizedMessage());
            }
        }
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    public PluginListener getListener(int no) {
        if (no <= 0) {
            return null;
        }
        WeakReference<PluginListener> ref;
        synchronized (TAG) {
            ref = listeners.get(no);
        }
        PluginListener listener = null;
        // A cleared reference falls through to re-creation, just as an empty slot does.
        if (ref != null) {
            listener = ref.get();
        }
        if (listener == null) {
            for (PluginInfo plugin : plugins) {
                if (no == plugin.getNo()) {
                    synchronized (TAG) {
                        try {
                            // The plugin class needs an accessible no-argument constructor and
                            // must implement PluginListener. Any failure is logged and null is
                            // returned.
                            listener = (PluginListener) Class.forName(plugin.getClsName()).newInstance();
                            listeners.put(plugin.getNo(), new WeakReference<>(listener));
                        } catch (Exception e) {
                            Logger2.trace(TAG, e.getLocalizedMessage());
                        }
                    }
                    break;
                }
            }
        }
        return listener;
    }



    public void registerListener(int no, PluginListener listener) {
        synchronized (TAG) {
            // Replaces any listener already stored under this number; the number is not checked.
            listeners.put(no, new WeakReference<>(listener));
        }
    }


    private List<PluginInfo> getPlugins() {
        return plugins;
    }

    public void clear() {

    }

    public void dispatchEvent(final PluginEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is looked up when the runnable runs, not when the event is posted.
                // No listener is created here, so events for numbers never registered or fetched
                // are only logged.
                int no = event.getNo();
                WeakReference<PluginListener> ref;
                synchronized (TAG) {
                    ref = listeners.get(no);
                }
                PluginListener listener = ref != null ? ref.get() : null;
                if (listener != null) {
                    listener.onEvent(event);
                } else {
                    Logger2.trace(TAG, "the fragment no " + event.getNo() + " releated fragment not initialized");
                }
            }
        });
    }

}
