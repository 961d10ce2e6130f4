/*
 * Stores trace records in a SQLite table that fills up to a size limit and is then overwritten as
 * a ring, and answers queries that pull windows of rows around a method, a time range or an
 * offset. insert and insertBatch switch to update and updateBatch once the cached row count
 * reaches getMaxRecordCount; the ring position is kept in SharedPreferences so it survives
 * restarts. Each record a write attempts is handed back to RecordPool, so callers must not reuse
 * it. Writes and queries hold one shared lock, and a batch write failure sets a paused flag that
 * stops later batch writes.
 */
package com.meituan.android.common.holmes.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.TraceRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TraceLogStore {
    /**
     * Caps how many rows queryRecent and queryByMethodOffset return and is the default limit for
     * queryTimeRange; it is separate from the table size limit in getMaxRecordCount.
     */
    private static final int MAX_ROWS = 5000;

    private DBHelper dbHelper;
    private SharedPreferences prefs;

    private final Object lock = new Object();
    /**
     * Time of the last record a write attempted, set even when that write failed.
     */
    private long startTime;

    /**
     * -1 means not yet counted; ensureRowCount loads it lazily, and a failed count leaves it at -1
     * so the next write retries. Writes raise it only while it is non-negative.
     */
    private int rowCount = -1;
    /**
     * Id of the last row overwritten in ring mode; values at or below zero mean it has not yet
     * been loaded from the dbUpdateCursor preference.
     */
    private int updateCursor = -1;

    /**
     * Volatile so a pause set on one thread is seen by batch loops running elsewhere; it is set on
     * write errors and cleared only through setPaused.
     */
    private volatile boolean paused = false;

    public TraceLogStore(Context context) {
        dbHelper = new DBHelper(context);
        prefs = context.getSharedPreferences("holmes_sp", Context.MODE_PRIVATE);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void insert(TraceRecord record) {
        synchronized (lock) {
            ensureRowCount();
            // A full table makes new records overwrite the next ring slot instead of growing. With
            // rowCount still -1 after a failed count this test is false and a plain insert is
            // tried.
            if (rowCount >= getMaxRecordCount()) {
                update(record);
            } else {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    if (db != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("seq", record.seq);
                        contentValues.put("method_number", record.methodNumber);
                        contentValues.put("process_id", record.processId);
                        contentValues.put("thread_id", record.threadId);
                        contentValues.put("thread_name", record.threadName);
                        contentValues.put("version_name", record.versionName);
                        contentValues.put("time", record.time);
                        long row = db.insert("trace_log", null, contentValues);
                        // SQLiteDatabase.insert returns -1 on failure, so only real inserts raise
                        // the cached count, and an unknown count stays -1.
                        if (row > 0 && rowCount >= 0) {
                            rowCount++;
                        }
                    }
                } catch (Throwable e) {
                    reportError(e, false);
                } finally {
                    // Runs on success and failure alike, so the record always goes back to the
                    // pool.
                    setStartTime(record.time);
                    RecordPool.getInstance().recycle(record);
                }
            }
        }
    }

    public void insertBatch(Collection<TraceRecord> traceRecords) {
        synchronized (lock) {
            ensureRowCount();
            // A full table sends the whole batch to updateBatch, which does its own paused check.
            if (rowCount >= getMaxRecordCount()) {
                updateBatch(traceRecords);
            } else {
                List<TraceRecord> overflowList = null;
                // Saved so the count can be restored if the transaction throws, since rowCount is
                // raised per row before the commit.
                int beforeRowCount = rowCount;
                // Checked only on this branch; a paused store returns here without writing or
                // recycling any record.
                if (paused) {
                    return;
                }
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    if (db != null) {
                        db.beginTransaction();
                        try {
                            // One compiled statement is reused for every row; the column order
                            // here must match bind indexes 1 to 7 below.
                            StringBuilder sb = new StringBuilder("insert into ");
                            sb.append("trace_log");
                            sb.append(" (");
                            sb.append("seq");
                            sb.append(",");
                            sb.append("method_number");
                            sb.append(",");
                            sb.append("process_id");
                            sb.append(",");
                            sb.append("thread_id");
                            sb.append(",");
                            sb.append("thread_name");
                            sb.append(",");
                            sb.append("version_name");
                            sb.append(",");
                            sb.append("time");
                            sb.append(") values (?,?,?,?,?,?,?)");
                            SQLiteStatement statement = db.compileStatement(sb.toString());

                            for (TraceRecord record : traceRecords) {
                                if (paused) {
                                    break;
                                }
                                // Null records and records without a method number are skipped and
                                // not returned to the pool.
                                if (record == null || TextUtils.isEmpty(record.methodNumber)) {
                                    continue;
                                }
                                if (rowCount >= getMaxRecordCount()) {
                                    // table is full: these records overwrite old rows afterwards
                                    if (overflowList == null) {
                                        overflowList = new ArrayList<>();
                                    }
                                    overflowList.add(record);
                                } else {
                                    statement.clearBindings();
                                    statement.bindLong(1, record.seq);
                                    statement.bindString(2, record.methodNumber);
                                    statement.bindLong(3, record.processId);
                                    statement.bindLong(4, record.threadId);
                                    statement.bindString(5, record.threadName);
                                    statement.bindString(6, record.versionName);
                                    statement.bindLong(7, record.time);
                                    try {
                                        // executeInsert gives -1 when the row was not inserted
                                        // without throwing; such rows are not counted.
                                        long rowId = statement.executeInsert();
                                        if (rowId > 0 && rowCount >= 0) {
                                            rowCount++;
                                        }
                                    } catch (Exception e) {
                                        // A throwing row pauses the store and ends the loop, but
                                        // the transaction is still marked successful below, so
                                        // rows inserted before it are committed and later records
                                        // are left untouched.
                                        setPaused(true);
                                        reportError(e, false);
                                        break;
                                    } finally {
                                        setStartTime(record.time);
                                        RecordPool.getInstance().recycle(record);
                                    }
                                }
                            }
                            statement.close();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                } catch (Throwable e) {
                    setPaused(true);
                    reportError(e, false);
                    // An exception here means either nothing was written or endTransaction rolled
                    // back without setTransactionSuccessful, so the rows this batch counted are
                    // taken back.
                    rowCount = beforeRowCount;
                }
                // Records that arrived after the table filled mid-batch overwrite ring slots once
                // the insert transaction has ended; if the store was paused meanwhile, updateBatch
                // returns at once.
                if (overflowList != null) {
                    updateBatch(overflowList);
                }
            }
        }
    }

    private void ensureRowCount() {
        if (rowCount < 0) {
            rowCount = countRows();
        }
    }

    /**
     * Returns the live row count of trace_log, or -1 when the database cannot be opened or the
     * query fails; it neither updates the cached rowCount nor takes the lock.
     */
    public int countRows() {
        Cursor cursor = null;
        int count = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db == null) {
                return count;
            }
            StringBuilder sb = new StringBuilder("select count(*) as realCount from ");
            sb.append("trace_log");
            cursor = db.rawQuery(sb.toString(), null);
            if (cursor != null && cursor.getCount() > 0) {
                // count(*) yields a single row, so only the first is read.
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex("realCount"));
                    break;
                }
            }
        } catch (Throwable e) {
            reportError(e, false);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    private void update(TraceRecord record) {
        // Loads the ring position from preferences if needed; the value before this write is kept
        // so a failure can restore it.
        int updateCursorBefore = loadUpdateCursor();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                // Moves to the next ring slot and wraps to id 1 after the last row: with rowCount
                // 300000, a cursor at 300000 moves to 1. This relies on row ids running from 1 to
                // rowCount.
                updateCursor++;
                if (updateCursor > rowCount) {
                    updateCursor = 1;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("seq", record.seq);
                contentValues.put("method_number", record.methodNumber);
                contentValues.put("process_id", record.processId);
                contentValues.put("thread_id", record.threadId);
                contentValues.put("thread_name", record.threadName);
                contentValues.put("version_name", record.versionName);
                contentValues.put("time", record.time);
                // Overwrites the row whose id equals the cursor; no row is added, so rowCount
                // stays unchanged.
                int rows = db.update("trace_log", contentValues, "id=?", new String[]{String.valueOf(updateCursor)});
                if (rows < 0) {
                    updateCursor = updateCursorBefore;
                }
                // apply stores the position asynchronously, so a process death right after this
                // line can lose the latest step.
                prefs.edit().putInt("dbUpdateCursor", updateCursor).apply();
            }
        } catch (Throwable e) {
            reportError(e, false);
            // A thrown error restores the previous position, so the next record retries the same
            // slot.
            updateCursor = updateCursorBefore;
        } finally {
            setStartTime(record.time);
            RecordPool.getInstance().recycle(record);
        }
    }

    private void updateBatch(Collection<TraceRecord> traceRecords) {
        if (paused) {
            return;
        }
        // Snapshot of the ring position, restored if anything below throws outside the per-row
        // handling.
        int updateCursorBefore = loadUpdateCursor();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                try {
                    StringBuilder sb = new StringBuilder("update ");
                    sb.append("trace_log");
                    sb.append(" set ");
                    sb.append("seq");
                    sb.append(" = ?, ");
                    sb.append("method_number");
                    sb.append(" = ?, ");
                    sb.append("process_id");
                    sb.append(" = ?, ");
                    sb.append("thread_id");
                    sb.append(" = ?, ");
                    sb.append("thread_name");
                    sb.append(" = ?, ");
                    sb.append("version_name");
                    sb.append(" = ?, ");
                    sb.append("time");
                    sb.append(" = ? where ");
                    sb.append("id");
                    sb.append(" = ?");
                    // Eight parameters: the seven columns, then the target id bound from the ring
                    // cursor.
                    SQLiteStatement statement = db.compileStatement(sb.toString());
                    for (TraceRecord record : traceRecords) {
                        if (paused) {
                            break;
                        }
                        if (record == null || TextUtils.isEmpty(record.methodNumber)) {
                            continue;
                        }
                        // overwrite rows in a ring, wrapping back to the first id
                        updateCursor++;
                        if (updateCursor > rowCount) {
                            updateCursor = 1;
                        }
                        statement.clearBindings();
                        statement.bindLong(1, record.seq);
                        statement.bindString(2, record.methodNumber);
                        statement.bindLong(3, record.processId);
                        statement.bindLong(4, record.threadId);
                        statement.bindString(5, record.threadName);
                        statement.bindString(6, record.versionName);
                        statement.bindLong(7, record.time);
                        statement.bindLong(8, updateCursor);
                        try {
                            statement.executeUpdateDelete();
                        } catch (Exception e) {
                            // A per-row failure pauses the store and ends the loop; the cursor has
                            // already moved past the failed slot, and that position is saved
                            // below.
                            setPaused(true);
                            reportError(e, false);
                            break;
                        } finally {
                            setStartTime(record.time);
                            RecordPool.getInstance().recycle(record);
                        }
                    }
                    statement.close();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Saved once per batch, after the transaction ends, rather than once per row as in
                // update.
                prefs.edit().putInt("dbUpdateCursor", updateCursor).apply();
            }
        } catch (Throwable e) {
            setPaused(true);
            reportError(e, false);
            // Restores the position held before the batch, so the next write starts from the same
            // slot.
            updateCursor = updateCursorBefore;
        }
    }

    /**
     * Reads the persisted ring position only while the in-memory one is unset; a missing
     * preference gives 0, so the first overwrite lands on id 1.
     */
    private int loadUpdateCursor() {
        if (updateCursor <= 0) {
            updateCursor = prefs.getInt("dbUpdateCursor", 0);
        }
        return updateCursor;
    }

    /**
     * Returns the database file path, or null if opening the database fails for any reason.
     */
    public String getDbPath() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            return db.getPath();
        } catch (Throwable t) {
            return null;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    //----------------------QUERY---------------
    public List<List<TraceRecord>> queryNeighbors(String method, int halfLength, int mode) {
        // Asks for no rows before each match and halfLength rows after it, so each window starts
        // at the match and holds up to halfLength + 1 rows.
        return queryNeighborsByMode(method, 0, halfLength, mode);
    }

    public List<List<TraceRecord>> queryNeighborsByMode(String method, int beforeLength, int afterLength, int mode) {
        synchronized (lock) {
            // The window size counts the matched row itself; with both lengths 0 it is 1 and the
            // call returns null, as it does for an empty method.
            int totalLength = beforeLength + afterLength + 1;
            if (TextUtils.isEmpty(method) || totalLength <= 1) {
                return null;
            }
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db != null) {
                    // Finds at most the five newest rows for the method by time; each becomes the
                    // anchor of one window.
                    String sql = "select * from " + "trace_log";
                    // mode 1 only looks at the main thread
                    if (1 == mode) {
                        sql += (" where method_number = ? and thread_name = 'main' order by time desc limit 5");
                    } else {
                        sql += (" where method_number = ? order by time desc limit 5");
                    }
                    Cursor cursor = db.rawQuery(sql, new String[]{method});
                    // readRecords closes the cursor and returns null when nothing matched, so no
                    // anchors means a null result.
                    List<TraceRecord> recordList = readRecords(cursor);
                    if (recordList == null || recordList.isEmpty()) {
                        return null;
                    }
                    List<List<TraceRecord>> result = new ArrayList<>();

                    switch (mode) {
                        case 1:
                        case 2:
                            for (TraceRecord record : recordList) {
                                if (record == null) {
                                    continue;
                                }
                                // Mode 1 pins windows to the main thread, mode 2 keeps each
                                // anchor's own thread; both also match the anchor's version and
                                // process.
                                String threadName = record.threadName;
                                if (1 == mode) {
                                    threadName = "main";
                                }
                                List<TraceRecord> traceRecordList = null;
                                if (beforeLength > 0) {
                                    // Fetches up to beforeLength earlier rows in descending seq;
                                    // the last of them is the earliest, and its seq and time mark
                                    // the window start. Example: anchor seq 100, beforeLength 3,
                                    // earlier rows 97 to 99 give a start of 97.
                                    String beforeMinSeqSql = "select * from trace_log where seq < ? and time <= ? and thread_name = ? and version_name = ? and process_id = ? order by seq desc limit ? ";
                                    cursor = db.rawQuery(beforeMinSeqSql, new String[]{String.valueOf(record.seq), String.valueOf(record.time), threadName, record.versionName, String.valueOf(record.processId), String.valueOf(beforeLength)});
                                    int beforeMinSeq = -1;
                                    long beforeMinTime = record.time;
                                    if (cursor != null) {
                                        if (cursor.moveToLast()) {
                                            beforeMinSeq = cursor.getInt(cursor.getColumnIndex("seq"));
                                            beforeMinTime = cursor.getLong(cursor.getColumnIndex("time"));
                                        }
                                        cursor.close();
                                    }
                                    // If no earlier row was found, or its seq is not positive, the
                                    // window starts at the anchor itself.
                                    if (beforeMinSeq <= 0) {
                                        beforeMinSeq = (int) record.seq;
                                        beforeMinTime = record.time;
                                    }
                                    String selectSuccess = "select * from trace_log where seq >= ? and time >= ? and thread_name = ? and version_name = ? and process_id = ? order by seq limit ? ";
                                    // Reads up to totalLength rows forward in seq order from the
                                    // start, so the anchor is inside the window.
                                    Cursor successCursor = db.rawQuery(selectSuccess, new String[]{String.valueOf(beforeMinSeq), String.valueOf(beforeMinTime), threadName, record.versionName, String.valueOf(record.processId), String.valueOf(totalLength)});
                                    traceRecordList = readRecords(successCursor);
                                    // Empty windows come back null from readRecords and are left
                                    // out, so result can hold fewer lists than anchors, or none.
                                    if (traceRecordList != null) {
                                        result.add(traceRecordList);
                                    }
                                } else {
                                    String selectFailed = "select * from trace_log where seq >= ? and time >= ? and thread_name = ? and version_name = ? and process_id = ? order by seq limit ? ";
                                    Cursor failedCursor = db.rawQuery(selectFailed, new String[]{String.valueOf(record.seq), String.valueOf(record.time), threadName, record.versionName, String.valueOf(record.processId), String.valueOf(totalLength)});
                                    traceRecordList = readRecords(failedCursor);
                                    if (traceRecordList != null) {
                                        result.add(traceRecordList);
                                    }
                                }
                            }
                            break;
                        default:
                            // The default mode ignores thread names and matches only version and
                            // process.
                            for (TraceRecord record : recordList) {
                                List<TraceRecord> traceRecordList = null;
                                if (record == null) {
                                    continue;
                                }
                                long minTime = record.time;
                                if (beforeLength > 0) {
                                    // Only the time of the earliest of up to beforeLength previous
                                    // rows is used, as the lower time bound.
                                    Cursor beforeCursor = db.rawQuery("select time from trace_log where seq < ? and time <= ? and version_name = ? and process_id = ? order by seq desc limit ? ", new String[]{String.valueOf(record.seq), String.valueOf(record.time), record.versionName, String.valueOf(record.processId), String.valueOf(beforeLength)});
                                    if (beforeCursor != null) {
                                        if (beforeCursor.moveToLast()) {
                                            minTime = beforeCursor.getLong(0);
                                        }
                                        beforeCursor.close();
                                    }
                                    // The seq start is computed arithmetically, not read from
                                    // rows: anchor seq 10 with beforeLength 3 starts at 7, while
                                    // seq 2 would give -1 and is raised to 1. This overwrites seq
                                    // on the anchor object read for this query.
                                    long maxSeq = record.seq - beforeLength;
                                    if (maxSeq > 0) {
                                        record.seq = maxSeq;
                                    } else {
                                        record.seq = 1L;
                                    }
                                }
                                String selectSql = "select * from trace_log where seq >= ? and time >= ? and version_name = ? and process_id = ? order by seq limit ? ";
                                Cursor successCursor = db.rawQuery(selectSql, new String[]{String.valueOf(record.seq), String.valueOf(minTime), record.versionName, String.valueOf(record.processId), String.valueOf(totalLength)});
                                traceRecordList = readRecords(successCursor);
                                if (traceRecordList != null) {
                                    result.add(traceRecordList);
                                }
                            }
                            break;
                    }
                    return result;
                }
            } catch (Throwable t) {
                // Query errors are reported with careSize true, unlike write errors, and yield
                // null.
                reportError(t, true);
                return null;
            }
            // Reached only when no database could be opened.
            return null;
        }
    }

    /**
     * Both time bounds are inclusive, and the thread filter is added only for a non-empty name.
     */
    public List<TraceRecord> queryTimeRange(long beginTime, long endTime, String threadName, int resultCount) {
        synchronized (lock) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db == null) {
                    return null;
                }
                StringBuilder sb = new StringBuilder(" select * from ");
                sb.append("trace_log");
                sb.append(" where (");
                sb.append("time");
                sb.append(" >= ? and ");
                sb.append("time");
                sb.append(" <= ?) ");
                List<String> params = new ArrayList<>();
                params.add(String.valueOf(beginTime));
                params.add(String.valueOf(endTime));
                if (!TextUtils.isEmpty(threadName)) {
                    sb.append(" and ");
                    sb.append("thread_name");
                    sb.append(" = ? ");
                    params.add(threadName);
                }
                // Non-positive counts fall back to MAX_ROWS; positive counts pass through without
                // that cap.
                if (resultCount <= 0) {
                    resultCount = MAX_ROWS;
                }
                // Ascending time order means the earliest rows in the range are kept when the
                // limit cuts.
                sb.append(" order by ");
                sb.append("time");
                sb.append(" limit ? ");
                params.add(String.valueOf(resultCount));
                String[] newParams = new String[params.size()];
                params.toArray(newParams);
                String sql = sb.toString();
                Cursor cursor = db.rawQuery(sql, newParams);
                List<TraceRecord> recordList = readRecords(cursor);
                return recordList;
            } catch (Throwable t) {
                reportError(t, true);
                return null;
            }
        }
    }

    public List<TraceRecord> queryByMethodOffset(String method, int offset, int mode) {
        synchronized (lock) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db == null) {
                    return null;
                }
                // Anchors on the newest row of the method by time; its seq, version and process
                // shape the range below.
                String minSeqSql = "select * from trace_log where method_number = ? order by time desc limit 1 ";
                Cursor cursor = db.rawQuery(minSeqSql, new String[]{method});
                long minSeq = -1;
                String versionName = null;
                int processId = -1;
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        minSeq = cursor.getLong(cursor.getColumnIndex("seq"));
                        versionName = cursor.getString(cursor.getColumnIndex("version_name"));
                        processId = cursor.getInt(cursor.getColumnIndex("process_id"));
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                // No row exists for the method, so there is nothing to offset from.
                if (minSeq < 0) {
                    return null;
                }
                // Mode 1 starts offset rows before the anchor with limit offset + 1, ending at the
                // anchor; mode 2 also doubles the limit to reach past it. Example: seq 50, offset
                // 10, mode 2 starts at 40 with limit 21, reaching 60 when seqs are contiguous.
                // Other modes start at the anchor, and starts below 1 are clamped to 1.
                long maxSeq = minSeq - offset;
                switch (mode) {
                    case 2:
                        offset = offset * 2;
                        if (maxSeq > 0) {
                            minSeq = maxSeq;
                        } else {
                            minSeq = 1;
                        }
                        break;
                    case 1:
                        if (maxSeq > 0) {
                            minSeq = maxSeq;
                        } else {
                            minSeq = 1;
                        }
                        break;
                    default:
                }

                StringBuilder sb = new StringBuilder(" select * from ");
                sb.append("trace_log");
                sb.append(" where ");
                sb.append("seq");
                sb.append(" >= ? ");
                List<String> params = new ArrayList<>();
                params.add(String.valueOf(minSeq));
                // Filters come from the anchor row: a process of -1 or an empty version adds no
                // condition.
                if (processId != -1) {
                    sb.append(" and ");
                    sb.append("process_id");
                    sb.append(" = ? ");
                    params.add(String.valueOf(processId));
                }
                if (!TextUtils.isEmpty(versionName)) {
                    sb.append(" and ");
                    sb.append("version_name");
                    sb.append(" = ? ");
                    params.add(versionName);
                }
                // The MAX_ROWS cap applies after the mode 2 doubling; an offset of 0 or less adds
                // no order or limit, returning every matching row from the start seq in
                // unspecified order.
                if (offset > 0) {
                    if (offset > MAX_ROWS) {
                        offset = MAX_ROWS;
                    }
                    sb.append(" order by ");
                    sb.append("seq");
                    sb.append(" limit ? ");
                    params.add(String.valueOf(offset + 1));
                }
                String sql = sb.toString();
                String[] newParams = new String[params.size()];
                params.toArray(newParams);
                cursor = db.rawQuery(sql, newParams);
                List<TraceRecord> recordList = readRecords(cursor);
                return recordList;
            } catch (Throwable t) {
                reportError(t, true);
                return null;
            }
        }
    }

    public List<TraceRecord> queryRecent(int rows) {
        synchronized (lock) {
            // Non-positive counts return null and larger ones are capped at MAX_ROWS.
            if (rows <= 0) {
                return null;
            }
            if (rows > MAX_ROWS) {
                rows = MAX_ROWS;
            }
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db == null) {
                    return null;
                }
                StringBuilder sb = new StringBuilder("select * from ");
                sb.append("trace_log");
                // Sorted by ascending time, so the limit keeps the rows with the smallest time
                // values.
                sb.append("  order by ");
                sb.append("time");
                sb.append(" limit ? ");
                Cursor cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(rows)});
                List<TraceRecord> recordList = readRecords(cursor);
                return recordList;
            } catch (Throwable t) {
                reportError(t, true);
                return null;
            }
        }
    }

    /**
     * Turns every cursor row into a newly built TraceRecord, not a pooled one, and always closes
     * the cursor; a null or empty cursor gives null rather than an empty list.
     */
    private List<TraceRecord> readRecords(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        List<TraceRecord> recordList = new ArrayList<>();
        // Column indexes are looked up once before the loop; the query must return all seven
        // columns, as select * does.
        int seqIndex = cursor.getColumnIndex("seq");
        int methodNumIndex = cursor.getColumnIndex("method_number");
        int processIdIndex = cursor.getColumnIndex("process_id");
        int threadId = cursor.getColumnIndex("thread_id");
        int threadNameIndex = cursor.getColumnIndex("thread_name");
        int versionIndex = cursor.getColumnIndex("version_name");
        int timeIndex = cursor.getColumnIndex("time");

        while (cursor.moveToNext()) {
            long seq = cursor.getLong(seqIndex);
            String methodNum = cursor.getString(methodNumIndex);
            int processId = cursor.getInt(processIdIndex);
            long threadIdValue = cursor.getLong(threadId);
            String threadName = cursor.getString(threadNameIndex);
            String versionName = cursor.getString(versionIndex);
            long time = cursor.getLong(timeIndex);
            TraceRecord record = new TraceRecord(seq, methodNum, processId, threadIdValue, threadName, versionName, time);
            recordList.add(record);
        }
        cursor.close();
        return recordList;
    }

    //------------------Settings-------------
    private int getMaxRecordCount() {
        // Uses TraceDbManager's configured count when it is positive, else 300000; it is read on
        // every write, so a changed limit applies at once.
        int result = 300000;
        if (TraceDbManager.getInstance().getMaxCount() > 0) {
            result = TraceDbManager.getInstance().getMaxCount();
        }
        return result;
    }

    /**
     * Forwards to TraceDbManager; writes pass careSize false and queries pass true.
     */
    private void reportError(Throwable t, boolean careSize) {
        TraceDbManager.getInstance().reportError(t, careSize);
    }
}
