package com.sankuai.erp.cashier.util;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.erp.platform.component.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

/**
 * SQLiteDatabase数据库工具类
 */
public class DbUtils {

    private static final String TAG = "DBUtils";

    private DbUtils() {

    }

    /**
     * 获取数据库版本号 PRAGMA user_version;
     *
     * @param static_dbFile 数据库文件
     * @return 数据库版本号
     */
    public static int getDatabaseVersion(File static_dbFile) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            if (!static_dbFile.exists()) {
                // 数据库文件不存在，版本号返回为0
                return 0;
            }
            // Opens the file read-only. The finally block closes the handle on every path that
            // opened it.
            sqLiteDatabase = SQLiteDatabase.openDatabase(static_dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // longForQuery returns a long and intValue narrows it; SQLite stores user_version as a
            // 32-bit integer, so no value is lost.
            return Long.valueOf(DatabaseUtils.longForQuery(sqLiteDatabase, "PRAGMA user_version;", null)).intValue();
        } catch (Exception e) {
            Logger2.error(TAG, e);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        // 获取数据库版本号异常，直接返回版本号为0
        return 0;
    }

    /**
     * 拷贝数据
     *
     * @param sourceUrl       源数据库文件所在目录
     * @param destinationPath 目标数据库保存路径
     * @throws IOException
     */
    public static void copyDatabases(String sourceUrl, String destinationPath) throws IOException {
        // Despite its name, sourceUrl must be a directory path, because its children are listed
        // below. destinationPath is also treated as a directory.
        File sourceDbFile = new File(sourceUrl);
        File desinationDbFile = new File(destinationPath);
        if (!sourceDbFile.exists()) {
            throw new IOException("File " + sourceDbFile + " does not exist");
        } else {
            // 检测源文件和目标文件是否相同，如相同直接返回不需要拷贝
            if (sourceDbFile.getCanonicalPath().equals(desinationDbFile.getCanonicalPath())) {
                return;
            }
            if (desinationDbFile.getParentFile() != null && !desinationDbFile.getParentFile().exists()) {
                desinationDbFile.getParentFile().mkdirs();
            }
            if (desinationDbFile.exists() && !desinationDbFile.canWrite()) {
                throw new IOException("Unable to open file " + desinationDbFile + " for writing.");
            }
            // Uses contains, not endsWith, so names such as "orders.db-journal" and
            // "orders.db-wal" also match.
            File[] oldFiles = sourceDbFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.contains(".db")) {
                        return true;
                    }
                    return false;
                }
            });
            // One 4096-byte buffer is reused for every file.
            byte[] bytes = new byte[4096];

            for (File file : oldFiles) {
                Logger2.debug(TAG, "file.getName():" + file.getName());
                File newFile = new File(destinationPath, file.getName());
                File parent = newFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // 先删除老文件
                if (newFile.exists()) {
                    // The old copy is removed and an empty file is created first, so if the copy
                    // below fails, an empty or partial file remains.
                    newFile.delete();
                }
                newFile.createNewFile();
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    inputStream = new FileInputStream(file);
                    fos = new FileOutputStream(newFile);
                    int len;
                    while (-1 != (len = inputStream.read(bytes))) {
                        fos.write(bytes, 0, len);
                    }
                    // 删除旧文件
                    file.delete();
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                } finally {
                    // A failure while closing is not caught here. It leaves copyDatabases as an
                    // IOException and ends the loop.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        }
    }
}
