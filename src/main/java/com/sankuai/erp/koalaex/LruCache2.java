/*
 * Bounded key-value cache on an access-ordered LinkedHashMap: get and put both mark an entry most
 * recently used, and a put that overfills the map evicts the least recently used entry.
 */
package com.sankuai.erp.koalaex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description: lru 缓存
 */
class LruCache2<K, V> {

    /**
     * 负载因数
     */
    private static final float LOAD_FACTOR = 0.75f;

    /**
     * 数据字典
     */
    private LinkedHashMap<K, V> map;

    /**
     * 空间大小
     */
    private int maxSize;

    LruCache2(int maxSize) {
        // The limit is ceil(n / 0.75) + 1; for n = 256, 341.33 rounds up to 342, so the cache
        // holds 343 entries.
        this.maxSize = (int) Math.ceil(maxSize / LOAD_FACTOR) + 1;
        map = new LinkedHashMap<K, V>(this.maxSize, LOAD_FACTOR, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > LruCache2.this.maxSize;
            }
        };
    }

    /**
     * 插入和更新
     */
    void put(K key, V value) {
        map.put(key, value);
    }

    /**
     * 获取key对应的值
     */
    V get(K key) {
        return map.get(key);
    }

}
