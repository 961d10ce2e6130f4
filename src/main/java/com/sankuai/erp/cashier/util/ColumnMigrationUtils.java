/*
 * Adds columns to an existing SQLite table during schema upgrades, skipping any column the table
 * already has. Both public add methods first call columnExists, which reads the table's column set
 * through a cursor. Only then do they run the ALTER TABLE statement that buildAddColumnSql builds
 * from a greenDAO Property's column name and SQL type.
 */
package com.sankuai.erp.cashier.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.greenrobot.greendao.Property;

/**
 * 数据库列数据迁移工具类
 *
 */
public class ColumnMigrationUtils {
    private static final String SPACE = " ";
    private static final String ADD_COLUMN = "ADD COLUMN";
    private static final String ALTER_TABLE = "ALTER TABLE";

    /**
     * 添加一个或多个列，如果列不存在
     *
     * @param db         数据库对象
     * @param tableName  表名
     * @param properties 要添加的列
     */
    public static void addMissingColumns(SQLiteDatabase db, String tableName, @NonNull Property... properties) {
        for (Property property : properties) {
            // Each property is checked and added on its own, and the check queries the table again
            // each time. So a property repeated in the varargs is added only once, because the
            // second check sees the column added earlier in the loop.
            if (!columnExists(db, tableName, property)) {
                db.execSQL(buildAddColumnSql(tableName, property, null));
            }
        }
    }

    /**
     * 添加单个列，如果列不存在
     *
     * @param db            数据库对象
     * @param tableName     表名
     * @param property      要添加的列
     * @param defaultString 默认值（为空表示不设置默认值）
     */
    public static void addColumn(SQLiteDatabase db, String tableName, @NonNull Property property, @NonNull String defaultString) {
        if (!columnExists(db, tableName, property)) {
            final String sql = buildAddColumnSql(tableName, property, defaultString);
            db.execSQL(sql);
        }
    }

    /**
     * 生成添加列的SQL语句
     */
    @NonNull
    public static String buildAddColumnSql(String tableName, Property property, @Nullable String defaultString) {
        final StringBuilder builder = new StringBuilder();
        builder.append(ALTER_TABLE)
                .append(SPACE)
                .append(tableName)
                .append(SPACE)
                .append(ADD_COLUMN)
                .append(SPACE)
                .append(property.columnName)
                .append(SPACE)
                .append(SqlTypeUtils.getSqlType(property.type));
        // defaultString is appended verbatim, so the caller must pass a SQL literal: for column
        // FLAG with default 0 the tail reads "FLAG <type> DEFAULT 0", while text values need their
        // own quotes. A null or empty value adds no DEFAULT clause.
        if (!TextUtils.isEmpty(defaultString)) {
            builder.append(SPACE)
                    .append("DEFAULT")
                    .append(SPACE)
                    .append(defaultString);
        }
        return builder.toString();
    }

    private static boolean columnExists(SQLiteDatabase db, String tableName, Property property) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(property.columnName)) {
            return false;
        }

        Cursor c = null;
        try {
            // With every argument null this selects all columns, and the cursor's column names are
            // then searched. The finally block closes the cursor on both the found and the
            // not-found paths.
            c = db.query(tableName, null, null, null, null, null, null);
            if (c != null) {
                int index = c.getColumnIndex(property.columnName);
                if (index != -1) {
                    return true;
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return false;
    }
}
