/*
 * Holds the single ORMLite connection source for the app database, created lazily from an open
 * helper. That helper must be supplied through setOpenHelper before the first request.
 * getDbVersion exposes the schema version.
 */
package com.sankuai.erp.domain.config;

import android.os.Environment;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.File;

/**
 * 数据存储访问入口.
 */

public class DbRepository {

    private static final String TAG = "DbRepository";

    public static final String DB_NAME = "erpBizPlat.db";

    /**
     * 数据库的版本号.
     */
    private static final int DB_VERSION = 2;
    public static int getDbVersion() {
        return DB_VERSION;
    }

    /**
     * volatile so that the double-checked locking in getConnectionSource publishes a fully built
     * source to other threads.
     */
    private static volatile ConnectionSource connectionSource;
    private static OrmLiteSqliteOpenHelper openHelper;

    /**
     * 获取connectionSource（单例）。
     */
    public static ConnectionSource getConnectionSource() {
        // While no helper is set, creation returns null and nothing is cached, so each later call
        // tries again until a helper exists.
        if (connectionSource == null) {
            synchronized (DbRepository.class) {
                if (connectionSource == null) {
                    connectionSource = createConnectionSource();
                }
            }
        }
        return connectionSource;
    }

    private static ConnectionSource createConnectionSource() {
        // 创建数据目录
        File dbPath = new File(Environment.getExternalStorageDirectory(), "meituan/erp/" + DB_NAME);
        dbPath.getParentFile().mkdirs();

        if (openHelper != null) {
            return new AndroidConnectionSource(openHelper);
        } else {
            Logger2.trace(TAG, "DbRepository createDb dbOpenHelper is null");
            return null;
        }
    }

    public static void setOpenHelper(OrmLiteSqliteOpenHelper openHelper) {
        DbRepository.openHelper = openHelper;
    }
}
