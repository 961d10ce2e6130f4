/*
 * Fixed-capacity object pools that hand instances back in last-in, first-out order. SimplePool
 * keeps pooled objects in the front slots of an array, with size counting how many are held;
 * acquire pops from the top and release pushes onto it. SynchronizedPool wraps both operations in
 * one private lock so that several threads can share a pool.
 */
package com.sankuai.erp.framework.util;

final class Pools2 {
    private Pools2() {
        // no instance
    }

    public static class SimplePool<T> implements Pool<T> {
        private final Object[] items;
        private int size;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            // The capacity is fixed here and the array never grows.
            this.items = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) items[lastPooledIndex];
                // Clearing the slot drops the pool's reference, so the handed-out object is held
                // only by its caller.
                items[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // The duplicate check runs before the capacity check, so releasing an instance that is
            // already pooled throws even when the pool is full. The check compares by identity,
            // not equals.
            if (contains(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            if (size < items.length) {
                items[size] = instance;
                size++;
                return true;
            }
            // When the pool is full the instance is not stored and false is returned, leaving it
            // with the caller.
            return false;
        }

        private boolean contains(T instance) {
            for (int i = 0; i < size; i++) {
                if (items[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * A private lock object rather than this, so outside code that synchronizes on the pool
         * cannot block acquire or release.
         */
        private final Object lock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (lock) {
                return super.release(element);
            }
        }
    }

    public interface Pool<T> {

        /**
         * Acquire an instance from the pool.
         *
         * @return The instance or null. In case, no instances are pooled.
         */
        T acquire();

        /**
         * Add an element to the pool.
         *
         * @param element The element to add to the pool.
         * @return True if the element was added to the pool.
         */
        boolean release(T element);
    }
}
