/*
 * Keeps a traffic session string in tb_traffic_session of the CacheDatabase. saveSession replaces
 * the table's contents with the given string. loadSessions returns every stored row and then
 * empties the table, so each stored session is read once.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class TrafficSessionStore {


    public static boolean clearSessions() {
        store.delete("tb_traffic_session", null, null);
        return true;
    }

    public static List<String> loadSessions() {
        List<String> sessions = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = store.rawQuery("SELECT content FROM tb_traffic_session");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    sessions.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Clearing in finally empties the table even when the query fails, so rows not read
            // then are lost.
            clearSessions();
        }

        return sessions;
    }

    public static boolean saveSession(String session) {
        // Clearing happens before the empty check, so saving null or an empty string wipes the
        // stored session and returns false.
        clearSessions();
        if (session == null || session.length() == 0) {
            return false;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("content", session);
        store.insert("tb_traffic_session", contentValues);

        return true;
    }

    /**
     * Static fields initialize at class load, before any method here can run, so declaring store
     * last still works.
     */
    private static CacheDatabase store = CacheDatabase.getInstance();
}
