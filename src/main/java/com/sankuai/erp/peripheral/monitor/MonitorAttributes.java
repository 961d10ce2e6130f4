/*
 * Keeps a process-wide, thread-safe store of key/value attributes grouped by an owner object, so
 * monitoring code can attach values in one place and read them back when reporting. Every setter
 * funnels into setAttribute, which creates the owner's map lazily through of(); the getters read
 * through get() and never create a map. Readers convert stored values: the string getters use
 * String.valueOf, and the numeric getters accept a Number or a parsable string. An owner stays
 * registered until removeAll(owner, true) drops it.
 */
package com.sankuai.erp.peripheral.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控属性：按所属对象（puid、jobId 或连接对象）保存键值，供上报时读取
 */
public final class MonitorAttributes {

    /**
     * Owners are keys matched by equals and hashCode; each owner and its map stay strongly
     * reachable until removeAll(owner, true).
     */
    private static final ConcurrentHashMap<Object, Map<String, Object>> ATTRIBUTES = new ConcurrentHashMap<>();

    private MonitorAttributes() {
    }

    private static Map<String, Object> of(Object owner) {
        Map<String, Object> map = ATTRIBUTES.get(owner);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            // putIfAbsent settles a race between two first writers: the loser discards its new map
            // and uses the winner's, so neither write is lost.
            Map<String, Object> old = ATTRIBUTES.putIfAbsent(owner, map);
            if (old != null) {
                map = old;
            }
        }
        return map;
    }

    private static Object get(Object owner, String key) {
        // ConcurrentHashMap throws on null keys, so a null owner or key is answered with null here
        // instead.
        if (owner == null || key == null) {
            return null;
        }
        Map<String, Object> map = ATTRIBUTES.get(owner);
        return map == null ? null : map.get(key);
    }

    /**
     * 值为 null 时删除该键
     */
    public static void setAttribute(Object owner, String key, Object value) {
        if (owner == null || key == null) {
            return;
        }
        // ConcurrentHashMap cannot store null values, so null is represented by the key being
        // absent.
        if (value == null) {
            removeAttribute(owner, key);
            return;
        }
        // Only a non-null write creates an owner's map; reads and removals never do.
        of(owner).put(key, value);
    }

    public static void put(Object owner, String key, Object value) {
        setAttribute(owner, key, value);
    }

    public static void setLongField(Object owner, String key, long value) {
        setAttribute(owner, key, value);
    }

    public static void setStringField(Object owner, String key, String value) {
        setAttribute(owner, key, value);
    }

    /**
     * 字符串形式的值，没有时返回 null
     */
    public static String getAttribute(Object owner, String key) {
        Object value = get(owner, key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * 没有值时返回空串
     */
    public static String getString(Object owner, String key) {
        Object value = get(owner, key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getStringField(Object owner, String key) {
        return getString(owner, key);
    }

    /**
     * 没有值或不是数字时返回 0
     */
    public static int getInt(Object owner, String key) {
        Object value = get(owner, key);
        // A stored Long is narrowed by intValue, so 4294967297L reads as 1; a string goes through
        // parseInt, so "12" gives 12 while "1.5" or "abc" give 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getIntAttribute(Object owner, String key) {
        return getInt(owner, key);
    }

    public static int getIntField(Object owner, String key) {
        return getInt(owner, key);
    }

    /**
     * 没有值或不是数字时返回 0
     */
    public static long getLong(Object owner, String key) {
        // A stored Double 2.9 is truncated to 2 by longValue, but the string "2.9" fails parseLong
        // and gives 0.
        Object value = get(owner, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getLongField(Object owner, String key) {
        return getLong(owner, key);
    }

    public static void removeAttribute(Object owner, String key) {
        if (owner == null || key == null) {
            return;
        }
        Map<String, Object> map = ATTRIBUTES.get(owner);
        if (map != null) {
            map.remove(key);
        }
    }

    /**
     * 删除 owner 的全部属性；removeOwner 为 false 时只清空属性、保留 owner
     */
    public static void removeAll(Object owner, boolean removeOwner) {
        if (owner == null) {
            return;
        }
        if (removeOwner) {
            // Drops the owner's whole map; a later setAttribute creates a fresh one.
            ATTRIBUTES.remove(owner);
        } else {
            // Clears the existing map in place, so the owner stays registered with an empty map.
            Map<String, Object> map = ATTRIBUTES.get(owner);
            if (map != null) {
                map.clear();
            }
        }
    }
}
