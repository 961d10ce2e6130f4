/*
 * Keeps shift (rota) bookkeeping on the local tables orders, order_pay, account and rota.
 * Checked-out orders whose rota_id is null form the open shift. unRotaWhere builds the shared
 * WHERE text and its parameter list, which summary, data and details reuse to total orders overall
 * and per cashier. freezeV2 and overviewV2 only read. shiftV2 inserts a rota row inside
 * store.inTransaction, stamps its id onto the matching orders and may print. recover marks rotas
 * recovered and clears rota_id, returning their orders to the open shift. The history, detail,
 * print-info and data-recovery endpoints read finished rota rows back by time range or operateId.
 */
package com.sankuai.sjst.api.rota;

import com.google.inject.Provider;
import com.sankuai.erp.component.rota.bean.RotaDetailResponse;
import com.sankuai.erp.component.rota.bean.RotaFinishInfoTO;
import com.sankuai.erp.component.rota.bean.RotaFreezeDataTOThrift;
import com.sankuai.erp.component.rota.bean.RotaFreezeReqThrift;
import com.sankuai.erp.component.rota.bean.RotaFreezeRespThrift;
import com.sankuai.erp.component.rota.bean.RotaOverviewTO;
import com.sankuai.erp.component.rota.bean.RotaPayItemTOThrift;
import com.sankuai.erp.component.rota.bean.RotaShiftReqThrift;
import com.sankuai.erp.component.rota.bean.RotaUserTO;
import com.sankuai.sjst.api.order.DailyReportController;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.ls.to.checkout.CheckoutRespThrift;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;
import com.sankuai.sjst.platform.to.operation.OPHeader;
import com.sankuai.sjst.print.service.IPrintReceiptService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * 交接班：已结账且未交班的订单归入当前班次；冻结看数，交班落一条 rota 记录。
 * v2 的概览、冻结、交班与历史详情是 Thrift 接口（收银端 RotaThriftApi），收发 compact 协议的结构。
 */
@RequestMapping(path = "/api/v1/pos/rota")
public class RotaController {

    /**
     * 班次状态：已交班、已恢复（其订单回到未交班）
     */
    public static final int ROTA_FINISHED = 3;
    /**
     * Only rows in ROTA_FINISHED are counted by overviewV2, history and recover. recover moves a
     * rota to ROTA_RECOVERED, so the same rota cannot be recovered twice.
     */
    public static final int ROTA_RECOVERED = 4;

    /**
     * 现金的支付方式 id
     */
    private static final int CASH_PAY_TYPE = 1;

    /**
     * All SQL in this controller runs through this store. shiftV2 and recover perform their writes
     * inside its inTransaction callback.
     */
    @Inject
    LocalStore store;

    /**
     * Used by shiftV2 to print the "rota" receipt and by print to queue whatever receipt type the
     * caller names.
     */
    @Inject
    IPrintReceiptService printReceiptService;

    /**
     * Gives the header of the current operation. Its operator becomes the rota's operator_id and
     * the operator reported in shiftV2's result.
     */
    @Inject
    Provider<OPHeader> opHeader;

    /**
     * Supplies the dish summary in shiftV2 and the full report built by historyPrint, both
     * filtered by rota_id.
     */
    @Inject
    Provider<DailyReportController> dailyReport;

    /**
     * 未交班订单的条件：已结账、未归入班次、结账时间不晚于 until，可限收银员
     */
    private static String unRotaWhere(List<Integer> userIds, long until, List<Object> params) {
        // The text starts with a space so callers can append it directly after "FROM orders".
        // Callers may add further AND clauses after it. Placeholders appear in the order status,
        // cut-off, then cashier ids.
        StringBuilder where = new StringBuilder(" WHERE status = ? AND rota_id IS NULL AND checkout_time <= ?");
        // Values are appended to the caller's list in the same order as the placeholders. Callers
        // pass a fresh list and then reuse it unchanged for every query built on this WHERE.
        params.add(OrderService.STATUS_CHECKOUT);
        params.add(until);
        // A null or empty list means all cashiers. For example, userIds [5, 7] appends " AND
        // operator_id IN (?, ?)", and params become [STATUS_CHECKOUT, until, 5, 7].
        if (userIds != null && !userIds.isEmpty()) {
            where.append(" AND operator_id IN (").append(String.join(", ", Collections.nCopies(userIds.size(), "?")))
                    .append(")");
            params.addAll(userIds);
        }
        return where.toString();
    }

