/*
 * Reads, writes and clears ANR records in the tb_anr table of the shared CacheDatabase, mapping
 * each AnrInfo field to one column. The database reference is taken once when the class is
 * initialised, so every call goes through that instance's locking. Failures are not reported to
 * callers: the query returns whatever it gathered, and the write and clear methods report success
 * regardless of the database result.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.android.common.performance.statistics.anr.AnrInfo;

import java.util.ArrayList;
import java.util.List;

class AnrDao {

    /**
     * Captured in the static initialiser; a later CacheDatabase.resetInstance does not change this
     * reference.
     */
    private static CacheDatabase database;
    
    static {
        database = CacheDatabase.getInstance();
    }
    
    /**
     * The null where clause deletes every row; true is returned even when delete reports -1.
     */
    public static boolean clearAnr() {
        database.delete(CacheDatabase.ANR_TABLE, null, null);
        return true;
    }
    
    public static List<AnrInfo> queryAnr() {
        List<AnrInfo> anrInfos = new ArrayList<AnrInfo>();
        // This order fixes the cursor indices read below, e.g. index 8 is the timestamp read as a
        // long and 11 the city; VERSION_COLUMN and GUID_COLUMN hold the same names as the ANR_
        // constants used when saving.
        String[] columns = new String[] {
                CacheDatabase.VERSION_COLUMN,
                CacheDatabase.GUID_COLUMN,
                CacheDatabase.ANR_ACTIVITY_COLUMN,
                CacheDatabase.ERROR_COLUMN,
                CacheDatabase.DESC_COLUMN,
                CacheDatabase.TRACE_COLUMN,
                CacheDatabase.OTHER_COLUMN,
                CacheDatabase.MAIN_COLUMN,
                CacheDatabase.ANR_TS_COLUMN,
                CacheDatabase.ACTIVITYS_COLUMN,
                CacheDatabase.CH_STORE_COLUMN,
                CacheDatabase.CITY_STORE_COLUMN,
                CacheDatabase.NET_STORE_COLUMN,
                CacheDatabase.ANR_UUID_COLUMN
        };

        Cursor cursor = null;
        try {
            cursor = database.query(CacheDatabase.ANR_TABLE, columns, 
                    null, null, null, null, null);
            // A null cursor and an empty table both give an empty list.
            if(cursor == null || !cursor.moveToFirst()) {
                return anrInfos;
            }
            do {
                AnrInfo anrInfo = new AnrInfo();
                anrInfo.setVersion(cursor.getString(0));
                anrInfo.setGuid(cursor.getString(1));
                anrInfo.setActivity(cursor.getString(2));
                anrInfo.setError(cursor.getString(3));
                anrInfo.setDesc(cursor.getString(4));
                anrInfo.setTrace(cursor.getString(5));
                anrInfo.setOther(cursor.getString(6));
                anrInfo.setMain(cursor.getString(7));
                anrInfo.setTs(cursor.getLong(8));
                anrInfo.setActivitys(cursor.getString(9));
                anrInfo.setCh(cursor.getString(10));
                anrInfo.setCity(cursor.getLong(11));
                anrInfo.setNet(cursor.getString(12));
                anrInfo.setUuid(cursor.getString(13));
                anrInfos.add(anrInfo);
            } while(cursor.moveToNext());
            return anrInfos;
        } catch (Throwable throwable) {
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception while reading; rows read before it stay in the list, and
        // the finally block has already closed the cursor.
        return anrInfos;
    }
    
    public static boolean saveAnr(AnrInfo info) {
        if(info == null) {
            return false;
        }
        ContentValues anrItem = new ContentValues();
        anrItem.put(CacheDatabase.ANR_ACTIVITY_COLUMN, info.getActivity());
        anrItem.put(CacheDatabase.DESC_COLUMN, info.getDesc());
        anrItem.put(CacheDatabase.ERROR_COLUMN, info.getError());
        anrItem.put(CacheDatabase.ANR_GUID_COLUMN, info.getGuid());
        anrItem.put(CacheDatabase.MAIN_COLUMN, info.getMain());
        anrItem.put(CacheDatabase.OTHER_COLUMN, info.getOther());
        anrItem.put(CacheDatabase.TRACE_COLUMN, info.getTrace());
        // ts and city go in as numbers to match their INTEGER columns; the other fields fill TEXT
        // columns.
        anrItem.put(CacheDatabase.ANR_TS_COLUMN, info.getTs());
        anrItem.put(CacheDatabase.ANR_VERSION_COLUMN, info.getVersion());
        anrItem.put(CacheDatabase.ACTIVITYS_COLUMN, info.getActivitys());
        anrItem.put(CacheDatabase.CH_STORE_COLUMN, info.getCh());
        anrItem.put(CacheDatabase.CITY_STORE_COLUMN, info.getCity());
        anrItem.put(CacheDatabase.NET_STORE_COLUMN, info.getNet());
        anrItem.put(CacheDatabase.ANR_UUID_COLUMN, info.getUuid());
        // The row id from insert, -1 on failure, is ignored, so true means only that info was
        // non-null.
        database.insert(CacheDatabase.ANR_TABLE, anrItem);
        return true;
    }

}
