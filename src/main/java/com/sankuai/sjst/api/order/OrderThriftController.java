/*
 * Builds the Thrift order list, order detail and order info from locally stored rows in orders,
 * order_dish, order_pay, order_hold, order_vip and account, plus campaigns from OrderService. The
 * shared helpers are: orderBase, which maps an order row with its status translated by convert and
 * the cashier name looked up; dishes, which prefers the stored JSON detail of a dish row; and
 * pays, which shifts pay status by APP_PAY_STATUS_DIFF. detail feeds those lists into dishGroups
 * and paySummary, and every response carries the status built by ok().
 */
package com.sankuai.sjst.api.order;

import com.google.gson.Gson;
import com.sankuai.erp.component.order.entity.to.OrderDetailCampaignGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailCampaignSummaryTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailPayBaseTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailPaySummaryTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailTORespThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderListPageTO;
import com.sankuai.erp.component.order.entity.to.OrderListPagedResp;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.OrderListItemTOThrift;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.ls.to.checkout.CheckoutRespThrift;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import com.sankuai.sjst.ls.to.order.OrderInvoiceTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;
import com.sankuai.sjst.ls.to.order.OrderTableTOThrift;
import com.sankuai.sjst.ls.to.order.OrderVipTOThrift;
import com.sankuai.sjst.order.checkout.to.TableInfoTOThrift;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.order.to.OrderInfoTOThrift;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单列表与详情（Thrift 接口，收银端 OrderThriftApi）：本地服务存下的订单、菜品与支付
 */
@RequestMapping(path = "/api")
public class OrderThriftController {

    /**
     * 筛选项不限时的值（与收银端 OrderFilter.NONE 相同）
     */
    private static final int NONE = -1;

    /**
     * Page size used both for the LIMIT and OFFSET and for the total page count.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 菜品状态：已下单（收银端 DishStatusEnum.PLACE）
     */
    public static final int DISH_PLACED = 1;

    /**
     * 菜品状态：暂存（收银端 DishStatusEnum.STORAGE）
     */
    private static final int DISH_HELD = 3;

    /**
     * 收银端的订单类型：堂食（OrderTypeEnum.INSIDE，没选外带的订单都是）
     */
    private static final int ORDER_INSIDE = 100;

    /**
     * 收银端的订单状态（OrderStatusItem）：未结账、已结账、已退单，依次对应本地的已下单、已结账、已退单
     */
    private static final int[] APP_STATUS = {100, 300, 500};
    /**
     * Paired by index with APP_STATUS. convert uses the two arrays in both directions.
     */
    private static final int[] LOCAL_STATUS = {OrderService.STATUS_ORDERED, OrderService.STATUS_CHECKOUT, OrderService.STATUS_BACK};

    /**
     * Reads the order_dish detail JSON and the order_hold content written by
     * OrderOperationController.
     */
    private static final Gson GSON = new Gson();

    @Inject
    LocalStore store;

    @Inject
    OrderService orderService;