    /**
     * 一组订单的汇总：单数、应收、实收与按支付方式的实收
     */
    private Map<String, Object> summary(String where, List<Object> params) {
        Map<String, Object> summary = new LinkedHashMap<>();
        // One aggregate row over the filtered orders. When no order matches, COUNT is 0 and the
        // SUMs are SQL NULL, so the values pass through OrderService.intOf.
        Map<String, Object> total = store.queryOne("SELECT COUNT(*) AS order_count, SUM(amount) AS amount, "
                + "SUM(received) AS received FROM orders" + where, params.toArray());
        summary.put("orderCount", OrderService.intOf(total.get("order_count")));
        summary.put("amount", OrderService.intOf(total.get("amount")));
        summary.put("received", OrderService.intOf(total.get("received")));
        // The caller's params are copied so the extra pay-status value does not leak into it. That
        // value goes last because its "status = ?" follows the subquery's placeholders in the SQL
        // text.
        List<Object> payParams = new ArrayList<>(params);
        payParams.add(OrderService.PAY_PAID);
        // Only order_pay rows with status PAY_PAID are summed, grouped per pay type in id order.
        // camel turns the columns into payTypeId, payTypeName, payed and payCount, the keys that
        // data reads.
        summary.put("pays", LocalStore.camel(store.query("SELECT pay_type_id, pay_type_name, SUM(payed) AS payed, "
                + "COUNT(*) AS pay_count FROM order_pay WHERE order_id IN (SELECT order_id FROM orders" + where
                + ") AND status = ? GROUP BY pay_type_id, pay_type_name ORDER BY pay_type_id", payParams.toArray())));
        return summary;
    }

    /**
     * 一组订单的班次明细：第一项为汇总（收银员 id 为 0，各收银员的订单都在其中），其后每个收银员一项：
     * 单数、应收、实收、现金与按支付方式的实收，及其订单
     */
    private List<RotaDetailResponse> details(String where, List<Object> params, long closeRotaTime) {
        // Issues one grouping query, then for each cashier one id query plus the two summary
        // queries. Afterwards the overall summary runs once more over the unfiltered WHERE.
        List<RotaDetailResponse> details = new ArrayList<>();
        // Ordered by operator_id because the grouping query is, and it collects every cashier's
        // order ids for the overall entry.
        Map<Integer, List<Long>> allBills = new LinkedHashMap<>();
        // Returns one row per cashier with that cashier's earliest checkout time, which becomes
        // the cashier's createRotaTime.
        for (Map<String, Object> row : store.query("SELECT operator_id, MIN(checkout_time) AS start_time FROM orders" + where
                + " GROUP BY operator_id ORDER BY operator_id", params.toArray())) {
            int userId = OrderService.intOf(row.get("operator_id"));
            // Each cashier gets its own copy of params plus the id. This keeps the shared list
            // intact for the next cashier and for the overall entry.
            List<Object> userParams = new ArrayList<>(params);
            userParams.add(userId);
            String userWhere = where + " AND operator_id = ?";
            List<Long> billIds = new ArrayList<>();
            for (Map<String, Object> order : store.query("SELECT id FROM orders" + userWhere + " ORDER BY id", userParams.toArray())) {
                billIds.add(((Number) order.get("id")).longValue());
            }
            allBills.put(userId, billIds);
            // A cashier's data shows only that cashier's totals and a bill map with that single
            // key.
            details.add(new RotaDetailResponse().setRotaUser(user(userId, row.get("start_time")))
                    .setData(data(userWhere, userParams, Collections.singletonMap(userId, billIds))).setCloseRotaTime(closeRotaTime));
        }
        // The overall entry is prepended after the loop so it stays first. For cashiers 3 and 8
        // the list is [0, 3, 8]. With no matching orders only the overall entry remains. Callers
        // drop id 0 to get the cashiers.
        details.add(0, new RotaDetailResponse().setRotaUser(new RotaUserTO().setUserId(0)).setData(data(where, params, allBills))
                .setCloseRotaTime(closeRotaTime));
        return details;
    }

