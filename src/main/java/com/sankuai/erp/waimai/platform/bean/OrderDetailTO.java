/*
 * Holds one takeaway order as received data plus display strings derived from it. init reads
 * order, extendInfo, seqNo and deliveryTime and fills the transient text fields, so text getters
 * such as getBrand return null until init has run and do not follow later data changes unless init
 * runs again. isOverTime and getOrderDuration read the server clock on every call instead of using
 * stored text.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.meituan.android.time.ServerClock;
import com.sankuai.erp.component.bean.waimai.WmCancelInfo;
import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.component.bean.waimai.WmExtendInfo;
import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.component.bean.waimai.WmPackage;
import com.sankuai.erp.component.bean.waimai.WmRefundInfo;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.constants.PayType;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 外卖订单详情: 订单, 扩展信息, 菜品, 取消/退款信息. 列表和详情页展示的文案由 init() 生成.
 */
public class OrderDetailTO implements Serializable {

    /**
     * 收银订单id
     */
    private String orderId;
    private WmOrder order;
    private WmExtendInfo extendInfo;
    private List<WmDishes> dishes;
    private WmCancelInfo cancelInfo;
    private WmRefundInfo refundInfo;
    /**
     * 当日流水号
     */
    private String seqNo;
    /**
     * 期望送达时间, 单位秒, 0 为立即送达
     */
    private long deliveryTime;
    /**
     * 接单剩余时间, 单位秒
     */
    private long acceptOrderLeftTimeInSecond;
    /**
     * 打印用: 口袋及下单时间
     */
    private List<WmPackage> packageList;
    private String date;

    /**
     * Transient fields are skipped by Java serialization, so a deserialized instance has them null
     * or false until init runs again.
     */
    private transient boolean meituan;
    private transient String brand;
    private transient String status;
    private transient String userInfo;
    private transient String userAddress;
    private transient String payInfo;
    private transient String sendTime;
    private transient String orderTime;
    private transient String platformOrderId;

    /**
     * 由订单数据生成展示文案, 绑定列表或打印前调用
     */
    public void init() {
        // A null order sets meituan to true, and any business type other than that one code gets
        // the other brand name, so an unknown code still gets a brand.
        meituan = order == null || order.getBusinessType() == BusinessType.MEITUAN.getCode();
        brand = meituan ? BusinessType.MEITUAN.getName() : BusinessType.ELEME.getName();
        // seqNo is replaced in place, so after init getSeqNo does not return null.
        if (seqNo == null) {
            seqNo = "";
        }
        // Status codes other than 1000, 1100, 1200, 1300 and 1400 give an empty string rather than
        // the number.
        status = order == null ? "" : statusText(order.getStatus());
        orderTime = order == null ? "" : DateUtil.formatDateTime(order.getOrderTime());
        // deliveryTime is in seconds while the formatter takes milliseconds, so 90 becomes 90000;
        // zero shows the immediate-delivery text.
        sendTime = deliveryTime == 0 ? "立即送达" : DateUtil.formatDateTime(deliveryTime * 1000L);
        if (extendInfo != null) {
            userInfo = nonNull(extendInfo.getRecipientName()) + " " + nonNull(extendInfo.getRecipientPhone());
            // Keeps only the text before the first "@#", so "Road 5@#Room 2" shows as "Road 5"; a
            // null address becomes an empty string.
            userAddress = nonNull(extendInfo.getRecipientAddress()).split("@#")[0];
            platformOrderId = nonNull(extendInfo.getWmViewOrderId());
            String payType = extendInfo.getPayType() == PayType.ONLINE.getCode() ? "在线支付" : "货到付款";
            // getPayed is divided by 100F as a fen amount, so 2350 prints the pay type followed by
            // ¥23.50; Locale.getDefault means the decimal separator follows the device locale, and
            // with no order only the pay type is shown.
            payInfo = order == null ? payType
                    : String.format(Locale.getDefault(), "%s ¥%.2f", payType, order.getPayed() / 100F);
        } else {
            // Without extendInfo all four fields become empty strings even when order is present,
            // so no pay amount is shown.
            userInfo = "";
            userAddress = "";
            platformOrderId = "";
            payInfo = "";
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static String statusText(int status) {
        switch (status) {
            case 1000:
                return "待接单";
            case 1100:
                return "待配送";
            case 1200:
                return "配送中";
            case 1300:
                return "已完成";
            case 1400:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * 期望送达时间已过
     */
    public boolean isOverTime() {
        // Compares whole seconds of the server clock with deliveryTime; an immediate order (0) is
        // never overtime, and the exact second of deliveryTime is not yet overtime.
        return deliveryTime != 0 && ServerClock.currentTimeMillis() / 1000 > deliveryTime;
    }

    /**
     * 下单至今的时长, 如 05:09 或 01:05:09
     */
    public String getOrderDuration() {
        // A null order or an order time ahead of the server clock gives 0, shown as 00:00.
        long seconds = order == null ? 0 : Math.max(0, (ServerClock.currentTimeMillis() - order.getOrderTime()) / 1000);
        // From one hour up an hours field is added: 3909 seconds gives 01:05:09, while 309 gives
        // 05:09.
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public String getOrderId() {
        return orderId;
    }

    public WmOrder getOrder() {
        return order;
    }

    public WmExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public List<WmDishes> getDishes() {
        return dishes;
    }

    public void setDishes(List<WmDishes> dishes) {
        this.dishes = dishes;
    }

    public WmCancelInfo getCancelInfo() {
        return cancelInfo;
    }

    public WmRefundInfo getRefundInfo() {
        return refundInfo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public long getAcceptOrderLeftTimeInSecond() {
        return acceptOrderLeftTimeInSecond;
    }

    public List<WmPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<WmPackage> packageList) {
        this.packageList = packageList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isMeituan() {
        return meituan;
    }

    public String getBrand() {
        return brand;
    }

    public String getStatus() {
        return status;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }
}
