/*
 * Size-bounded map that drops the least recently used entry. get counts as a use because the
 * LinkedHashMap keeps access order, so reads also reorder entries and need the caller's lock.
 */
package com.sankuai.erp.core.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按最近访问淘汰的定长缓存，非线程安全，调用方自行加锁
 */
public class LruCache<K, V> {

    private final LinkedHashMap<K, V> map;

    public LruCache(final int maxSize) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Runs after each insert. With maxSize 2, put a, put b, get a, put c evicts b.
                // With maxSize 0, every put evicts its own entry.
                return size() > maxSize;
            }
        };
    }

    public V get(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V remove(K key) {
        return map.remove(key);
    }
}
