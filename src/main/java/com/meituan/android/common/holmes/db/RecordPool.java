/*
 * Reuses TraceRecord objects through a lock-free queue instead of allocating one per traced call.
 * obtain pulls a pooled record and refills its method, thread, process and version fields, or
 * builds a new one when the queue is empty. recycle and recycleAll hand records back until the
 * counted size passes MAX_POOL_SIZE.
 */
package com.meituan.android.common.holmes.db;

import android.support.annotation.NonNull;

import com.meituan.android.common.holmes.bean.TraceRecord;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RecordPool {
    public static final int MAX_POOL_SIZE = 1000;
    private ConcurrentLinkedQueue<TraceRecord> pool;
    /**
     * Kept apart from the queue because ConcurrentLinkedQueue.size() walks the whole queue; the
     * check and the update are separate steps, so concurrent callers can overshoot the cap.
     */
    private AtomicInteger poolSize;

    private int processId;

    public RecordPool() {
        pool = new ConcurrentLinkedQueue<>();
        poolSize = new AtomicInteger(0);
        processId = android.os.Process.myPid();
    }

    public static RecordPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public TraceRecord obtain(@NonNull String method, @NonNull Thread thread, String version) {
        TraceRecord record = pool.poll();
        if (record != null) {
            // Only these five fields are overwritten; seq and time keep what the previous use left
            // until the caller sets them.
            record.methodNumber = method;
            record.threadName = thread.getName();
            record.threadId = thread.getId();
            record.processId = processId;
            record.versionName = version;

            poolSize.decrementAndGet();
            return record;
        } else {
            return create(method, thread, version);
        }
    }

    private TraceRecord create(@NonNull String method, @NonNull Thread thread, String version) {
        return new TraceRecord(method, version, processId, thread.getId(), thread.getName());
    }

    public void recycle(TraceRecord record) {
        if (record == null) {
            return;
        }
        // The check uses >, so a pool at exactly 1000 still accepts one more and reaches 1001.
        if (poolSize.get() > MAX_POOL_SIZE) {
            return;
        }
        poolSize.incrementAndGet();
        pool.add(record);
    }

    public void recycleAll(Collection<TraceRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        if (poolSize.get() > MAX_POOL_SIZE) {
            return;
        }
        poolSize.addAndGet(records.size());
        pool.addAll(records);
    }

    public void clear() {
        pool.clear();
        poolSize.set(0);
    }

    private static class InstanceHolder {
        private static final RecordPool INSTANCE = new RecordPool();
    }
}
