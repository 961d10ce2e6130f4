/*
 * Reads, writes and clears crash records in the tb_crash table of the shared CacheDatabase, with
 * one column per CrashInfo field. The database reference is fixed when the class initialises.
 * Errors stay inside: queryCrash returns what it read before a failure, and saveCrash and
 * clearCrash return true whatever the database does.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashInfo;

import java.util.ArrayList;
import java.util.List;

class CrashDao {

    private static CacheDatabase database;
    
    static {
        database = CacheDatabase.getInstance();
    }
    
    public static boolean clearCrash() {
        database.delete(CacheDatabase.CRASH_TABLE, null, null);
        return true;
    }
    
    public static List<CrashInfo> queryCrash() {
        List<CrashInfo> crashInfos = new ArrayList<CrashInfo>();
        // This order sets the cursor indices below: 5 (ts) and 7 (city) are read as longs, the
        // rest as strings.
        String[] columns = new String[] { CacheDatabase.LOG_COLUMN, CacheDatabase.GUID_COLUMN, 
                CacheDatabase.ACTIVITY_COLUMN, CacheDatabase.VERSION_COLUMN, 
                CacheDatabase.OPTION_COLUMN, CacheDatabase.TS_COLUMN, 
                CacheDatabase.CH_COLUMN, CacheDatabase.CITY_COLUMN, 
                CacheDatabase.OS_COLUMN, CacheDatabase.NET_COLUMN, 
                CacheDatabase.UUID_COLUMN };

        Cursor cursor = null;
        try {
            cursor = database.query(CacheDatabase.CRASH_TABLE, columns, 
                    null, null, null, null, null);
            // An empty table or a null cursor yields an empty list.
            if(cursor == null || !cursor.moveToFirst()) {
                return crashInfos;
            }
            do {
                CrashInfo crashInfo = new CrashInfo();
                crashInfo.setLog(cursor.getString(0));
                crashInfo.setGuid(cursor.getString(1));
                crashInfo.setActivity(cursor.getString(2));
                crashInfo.setVersion(cursor.getString(3));
                // A null or empty option leaves the CrashInfo's own value in place instead of
                // overwriting it.
                if(!TextUtils.isEmpty(cursor.getString(4))) {
                    crashInfo.setOption(cursor.getString(4));
                }
                crashInfo.setTs(cursor.getLong(5));
                crashInfo.setCh(cursor.getString(6));
                crashInfo.setCity(cursor.getLong(7));
                crashInfo.setOs(cursor.getString(8));
                crashInfo.setNet(cursor.getString(9));
                crashInfo.setUuid(cursor.getString(10));
                crashInfos.add(crashInfo);
            } while(cursor.moveToNext());
            return crashInfos;
        } catch (Throwable throwable) {
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception while reading; rows collected before it are returned,
        // and the cursor has been closed in finally.
        return crashInfos;
    }
    
    /**
     * Returns false only for null info; the row id from insert, -1 on failure, is not checked.
     */
    public static boolean saveCrash(CrashInfo info) {
        if(info == null) {
            return false;
        }
        ContentValues crashItem = new ContentValues();
        crashItem.put(CacheDatabase.LOG_COLUMN, info.getLog());
        crashItem.put(CacheDatabase.GUID_COLUMN, info.getGuid());
        crashItem.put(CacheDatabase.ACTIVITY_COLUMN, info.getActivity());
        crashItem.put(CacheDatabase.VERSION_COLUMN, info.getVersion());
        crashItem.put(CacheDatabase.OPTION_COLUMN, info.getOption());
        crashItem.put(CacheDatabase.TS_COLUMN, info.getTs());
        crashItem.put(CacheDatabase.CH_COLUMN, info.getCh());
        // city, os, ch, net and uuid exist in tb_crash only through the ALTER TABLE steps in
        // CacheDatabase.
        crashItem.put(CacheDatabase.CITY_COLUMN, info.getCity());
        crashItem.put(CacheDatabase.OS_COLUMN, info.getOs());
        crashItem.put(CacheDatabase.NET_COLUMN, info.getNet());
        crashItem.put(CacheDatabase.UUID_COLUMN, info.getUuid());
        database.insert(CacheDatabase.CRASH_TABLE, crashItem);
        return true;
    }

}