    /**
     * 一组订单的流水读数
     */
    private RotaFreezeDataTOThrift data(String where, List<Object> params, Map<Integer, List<Long>> billIds) {
        Map<String, Object> summary = summary(where, params);
        RotaFreezeDataTOThrift data = new RotaFreezeDataTOThrift();
        // payedSum is the received total. The amount column is not carried into this struct.
        data.setCheckoutOrderSum((Integer) summary.get("orderCount"));
        data.setPayedSum((Integer) summary.get("received"));
        // actualCash only adds the payed amount for pay type 1. For example, pays {1: 5000, 2:
        // 3000} give actualCash 5000 with both types listed in the map.
        int cash = 0;
        Map<Integer, RotaPayItemTOThrift> payItems = new LinkedHashMap<>();
        for (Object item : (List<?>) summary.get("pays")) {
            Map<?, ?> pay = (Map<?, ?>) item;
            int payTypeId = OrderService.intOf(pay.get("payTypeId"));
            int payed = OrderService.intOf(pay.get("payed"));
            payItems.put(payTypeId, new RotaPayItemTOThrift().setCount(OrderService.intOf(pay.get("payCount"))).setPayed(payed));
            cash += payTypeId == CASH_PAY_TYPE ? payed : 0;
        }
        // 订单的现金实收；储值的现金（cashAmount）不在本地服务
        data.setActualCash(cash);
        // The refund amount is fixed at 0 for every group.
        data.setRefundAmount(0);
        data.setInComePayItemMap(payItems);
        // Maps a cashier id to that cashier's order ids in id order, with one key per cashier or
        // all cashiers for the overall entry.
        data.setUserBillDetailMap(billIds);
        return data;
    }

    /**
     * 收银员（账号表中的登录名与姓名）
     */
    private RotaUserTO user(int userId, Object createRotaTime) {
        // If no account row exists for the id, the user carries only its id, with login and staff
        // name left unset.
        Map<String, Object> account = store.queryOne("SELECT login, name FROM account WHERE id = ?", userId);
        RotaUserTO user = new RotaUserTO().setUserId(userId);
        if (account != null) {
            user.setLoginName((String) account.get("login"));
            user.setStaffName((String) account.get("name"));
        }
        // A null time leaves createRotaTime unset. Otherwise any Number is accepted, whether from
        // a query column or an autoboxed long.
        return createRotaTime == null ? user : user.setCreateRotaTime(((Number) createRotaTime).longValue());
    }

    private static Status ok() {
        // Every v2 response here reports CheckoutRespThrift.CODE_SUCCESS with the message
        // "success". Failures surface as thrown exceptions instead.
        return new Status(CheckoutRespThrift.CODE_SUCCESS, "success");
    }

    @RequestMapping(method = RequestMethod.POST, name = "交班冻结", path = "/freeze/v2")
    public RotaFreezeRespThrift freezeV2(long freezeTime, RotaFreezeReqThrift freezeReq) {
        List<Object> params = new ArrayList<>();
        String where = unRotaWhere(freezeReq == null ? null : freezeReq.getUserIds(), freezeTime, params);
        return new RotaFreezeRespThrift().setStatus(ok()).setRotaFreezeTOs(details(where, params, freezeTime));
    }

