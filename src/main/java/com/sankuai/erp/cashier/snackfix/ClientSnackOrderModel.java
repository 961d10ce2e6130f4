/*
 * Reads and deletes held snack orders in the SNACK_ORDER table of the database that SnackDbHelper
 * opens. queryHoldOrders selects held rows for the current tenant and POI from UserCenter, newest
 * first, and maps each row to a SnackOrder. deleteHoldOrder removes rows by order id. Both methods
 * catch and log exceptions instead of throwing, so callers see a failure only as false, a null
 * list or a partial list.
 */
package com.sankuai.erp.cashier.snackfix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ClientSnackOrderModel {
    private static final String TAG = "ClientSnackOrderModel";

    /**
     * Process-wide helper from SnackDbHelper.getInstance, so every model instance shares the same
     * database file.
     */
    private SnackDbHelper dbHelper;

    private UserCenter userCenter;

    public ClientSnackOrderModel(Context context) {
        this.dbHelper = SnackDbHelper.getInstance(context);
        this.userCenter = UserCenter.INSTANCE;
    }

    /**
     * 删除暂存单
     *
     * @param orderId 订单号
     * @return 是否删除了记录 : true/false
     */
    public boolean deleteHoldOrder(String orderId) {
        // Stays false when no row matched or when the delete threw.
        boolean result = false;

        try {
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            // Deletes every row with this ORDER_ID whatever its tenant, POI or hold status; if the
            // id appears twice, both rows go and the method still returns true.
            int delete = writableDatabase
                    .delete("SNACK_ORDER", "ORDER_ID=?", new String[]{orderId});

            result = delete > 0;
        } catch (Exception e) {
            Logger2.error(TAG, "deleteHoldOrder exception, e, ", e);
        }
        return result;

    }

    /**
     * 查询使用商户和门店的暂存榜单
     */
    public List<SnackOrder> queryHoldOrders(int limit) {
        Cursor cursor = null;
        List<SnackOrder> optOrderEntities = null;
        try {
            // All bind values are passed as strings: limit 20 binds "20", and HOLD_STATUS "0"
            // selects the rows that SnackOrder documents as held.
            cursor = dbHelper.getReadableDatabase()
                    .rawQuery("SELECT * FROM SNACK_ORDER WHERE TENANT_ID=? AND POI_ID=? AND HOLD_STATUS=? ORDER BY MODIFY_TIME DESC LIMIT ?", new String[]{userCenter.getCurrentTenantId() + "", userCenter.getCurrentPoiId() + "", "0", limit + ""});

            // Returns null here instead of an empty list; the finally block still runs but finds
            // no cursor to close.
            if (cursor == null) {
                Logger2.error(TAG, "queryAll failed, cursor is null");
                return null;
            }

            // The list is created only after the query succeeds, so an exception before this point
            // returns null, while one during iteration returns the rows read so far.
            optOrderEntities = new ArrayList<>();

            while (cursor.moveToNext()) {
                SnackOrder snackOrder = readSnackOrder(cursor);
                optOrderEntities.add(snackOrder);
            }

        } catch (Exception e) {
            Logger2.error(TAG, "queryAll exception, e, ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return optOrderEntities;
    }

    /**
     * Fills only ORDER_ID, CONTENT and VERSION_CODE; the other SnackOrder fields stay null.
     */
    private SnackOrder readSnackOrder(Cursor cursor) {
        SnackOrder snackOrderEntity = new SnackOrder();
        snackOrderEntity.setOrderId(cursor.getString(cursor.getColumnIndex("ORDER_ID")));
        snackOrderEntity.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
        snackOrderEntity.setVersionCode(cursor.getInt(cursor.getColumnIndex("VERSION_CODE")));
        return snackOrderEntity;
    }

}
