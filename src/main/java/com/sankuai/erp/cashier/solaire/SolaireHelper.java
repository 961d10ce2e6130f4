/*
 * Owns the solaire.db SQLite database, which holds one table of tenant, shop, waimai flag and
 * status columns, and writes SolaireInfo into it. Writes go through SolaireProvider's content URI
 * rather than straight to the database, and the provider opens the database through this class's
 * singleton. saveUserHabitTable keeps the table to a single row: it counts the rows first, then
 * inserts, updates or replaces them in one batch.
 */
package com.sankuai.erp.cashier.solaire;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.RemoteException;

import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;

/**
 * 描述：Solaire数据库帮助类
 */
public class SolaireHelper extends SQLiteOpenHelper {

    private final static String TAG = "SolaireHelper ";

    /**
     * Schema version passed to SQLiteOpenHelper; onUpgrade runs only when it rises above the
     * version stored in an existing file.
     */
    static final int VERSION = 1;
    static final String NAME = "solaire.db";

    static final String URI_DEVICEINFO = "deviceinfo";

    static SolaireHelper sInstance;

    /**
     * Column names shared by the schema builder, the provider and the content values; SolaireTable
     * implements this interface so callers can reach them as SolaireTable.ID and so on.
     */
    private interface SolaireColumns {
        String ID = "_id";
        String TENANT_ID = "erp_tenant_id";
        String SHOP_ID = "erp_shop_id";
        String IS_OPEN_WAIMAI = "erp_is_open_waimai";
        String STATUS = "erp_status";
    }

    public static class SolaireTable implements SolaireColumns {
        static final String TABLE_NAME = "SolaireTable";
    }


    /**
     * Lazily builds one helper on the application context; synchronized so that concurrent first
     * calls cannot create two.
     */
    public synchronized static SolaireHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SolaireHelper(BaseApplication.getInstance());
        }
        return sInstance;
    }

    private SolaireHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not yet exist.
        creatFamilyMealsTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void creatFamilyMealsTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("create table ").append(SolaireTable.TABLE_NAME)
                .append(" (").append(SolaireColumns.ID).append(" integer primary key autoincrement, ")
                .append(SolaireColumns.TENANT_ID).append(" integer, ")
                .append(SolaireColumns.SHOP_ID).append(" integer, ")
                .append(SolaireColumns.IS_OPEN_WAIMAI).append(" boolean, ")
                .append(SolaireColumns.STATUS).append(" integer);");
        db.execSQL(sb.toString());

    }

    /**
     * 保存开通外卖表
     */
    public static void saveUserHabitTable(SolaireInfo solaireInfo) {
        Logger2.trace(TAG, "saveUserHabitTable: " + JsonUtils.toJson(solaireInfo));
        // The POI id read here is written to the SHOP_ID column.
        int isOpenWaimai = solaireInfo.getPoiId();
        boolean isOpen = solaireInfo.isErpOpenWaimai();
        //表的状态 Solaire :枚举 0：初始值 1：模式一 2：模式二
        int status = solaireInfo.getMode();
        int tenant_id = solaireInfo.getTenantId();

        // Unchecked errors from the write, such as SQLite or unknown-URI failures, are logged here
        // rather than thrown to the caller.
        try {
            saveUserHabitTable(tenant_id, isOpenWaimai, isOpen, status);
        } catch (Exception e) {
            Logger2.trace(TAG, e.getMessage(), e);
        }
    }

    /**
     * 保存开通外卖表
     */
    private static void saveUserHabitTable(int tenantId, int isOpenWaimai, boolean isOpen, int status) {
        Context context = BaseApplication.getInstance();
        ContentResolver resolver = context.getContentResolver();

        // Stays -1 when the query returns no cursor, which sends the switch below to its default
        // branch.
        int count = -1;
        Cursor cursor = resolver.query(SolaireProvider.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                count = cursor.getCount();
            } finally {
                // Closed in finally because only the count is needed.
                cursor.close();
            }
        }

        Logger2.debug(TAG, "solaire table rows count:" + count);

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Example: 0 rows inserts one; 1 row is updated in place with no selection; 2 rows, or -1
        // from a null cursor, deletes every row and then inserts one, leaving a single row.
        switch (count) {
            case 0:
                ops.add(ContentProviderOperation.newInsert(SolaireProvider.CONTENT_URI)
                        .withValue(SolaireColumns.TENANT_ID, tenantId)
                        .withValue(SolaireColumns.SHOP_ID, isOpenWaimai)
                        .withValue(SolaireColumns.IS_OPEN_WAIMAI, isOpen)
                        .withValue(SolaireColumns.STATUS, status)
                        .build());
                break;
            case 1:
                ops.add(ContentProviderOperation.newUpdate(SolaireProvider.CONTENT_URI)
                        .withValue(SolaireColumns.TENANT_ID, tenantId)
                        .withValue(SolaireColumns.SHOP_ID, isOpenWaimai)
                        .withValue(SolaireColumns.IS_OPEN_WAIMAI, isOpen)
                        .withValue(SolaireColumns.STATUS, status)
                        .build());
                break;
            default:
                ops.add(ContentProviderOperation.newDelete(SolaireProvider.CONTENT_URI)
                        .build());
                ops.add(ContentProviderOperation.newInsert(SolaireProvider.CONTENT_URI)
                        .withValue(SolaireColumns.TENANT_ID, tenantId)
                        .withValue(SolaireColumns.SHOP_ID, isOpenWaimai)
                        .withValue(SolaireColumns.IS_OPEN_WAIMAI, isOpen)
                        .withValue(SolaireColumns.STATUS, status)
                        .build());
                break;
        }

        try {
            // Operations run in list order, so in the default case the delete comes before the
            // insert; remote or apply errors are only printed.
            resolver.applyBatch(SolaireProvider.AUTHORITY, ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
