package com.sankuai.erp.sdk.pool;

/**
 * 对象池，实现了对象复用
 *
 */
final class ObjectPools {

    /**
     * Static holder for the pool types; it is never instantiated.
     */
    private ObjectPools() {
    }

    /**
     * 池接口
     *
     * @param <T> the type this pool can hold.
     */
    public interface Pool<T> {

        /**
         * 从池中获取一个实例，没有可用实例时返回空
         *
         * @return An instance from the pool if such, null otherwise.
         */
        public T acquire();

        /**
         * 释放一个实例
         *
         * @param instance The instance to release.
         * @return True if the instance was put in the pool, false otherwise.
         */
        public boolean release(T instance);
    }

    /**
     * 同步的有界池
     *
     * @param <T> the type this pool can hold.
     */
    public static class SynchronizedPool<T> extends BoundedPool<T> {

        // 锁
        private final Object lock = new Object();

        /**
         * 创建一个新的同步有界池
         *
         * @param maxPoolSize 池中存储的最大实例数
         */
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            // One private lock serializes acquire and release. BoundedPool itself has no
            // synchronization.
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T instance) {
            synchronized (lock) {
                return super.release(instance);
            }
        }
    }

    /**
     * 有界池
     *
     * @param <T> the type this pool can hold.
     */
    public static class BoundedPool<T> implements Pool<T> {

        /**
         * Used as a stack: slots [0, size) hold pooled instances and every slot from size upward
         * is null.
         */
        private final Object[] elements;

        private int size;

        /**
         * 创建一个没有同步机制的有界池
         *
         * @param maxPoolSize 池中可以缓存的最大数量
         */
        public BoundedPool(int maxPoolSize) {
            // A pool must hold at least one instance, so zero or negative sizes fail at
            // construction.
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.elements = new Object[maxPoolSize];
        }

        /**
         * Last in, first out: returns the most recently released instance. The slot is nulled so
         * the pool keeps no reference to an instance it has handed out.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            if (size > 0) {
                final int lastIndex = size - 1;
                final Object instance = elements[lastIndex];
                elements[lastIndex] = null;
                size--;
                return (T) instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // Checks identity (==), not equals. Releasing the same instance twice throws. The scan
            // is linear in size.
            if (contains(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            // When full, the instance is not stored and false is returned.
            if (size < elements.length) {
                elements[size] = instance;
                size++;
                return true;
            }
            return false;
        }

        private boolean contains(T instance) {
            for (int i = 0; i < size; i++) {
                if (elements[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }
}