    @RequestMapping(method = RequestMethod.POST, name = "交班", path = "/shift/v2")
    public RotaFinishInfoTO shiftV2(long createdTime, long freezeTime, RotaShiftReqThrift shift) {
        // A missing struct or missing userIdsJson closes the shift for all cashiers.
        List<Integer> userIds = shift == null || shift.getUserIdsJson() == null ? null : shift.getUserIdsJson().getUserIds();
        // The totals, the cashier list and the later UPDATE all use the same WHERE and params. The
        // orders stamped are therefore the ones counted, as of the state inside this callback.
        return store.inTransaction(() -> {
            List<Object> params = new ArrayList<>();
            String where = unRotaWhere(userIds, freezeTime, params);
            Map<String, Object> result = summary(where, params);
            List<RotaUserTO> cashiers = new ArrayList<>();
            // details is used here only for its cashier entries. The overall entry (id 0) is
            // skipped.
            for (RotaDetailResponse detail : details(where, params, freezeTime)) {
                if (detail.getRotaUser().getUserId() != 0) {
                    cashiers.add(detail.getRotaUser());
                }
            }
            OPHeader header = opHeader.get();
            // A random UUID identifies the rota for later lookups by historyDetailV2 and
            // historyPrint.
            String operateId = UUID.randomUUID().toString();
            // freeze_time and end_time both take freezeTime. created_time is the server clock,
            // which recoverRotas pages by.
            long rotaId = store.insert("INSERT INTO rota (operate_id, operator_id, start_time, freeze_time, end_time, status, "
                            + "order_count, amount, received, created_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", operateId,
                    header.getOperator(), createdTime, freezeTime, freezeTime, ROTA_FINISHED, result.get("orderCount"),
                    result.get("amount"), result.get("received"), System.currentTimeMillis());
            // rotaId goes first because "SET rota_id = ?" precedes the WHERE placeholders in the
            // statement.
            List<Object> updateParams = new ArrayList<>();
            updateParams.add(rotaId);
            updateParams.addAll(params);
            // Once stamped, these orders no longer match "rota_id IS NULL" and so leave the open
            // shift.
            store.update("UPDATE orders SET rota_id = ?" + where, updateParams.toArray());
            // The summary map, extended with the rota's identity and bounds, doubles as the print
            // payload.
            result.put("rotaId", rotaId);
            result.put("operateId", operateId);
            result.put("startTime", createdTime);
            result.put("endTime", freezeTime);
            // The dish summary is only added when printing is requested, since isPrintDishCategory
            // is checked inside isPrint.
            if (shift != null && shift.isIsPrint()) {
                if (shift.isIsPrintDishCategory()) {
                    // 打印菜品统计：本班菜品的份数与金额，同日结
                    result.put("rotaDishSummaryInfoList", dailyReport.get().dishSummary("status = ? AND rota_id = ?",
                            new Object[]{OrderService.STATUS_CHECKOUT, rotaId}));
                }
                printReceiptService.printReceipt("rota", result);
            }
            RotaFinishInfoTO finish = new RotaFinishInfoTO().setStatus(ok()).setCashiers(cashiers).setCloseRotaTime(freezeTime);
            // With no operator in the header the result carries no operator. Otherwise the
            // operator is looked up with createdTime as its createRotaTime.
            return header.getOperator() == null ? finish : finish.setOperator(user(header.getOperator(), createdTime));
        });
    }

    /**
     * 当前班次概览：未交班的已结账单数、有单的收银员、上次交班时间
     */
    @RequestMapping(method = RequestMethod.POST, name = "当前班次概览", path = "/overview/v2")
    public RotaOverviewTO overviewV2(long modifyTime) {
        List<Object> params = new ArrayList<>();
        // The cut-off is the current server time, and all cashiers are included.
        String where = unRotaWhere(null, System.currentTimeMillis(), params);
        List<RotaUserTO> users = new ArrayList<>();
        // closeRotaTime 0 is passed because only the cashier entries are used here.
        for (RotaDetailResponse detail : details(where, params, 0)) {
            if (detail.getRotaUser().getUserId() != 0) {
                users.add(detail.getRotaUser());
            }
        }
        // The order count comes from a separate COUNT over the same WHERE. The last close time is
        // the largest end_time among finished rotas only.
        return new RotaOverviewTO().setStatus(ok()).setCheckoutOrderSum((int) store.queryLong("SELECT COUNT(*) FROM orders" + where,
                params.toArray())).setCloseRotaTime(store.queryLong("SELECT MAX(end_time) FROM rota WHERE status = ?", ROTA_FINISHED))
                .setRotaUserCount(users.size()).setRotaUsersWithCheckoutOrder(users);
    }

    @RequestMapping(method = RequestMethod.GET, name = "未结账订单数", path = "/order/count")
    public Integer orderCount() {
        // Counts orders still in STATUS_ORDERED, that is, not yet checked out, with no time or
        // cashier filter.
        return (int) store.queryLong("SELECT COUNT(*) FROM orders WHERE status = ?", OrderService.STATUS_ORDERED);
    }

    @RequestMapping(method = RequestMethod.GET, name = "未交班订单", path = "/unRotaOrder")
    public List<Map<String, Object>> unRotaOrder() {
        List<Map<String, Object>> orders = new ArrayList<>();
        // No checkout-time cut-off applies, so orders checked out after a pending freeze are
        // included too.
        for (Map<String, Object> order : store.query("SELECT * FROM orders WHERE status = ? AND rota_id IS NULL "
                + "ORDER BY checkout_time", OrderService.STATUS_CHECKOUT)) {
            orders.add(OrderService.toOrderBase(order));
        }
        return orders;
    }

