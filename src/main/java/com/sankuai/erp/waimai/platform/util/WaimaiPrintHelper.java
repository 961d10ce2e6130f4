/*
 * Builds printable order data from an order JSON string and hands it to the printer component; it
 * also plays alert voices and opens the printer page. printOrderAsync moves the work to a thread
 * pool. printOrder parses the order, rewrites its display fields and money values in place, and
 * groups dishes by cart through groupDishesIntoPackages. sendPrintActions then sends one message
 * per requested action through sendPrintMessage. Dishes with skuId 0 also collect into a second
 * grouping; when any exist, two extra actions print it after the requested ones. All steps mutate
 * the one parsed OrderDetailTO, so their order matters.
 */
package com.sankuai.erp.waimai.platform.util;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.component.bean.waimai.WmPackage;
import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.constants.PayType;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WaimaiPrintHelper {

    public static final String TAG = LogTagFactory.create("ComponentCallUtil");

    /**
     * 外卖定制化打印
     */
    public static void printOrderAsync(final String orderJson, final int... actions) {
        // The caller returns at once; the actions array is handed over as is, and each of its
        // values later becomes one print request.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                printOrder(orderJson, actions);
            }
        });
    }

    private static void printOrder(String orderJson, final int... actions) {
        LogEntryBuilder.obtain()
                .setTag(TAG)
                .setMethodName("printOrderOnRunnable")
                .putParam("orderJson", orderJson)
                .putParam("actions", Arrays.toString(actions))
                .log();

        OrderDetailTO orderDetailTO = JsonHelper.fromJson(orderJson, OrderDetailTO.class);
        orderDetailTO.init();
        // Any exception inside this block is only logged, so a failing formatting step means
        // nothing is printed for that order.
        try {
            //判断是否到店自取,如果是到店自取打印时间为到店自取
            if (orderDetailTO.getExtendInfo().getPickType() == 1) {
                orderDetailTO.getExtendInfo().setDeliveryTime("到店自取");
                orderDetailTO.getExtendInfo().setRecipientName("到店自取客人");
            } else {
                long deliveryTime = orderDetailTO.getDeliveryTime();
                // A delivery time of 0 shows as 立即; otherwise it is multiplied by 1000 before
                // formatting, e.g. 5 becomes 5000, while the order time below is formatted without
                // scaling.
                if (deliveryTime == 0) {
                    orderDetailTO.getExtendInfo().setDeliveryTime("立即");
                } else {
                    orderDetailTO.getExtendInfo().setDeliveryTime(DateUtil.formatDateTime(deliveryTime * 1000L));
                }
            }
            // The same formatted order time fills both the order date and the send time;
            // sendPrintActions later copies the date onto the print message.
            String date = DateUtil.formatDateTime(orderDetailTO.getOrder().getOrderTime());
            orderDetailTO.setDate(date);
            orderDetailTO.getExtendInfo().setSendTime(date);
            orderDetailTO.getExtendInfo().setWmViewOrderId(
                    orderDetailTO.getExtendInfo().getWmViewOrderId());
            // Keeps only the text before the first "@#", e.g. "A@#B" prints as "A"; an address
            // without the separator is kept whole.
            orderDetailTO.getExtendInfo().setRecipientAddress(
                    orderDetailTO.getExtendInfo().getRecipientAddress().split("@#")[0]);
            orderDetailTO.getExtendInfo().setRecipientPhone(
                    orderDetailTO.getExtendInfo().getRecipientPhone());
            Map<Long, WmPackage> packageMap = new HashMap<Long, WmPackage>();
            // Both maps are filled by groupDishesIntoPackages; only the second holds skuId 0
            // dishes, and it is used just for the extra prints.
            Map<Long, WmPackage> waimaiUnrelatePackageMap = new HashMap<Long, WmPackage>();
            //把菜品按包装袋分组
            boolean hasUnrelates = groupDishesIntoPackages(orderDetailTO, packageMap,
                    waimaiUnrelatePackageMap);
            //按包装分组
            orderDetailTO.setPackageList(new ArrayList<WmPackage>(packageMap.values()));
            // A pay type equal to the online code prints as paid; any other code prints as cash on
            // delivery.
            orderDetailTO.getExtendInfo().setPayStatus(
                    orderDetailTO.getExtendInfo().getPayType() == PayType.ONLINE.getCode()
                            ? "已付款" : "货到付款");
            // Scales the paid amount down by 100, e.g. 2550 becomes 25.5.
            orderDetailTO.getOrder().setPayed(orderDetailTO.getOrder().getPayed() / 100F);
            // Only this one business type gets a display name here; other types leave
            // businessTypeStr untouched.
            if (orderDetailTO.getOrder().getBusinessType() == BusinessType.ELEME.getCode()) {
                orderDetailTO.getOrder().setBusinessTypeStr(BusinessType.ELEME.getName());
            }

            // Refund info is optional; when it is present, its numeric status gets a text form.
            if (orderDetailTO.getRefundInfo() != null) {
                orderDetailTO.getRefundInfo().setStatusStr(
                        StatusTextUtil.getRefundStatusText(orderDetailTO.getRefundInfo().getStatus()));
            }
            //发送打印action
            sendPrintActions(orderDetailTO, waimaiUnrelatePackageMap, hasUnrelates,
                    actions);
        } catch (Exception e) {
            SdkLog.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * One message object is reused, and each requested action overwrites its action before it is
     * sent with the full order. The requested prints must therefore go out before the dish list is
     * trimmed below.
     */
    private static void sendPrintActions(OrderDetailTO orderDetailTO, Map<Long,
            WmPackage> waimaiUnrelatePackageMap, boolean hasUnrelates,
            int... actions) {
        WmPrintMessage wmPrintMessage;
        wmPrintMessage = new WmPrintMessage();
        wmPrintMessage.setWmorder(orderDetailTO);
        wmPrintMessage.setDate(orderDetailTO.getDate());
        for (int action : actions) {
            wmPrintMessage.setAction(action);
            sendPrintMessage(wmPrintMessage);
        }
        //如果有未关联菜品
        if (hasUnrelates) {
            //移除关联的菜品
            Iterator<WmDishes> dishIterator = wmPrintMessage.getWmorder().getDishes().iterator();
            while (dishIterator.hasNext()) {
                if (dishIterator.next().getSkuId() != 0) {
                    dishIterator.remove();
                }
            }
            wmPrintMessage.getWmorder().setPackageList(
                    new ArrayList<>(waimaiUnrelatePackageMap.values()));
            //发送打印未关联厨打票
            wmPrintMessage.setAction(
                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_UNRELATES.getCode());

            sendPrintMessage(wmPrintMessage);
            //发送打印未关联小票
            wmPrintMessage.setAction(
                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_UNMAPPED.getCode());
            sendPrintMessage(wmPrintMessage);
        }
    }

    /**
     * Walks the dishes once, rewriting each dish in place. It fills both maps keyed by cart id and
     * totals dish prices and box fees, then returns whether any dish has skuId 0.
     */
    private static boolean groupDishesIntoPackages(OrderDetailTO orderDetailTO,
            Map<Long, WmPackage> packageMap,
            Map<Long, WmPackage> waimaiUnrelatePackageMap) {
        int dishesPrice = 0;
        // Kept as a float, so the box fees' fractions are summed, not cut off at each step.
        float totalBoxPrice = 0;
        long totalBoxCount = 0;
        boolean hasUnrelates = false;
        for (WmDishes dish : orderDetailTO.getDishes()) {
            // Appends attributes in parentheses when present, e.g. name X with attrs Y becomes
            // "X(Y)"; empty attrs leave the name alone.
            dish.setName(String.format(TextUtils.isEmpty(dish.getAttrs()) ? "%s" : "%s(%s)", dish.getName(), dish.getAttrs()));
            totalBoxPrice += dish.getBoxTotalPrice();
            // The order total uses the raw price before the next line divides it by 100, e.g.
            // price 1250 and count 2 add 2500 here, then the price becomes 12.5 and the total
            // price 25.0.
            dishesPrice += dish.getPrice() * dish.getCount();
            totalBoxCount += dish.getBoxCount();
            dish.setPrice(dish.getPrice() / 100F);
            dish.setTotalPrice(dish.getPrice() * dish.getCount());

            //如果是有未关联的菜品
            if (dish.getSkuId() == 0) {
                //按包装袋分组
                WmPackage mPackage;
                if (waimaiUnrelatePackageMap.get(dish.getCartId()) == null) {
                    mPackage = new WmPackage();
                    waimaiUnrelatePackageMap.put(dish.getCartId(), mPackage);
                    mPackage.setDishes(new ArrayList<>());
                    // Cart id 0 is labelled 1号口袋 and cart 2 is labelled 3号口袋; a negative cart id
                    // gets a package but no name.
                    if (dish.getCartId() >= 0) {
                        mPackage.setPackageName((dish.getCartId() + 1) + "号口袋");
                    }
                    mPackage.getDishes().add(dish);
                } else {
                    mPackage = waimaiUnrelatePackageMap.get(dish.getCartId());
                    mPackage.getDishes().add(dish);
                }
                hasUnrelates = true;
            }
            //按包装袋分组
            WmPackage mPackage;
            // Every dish goes through this grouping: the first dish of a cart creates its package
            // with a new list, and later dishes of that cart are appended.
            if (packageMap.get(dish.getCartId()) == null) {
                mPackage = new WmPackage();
                packageMap.put(dish.getCartId(), mPackage);
                mPackage.setDishes(new ArrayList<>());
                if (dish.getCartId() >= 0) {
                    mPackage.setPackageName((dish.getCartId() + 1) + "号口袋");
                }
                mPackage.getDishes().add(dish);
            } else {
                mPackage = packageMap.get(dish.getCartId());
                mPackage.getDishes().add(dish);
            }
        }
        // dishesPrice is divided by 100 here, e.g. 2500 gives 25.0; the shipping fee is scaled the
        // same way.
        orderDetailTO.getExtendInfo().setDishesTotalPrice((dishesPrice * 1.0f) / 100);
        orderDetailTO.getExtendInfo().setShipCost(orderDetailTO.getExtendInfo().getShippingFee() / 100f);
        // When the order's platform check passes, box price and count come from the per-dish sums;
        // otherwise only the order-level package fee is used, and the box count is not set.
        if (orderDetailTO.isMeituan()) {
            orderDetailTO.getExtendInfo().setBoxTotalPrice((totalBoxPrice * 1.0f) / 100);
            orderDetailTO.getExtendInfo().setBoxCount(totalBoxCount);
        } else {
            orderDetailTO.getExtendInfo().setBoxTotalPrice(
                    orderDetailTO.getExtendInfo().getPackageFee() * 1.0F / 100);
        }
        return hasUnrelates;
    }

    private static void sendPrintMessage(WmPrintMessage wmPrintMessage) {
        // Each call logs the message and posts it to the printer service component on the app
        // context; no result is read back.
        SdkLog.info(TAG, "PrintTicket:   " + wmPrintMessage);
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup("com.sankuai.erp.cashier.printer.service")
                .setPath("WaimaiPrintService")
                .setBody(wmPrintMessage).build();
        ComponentCenter.call(AppContextHolder.getAppContext(), ccpData);
    }

    /**
     * 播放铃音
     */
    public static void playMusic(String voiceStr, String[] markKeyWords) {
        SdkLog.info(TAG, "playMusic voiceStr is " + voiceStr);
        // The key names the config flag that VoicePlayHelper checks; a stored false there mutes
        // this sound.
        VoicePlayHelper.playVoice("MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI", voiceStr, markKeyWords);
    }

    public static void jumpToPrinter(Context context) {
        SdkLog.info(TAG, "jumpToPrinter");
        // 打开打印机页面
        ComponentCenter
                .call(context, new CcpData.CcpDataBuilder()
                        .setComponentGroup("com.sankuai.erp.cashier.submenu")
                        .setPath("topbarClick")
                        .setBody("TOPBAR_PRINTER")
                        .build());
    }

}
