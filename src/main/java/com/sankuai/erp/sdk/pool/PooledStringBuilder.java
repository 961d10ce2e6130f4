/*
 * Hands out StringBuilders from three size-classed pools so repeated string building reuses
 * buffers instead of allocating new ones. A caller takes an instance with obtainSmall,
 * obtainMedium or obtainLarge, writes through getBuilder, then calls recycle. Recycling clears the
 * text and returns the instance to the pool matching its starting capacity, unless the buffer grew
 * past eight times that capacity or that pool already holds twenty.
 */
package com.sankuai.erp.sdk.pool;

/**
 * 通过池复用StringBuilder对象，减少创建次数、缓解抖动
 *
 */
public class PooledStringBuilder {

    // 容量系数，StringBuilder回收时的缓冲空间为当前创建分配的容量系数倍
    private static final int CAPACITY_FACTOR = 8;

    /**
     * These starting capacities also select the pool in recycle's switch, so the three values must
     * stay distinct.
     */
    private static final int SMALL_SIZE = 64;

    private static final int MEDIUM_SIZE = 256;

    private static final int LARGE_SIZE = 1024;

    // A maximum size we can pool 20个
    private static final int POOL_SIZE = 20;

    // 小StringBuilder池(64)
    private static final ObjectPools.SynchronizedPool<PooledStringBuilder> SMALL_POOL =
            new ObjectPools.SynchronizedPool<>(POOL_SIZE);

    // 中StringBuilder池(256)
    private static final ObjectPools.SynchronizedPool<PooledStringBuilder> MEDIUM_POOL =
            new ObjectPools.SynchronizedPool<>(POOL_SIZE);

    // 大StringBuilder池(1024)
    private static final ObjectPools.SynchronizedPool<PooledStringBuilder> LARGE_POOL =
            new ObjectPools.SynchronizedPool<>(POOL_SIZE);

    /**
     * After recycle another obtain caller may receive this same builder, so the releasing caller
     * must stop using it.
     */
    private final StringBuilder builder;

    private final int initialCapacity;

    private final int maxCapacity;

    private PooledStringBuilder(int capacity) {
        builder = new StringBuilder(capacity);
        initialCapacity = capacity;
        // Example: a small builder starts at 64 chars and stays poolable while its capacity is at
        // most 512.
        maxCapacity = capacity * CAPACITY_FACTOR;
    }

    private static PooledStringBuilder newSmall() {
        return new PooledStringBuilder(SMALL_SIZE);
    }

    private static PooledStringBuilder newMedium() {
        return new PooledStringBuilder(MEDIUM_SIZE);
    }

    private static PooledStringBuilder newLarge() {
        return new PooledStringBuilder(LARGE_SIZE);
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * 获取一个小StringBuilder实例
     *
     * @return A small StringBuilder instance.
     */
    public static PooledStringBuilder obtainSmall() {
        PooledStringBuilder instance = SMALL_POOL.acquire();
        // An empty pool yields null, so a fresh instance is made; it joins the pool only when
        // recycled.
        return (instance == null) ? newSmall() : instance;
    }

    /**
     * 获取一个中StringBuilder实例
     *
     * @return A medium StringBuilder instance.
     */
    public static PooledStringBuilder obtainMedium() {
        PooledStringBuilder instance = MEDIUM_POOL.acquire();
        return (instance == null) ? newMedium() : instance;
    }

    /**
     * 获取一个大StringBuilder实例
     *
     * @return A large StringBuilder instance.
     */
    public static PooledStringBuilder obtainLarge() {
        PooledStringBuilder instance = LARGE_POOL.acquire();
        return (instance == null) ? newLarge() : instance;
    }

    /**
     * 回收，如果容量超限则扔掉当前实例
     */
    public void recycle() {
        // Do not pool over sized builders
        if (builder.capacity() > maxCapacity) {
            return;
        }
        // Reset the builder for being pooled
        builder.setLength(0);
        // release throws IllegalStateException when this exact instance is already pooled, as a
        // second recycle would cause, and the catch swallows it; a full pool returns false and the
        // instance is simply dropped.
        try {
            // Return the builder to the proper pool
            switch (initialCapacity) {
                case SMALL_SIZE:
                    SMALL_POOL.release(this);
                    break;
                case MEDIUM_SIZE:
                    MEDIUM_POOL.release(this);
                    break;

                case LARGE_SIZE:
                    LARGE_POOL.release(this);
                    break;
            }
        } catch (Exception ignored) {

        }
    }
}