    /**
     * 交班历史：结束时间在范围内的班次，按时间倒序分页
     */
    @RequestMapping(method = RequestMethod.GET, name = "交班历史", path = "/history")
    public Map<String, Object> history(long startTime, long endTime, int pageNo, int pageSize) {
        // A pageSize of 0 or less becomes 20, and a pageNo of 0 or less becomes 1. For example,
        // page 3 of size 20 reads with OFFSET 40.
        int size = pageSize <= 0 ? 20 : pageSize;
        int page = pageNo <= 0 ? 1 : pageNo;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageNo", page);
        result.put("pageSize", size);
        // totalCount uses the same status and inclusive end_time bounds as the items query, so it
        // counts every page.
        result.put("totalCount", store.queryLong("SELECT COUNT(*) FROM rota WHERE status = ? AND end_time >= ? "
                + "AND end_time <= ?", ROTA_FINISHED, startTime, endTime));
        // 条目字段名按客户端的 RotaHistoryItemTO：orderSum、amountSum、receivableSum、payedSum、cashier（本班收银员姓名）
        result.put("items", LocalStore.camel(store.query("SELECT operate_id, operator_id, end_time, order_count AS order_sum, "
                        + "amount AS amount_sum, amount AS receivable_sum, received AS payed_sum, (SELECT GROUP_CONCAT("
                        + "DISTINCT a.name) FROM orders o JOIN account a ON a.id = o.operator_id WHERE o.rota_id = rota.id) "
                        + "AS cashier FROM rota WHERE status = ? AND end_time >= ? "
                        + "AND end_time <= ? ORDER BY end_time DESC, id DESC LIMIT ? OFFSET ?", ROTA_FINISHED, startTime,
                endTime, size, (page - 1) * size)));
        return result;
    }

    @RequestMapping(method = RequestMethod.POST, name = "交班历史详情", path = "/history/detail/v2")
    public RotaFreezeRespThrift historyDetailV2(String operateId, RotaFreezeReqThrift freezeReq) {
        // status is not checked here, so a recovered rota is still found. recover has already
        // unlinked its orders, leaving only an overall entry with zero orders.
        Map<String, Object> rota = store.queryOne("SELECT id, end_time FROM rota WHERE operate_id = ?", operateId);
        if (rota == null) {
            throw new LocalServerException(ExceptionCode.ROTA_NOT_EXIST);
        }
        List<Object> params = new ArrayList<>();
        params.add(rota.get("id"));
        // The filter is on rota_id alone. Only checked-out orders are stamped by shiftV2, so no
        // status test is added.
        StringBuilder where = new StringBuilder(" WHERE rota_id = ?");
        List<Integer> userIds = freezeReq == null ? null : freezeReq.getUserIds();
        // Cashier ids expand to IN placeholders exactly as in unRotaWhere, appended after the rota
        // id.
        if (userIds != null && !userIds.isEmpty()) {
            where.append(" AND operator_id IN (").append(String.join(", ", Collections.nCopies(userIds.size(), "?"))).append(")");
            params.addAll(userIds);
        }
        // Each entry's closeRotaTime is the rota's stored end_time.
        return new RotaFreezeRespThrift().setStatus(ok()).setRotaFreezeTOs(details(where.toString(), params,
                ((Number) rota.get("end_time")).longValue()));
    }

    /**
     * 交班记录的打印信息（RotaPrintInfo，收银端据此打印）：本班已结账订单的流水、起止时间、收银员与交班人，
     * isPrintDish 时带上菜品汇总
     */
    @RequestMapping(method = RequestMethod.GET, name = "交班打印信息", path = "/history/print")
    public Map<String, Object> historyPrint(String operateId, boolean isPrintDish) {
        // An unknown operateId throws ROTA_NOT_EXIST. Both finished and recovered rotas are found.
        Map<String, Object> rota = store.queryOne("SELECT * FROM rota WHERE operate_id = ?", operateId);
        if (rota == null) {
            throw new LocalServerException(ExceptionCode.ROTA_NOT_EXIST);
        }
        long startTime = OrderService.longOf(rota.get("start_time"));
        long endTime = OrderService.longOf(rota.get("end_time"));
        // The daily report is reused, restricted to checked-out orders of this rota and to the
        // rota's start and end times.
        Map<String, Object> result = dailyReport.get().report("status = ? AND rota_id = ?",
                new Object[]{OrderService.STATUS_CHECKOUT, rota.get("id")}, startTime, endTime);
        // The dish list is replaced with an empty list rather than removed, so the key is always
        // present.
        if (!isPrintDish) {
            result.put("rotaDishSummaryInfoList", new ArrayList<>());
        }
        // rotaVipInfo is moved to vipInfoRotaResult. If the report had no rotaVipInfo, the new key
        // holds null.
        result.put("vipInfoRotaResult", result.remove("rotaVipInfo"));
        result.put("openRotaTime", startTime);
        result.put("closeRotaTime", endTime);
        // Distinct cashiers of this rota's orders, keyed by account id in ascending id order, each
        // mapped to the name.
        Map<Object, Object> cashiers = new LinkedHashMap<>();
        for (Map<String, Object> cashier : store.query("SELECT DISTINCT a.id, a.name FROM orders o JOIN account a ON a.id = o.operator_id "
                + "WHERE o.rota_id = ? ORDER BY a.id", rota.get("id"))) {
            cashiers.put(cashier.get("id"), cashier.get("name"));
        }
        result.put("cashier", cashiers);
        // operator name and login stay null when the rota's operator has no account row.
        // operatorId still comes from the rota row.
        Map<String, Object> operator = store.queryOne("SELECT name, login FROM account WHERE id = ?", rota.get("operator_id"));
        result.put("operatorId", OrderService.intOf(rota.get("operator_id")));
        result.put("operatorName", operator == null ? null : operator.get("name"));
        result.put("operatorLoginAccount", operator == null ? null : operator.get("login"));
        return result;
    }

