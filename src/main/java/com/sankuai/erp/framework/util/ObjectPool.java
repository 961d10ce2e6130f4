/*
 * Reuses instances through a synchronized pool, with subclasses supplying create and reset;
 * acquire falls back to create when the pool returns null.
 */
package com.sankuai.erp.framework.util;

/**
 * 对象实例池，池中无可用实例时新建。
 *
 */

public abstract class ObjectPool<T> {
    private int poolSize = 1;
    private final Pools2.SynchronizedPool<T> pool;

    public ObjectPool(int poolSize) {
        // A size of 1 or less, including zero and negatives, leaves the capacity at 1.
        if (poolSize > 1) {
            this.poolSize = poolSize;
        }
        pool = new Pools2.SynchronizedPool<T>(this.poolSize);

    }

    public T acquire() {
        T instance = pool.acquire();

        if (instance == null) {
            instance = create();
        }

        return instance;
    }

    public void release(T instance) {
        // If reset or pool.release throws, the instance is silently dropped, not pooled.
        try {
            reset(instance);
            pool.release(instance);
        } catch (Exception e) {

        }

    }

    protected abstract void reset(T instance);

    protected abstract T create();
}
