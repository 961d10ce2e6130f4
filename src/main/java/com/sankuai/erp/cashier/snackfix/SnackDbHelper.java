/*
 * Opens a SQLite file named cashierclient.db under the external storage root as a lazily created
 * singleton and keeps the SNACK_ORDER table at schema version 3. On first use, getInstance creates
 * the file and its folders, then hands the absolute path to SQLiteOpenHelper. A new database gets
 * the table from onCreate, and an older one is brought up to date in onUpgrade. Upgrades from
 * below 2 drop and rebuild the table, and upgrades from below 3 add the hold status column with
 * "0".
 */
package com.sankuai.erp.cashier.snackfix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.sankuai.erp.cashier.CashierLogTags;
import com.sankuai.erp.cashier.util.ColumnMigrationUtils;
import com.sankuai.erp.domain.client.dao.SnackOrderDao;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.File;
import java.io.IOException;

public class SnackDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "SnackDbHelper";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for databases stored with a lower
     * version.
     */
    public static final int SCHEMA_VERSION = 3;

    public static final String DATABASE_NAME = "cashierclient.db";

    private static SnackDbHelper mDbHelper;

    public static SnackDbHelper getInstance(Context context) {

        // Double-checked locking: the outer check skips the lock once the helper exists, and the
        // inner check stops two threads that both passed the first check from creating two
        // helpers.
        if (null == mDbHelper) {
            synchronized (SnackDbHelper.class) {
                if (null == mDbHelper) {
                    // Only the first caller's context is used; later calls get the existing helper
                    // whatever context they pass.
                    String dbPath = createDbFile();
                    mDbHelper = new SnackDbHelper(context, dbPath);
                }
            }
        }

        return mDbHelper;
    }

    private static String createDbFile() {
        File file = null;
        try {
            file = new File(Environment.getExternalStorageDirectory() + "/meituan/erp/" + DATABASE_NAME);
            // Creates the parent folders and an empty file only when the file is missing; an
            // existing file is left as it is.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            // An IOException is only logged, and the path is still returned, so the helper is
            // built and opening is attempted anyway.
            Logger2.trace(TAG, CashierLogTags.logOrderModel("create client db file failed"), e);
        }

        return file.getAbsolutePath();
    }

    private SnackDbHelper(Context context, String dbPath) {
        super(context, dbPath, null, SCHEMA_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Creates the table without IF NOT EXISTS, which is fine because onCreate runs only for a
        // database that has no version yet.
        SnackDbHelper.createTable(sqLiteDatabase, false);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version checks below are not exclusive: a version 1 database runs both blocks, and a
        // version 2 database runs only the column step.
        if (oldVersion == 1) {
            Logger2.trace(TAG, CashierLogTags.logOrderModel("cashierclient.db create success"));
        }
        if (oldVersion < 2) {
            Logger2.trace(TAG, CashierLogTags.logOrderModel("cashierclient.db upgrade to version 2"));
            // Dropping the table discards every row stored under version 1.
            SnackDbHelper.dropTable(db, true);
            SnackDbHelper.createTable(db, true);
        }
        if (oldVersion < 3) {
            Logger2.trace(TAG, CashierLogTags.logOrderModel("cashierclient.db upgrade to version 3"));
            // Adds the column named by SnackOrderDao's holdStatus property and passes "0", the
            // value queryHoldOrders matches as held.
            ColumnMigrationUtils.addColumn(db, "SNACK_ORDER",  SnackOrderDao.Properties.holdStatus, "0");
        }
    }


    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SNACK_ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ORDER_ID\" TEXT," +
                "\"HOLD_STATUS\" INTEGER," +
                "\"TENANT_ID\" INTEGER," +
                "\"POI_ID\" INTEGER," +
                "\"BUSINESS_TYPE\" INTEGER," +
                "\"STATUS\" INTEGER," +
                "\"CONTENT\" TEXT," +
                "\"CREATED_TIME\" INTEGER," +
                "\"MODIFY_TIME\" INTEGER," +
                "\"CREATOR\" INTEGER," +
                "\"VERSION_CODE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNACK_ORDER\"";
        db.execSQL(sql);
    }
}