    /**
     * 打印交班单或日结单（收银端送来的 RotaPrintInfo）：加一个该类小票的打印任务
     */
    @RequestMapping(method = RequestMethod.POST, name = "打印交班单", path = "/rota/print/{printType}")
    public Boolean print(String printType, Map<String, Object> printInfo) {
        // A null or empty printType or a null body fails with PARAM_ERROR naming both inputs.
        if (printType == null || printType.isEmpty() || printInfo == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "printType, body");
        }
        // printType is passed through as the receipt type, in the same way shiftV2 passes "rota".
        printReceiptService.printReceipt(printType, printInfo);
        return true;
    }

    /**
     * 恢复班次：其订单回到未交班，班次记为已恢复
     */
    @RequestMapping(method = RequestMethod.POST, name = "恢复班次", path = "/recover")
    public Boolean recover(List<Integer> rotaIds) {
        // A null or empty id list is rejected before any transaction starts.
        if (rotaIds == null || rotaIds.isEmpty()) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "rotaIds");
        }
        return store.inTransaction(() -> {
            for (Integer rotaId : rotaIds) {
                // The update only matches a rota still in ROTA_FINISHED. An unknown or
                // already-recovered id updates 0 rows and throws ROTA_NOT_EXIST from inside the
                // transaction callback.
                if (store.update("UPDATE rota SET status = ? WHERE id = ? AND status = ?", ROTA_RECOVERED, rotaId,
                        ROTA_FINISHED) == 0) {
                    throw new LocalServerException(ExceptionCode.ROTA_NOT_EXIST);
                }
                // Clearing rota_id makes these orders match "rota_id IS NULL" again, so they
                // rejoin the open shift.
                store.update("UPDATE orders SET rota_id = NULL WHERE rota_id = ?", rotaId);
            }
            return true;
        });
    }

    /**
     * 按创建时间分页取班次（数据恢复用），返回 hasMoreRotas 与本页班次
     */
    @RequestMapping(method = RequestMethod.GET, name = "班次数据恢复", path = "/rota/recover")
    public Map<String, Object> recoverRotas(int pageNo, int pageSize, long beginTime, long endTime) {
        // Uses the same paging defaults as history: size 20 and page 1 when the given values are 0
        // or less.
        int size = pageSize <= 0 ? 20 : pageSize;
        int page = pageNo <= 0 ? 1 : pageNo;
        // The total covers every status in the inclusive created_time range, as does the page
        // query.
        long total = store.queryLong("SELECT COUNT(*) FROM rota WHERE created_time >= ? AND created_time <= ?",
                beginTime, endTime);
        Map<String, Object> result = new LinkedHashMap<>();
        // The multiplication is done in long. For example, with total 45 and size 20, page 2 gives
        // 40 < 45, true, and page 3 gives 60 < 45, false.
        result.put("hasMoreRotas", (long) page * size < total);
        // Rows are ordered by id, and all columns are returned camel-cased.
        result.put("rotas", LocalStore.camel(store.query("SELECT * FROM rota WHERE created_time >= ? AND created_time <= ? "
                + "ORDER BY id LIMIT ? OFFSET ?", beginTime, endTime, size, (page - 1) * size)));
        return result;
    }
}
