// Stand-in for the maker's cloud: CRM members and levels (ApiVipNew, ApiVipAllInfo, ApiVipSearch,
// ApiVipCountInfo, ApiVipLevelInfo, ApiVipDetailBasic, ApiVipDetailFreeze/Unfreeze, ApiVipUpdate, the member
// home's pre-applications and today's new members: ApiVipPreInfo, ApiVipTodayInfo) and the shift's CRM account
// (RotaCloudApi.getRotaCrmInfo).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 会员与等级：新增、列表、按会员号或手机号查找、基本信息、修改、冻结与解冻、数量、预申请与今日新增；交班的会员储值汇总
 */
final class CrmApi {

    /**
     * 会员状态（与 VipUtils.accountStatusName 相同）
     */
    static final int NORMAL = 1;
    static final int FROZEN = 2;
    static final int CANCELLED = 3;

    private CrmApi() {
    }

    static void register(CloudServlet servlet) {
        // ApiVipNew: 新增会员，返回开卡流水
        servlet.route("POST", "/api/v1/crm/newmembers", call -> {
            JsonObject param = call.body();
            String mobile = string(param, "mobile");
            if (mobile == null || mobile.isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入手机号");
            }
            if (call.store.find(CloudStore.MEMBERS, "mobile", mobile) != null) {
                throw new CloudServlet.Refused(4009, "该手机号已是会员");
            }
            JsonObject staff = call.staff();
            long levelId = param.has("memberLevelId") ? param.get("memberLevelId").getAsLong() : 0;
            // 0 为会员类型的默认（最低）等级
            List<JsonObject> levels = call.store.list(CloudStore.MEMBER_LEVELS, "levelType", call.intQuery("chainType", 1));
            JsonObject level = levelId == 0 ? (levels.isEmpty() ? null : levels.get(0))
                    : call.store.find(CloudStore.MEMBER_LEVELS, "id", levelId);
            if (level == null) {
                throw new CloudServlet.Refused(4000, "请选择会员等级");
            }
            String cardNo = string(param, "cardNO");
            long now = System.currentTimeMillis();
            long charge = param.has("chargeMoney") ? param.get("chargeMoney").getAsLong() : 0;
            JsonObject member = call.store.add(CloudStore.MEMBERS, CloudStore.row(
                    "number", cardNo == null || cardNo.isEmpty() ? mobile : cardNo,
                    "customerName", string(param, "name"), "mobile", mobile,
                    "levelId", level.get("id").getAsLong(), "levelName", level.get("name").getAsString(),
                    "balance", charge, "poiId", staff.get("poiId").getAsInt(), "tenantId", staff.get("tenantId").getAsInt(),
                    "creator", staff.get("id").getAsInt(), "status", NORMAL, "type", param.has("type") ? param.get("type").getAsInt() : 1,
                    "createdTime", now, "modifyTime", now));
            JsonObject bill = call.store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", member.get("number").getAsString(),
                    "depositAmt", charge, "payType", param.has("payType") ? param.get("payType").getAsInt() : 1,
                    "payTime", now, "newMember", true));
            return CloudStore.row("id", string(param, "billId") == null ? bill.get("id").getAsString() : string(param, "billId"),
                    "poiId", staff.get("poiId").getAsInt(), "customerId", member.get("id").getAsLong(), "asset", charge,
                    "memberNo", member.get("number").getAsString(), "operator", staff.get("id").getAsInt(),
                    "operatorName", staff.get("name").getAsString(), "amount", param.has("payIn") ? param.get("payIn").getAsLong() : 0,
                    "depositAmt", charge, "depositAssetAmt", charge,
                    "payType", param.has("payType") ? param.get("payType").getAsInt() : 1, "payTime", now, "mobile", mobile);
        });
        // ApiVipAllInfo: 会员列表，按页（页号从 1 起）
        servlet.route("GET", "/api/v2/crm/members", call -> {
            List<JsonObject> members = call.store.list(CloudStore.MEMBERS, null, null);
            int pageSize = call.intQuery("mPageSize", call.intQuery("pageSize", 0));
            int pageIndex = Math.max(1, call.intQuery("mPageIndex", call.intQuery("pageNo", 1)));
            int from = pageSize > 0 ? Math.min(members.size(), (pageIndex - 1) * pageSize) : 0;
            int to = pageSize > 0 ? Math.min(members.size(), from + pageSize) : members.size();
            return array(members.subList(from, to));
        });
        // ApiVipSearch: 按会员号或手机号查找，带分页信息（搜索页据此显示共几位会员）
        servlet.route("GET", "/api/v1/crm/members/{memberNo}", call -> {
            String memberNo = call.pathParam("memberNo");
            JsonArray found = array(call.store.list(CloudStore.MEMBERS, "number", memberNo));
            if (found.size() == 0) {
                found = array(call.store.list(CloudStore.MEMBERS, "mobile", memberNo));
            }
            return new CloudServlet.Paged(found, Math.max(1, call.intQuery("pageNo", 1)), call.intQuery("pageSize", 0), found.size());
        });
        // RotaCloudApi.getRotaCrmInfo: 交班时段内的新会员与储值
        servlet.route("GET", "/api/v1/crm/bills/assets/dailyaccount", call -> {
            long start = Long.parseLong(call.query("startTime"));
            long end = Long.parseLong(call.query("endTime"));
            int newMembers = 0;
            long newMemberAsset = 0;
            long asset = 0;
            Map<Integer, Long> byPayType = new TreeMap<>();
            for (JsonObject bill : call.store.list(CloudStore.CRM_BILLS, null, null)) {
                long payTime = bill.get("payTime").getAsLong();
                if (payTime < start || payTime > end || !bill.has("depositAmt")) {
                    continue;
                }
                long deposit = bill.get("depositAmt").getAsLong();
                if (bill.has("newMember") && bill.get("newMember").getAsBoolean()) {
                    newMembers++;
                    newMemberAsset += deposit;
                }
                asset += deposit;
                byPayType.merge(bill.get("payType").getAsInt(), deposit, Long::sum);
            }
            JsonArray payItems = new JsonArray();
            for (Map.Entry<Integer, Long> item : byPayType.entrySet()) {
                payItems.add(CloudStore.row("payType", item.getKey(), "totalAmount", item.getValue()));
            }
            JsonObject info = CloudStore.row("newMemberCount", newMembers, "newMemberAssetAmt", newMemberAsset,
                    "oldMemberAssetAmt", asset - newMemberAsset, "memberAssetAmt", asset, "memberAmountTotal", asset,
                    "totalDepositAmount", asset);
            info.add("crmPayItemList", payItems);
            return info;
        });
        // ApiVipDetailBasic: 会员基本信息，含消费次数与金额
        servlet.route("GET", "/api/v1/crm/members/{memberNo}/base", call -> {
            JsonObject member = member(call, call.pathParam("memberNo"));
            int consumeCount = 0;
            long consumeAmount = 0;
            long lastConsumeTime = 0;
            for (JsonObject bill : call.store.list(CloudStore.CRM_BILLS, "memberNo", member.get("number").getAsString())) {
                if (VipCardApi.keptConsume(bill)) {
                    consumeCount++;
                    consumeAmount += bill.get("consumeAmt").getAsLong();
                    lastConsumeTime = Math.max(lastConsumeTime, bill.get("payTime").getAsLong());
                }
            }
            JsonObject base = member.deepCopy();
            base.addProperty("customerId", member.get("id").getAsLong());
            base.addProperty("consumeCount", consumeCount);
            base.addProperty("consumeAmount", consumeAmount);
            base.addProperty("lastConsumeTime", lastConsumeTime);
            return base;
        });
        // ApiVipDetailFreeze / ApiVipDetailUnfreeze: 冻结、解冻（注销的会员不能改）
        servlet.route("PUT", "/api/v1/crm/members/{vipId}/freeze", call -> setStatus(call, FROZEN));
        servlet.route("PUT", "/api/v1/crm/members/{vipId}/unfreeze", call -> setStatus(call, NORMAL));
        // ApiVipUpdate: 修改会员资料；手机号不能与别的会员重复
        servlet.route("PUT", "/api/v1/crm/members/{vipId}", call -> {
            JsonObject member = member(call, call.pathParam("vipId"));
            JsonObject param = call.body();
            String mobile = string(param, "mobile");
            if (mobile != null && mobile.isEmpty()) {
                // 空手机号表示不改
                mobile = null;
            }
            if (mobile != null) {
                JsonObject same = call.store.find(CloudStore.MEMBERS, "mobile", mobile);
                if (same != null && same.get("id").getAsLong() != member.get("id").getAsLong()) {
                    throw new CloudServlet.Refused(4009, "该手机号已是会员");
                }
            }
            JsonObject changes = CloudStore.row("customerName", string(param, "name"), "mobile", mobile,
                    "birthday", param.has("birthday") ? param.get("birthday") : null,
                    "modifyTime", System.currentTimeMillis());
            if (param.has("memberLevel") && param.get("memberLevel").getAsLong() > 0) {
                changes.addProperty("levelId", param.get("memberLevel").getAsLong());
            }
            call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), changes);
            return member.get("number").getAsString();
        });
        // 会员页是否显示待跟进的客户（store 的 crm.followCustomers）
        servlet.route("GET", "/api/v1/crm/followcustomers/display", call -> Boolean.parseBoolean(
                call.store.configs().get(CloudStore.CRM_FOLLOW_CUSTOMERS)));
        // ApiVipLevelInfo: 某类会员等级
        servlet.route("GET", "/api/v1/crm/memberlevels", call -> array(call.store.list(CloudStore.MEMBER_LEVELS, "levelType",
                call.intQuery("levelType", 1))));
        // ApiVipCountInfo: 会员数量，今日新增，预申请（微信预会员）
        servlet.route("GET", "/api/v1/crm/members/counts", call -> {
            List<JsonObject> members = call.store.list(CloudStore.MEMBERS, null, null);
            return CloudStore.row("allMemberCount", members.size(), "newMemberCount", today(call).size(),
                    "applyMemberCount", call.store.list(CloudStore.MEMBERS, "customerType", VipCardApi.PRE_MEMBER).size());
        });
        // ApiVipPreInfo: 预申请的会员（微信预会员），新的在前，按页（页号从 1 起）
        servlet.route("GET", "/api/v1/crm/applications", call -> {
            List<JsonObject> members = call.store.list(CloudStore.MEMBERS, "customerType", VipCardApi.PRE_MEMBER);
            members.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
            JsonArray applications = new JsonArray();
            for (JsonObject member : page(call, members)) {
                applications.add(CloudStore.row("customerNo", string(member, "number"), "name", string(member, "customerName"),
                        "mobile", string(member, "mobile"), "birthday", string(member, "birthday"), "gender", string(member, "gender"),
                        "createPoiId", string(member, "poiId"), "applyTime", member.get("createdTime").getAsLong()));
            }
            return new CloudServlet.Paged(applications, call.intQuery("pageNo", 1), call.intQuery("pageSize", 0), members.size());
        });
        // ApiVipTodayInfo: 今日开卡的会员与开卡时的储值（开卡流水），按页
        servlet.route("GET", "/api/v1/crm/newmembers", call -> {
            List<JsonObject> members = today(call);
            JsonArray newMembers = new JsonArray();
            long sumFee = 0;
            for (JsonObject member : members) {
                JsonObject bill = openingBill(call, member);
                sumFee += bill == null ? 0 : bill.get("depositAmt").getAsLong();
            }
            for (JsonObject member : page(call, members)) {
                JsonObject bill = openingBill(call, member);
                int payType = bill == null ? 0 : bill.get("payType").getAsInt();
                JsonObject payTypeRow = call.store.find(CloudStore.PAY_TYPES, "payType", payType);
                JsonObject creator = member.has("creator") ? call.store.find(CloudStore.STAFFS, "id", member.get("creator").getAsInt()) : null;
                newMembers.add(CloudStore.row("billFlowId", bill == null ? null : bill.get("id").getAsString(),
                        "mobile", string(member, "mobile"), "number", string(member, "number"), "type", member.get("type").getAsInt(),
                        "createdTime", member.get("createdTime").getAsLong(), "level", member.get("levelId").getAsInt(),
                        "levelName", string(member, "levelName"), "fee", bill == null ? 0 : bill.get("depositAmt").getAsLong(),
                        "payType", payType, "payTypeName", payTypeRow == null ? null : string(payTypeRow, "name"),
                        "creator", creator == null ? 0 : creator.get("id").getAsInt(),
                        "creatorName", creator == null ? null : string(creator, "name")));
            }
            return new CloudServlet.Paged(CloudStore.row("newMembers", newMembers, "sumFee", sumFee), call.intQuery("pageNo", 1),
                    call.intQuery("pageSize", 0), members.size());
        });
    }

    /**
     * 今天（本机时区的零点起）开卡的会员，新的在前
     */
    private static List<JsonObject> today(CloudServlet.Call call) {
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject member : call.store.list(CloudStore.MEMBERS, null, null)) {
            if (member.get("createdTime").getAsLong() >= dayStart.getTimeInMillis()) {
                members.add(member);
            }
        }
        members.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        return members;
    }

    /**
     * 会员开卡时的流水（新增会员时写下的储值账单），没有时为 null
     */
    private static JsonObject openingBill(CloudServlet.Call call, JsonObject member) {
        for (JsonObject bill : call.store.list(CloudStore.CRM_BILLS, "memberNo", string(member, "number"))) {
            if (bill.has("newMember") && bill.get("newMember").getAsBoolean()) {
                return bill;
            }
        }
        return null;
    }

    /**
     * 一页（pageNo 从 1 起，pageSize 为 0 时为全部）
     */
    private static List<JsonObject> page(CloudServlet.Call call, List<JsonObject> rows) {
        int pageSize = call.intQuery("pageSize", 0);
        int from = pageSize > 0 ? Math.min(rows.size(), (Math.max(1, call.intQuery("pageNo", 1)) - 1) * pageSize) : 0;
        return rows.subList(from, pageSize > 0 ? Math.min(rows.size(), from + pageSize) : rows.size());
    }

    /**
     * 按各键依次（如会员 id、会员号、手机号）找会员，都没有时为 null
     */
    static JsonObject find(CloudServlet.Call call, String value, String... keys) {
        for (String key : keys) {
            JsonObject member = value == null ? null : call.store.find(CloudStore.MEMBERS, key, value);
            if (member != null) {
                return member;
            }
        }
        return null;
    }

    /**
     * 按会员 id 或会员号找会员
     */
    static JsonObject member(CloudServlet.Call call, String idOrNumber) throws CloudServlet.Refused {
        JsonObject member = find(call, idOrNumber, "id", "number");
        if (member == null) {
            throw new CloudServlet.Refused(4004, "会员不存在");
        }
        return member;
    }

    private static Object setStatus(CloudServlet.Call call, int status) throws CloudServlet.Refused {
        JsonObject member = member(call, call.pathParam("vipId"));
        if (member.get("status").getAsInt() == CANCELLED) {
            throw new CloudServlet.Refused(4090, "会员已注销");
        }
        call.store.update(CloudStore.MEMBERS, "id", member.get("id").getAsLong(), CloudStore.row("status", status));
        return new JsonObject();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            if (row.has("number")) {
                // 会员的 customerId 即会员 id
                row.addProperty("customerId", row.get("id").getAsLong());
            }
            array.add(row);
        }
        return array;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
