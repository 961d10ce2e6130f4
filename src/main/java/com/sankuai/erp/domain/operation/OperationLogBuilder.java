/*
 * Assembles one OPOperationLog through chained calls, each of which writes straight into a single
 * log object that is created with a fresh UUID log id. Order-scoped calls (setPay, addPayType,
 * addDish, addDishes, addCampaign, addCampaigns) first run ensureOrder, which creates or replaces
 * the log's one OPOrder keyed by the given order number, and then attach their data to that order,
 * creating any list they need. build returns the log only once a header has been set, while
 * buildUnchecked skips that check. Both fill in a missing operation id and operate time first.
 * Every call mutates the same log, so repeated build calls return the same instance.
 */
package com.sankuai.erp.domain.operation;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.erp.domain.bean.operation.OPCampaign;
import com.sankuai.erp.domain.bean.operation.OPDish;
import com.sankuai.erp.domain.bean.operation.OPHeader;
import com.sankuai.erp.domain.bean.operation.OPOperationLog;
import com.sankuai.erp.domain.bean.operation.OPOrder;
import com.sankuai.erp.domain.bean.operation.OPPay;
import com.sankuai.erp.domain.bean.operation.OPPayType;
import com.sankuai.erp.domain.bean.operation.OPSellingOff;
import com.sankuai.erp.domain.bean.operation.OPTable;
import com.sankuai.erp.domain.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationLogBuilder {

  private final String tag = "OperationLogBuilder";

  /**
   * Kept so build can tell whether setHeader was called; the header is also handed to the log
   * itself.
   */
  private OPHeader header;
  /**
   * The one log instance that every method writes into and that both build methods return.
   */
  private OPOperationLog log;

  // 构造
  private OperationLogBuilder() {
    log = new OPOperationLog();
    // The log id is fixed here, once per builder, and is separate from the operation id that build
    // may fill in later.
    log.setLogId(CommonUtils.generateUuid());
  }

  public static OperationLogBuilder create() {
    return new OperationLogBuilder();
  }

  // 设置日志头
  public OperationLogBuilder setHeader(final OPHeader header) {
    // Passing null here makes build return null even if every other field is set.
    this.header = header;
    log.setOPHeader(header);
    return this;
  }

  /** 设置操作码 */
  public OperationLogBuilder setOperation(final Integer operation) {
    log.setOperation(operation);
    return this;
  }

  /** 操作状态码 */
  public OperationLogBuilder setStatus(final Integer status) {
    log.setStatus(status);
    return this;
  }

  /** 设置日志ID */
  public OperationLogBuilder setOperationId(final String operationId) {
    log.setOperationId(operationId);
    return this;
  }

  // 设置操作时间
  public OperationLogBuilder setOperateTime(final Long operateTime) {
    log.setOperateTime(operateTime);
    return this;
  }

  // 设置订单
  public OperationLogBuilder setOrder(final OPOrder order) {
    log.setOrder(order);
    return this;
  }

  public OPOrder getOrder() {
    // Returns the order the log currently holds, which stays null until setOrder runs or an
    // order-scoped call runs with a non-empty order number.
    return log.getOrder();
  }

  // 添加售罄清单
  public OperationLogBuilder addSellingOff(final OPSellingOff sellingOff) {

    List<OPSellingOff> sellingOffs = log.getSellingOffs();
    // The list is created on first use, so a log that never gets a selling-off never gets a list.
    if (sellingOffs == null) {
      sellingOffs = new ArrayList<>();
      log.setSellingOffs(sellingOffs);
    }

    sellingOffs.add(sellingOff);
    return this;
  }

  // 添加售罄清单
  public OperationLogBuilder addSellingOffs(final List<OPSellingOff> sellingOffs) {

    List<OPSellingOff> dstSellingOffs = log.getSellingOffs();
    if (dstSellingOffs == null) {
      // When the log has no list yet, the given list itself is passed to setSellingOffs rather
      // than a new one; otherwise its elements are appended, and a null argument then throws
      // NullPointerException.
      log.setSellingOffs(sellingOffs);
    } else {
      dstSellingOffs.addAll(sellingOffs);
    }

    return this;
  }

  /** 设置餐桌 */
  public OperationLogBuilder setTable(final OPTable table) {
    log.setTable(table);
    return this;
  }

  /** 设置付款信息 */
  public OperationLogBuilder setPay(final String orderNo, final OPPay pay) {
    // With an empty order number ensureOrder only logs a warning, so this throws unless an order
    // already exists; a mismatched number replaces the existing order first.
    this.ensureOrder(orderNo);

    OPOrder order = log.getOrder();
    if (order == null) {
      throw new NullPointerException("OPOrder is empty, can't set OPPay.");
    }

    // Replaces the whole pay object, including any pay types that addPayType attached to the
    // previous one.
    order.setPay(pay);

    return this;
  }

  // 设置付款清单
  public OperationLogBuilder addPayType(final String orderNo, final OPPayType type) {
    this.ensureOrder(orderNo);

    OPOrder order = log.getOrder();
    if (order == null) {
      throw new NullPointerException("OPOrder is empty, can't set OPPayType.");
    }

    // Pay and its type list are created on demand, so addPayType works before setPay or without
    // it.
    OPPay pay = order.getPay();
    if (pay == null) {
      pay = new OPPay();
      order.setPay(pay);
    }

    List<OPPayType> payTypes = pay.getPayTypes();
    if (payTypes == null) {
      payTypes = new ArrayList<>();
      pay.setPayTypes(payTypes);
    }

    payTypes.add(type);

    return this;
  }

  /** 添加菜品 */
  public OperationLogBuilder addDish(final String orderNo, final OPDish dish) {
    this.ensureOrder(orderNo);

    OPOrder order = log.getOrder();
    if (order == null) {
      throw new NullPointerException("OPOrder is empty, can't set Dish.");
    }

    List<OPDish> dishes = order.getDishes();
    if (dishes == null) {
      dishes = new ArrayList<>();
      order.setDishes(dishes);
    }

    dishes.add(dish);

    return this;
  }

  /** 设置菜品列表 */
  public OperationLogBuilder addDishes(final String orderNo, final List<OPDish> dishes) {
    this.ensureOrder(orderNo);

    OPOrder order = log.getOrder();
    if (order == null) {
      throw new NullPointerException("OPOrder is empty, can't set Dish.");
    }

    List<OPDish> myDishes = order.getDishes();
    if (myDishes == null) {
      // Same rule as addSellingOffs: the given list is passed in when none exists, otherwise its
      // elements are appended.
      order.setDishes(dishes);
    } else {
      myDishes.addAll(dishes);
    }

    return this;
  }

  /** 添加活动 */
  public OperationLogBuilder addCampaign(final String orderNo, final OPCampaign campaign) {
    this.ensureOrder(orderNo);

    OPOrder order = log.getOrder();
    if (order == null) {
      throw new NullPointerException("OPOrder is empty, can't set Dish.");
    }

    List<OPCampaign> campaigns = order.getCampaigns();
    if (campaigns == null) {
      campaigns = new ArrayList<>();
      order.setCampaigns(campaigns);
    }

    campaigns.add(campaign);

    return this;
  }

  /** 设置活动列表 */
  public OperationLogBuilder addCampaigns(final String orderNo, final List<OPCampaign> campaigns) {
    this.ensureOrder(orderNo);

    OPOrder order = log.getOrder();
    if (order == null) {
      throw new NullPointerException("OPOrder is empty, can't set Dish.");
    }

    List<OPCampaign> myCampaigns = order.getCampaigns();
    if (myCampaigns == null) {
      order.setCampaigns(campaigns);
    } else {
      myCampaigns.addAll(campaigns);
    }

    return this;
  }

  // 设置原因
  public OperationLogBuilder setReason(final String reason) {
    log.setReason(reason);
    return this;
  }

  /** 构造操作日志，未设置日志头时返回 null */
  public OPOperationLog build() {
    // Without a header nothing is returned, although the log stays filled inside this builder.
    if (header != null) {

      // 1) 确保operationId存在
      if (TextUtils.isEmpty(log.getOperationId())) {
        log.setOperationId(CommonUtils.generateUuid());
      }

      // 2) 确保操作时间存在
      if (log.getOperateTime() == null || log.getOperateTime() <= 0) {
        // Zero or negative times count as unset; for example, an operate time of 0 is replaced
        // with the current server time.
        log.setOperateTime(CommonUtils.getServerTimeMillis());
      }

      return log;
    }

    return null;
  }

  /** build the OperationLog unchecked. */
  public OPOperationLog buildUnchecked() {
    // 1) 确保operationId存在
    if (TextUtils.isEmpty(log.getOperationId())) {
      // Same defaults as build but with no header check, so the returned log may have no header.
      log.setOperationId(CommonUtils.generateUuid());
    }

    // 2) 确保操作时间存在
    if (log.getOperateTime() == null || log.getOperateTime() <= 0) {
      log.setOperateTime(CommonUtils.getServerTimeMillis());
    }

    return log;
  }

  /** 确保order订单 */
  private void ensureOrder(final String orderNo) {
    // A null or empty number is skipped with a warning and the current order is left untouched.
    if (TextUtils.isEmpty(orderNo)) {
      Log.w(tag, "addOrderNo error, orderNo should not be empty. -> orderNo : " + orderNo);
      return;
    }

    OPOrder order = log.getOrder();
    if (order == null) {
      order = new OPOrder();
      order.setLocalId(orderNo);
      log.setOrder(order);
    } else {
      // A different order number discards the current order and everything attached to it; for
      // example, an order "A" holding two dishes followed by addDish("B", d) leaves only order "B"
      // with dish d.
      if (!TextUtils.equals(order.getLocalId(), orderNo)) {
        Log.w(
            tag,
            "addOrderNo error, the data is chaos. -> oldOrderId : "
                + order.getLocalId()
                + ", newOrderId : "
                + orderNo);
        order = new OPOrder();
        order.setLocalId(orderNo);
        log.setOrder(order);
      }
    }
  }
}
