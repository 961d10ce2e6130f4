/*
 * Opens the configuration database as an ORMLite helper. It places the database file on external
 * storage and makes sure the ConfigMirror table exists, both when the database is first created
 * and after any version change.
 */
package com.sankuai.erp.domain.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.greenrobot.greendao.DaoException;

import java.io.File;
import java.sql.SQLException;

/**
 * 配置库的打开助手（交给 DbRepository.setOpenHelper）：库文件在 meituan/erp 目录下，建库和升级时建 ConfigMirror 表
 */
public class ConfigDbHelper extends OrmLiteSqliteOpenHelper {

    public ConfigDbHelper(Context context) {
        // Passing an absolute path, rather than a bare name, puts the file under the external
        // storage root instead of the app's own database folder. The version taken from
        // DbRepository decides when onUpgrade runs.
        super(context, new File(Environment.getExternalStorageDirectory(), "meituan/erp/" + DbRepository.DB_NAME).getAbsolutePath(),
                null, DbRepository.getDbVersion());
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ConfigMirror.class);
        } catch (SQLException e) {
            // The overridden onCreate cannot declare the checked SQLException, so it is wrapped in
            // an unchecked DaoException.
            throw new DaoException("ConfigDbHelper-@onCreate", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Upgrading reuses onCreate, which creates the table only when it is missing. An existing
        // ConfigMirror table therefore keeps its current columns and rows.
        onCreate(database, connectionSource);
    }
}
