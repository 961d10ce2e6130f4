// Stand-in for the maker's OneId SDK (com.meituan.android.common.unionid.oneid.OneIdHandler), the
// device-identity service that hands out a union id for the device. The real SDK asks the maker's
// identity servers; this stand-in makes a random UUID once per installation, keeps it in its own
// SharedPreferences file and hands it to every registered callback.
package com.meituan.android.common.unionid.oneid;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OneIdHandler {

    private static final String PREFS = "oneid_standin";
    private static final String KEY_ONE_ID = "one_id";

    private static volatile OneIdHandler instance;

    private final Context context;
    private final List<IOneIdCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile String oneId;

    private OneIdHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static OneIdHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdHandler.class) {
                if (instance == null) {
                    instance = new OneIdHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Loads the stored id, or makes and stores a new one on the first run.
     */
    public synchronized void init() {
        if (oneId != null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_ONE_ID, null);
        if (stored == null || stored.isEmpty()) {
            stored = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ONE_ID, stored).apply();
        }
        oneId = stored;
    }

    /**
     * Registers the callback (it stays registered until unRegisterOneIdChangeListener) and
     * delivers the current id to it at once.
     */
    public void getOneId(IOneIdCallback callback) {
        if (callback == null) {
            return;
        }
        init();
        listeners.add(callback);
        callback.call(oneId);
    }

    public void unRegisterOneIdChangeListener(IOneIdCallback callback) {
        listeners.remove(callback);
    }
}
