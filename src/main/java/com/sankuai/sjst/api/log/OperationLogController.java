/*
 * Stores operation log rows in operation_log and pages through them. Server code calls log
 * directly and client posts go through save. query counts the matching rows and then fetches one
 * page, and both statements share one WHERE clause and one parameter list.
 */
package com.sankuai.sjst.api.log;

import com.google.gson.JsonObject;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 操作日志：保存与按类型、时间分页查询
 */
@Singleton
@RequestMapping(path = "/")
public class OperationLogController {

    /**
     * 反结账
     */
    public static final int TYPE_ANTI_CHECKOUT = 2;

    /**
     * 退单
     */
    public static final int TYPE_BACK = 3;

    @Inject
    LocalStore store;

    /**
     * Has no request mapping, so it serves in-process callers. It leaves operator_name unset,
     * stamps created_time with the current epoch milliseconds, and returns whatever store.insert
     * returns.
     */
    public long log(int type, String orderId, String content, Integer operatorId) {
        return store.insert("INSERT INTO operation_log (type, order_id, content, operator_id, created_time) "
                + "VALUES (?, ?, ?, ?, ?)", type, orderId, content, operatorId, System.currentTimeMillis());
    }

    /**
     * 保存客户端的一条操作日志：type、orderId、content、operatorId、operatorName
     */
    @RequestMapping(method = RequestMethod.POST, name = "保存操作日志", path = "log/v1/operation/save")
    public Boolean save(JsonObject body) {
        // Only type is required. Every other field may be absent or JSON null, and is then stored
        // as SQL null.
        if (body == null || !body.has("type")) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "type");
        }
        // operatorId repeats the absent-or-null test of string() but reads an int, so a missing id
        // becomes null rather than an error.
        store.insert("INSERT INTO operation_log (type, order_id, content, operator_id, operator_name, created_time) "
                        + "VALUES (?, ?, ?, ?, ?, ?)", body.get("type").getAsInt(), string(body, "orderId"),
                string(body, "content"), body.has("operatorId") && !body.get("operatorId").isJsonNull()
                        ? body.get("operatorId").getAsInt() : null,
                string(body, "operatorName"), System.currentTimeMillis());
        return true;
    }

    /**
     * 查询操作日志，type 为空时不限类型，按时间倒序
     */
    @RequestMapping(method = RequestMethod.GET, name = "查询操作日志", path = "api/v1/pos/operation/logs")
    public Map<String, Object> query(Integer type, long startTime, long endTime, int pageNo, int pageSize) {
        // A non-positive page size falls back to 20 and a non-positive page number to 1. For
        // example, pageNo=3 with pageSize=0 gives size 20 and offset (3-1)*20 = 40.
        int size = pageSize <= 0 ? 20 : pageSize;
        int page = pageNo <= 0 ? 1 : pageNo;
        List<Object> params = new ArrayList<>(Arrays.asList(startTime, endTime));
        String where = " WHERE created_time >= ? AND created_time <= ?";
        if (type != null) {
            where += " AND type = ?";
            params.add(type);
        }
        // The count runs before size and offset are appended, because it uses only the WHERE
        // placeholders. Appending them first would pass the count extra parameters.
        long total = store.queryLong("SELECT COUNT(*) FROM operation_log" + where, params.toArray());
        params.add(size);
        params.add((page - 1) * size);
        // Ties on created_time are broken by id, so row order stays fixed from one page to the
        // next.
        List<Map<String, Object>> logs = LocalStore.camel(store.query("SELECT id, type, order_id, content, operator_id, "
                + "operator_name, created_time FROM operation_log" + where + " ORDER BY created_time DESC, id DESC "
                + "LIMIT ? OFFSET ?", params.toArray()));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageNo", page);
        result.put("pageSize", size);
        result.put("totalCount", total);
        result.put("items", logs);
        return result;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
