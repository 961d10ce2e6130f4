/*
 * Reads and writes dish sell-off rows in the selling_off table through the injected LocalStore.
 * list returns every row ordered by dish id, passed through LocalStore.camel. save applies a batch
 * of upserts and deletes inside one inTransaction call.
 */
package com.sankuai.merchant.controller;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 沽清：菜品剩余数量，剩余为 0 即售罄
 */
@RequestMapping(path = "/api/v1")
public class SellOffController {

    @Inject
    LocalStore store;

    @RequestMapping(method = RequestMethod.GET, name = "沽清列表", path = "/sellingoffs")
    public List<Map<String, Object>> list() {
        return LocalStore.camel(store.query("SELECT dish_id, name, remain, modify_time FROM selling_off ORDER BY dish_id"));
    }

    /**
     * 保存沽清：[{dishId, name, remain}]，remain 为空时取消该菜的沽清
     */
    @RequestMapping(method = RequestMethod.POST, name = "保存沽清", path = "/sellingoffs")
    public Boolean save(List<Map<String, Object>> sellingOffs) {
        if (sellingOffs == null) {
            // A null body is rejected with a parameter error before anything is written.
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        store.inTransaction(() -> {
            long now = System.currentTimeMillis();
            for (Map<String, Object> sellingOff : sellingOffs) {
                // A missing dishId throws NullPointerException, and a non-numeric one throws
                // ClassCastException. Either stops the loop at that entry.
                long dishId = ((Number) sellingOff.get("dishId")).longValue();
                Object remain = sellingOff.get("remain");
                // A null or absent remain deletes the dish's row; a dish with no row is left
                // unchanged.
                if (remain == null) {
                    store.update("DELETE FROM selling_off WHERE dish_id = ?", dishId);
                } else {
                    // MERGE keyed on dish_id inserts or overwrites the row, so duplicate dishIds
                    // in one batch keep the last entry. Every row in the batch gets the same
                    // modify_time, and intValue truncates, so 2.7 is stored as 2.
                    store.update("MERGE INTO selling_off (dish_id, name, remain, modify_time) KEY (dish_id) VALUES (?, ?, ?, ?)",
                            dishId, sellingOff.get("name"), ((Number) remain).intValue(), now);
                }
            }
            return null;
        });
        return true;
    }
}
