/*
 * Routes trace-record queries to a TraceLogStore through one shared instance and returns the
 * results as JSON. The synchronous fetch methods build a PendingRequest, pass it to
 * dispatchRequest, and then wait on a latch for up to TIMEOUT_MS. With no listener the query runs
 * at once on the caller's thread. With a listener the request is parked in pendingRequests under a
 * sequence number until runPending(seq) executes it. If the latch is still unreleased when the
 * wait ends, the fetch runs the query itself. Queueing and runPending both synchronize on the
 * instance, which guards pendingRequests and requestSeq.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.holmes.bean.PayloadBean;
import com.meituan.android.common.holmes.bean.TraceRecord;
import com.meituan.android.common.holmes.util.GsonHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TraceDbManager {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }

    public static final int TYPE_BY_NAME = 1;
    public static final int TYPE_BY_ID = 2;
    public static final int TYPE_BY_RANGE = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }



    /**
     * 0x320 is 800 ms, the longest a fetch waits for its callback before it queries the store
     * directly.
     */
    public static final int TIMEOUT_MS = 0x320;

    /**
     * Supplied at init; its presence switches dispatchRequest from immediate queries to deferred
     * ones that wait for runPending.
     */
    public interface TraceListener {
        /**校验当前方法拼接时方法计数是否超出计数上限
         */
        boolean allowAdd(int requestId, int count);

        /**错误信息上报
         */
        void onError(Throwable e, boolean isSdkInner);

        /**获取容器上限值
         */
        int getCountLimit();
    }

    /**
     * Lazy-holder idiom: INSTANCE is created when Holder is first loaded, on the first getInstance
     * call, and the JVM's class initialization makes that creation thread-safe.
     */
    private static final class Holder {
        private static final TraceDbManager INSTANCE = new TraceDbManager();
    }

    public static TraceDbManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        init(context, null);
    }

    /**
     * Each call replaces the listener, but the store is built only on the first call and later
     * calls keep the existing dbHelper. Until init runs, every query method returns null.
     */
    public void init(Context context, TraceListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        if (dbHelper == null) {
            dbHelper = new TraceLogStore(context);
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getDbName() {
        if (dbHelper == null) {
            return null;
        }
        return dbHelper.getDbPath();
    }

    /**
     * Reports the store's row count, or 0 before init.
     */
    public int getDbVersion() {
        if (dbHelper == null) {
            return 0;
        }
        return dbHelper.countRows();
    }

    /**
     * 获取最近的 limit 条记录
     *
     * @param limit up-limit value
     * @return recent trace record
     */
    private List<TraceRecord> loadTraces(int limit) {
        if (dbHelper == null) {
            return null;
        }
        return dbHelper.queryRecent(limit);
    }

    /**
     * 通过方法名查找其所在子线程上的方法列表
     *
     * @param methodName 方法名
     * @param halfRange  半径选取多少数据
     */
    private List<TraceRecord> queryTracesByName(String methodName, int halfRange, int standard) {
        if (dbHelper == null) {
            return null;
        }
        return dbHelper.queryByMethodOffset(methodName, halfRange, standard);
    }

    /**
     * 获取某个时间段上的数据
     */
    private List<TraceRecord> queryTracesByTime(long start, long end, String processName, int halfRange) {
        if (dbHelper == null) {
            return null;
        }
        return dbHelper.queryTimeRange(start, end, processName, halfRange);
    }

    public List<List<TraceRecord>> queryTraceGroups(String methodName, int halfRange, int standard, int tag) {
        if (dbHelper == null) {
            return null;
        }
        return dbHelper.queryNeighborsByMode(methodName, halfRange, standard, tag);
    }

    public void insertTraces(Collection<TraceRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        if (dbHelper == null) {
            return;
        }
        dbHelper.insertBatch(records);
    }

    public void insertTrace(TraceRecord record) {
        if (record == null) {
            return;
        }
        if (dbHelper == null) {
            return;
        }
        dbHelper.insert(record);
    }

    /**
     * Returns the listener's limit only when it is positive; with no listener, or a limit of zero
     * or less, the result is -1.
     */
    public int getMaxCount() {
        if (listener != null && listener.getCountLimit() > 0) {
            return listener.getCountLimit();
        }
        return -1;
    }

    public void reportError(Throwable e, boolean isSdkInner) {
        if (listener != null) {
            listener.onError(e, isSdkInner);
        }
    }

    /**
     * 同步获取数据
     *
     * @param methodName
     * @return json
     */
    @Nullable
    public String fetchTrace(@NonNull String methodName, int halfRange, int standard) {
        // The one-element array lets the anonymous callback write its result back into this frame.
        final String[] json = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        enqueueNameQuery(methodName, halfRange, standard, new ResultCallback() {
            @Override
            public void onResult(String result) {
                json[0] = result;
                latch.countDown();
            }
        });
        try {
            // The callback may already have fired inside enqueueNameQuery (no store, no listener,
            // or a refused add), and then this returns at once. An interrupt ends the wait early,
            // and the interrupt flag is restored.
            latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A count still at 1 means the callback did not run in time, so the query runs here
        // directly. A later runPending for the same request can still fire the callback, but its
        // result is no longer read.
        if (latch.getCount() > 0) {
            final List<TraceRecord> items = queryTracesByName(methodName, halfRange, standard);
            json[0] = toJsonString(items);
        }
        return json[0];
    }

    /**
     * 同步获取数据
     *
     * @param startTime
     * @param endTime
     * @return json
     */
    @Nullable
    public String fetchTraceByTime(long startTime, long endTime) {
        final String[] json = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        enqueueTimeQuery(startTime, endTime, new ResultCallback() {
            @Override
            public void onResult(String result) {
                json[0] = result;
                latch.countDown();
            }
        });
        try {
            latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (latch.getCount() > 0) {
            // The direct fallback uses an empty process name and a half range of 0.
            final List<TraceRecord> items = queryTracesByTime(startTime, endTime, "", 0);
            json[0] = toJsonString(items);
        }
        return json[0];
    }

    public interface ResultCallback {
        void onResult(@Nullable String json);
    }

    private void enqueueNameQuery(@NonNull String methodName, int halfRange, int standard, ResultCallback callback) {
        synchronized (this) {
            PendingRequest request = new PendingRequest();
            // Type 0 selects the name query in both dispatchRequest and runPending.
            request.type = 0;
            // An empty name or a non-positive halfRange leaves that field at its default, null or
            // 0.
            if (!TextUtils.isEmpty(methodName)) {
                request.methodName = methodName;
            }
            if (halfRange > 0) {
                request.halfRange = halfRange;
            }
            request.standard = standard;
            request.callback = callback;
            dispatchRequest(request, callback);
        }
    }

    private void enqueueTimeQuery(long startTime, long endTime, ResultCallback callback) {
        synchronized (this) {
            // When the requested window ends before the store's start time, the query runs
            // synchronously and skips the listener and the pending queue.
            if (dbHelper != null && endTime < dbHelper.getStartTime()) {
                callback.onResult(toJsonString(queryTracesByTime(startTime, endTime, "", 0)));
            } else {
                PendingRequest request = new PendingRequest();
                request.type = 1;
                // Non-positive bounds stay 0. processName and halfRange are not set here, so the
                // deferred time query passes null and 0 for them.
                if (startTime > 0) {
                    request.startTime = startTime;
                }
                if (endTime > 0) {
                    request.endTime = endTime;
                }
                request.callback = callback;
                dispatchRequest(request, callback);
            }
        }
    }

    private void dispatchRequest(PendingRequest request, ResultCallback callback) {
        // Without init, the callback receives null immediately.
        if (context == null || dbHelper == null) {
            callback.onResult(null);
            if (debug) {
                System.err.println("[holmes -- TraceDBManager] context or dbHandler is null ");
            }
        } else if (listener == null) {
            // No listener: the query runs now on the calling thread, and the callback fires before
            // dispatch returns.
            switch (request.type) {
                case 0:
                    List<TraceRecord> items = queryTracesByName(request.methodName, request.halfRange, request.standard);
                    callback.onResult(toJsonString(items) );
                    break;
                case 1:
                    List<TraceRecord> items2 = queryTracesByTime(request.startTime, request.endTime, request.processName, request.halfRange);
                    callback.onResult(toJsonString(items2));
                    break;
                default:
                    break;
            }
        } else {
            // 超出计数上限时直接回调 null
            if (requestSeq > 500) {
                // The wrap-around keeps sequence ids in 1..501. At 500 the value is incremented to
                // 501, and the next call resets it to 0 and increments it to 1.
                requestSeq = 0;
            }
            requestSeq++;
            // The request is stored before allowAdd is asked, so the entry already exists under
            // requestSeq while the listener decides. On acceptance the callback fires only when
            // runPending(requestSeq) is called.
            pendingRequests.put(requestSeq, request);
            boolean canAdd = listener.allowAdd(requestSeq, 3);
            if (!canAdd) {
                pendingRequests.remove(requestSeq);
                callback.onResult(null);
                if (debug) {
                    System.err.println("[holmes -- TraceDBManager] method count too much, the counts > 6000 ");
                }
            }
        }
    }

    @Nullable
    private static String toJsonString(@Nullable List<TraceRecord> items) {
        if (items == null) {
            return null;
        }
        // Wraps the list as the single element of the payload's data, so the JSON data field holds
        // a list containing one list of records. A null list yields null, not an empty payload.
        PayloadBean payloadBean = new PayloadBean("-1", "trace");
        payloadBean.setData(Collections.singletonList(items));
        return GsonHolder.getGson().toJson(payloadBean);
    }

    public void runPending(int seq) {
        synchronized (this) {
            // The entry is removed whether or not it has a callback, so each sequence number is
            // served at most once. An unknown seq does nothing.
            PendingRequest request = pendingRequests.get(seq);
            pendingRequests.remove(seq);
            if (request != null && request.callback != null) {
                List<TraceRecord> items = null;
                // A type other than 0 or 1 leaves items null, so the callback receives null.
                switch (request.type) {
                    case 0:
                        items = queryTracesByName(request.methodName, request.halfRange, request.standard);
                        break;
                    case 1:
                        items = queryTracesByTime(request.startTime, request.endTime, request.processName, request.halfRange);
                        break;
                }
                request.callback.onResult( toJsonString(items) );
            }
        }
    }

    /**
     * Holds the parameters of a query until it is executed; fields that are not set keep Java
     * defaults.
     */
    private static class PendingRequest {
        public int type; // 0: query by name, 1: query by time
        public String methodName; // query by name
        public String processName;
        public int halfRange;
        public int standard;
        public long startTime; // query by time
        public long endTime; // query by time
        public long timestamp;
        public ResultCallback callback;
    }

    /**
     * Pending requests keyed by requestSeq; the shown code reads and writes them only inside
     * synchronized(this) blocks.
     */
    private SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    private int requestSeq = 0;
    private Context context;
    private TraceLogStore dbHelper;
    private boolean debug;
    private TraceListener listener;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;

}
