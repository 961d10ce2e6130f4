/*
 * Owns the single SQLite database that caches crash, stored-crash, ANR, FPS-session and
 * traffic-session rows, and wraps it with query, insert, update and delete calls that all
 * serialise on one static lock. The schema is built by createTables on first creation and migrated
 * in onUpgrade, which patches the crash table in place but drops and rebuilds the other four
 * tables. Reads mark the database in use and cancel any pending close; scheduleClose then has the
 * helper closed on the main thread three seconds later unless another read arrives first.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.meituan.android.common.performance.PerformanceManager;

class CacheDatabase {

    /**
     * onUpgrade compares the stored version against 6, 7 and 8, so raising this number needs a
     * matching step there.
     */
    private static final int DATABASE_VERSION = 9;
    private static final String DATABASE_NAME = "performance_cache.db";
    private static final String DROP_TABLE_PREFIX = "DROP TABLE IF EXISTS ";
    /**
     * This base crash schema lacks the uuid, city, os, ch and net columns; createTables and
     * onUpgrade add them with ALTER TABLE, so the final column set comes from both places.
     */
    private static final String CREATE_CRASH_TABLE_SQL = 
              "CREATE TABLE IF NOT EXISTS " + CacheDatabase.CRASH_TABLE 
            + " (" 
            + CacheDatabase.ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CacheDatabase.LOG_COLUMN + " TEXT, "
            + CacheDatabase.GUID_COLUMN + " TEXT, "
            + CacheDatabase.ACTIVITY_COLUMN + " TEXT, "
            + CacheDatabase.OPTION_COLUMN + " TEXT, "
            + CacheDatabase.TS_COLUMN + " INTEGER, " 
            + CacheDatabase.VERSION_COLUMN + " TEXT"
            + ")";
    /**
     * Unlike the crash table, the stored-crash table declares uuid, city, net and ch directly in
     * its CREATE statement.
     */
    private static final String CREATE_STORE_CRASH_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + CacheDatabase.STORE_CRASH_TABLE 
            + " (" 
            + CacheDatabase.ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CacheDatabase.LOG_COLUMN + " TEXT, "
            + CacheDatabase.GUID_COLUMN + " TEXT, "
            + CacheDatabase.ACTIVITY_COLUMN + " TEXT, "
            + CacheDatabase.OPTION_COLUMN + " TEXT, "
            + CacheDatabase.TS_COLUMN + " INTEGER, "
            + CacheDatabase.UUID_COLUMN + " TEXT, "
            + CacheDatabase.CITY_COLUMN + " INTEGER, "
            + CacheDatabase.NET_COLUMN + " TEXT, "
            + CacheDatabase.CH_COLUMN + " TEXT, "
            + CacheDatabase.VERSION_COLUMN + " TEXT"
            + ")";
    private static final String CREATE_ANR_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + CacheDatabase.ANR_TABLE 
            + " (" 
            + CacheDatabase.ANR_ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CacheDatabase.MAIN_COLUMN + " TEXT, "
            + CacheDatabase.OTHER_COLUMN + " TEXT, "
            + CacheDatabase.TRACE_COLUMN + " TEXT, "
            + CacheDatabase.DESC_COLUMN + " TEXT, "
            + CacheDatabase.ERROR_COLUMN + " TEXT, "
            + CacheDatabase.ANR_ACTIVITY_COLUMN + " TEXT, "
            + CacheDatabase.ANR_GUID_COLUMN + " TEXT, "
            + CacheDatabase.ANR_VERSION_COLUMN + " TEXT, "
            + CacheDatabase.ACTIVITYS_COLUMN + " TEXT, "
            + CacheDatabase.ANR_UUID_COLUMN + " TEXT, "
            + CacheDatabase.NET_COLUMN + " TEXT, "
            + CacheDatabase.CITY_COLUMN + " INTEGER, "
            + CacheDatabase.CH_COLUMN + " TEXT, "
            + CacheDatabase.ANR_TS_COLUMN + " INTEGER"
            + ")";
    private static final String CREATE_FPS_SESSION_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + CacheDatabase.FPS_SESSION_TABLE 
            + " (" 
            + CacheDatabase.FPS_ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CacheDatabase.FPS_CONTENT_COLUMN + " TEXT"
            + ")";
    private static final String CREATE_TRAFFIC_SESSION_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + CacheDatabase.TRAFFIC_SESSION_TABLE 
            + " (" 
            + CacheDatabase.TRAFFIC_ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CacheDatabase.TRAFFIC_CONTENT_COLUMN + " TEXT"
            + ")";
    /**
     * Idle time in milliseconds between scheduleClose and the helper being closed.
     */
    private static final long CLOSE_DELAY_MILLIS = 3000L;

    /**
     * volatile so the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile CacheDatabase INSTANCE;
    private SQLiteOpenHelper openHelper;
    private Handler handler;
    /**
     * True from a read's cancelClose until the next scheduleClose; closeDatabaseTask skips closing
     * while it is set.
     */
    private boolean inUse;

    // Database & table schema
    public static final String FPS_SESSION_TABLE = "tb_fps_session";
    public static final String FPS_ID_COLUMN = "id";
    public static final String FPS_CONTENT_COLUMN = "content";
    public static final String TRAFFIC_SESSION_TABLE = "tb_traffic_session";
    public static final String TRAFFIC_ID_COLUMN = "id";
    public static final String TRAFFIC_CONTENT_COLUMN = "content";
    public static final String ID_COLUMN = "id";
    public static final String LOG_COLUMN = "log";
    public static final String GUID_COLUMN = "guid";
    public static final String ACTIVITY_COLUMN = "activity";
    public static final String VERSION_COLUMN = "version";
    public static final String OPTION_COLUMN = "option";
    public static final String TS_COLUMN = "ts";
    public static final String UUID_COLUMN = "uuid";
    public static final String CITY_COLUMN = "city";
    public static final String NET_COLUMN = "net";
    public static final String OS_COLUMN = "os";
    public static final String CH_COLUMN = "ch";
    public static final String CRASH_TABLE = "tb_crash";
    public static final String STORE_CRASH_TABLE = "tb_store_crash";
    public static final String ANR_TABLE = "tb_anr";
    public static final String ANR_ID_COLUMN = "id";
    public static final String MAIN_COLUMN = "main";
    public static final String OTHER_COLUMN = "other";
    public static final String TRACE_COLUMN = "trace";
    public static final String DESC_COLUMN = "desc";
    public static final String ERROR_COLUMN = "error";
    /**
     * Several ANR_ and _STORE_ constants hold the same strings as the shared crash columns, so
     * either constant addresses the same column in its table.
     */
    public static final String ANR_ACTIVITY_COLUMN = "activity";
    public static final String ANR_TS_COLUMN = "ts";
    public static final String ANR_GUID_COLUMN = "guid";
    public static final String ANR_UUID_COLUMN = "uuid";
    public static final String ANR_VERSION_COLUMN = "version";
    public static final String ACTIVITYS_COLUMN = "activitys";
    public static final String CITY_STORE_COLUMN = "city";
    public static final String NET_STORE_COLUMN = "net";
    public static final String CH_STORE_COLUMN = "ch";
    
    /**
     * Guards every database call and the close task, so a close never runs in the middle of a
     * query or write.
     */
    private static Object LOCK = new Object();

    private CacheDatabase(Context context) {
        // Bound to the main looper, so the delayed close always runs on the main thread.
        this.handler = new Handler(context.getMainLooper());
        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Steps are cumulative; e.g. from version 5 the crash table is dropped and
                // recreated, then the below-7 and below-8 steps add uuid, city, os, ch and net,
                // while from version 7 only the below-8 step runs.
                if(oldVersion < 6) {
                    db.execSQL(DROP_TABLE_PREFIX + CRASH_TABLE);
                    db.execSQL(CREATE_CRASH_TABLE_SQL);
                }
                if(oldVersion < 7) {
                    String addUuid = "ALTER TABLE " + CRASH_TABLE + " ADD " + UUID_COLUMN + " TEXT";
                    db.execSQL(addUuid);
                }
                if(oldVersion < 8) {
                    String addCity = "ALTER TABLE " + CRASH_TABLE + " ADD " + CITY_COLUMN + " INTEGER";
                    db.execSQL(addCity);

                    String addOs = "ALTER TABLE " + CRASH_TABLE + " ADD " + OS_COLUMN + " TEXT";
                    db.execSQL(addOs);
                    
                    String addCh = "ALTER TABLE " + CRASH_TABLE + " ADD " + CH_COLUMN + " TEXT";
                    db.execSQL(addCh);

                    String addNet = "ALTER TABLE " + CRASH_TABLE + " ADD " + NET_COLUMN + " TEXT";
                    db.execSQL(addNet);
                }
                // Runs on every upgrade, so FPS, traffic, ANR and stored-crash rows are discarded,
                // while crash rows survive unless the old version is below 6.
                recreateTables(db);
            }
        };
    }

    /**
     * PerformanceManager.getContext must return a Context by the first call; the class lock is
     * taken only until the instance exists.
     */
    public static CacheDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (CacheDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheDatabase(PerformanceManager.getContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only clears the static field; the helper is not closed, and objects already holding the old
     * instance keep using it.
     */
    public static void resetInstance() {
        INSTANCE = null;
    }

    private void createTables(SQLiteDatabase db) {
        // Dropping first lets this rebuild from scratch even when some tables already exist.
        dropTables(db);
        db.execSQL(CREATE_CRASH_TABLE_SQL);
        db.execSQL(CREATE_FPS_SESSION_TABLE_SQL);
        db.execSQL(CREATE_ANR_TABLE_SQL);
        db.execSQL(CREATE_TRAFFIC_SESSION_TABLE_SQL);
        db.execSQL(CREATE_STORE_CRASH_TABLE_SQL);

        // Must follow the CREATE above; these ALTERs give a fresh install the same crash columns
        // that an upgrade from below version 7 ends with.
        String addUuid = "ALTER TABLE " + CRASH_TABLE + " ADD " + UUID_COLUMN + " TEXT";
        db.execSQL(addUuid);

        String addCity = "ALTER TABLE " + CRASH_TABLE + " ADD " + CITY_COLUMN + " INTEGER";
        db.execSQL(addCity);

        String addOs = "ALTER TABLE " + CRASH_TABLE + " ADD " + OS_COLUMN + " TEXT";
        db.execSQL(addOs);
        
        String addCh = "ALTER TABLE " + CRASH_TABLE + " ADD " + CH_COLUMN + " TEXT";
        db.execSQL(addCh);

        String addNet = "ALTER TABLE " + CRASH_TABLE + " ADD " + NET_COLUMN + " TEXT";
        db.execSQL(addNet);
    }
    
    private void dropTables(SQLiteDatabase db) {
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.CRASH_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.FPS_SESSION_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.ANR_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.TRAFFIC_SESSION_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.STORE_CRASH_TABLE);
    }
    
    /**
     * Leaves the crash table alone so its rows survive an upgrade from version 6 or later.
     */
    private void recreateTables(SQLiteDatabase db) {
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.FPS_SESSION_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.ANR_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.TRAFFIC_SESSION_TABLE);
        db.execSQL(DROP_TABLE_PREFIX + CacheDatabase.STORE_CRASH_TABLE);

        db.execSQL(CREATE_FPS_SESSION_TABLE_SQL);
        db.execSQL(CREATE_ANR_TABLE_SQL);
        db.execSQL(CREATE_TRAFFIC_SESSION_TABLE_SQL);
        db.execSQL(CREATE_STORE_CRASH_TABLE_SQL);
    }
    
    /**
     * The cursor is returned after the lock is released, so reading and closing it is the caller's
     * job; this call has no catch, so database errors reach the caller.
     */
    public Cursor rawQuery(String sql) {
        synchronized (LOCK) {
            cancelClose();
            SQLiteDatabase db = openHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            Cursor c = db.rawQuery(sql, null);
            return c;
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {
        synchronized (LOCK) {
            cancelClose();
            // This read path opens the writable database, unlike rawQuery.
            SQLiteDatabase db = openHelper.getWritableDatabase();
            if (db == null) {
                return null;
            }
            Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            return c;
        }
    }

    /**
     * Returns the new row id, or -1 when the database is unavailable or the insert throws; writes
     * do not touch inUse or a pending close, and getWritableDatabase reopens the helper if the
     * close task already ran.
     */
    public long insert(String table, ContentValues values) {
        synchronized (LOCK) {
            try {
                SQLiteDatabase db = openHelper.getWritableDatabase();
                if (db == null) {
                    return -1;
                }
                long result = db.insert(table, null, values);
                return result;
            } catch (Throwable e) {

            }
            return -1;
        }
    }

    /**
     * Returns the number of deleted rows, or -1 when the database is unavailable or any error is
     * thrown; a null whereClause deletes every row.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        synchronized (LOCK) {
            try {
                SQLiteDatabase db = openHelper.getWritableDatabase();
                if (db == null) {
                    return -1;
                }
                int result = db.delete(table, whereClause, whereArgs);
                return result;
            } catch (Throwable e) {

            }
            return -1;
        }
    }

    /**
     * Returns the number of updated rows, or -1 on failure; exceptions are swallowed as in the
     * other writes.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        synchronized (LOCK) {
            try {
                SQLiteDatabase db = openHelper.getWritableDatabase();
                if (db == null) {
                    return -1;
                }
                int result = db.update(table, values, whereClause, whereArgs);
                return result;
            } catch (Throwable e) {

            }
            return -1;
        }
    }

    /**
     * Behaves like delete with a null where clause, returning the row count or -1.
     */
    public int deleteAll(String table) {
        synchronized (LOCK) {
            try {
                SQLiteDatabase db = openHelper.getWritableDatabase();
                if (db == null) {
                    return -1;
                }
                int length = db.delete(table, null, null);
                return length;
            } catch (Throwable e) {

            }
            return -1;
        }
    }

    /**
     * Removing any pending task first restarts the delay, so repeated calls within three seconds
     * push the close back instead of queuing several; this locks the instance, not LOCK.
     */
    public synchronized void scheduleClose() {
        inUse = false;
        handler.removeCallbacks(closeDatabaseTask);
        handler.postDelayed(closeDatabaseTask, CLOSE_DELAY_MILLIS);
    }

    // Closes the database unless it was used again before the delay elapsed
    private Runnable closeDatabaseTask = new Runnable() {

        @Override
        public void run() {
            // Closing under LOCK keeps the close from interleaving with a database call in
            // progress; inUse is read under it, so a query that took LOCK first keeps its cursor.
            synchronized (LOCK) {
                if (!inUse) {
                    openHelper.close();
                }
            }
        }
    };

    /**
     * Called by rawQuery and query while they hold LOCK, so a close task waiting on LOCK then sees
     * inUse as true and leaves the helper open.
     */
    private synchronized void cancelClose() {
        inUse = true;
        handler.removeCallbacks(closeDatabaseTask);
    }

}