    /**
     * 按业务类型、状态、支付方式、时间、搜索内容（订单号或桌台）筛选，新的在前，页号从 1 起
     */
    @RequestMapping(method = RequestMethod.GET, name = "历史订单列表", path = "/v1/pos/order/listThrift")
    public OrderListPagedResp list(int businessType, int status, int payType, long beginTime, long endTime, String searchText,
            int type, long pageNo) {
        // "1 = 1" lets every filter append " AND ..." the same way. params are added in the same
        // order as the placeholders they fill.
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> params = new ArrayList<>();
        if (businessType != NONE) {
            where.append(" AND business_type = ?");
            params.add(businessType);
        }
        if (status != NONE) {
            where.append(" AND status = ?");
            // The filter arrives in the client's status codes and is translated to the local
            // status before querying.
            params.add(convert(status, APP_STATUS, LOCAL_STATUS));
        }
        if (payType != NONE) {
            where.append(" AND order_id IN (SELECT order_id FROM order_pay WHERE pay_type_id = ? AND status = ?)");
            params.add(payType);
            params.add(OrderService.PAY_PAID);
        }
        // A bound of 0 or less means no bound. Both bounds are inclusive.
        if (beginTime > 0) {
            where.append(" AND created_time >= ?");
            params.add(beginTime);
        }
        if (endTime > 0) {
            where.append(" AND created_time <= ?");
            params.add(endTime);
        }
        // The search text matches order ids containing it, or a table id or name equal to it.
        // Searching "12" finds order ids containing 12 and a table named "12".
        if (searchText != null && !searchText.isEmpty()) {
            where.append(" AND (order_id LIKE ? OR table_id = ? OR table_name = ?)");
            params.add("%" + searchText + "%");
            params.add(searchText);
            params.add(searchText);
        }
        // The count uses the same WHERE clause and parameters as the page query, so the page total
        // agrees with the rows listed.
        long total = store.queryLong("SELECT COUNT(*) FROM orders" + where, params.toArray());
        List<Object> pageParams = new ArrayList<>(params);
        pageParams.add(PAGE_SIZE);
        // pageNo below 1 is treated as 1. Page 3 gives offset (3 - 1) * 20 = 40.
        pageParams.add((Math.max(1, pageNo) - 1) * PAGE_SIZE);
        List<OrderListItemTOThrift> items = new ArrayList<>();
        for (Map<String, Object> order : store.query("SELECT * FROM orders" + where + " ORDER BY created_time DESC, id DESC "
                + "LIMIT ? OFFSET ?", pageParams.toArray())) {
            OrderListItemTOThrift item = new OrderListItemTOThrift().setOrderBase(orderBase(order))
                    .setOrderPayList(pays((String) order.get("order_id")));
            items.add(order.get("table_id") == null ? item : item.setTableName(tableName(order)));
        }
        // Rounds up: 41 matching orders give 3 pages, and 0 give 0.
        OrderListPageTO page = new OrderListPageTO().setItems(items).setTotalPageCount((total + PAGE_SIZE - 1) / PAGE_SIZE);
        return new OrderListPagedResp().setStatus(ok()).setOrderListPage(page);
    }

    /**
     * 收银端订单详情的支付项类型：找零（OrderDetailInfoHeader 单列为找零行）
     */
    private static final int DETAIL_PAY_CHANGE = 2;

    /**
     * 订单详情：订单、桌台、支付、菜品（详情页按分组列出，每道菜一组）、金额汇总与发票
     */
    @RequestMapping(method = RequestMethod.GET, name = "订单详情", path = "/v2/pos/order/detailThrift")
    public OrderDetailTORespThrift detail(String orderId) {
        // A null id fails as ORDER_NOT_EXIST without running the query.
        Map<String, Object> order = orderId == null ? null : store.queryOne("SELECT * FROM orders WHERE order_id = ?", orderId);
        if (order == null) {
            throw new LocalServerException(ExceptionCode.ORDER_NOT_EXIST);
        }
        // Dishes and pays are read once and shared by the plain lists, the dish groups and the pay
        // summary.
        List<OrderDishTOThrift> dishes = dishes(orderId);
        List<OrderPayTOThrift> pays = pays(orderId);
        OrderDetailTOThrift detail = new OrderDetailTOThrift().setOrderId(orderId).setOrderBase(orderBase(order))
                .setOrderPayVOList(pays).setDishList(dishes).setDishGroupList(dishGroups(dishes))
                .setPaySummary(paySummary(order, dishes, pays));
        if (order.get("table_id") != null) {
            detail.setTable(new OrderTableTOThrift().setTableNo(tableName(order))
                    .setCustomerCount(OrderService.intOf(order.get("customer_count"))));
        }
        // The invoice section appears only when invoice_amount is set.
        if (order.get("invoice_amount") != null) {
            OrderInvoiceTOThrift invoice = new OrderInvoiceTOThrift().setOrderId(orderId)
                    .setAmount(OrderService.intOf(order.get("invoice_amount"))).setType(OrderService.intOf(order.get("invoice_type")));
            invoice.setTitle((String) order.get("invoice_title"));
            invoice.setTaxNo((String) order.get("invoice_tax_no"));
            invoice.setEmail((String) order.get("invoice_email"));
            detail.setOrderInvoice(invoice);
        }
        return new OrderDetailTORespThrift().setStatus(ok()).setOrderDetail(detail);
    }

