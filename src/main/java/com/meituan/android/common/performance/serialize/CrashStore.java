/*
 * Persists crash records in the tb_store_crash table of the shared CacheDatabase. saveCrash writes
 * one row per CrashInfo, and loadCrashes reads every row back into new CrashInfo objects.
 * clearCrashes empties the table. DataReporter.uploadCatchExceptions loads these rows, sends them,
 * and calls clearCrashes only when the report callback gets true.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashInfo;

import java.util.ArrayList;
import java.util.List;

class CrashStore {

    /**
     * Static handle obtained once at class load; every method here goes through it.
     */
    private static CacheDatabase store = CacheDatabase.getInstance();

    public static boolean clearCrashes() {
        // A null selection deletes every row; true is returned whatever the delete did.
        store.delete("tb_store_crash", null, null);
        return true;
    }

    public static List<CrashInfo> loadCrashes() {
        List<CrashInfo> crashes = new ArrayList<CrashInfo>();
        Cursor cursor = null;
        try {
            // The projection order fixes the indexes read below: log is 0 through ch at 9, so
            // adding or reordering a column means shifting every getString/getLong index to match.
            cursor = store
                .query("tb_store_crash", new String[] { "log", "guid", "activity", "version", "option", "ts", "uuid", "city", "net", "ch"},
                    null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CrashInfo crashInfo = new CrashInfo();
                    crashInfo.setLog(cursor.getString(0));
                    crashInfo.setGuid(cursor.getString(1));
                    crashInfo.setActivityName(cursor.getString(2));
                    crashInfo.setCrashVersion(cursor.getString(3));
                    // option可能为空,这里加了判断
                    if (!TextUtils.isEmpty(cursor.getString(4))) {
                        crashInfo.setOption(cursor.getString(4));
                    }
                    // tag 5 是 ts
                    crashInfo.setTimestamp(cursor.getLong(5));
                    crashInfo.setUuid(cursor.getString(6));
                    crashInfo.setCityId(cursor.getLong(7));
                    crashInfo.setNetwork(cursor.getString(8));
                    crashInfo.setChannel(cursor.getString(9));
                    crashes.add(crashInfo);
                } while (cursor.moveToNext());
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return crashes;
    }

    public static boolean saveCrash(CrashInfo crashInfo) {
        // Null input is rejected with false; for any other input true is returned without checking
        // the insert result.
        if (crashInfo == null) {
            return false;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("log", crashInfo.getLog());
        contentValues.put("guid", crashInfo.getGuid());
        contentValues.put("activity", crashInfo.getActivityName());
        contentValues.put("version", crashInfo.getCrashVersion());
        contentValues.put("option", crashInfo.getOption());
        contentValues.put("ts", crashInfo.getTimestamp());
        contentValues.put("uuid", crashInfo.getUuid());
        contentValues.put("city", crashInfo.getCityId());
        contentValues.put("net",crashInfo.getNetwork());
        contentValues.put("ch",crashInfo.getChannel());
        store.insert("tb_store_crash", contentValues);

        return true;
    }
}
