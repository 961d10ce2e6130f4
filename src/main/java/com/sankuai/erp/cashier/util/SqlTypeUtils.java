/*
 * Maps a Java field type to the SQLite column type name for a table column; getSqlType checks the
 * type against fixed groups in order, and the first match wins.
 */
package com.sankuai.erp.cashier.util;

import java.util.Date;

/**
 * greenDAO 属性的 Java 类型到 SQLite 列类型的对应（与 greenDAO 生成建表语句时一致）
 */
public final class SqlTypeUtils {

    /**
     * The private constructor blocks instantiation, since the class holds only static code.
     */
    private SqlTypeUtils() {
    }

    /**
     * String 为 TEXT；整数、布尔、Date（存毫秒）为 INTEGER；float/double 为 REAL；byte[] 为 BLOB；
     * 其它类型按 TEXT 处理
     */
    public static String getSqlType(Class<?> type) {
        // A null type falls back to TEXT instead of throwing.
        if (type == null || type == String.class) {
            return "TEXT";
        }
        // isAssignableFrom also sends Date subclasses, such as java.sql.Timestamp, to INTEGER.
        if (type == long.class || type == Long.class
                || type == int.class || type == Integer.class
                || type == short.class || type == Short.class
                || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class
                || Date.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Any other type, for example char or an enum, ends up here as TEXT.
        return "TEXT";
    }
}