    /**
     * 订单信息（收银端 CheckoutThriftApi.getOrderInfo、正餐下单的结果）：订单、已下单与暂存的菜品、优惠与支付
     */
    @RequestMapping(method = RequestMethod.GET, name = "订单信息", path = "/v2/pos/order/infoThrift")
    public OrderInfoRespThrift info(String orderId) {
        Map<String, Object> order = orderId == null ? null : store.queryOne("SELECT * FROM orders WHERE order_id = ?", orderId);
        if (order == null) {
            throw new LocalServerException(ExceptionCode.ORDER_NOT_EXIST);
        }
        List<OrderDishTOThrift> dishes = dishes(orderId);
        for (OrderDishTOThrift dish : dishes) {
            // Every stored order_dish row is reported as placed, whatever status its detail JSON
            // carried.
            dish.setStatus(DISH_PLACED);
        }
        // 正餐暂存的菜品（order_hold）排在已下单的之后，收银端重新打开订单时作为暂存的菜品放回购物车
        Map<String, Object> hold = store.queryOne("SELECT content FROM order_hold WHERE order_id = ?", orderId);
        // No order_hold row, or content that parses to null, leaves no held dishes to add.
        OrderDishTOThrift[] held = hold == null ? null : GSON.fromJson((String) hold.get("content"), OrderDishTOThrift[].class);
        for (OrderDishTOThrift dish : held == null ? new OrderDishTOThrift[0] : held) {
            dishes.add(dish.setStatus(DISH_HELD));
        }
        OrderInfoTOThrift info = new OrderInfoTOThrift().setOrderId(orderId)
                .setOrderVersion(OrderService.intOf(order.get("order_version"))).setOrderBase(orderBase(order))
                .setOrderDishes(dishes).setOrderCampaigns(orderService.campaigns(orderId)).setOrderPays(pays(orderId));
        // Integer.parseInt requires table_id to be numeric text whenever table_name is set.
        // Otherwise it throws NumberFormatException.
        if (order.get("table_name") != null) {
            // 订单所在的桌台：收银端重新载入订单（退菜、转菜后）时由它显示桌台与人数
            info.setOrderTable(new TableInfoTOThrift().setTableId(Integer.parseInt((String) order.get("table_id")))
                    .setName(tableName(order)).setSeats(OrderService.intOf(order.get("seats"))).setOrderId(orderId)
                    .setCustomerCount(OrderService.intOf(order.get("customer_count")))
                    .setCreatedTime(OrderService.longOf(order.get("created_time"))));
        }
        Map<String, Object> vip = store.queryOne("SELECT * FROM order_vip WHERE order_id = ?", orderId);
        if (vip != null) {
            // 订单的会员：收银端重新载入订单（会员登录、会员支付后）时由它显示会员
            info.setOrderVip(new OrderVipTOThrift().setVipId(OrderService.longOf(vip.get("vip_id"))).setVipNo((String) vip.get("vip_no"))
                    .setName((String) vip.get("name")).setMobile((String) vip.get("mobile")).setType(OrderService.intOf(vip.get("type"))));
        }
        return new OrderInfoRespThrift().setStatus(ok()).setData(info);
    }

    private List<OrderDishTOThrift> dishes(String orderId) {
        List<OrderDishTOThrift> dishes = new ArrayList<>();
        for (Map<String, Object> dish : store.query("SELECT * FROM order_dish WHERE order_id = ? ORDER BY id", orderId)) {
            // For rows with detail, the id, order id, count and total price come from the columns
            // and override the JSON. Counts and totals changed by a dish split or a transfer
            // therefore take precedence.
            if (dish.get("detail") != null) {
                // 收银端 Thrift 下单送来的菜品行：原样返回（菜品号、父菜品号是收银端的），加上本地的 id 与小计
                dishes.add(GSON.fromJson((String) dish.get("detail"), OrderDishTOThrift.class)
                        .setId(OrderService.longOf(dish.get("id"))).setOrderId(orderId)
                        .setCount(OrderService.intOf(dish.get("count"))).setTotalPrice(OrderService.intOf(dish.get("total_price"))));
                continue;
            }
            // 菜品号取本地的菜品 id：收银端按菜品号区分订单中的菜品，按父菜品号分组（本地的菜品都是主菜）
            String dishNo = String.valueOf(dish.get("id"));
            // Rows without detail have their price reported as both the list price and the actual
            // price.
            dishes.add(new OrderDishTOThrift().setId(OrderService.longOf(dish.get("id"))).setOrderId(orderId)
                    .setDishNo(dishNo).setParentDishNo(dishNo)
                    .setSkuId(OrderService.intOf(dish.get("dish_id"))).setName((String) dish.get("name"))
                    .setSpuName((String) dish.get("name")).setPrice(OrderService.intOf(dish.get("price")))
                    .setActualPrice(OrderService.intOf(dish.get("price"))).setCount(OrderService.intOf(dish.get("count")))
                    .setTotalPrice(OrderService.intOf(dish.get("total_price")))
                    .setCreatedTime(OrderService.longOf(dish.get("created_time"))));
        }
        return dishes;
    }

    /**
     * Each dish becomes its own single-dish group, so no dishes are combined.
     */
    private static List<OrderDetailDishGroupTOThrift> dishGroups(List<OrderDishTOThrift> dishes) {
        List<OrderDetailDishGroupTOThrift> groups = new ArrayList<>();
        for (OrderDishTOThrift dish : dishes) {
            // A null specs value becomes "". Weighed dishes get type 2 and others type 1, and
            // every entry is marked STATUS_ORDER.
            OrderDetailDishTOThrift detail = new OrderDetailDishTOThrift().setId(dish.getId()).setOrderId(dish.getOrderId())
                    .setDishNo(dish.getDishNo()).setName(dish.getName()).setSpecs(dish.getSpecs() == null ? "" : dish.getSpecs())
                    .setType(dish.isWeight() ? 2 : 1).setPrice(dish.getPrice()).setCount(dish.getCount())
                    .setWeightCount(dish.getWeightCount()).setActualPrice(dish.getActualPrice())
                    .setTotalPrice(dish.getTotalPrice())
                    .setStatus(OrderDetailDishTOThrift.STATUS_ORDER).setCreatedTime(dish.getCreatedTime());
            List<OrderDetailDishTOThrift> list = new ArrayList<>();
            list.add(dish.getParentDishNo() == null ? detail : detail.setParentDishNo(dish.getParentDishNo()));
            groups.add(new OrderDetailDishGroupTOThrift().setGroupType(OrderDetailDishGroupTOThrift.GTYPE_SINGLE_DISH)
                    .setDishList(list));
        }
        return groups;
    }

    /**
     * 金额汇总：订单金额为菜品小计之和，应收为订单金额，实收为已付；优惠为订单上未取消的优惠，减免为结账页的抹零；
     * 收银端送来的找零（支出的支付，负数）为找零项；没有找零项而多付时，多付的部分作为找零（负数）
     */
    private OrderDetailPaySummaryTOThrift paySummary(Map<String, Object> order, List<OrderDishTOThrift> dishes,
            List<OrderPayTOThrift> pays) {
        int amount = 0;
        for (OrderDishTOThrift dish : dishes) {
            // The order amount is the sum of the listed dishes' subtotals. It is computed here and
            // can differ from the stored amount, which becomes the receivable below.
            amount += dish.getTotalPrice();
        }
        List<OrderDetailCampaignSummaryTOThrift> campaigns = new ArrayList<>();
        for (OrderCampaignTOThrift campaign : orderService.campaigns((String) order.get("order_id"))) {
            // Cancelled campaigns are left out. The value shown is the campaign's reduceAmount.
            if (!campaign.isCanceled) {
                campaigns.add(new OrderDetailCampaignSummaryTOThrift().setId(campaign.id).setCampaignId(campaign.campaignId)
                        .setCampaignName(campaign.campaignName).setCampaignValue(campaign.reduceAmount)
                        .setCampaignReason(campaign.campaignReason));
            }
        }
        List<OrderDetailCampaignGroupTOThrift> campaignGroups = new ArrayList<>();
        // The group is added only when at least one campaign remains, so an order without
        // campaigns gets an empty group list.
        if (!campaigns.isEmpty()) {
            campaignGroups.add(new OrderDetailCampaignGroupTOThrift().setCampaignTypeName("订单优惠").setCampaignList(campaigns));
        }
        List<OrderDetailPayBaseTOThrift> payList = new ArrayList<>();
        OrderPayTOThrift last = null;
        for (OrderPayTOThrift pay : pays) {
            // Every pay is listed, whatever its status.
            payList.add(new OrderDetailPayBaseTOThrift().setPayTypeId(pay.getPayTypeId()).setPayTypeName(pay.getPayTypeName())
                    .setPayed(pay.getPayed()).setStatus(pay.getStatus()).setTradeNo(pay.getTradeNo()).setType(pay.getType()));
            // pays() already shifted each status by APP_PAY_STATUS_DIFF, so a paid pay is found by
            // comparing with PAY_PAID + APP_PAY_STATUS_DIFF. last ends as the last paid pay in id
            // order.
            last = pay.getStatus() == OrderService.PAY_PAID + OrderService.APP_PAY_STATUS_DIFF ? pay : last;
        }
        int receivable = OrderService.intOf(order.get("amount"));
        int received = OrderService.intOf(order.get("received"));
        // Overpayment is shown as a negative change line under the last paid pay's type. Example:
        // receivable 8800 and received 10000 give -1200. If no pay is paid, no change line is
        // added.
        if (last != null && received > receivable) {
            payList.add(new OrderDetailPayBaseTOThrift().setPayTypeId(last.getPayTypeId()).setPayTypeName(last.getPayTypeName())
                    .setPayed(receivable - received).setType(DETAIL_PAY_CHANGE));
        }
        return new OrderDetailPaySummaryTOThrift().setAmount(amount).setReceivable(receivable).setReceived(received)
                .setOddment(OrderService.intOf(order.get("oddment"))).setCampaignSummaryList(campaignGroups).setPayList(payList);
    }

    private OrderBaseTOThrift orderBase(Map<String, Object> order) {
        // order_id serves as both the local id and the order number. The stored amount fills both
        // amount and receivable, and created_time fills both createdTime and orderTime.
        OrderBaseTOThrift base = new OrderBaseTOThrift().setLocalId((String) order.get("order_id"))
                .setOrderNo((String) order.get("order_id")).setOrderVersion(OrderService.intOf(order.get("order_version")))
                .setStatus(convert(OrderService.intOf(order.get("status")), LOCAL_STATUS, APP_STATUS)).setBusinessType(OrderService.intOf(order.get("business_type")))
                .setCustomerCount(OrderService.intOf(order.get("customer_count"))).setAmount(OrderService.intOf(order.get("amount")))
                .setReceivable(OrderService.intOf(order.get("amount"))).setPayed(OrderService.intOf(order.get("received")))
                .setType(order.get("order_type") == null ? ORDER_INSIDE : OrderService.intOf(order.get("order_type")))
                .setCreatedTime(OrderService.longOf(order.get("created_time")))
                .setOrderTime(OrderService.longOf(order.get("created_time")))
                .setModifyTime(OrderService.longOf(order.get("modify_time")))
                .setCheckoutTime(OrderService.longOf(order.get("checkout_time")));
        if (order.get("table_id") != null) {
            base.setTableNo(tableName(order));
        }
        if (order.get("comment") != null) {
            base.setComment((String) order.get("comment"));
        }
        // One account lookup is made per order, including on every row of a list page. When no
        // account row or name exists, the cashier name stays unset.
        Map<String, Object> cashier = order.get("operator_id") == null ? null
                : store.queryOne("SELECT name FROM account WHERE id = ?", order.get("operator_id"));
        return cashier == null || cashier.get("name") == null ? base : base.setCashierName((String) cashier.get("name"));
    }

    /**
     * 订单所在桌台的名称（开台、换台时记下的），没有时为桌台 id
     */
    private static String tableName(Map<String, Object> order) {
        // The cast requires table_id to be stored as text when no table_name is present.
        return (String) (order.get("table_name") != null ? order.get("table_name") : order.get("table_id"));
    }

    private List<OrderPayTOThrift> pays(String orderId) {
        List<OrderPayTOThrift> pays = new ArrayList<>();
        for (Map<String, Object> pay : store.query("SELECT * FROM order_pay WHERE order_id = ? ORDER BY id", orderId)) {
            OrderPayTOThrift to = new OrderPayTOThrift().setId(OrderService.longOf(pay.get("id"))).setOrderId(orderId)
                    .setPayTypeId(OrderService.intOf(pay.get("pay_type_id"))).setPayed(OrderService.intOf(pay.get("payed")))
                    .setStatus(OrderService.intOf(pay.get("status")) + OrderService.APP_PAY_STATUS_DIFF).setOnline(Boolean.TRUE.equals(pay.get("online")))
                    .setCreatedTime(OrderService.longOf(pay.get("created_time")))
                    .setModifyTime(OrderService.longOf(pay.get("modify_time"))).setType(OrderService.intOf(pay.get("type")));
            if (pay.get("pay_type_name") != null) {
                to.setPayTypeName((String) pay.get("pay_type_name"));
            }
            pays.add(pay.get("trade_no") == null ? to : to.setTradeNo((String) pay.get("trade_no")));
        }
        return pays;
    }

    /**
     * from 中的状态换成 to 中同位置的，没有时不变
     */
    private static int convert(int status, int[] from, int[] to) {
        // Returns at the first match. convert(300, APP_STATUS, LOCAL_STATUS) gives
        // STATUS_CHECKOUT. A status not in from, such as revoked, is returned unchanged.
        for (int i = 0; i < from.length; i++) {
            if (from[i] == status) {
                return to[i];
            }
        }
        return status;
    }

    private static Status ok() {
        return new Status(CheckoutRespThrift.CODE_SUCCESS, "success");
    }
}
