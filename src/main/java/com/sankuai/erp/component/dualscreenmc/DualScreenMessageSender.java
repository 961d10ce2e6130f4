/*
 * Turns the point-of-sale's current order, payment state, configuration and QR links into JSON
 * messages for a secondary customer-facing screen, and hands each one to EchoManager with a
 * numeric message code. Every send method except sendBlankDevice first checks
 * DualScreenManager.isDualScreen. The order-related methods then read the order from DataCenter
 * and build view objects on the calling thread: an OrderVO with shop header, bottom totals, dish
 * rows and benefits, plus a VipVO. Only JSON conversion and the send are queued on one background
 * thread, so messages leave in call order. Two static fields carry state between calls:
 * pendingOrder, saved by sendOrder and consumed by sendSettlement, and skipNextSend, which drops
 * one sendOrder call.
 */
package com.sankuai.erp.component.dualscreenmc;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.dualscreen.echocom.EchoManager;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.dualscreen.entity.DeviceTO;
import com.sankuai.erp.dualscreen.entity.DishIconEnum;
import com.sankuai.erp.dualscreen.entity.OrderVO;
import com.sankuai.erp.dualscreen.entity.OrderVip;
import com.sankuai.erp.dualscreen.entity.POSConfigTO;
import com.sankuai.erp.dualscreen.entity.ShopVO;
import com.sankuai.erp.dualscreen.entity.VipVO;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.CampaignManagerHelper;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.business.helper.OddmentRules;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.SignUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class DualScreenMessageSender {
    private static final String LOG_TAG = "DualScreenMessageSender";
    /**
     * A single worker thread runs queued sends one at a time in submission order, so a later
     * message can never overtake an earlier one.
     */
    private static final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;

    /**
     * Message codes passed as the first argument of sendToEcho. The VIP variants replace the plain
     * order and settlement codes when the order's VIP info is verified.
     */
    private static final int ROUND_AD_CODE = 1000;
    private static final int ORDER_CODE = 2000;
    private static final int ORDER_VIP_CODE = 3000;
    private static final int SETTLE_CODE = 4000;
    private static final int SETTLE_VIP_CODE = 5000;
    private static final int POS_CONFIG_CODE = 6000;
    private static final int BANNER_CODE = 7000;
    private static final int DEVICE_CODE = 1500;
    private static final int RESERVED_CODE_8000 = 8000;
    private static final int RESERVED_CODE_9000 = 9000;
    private static final int QR_UPDATE_CODE = 9100;

    /**
     * Upper bound on the dish rows built by buildItems. Returned dishes inside the first
     * MAX_DISHES positions still use up a position, so fewer rows can appear.
     */
    private static final int MAX_DISHES = 20;

    /**
     * Last order read by sendOrder, or null if DataCenter had none. sendSettlement uses and clears
     * it when the order being settled has an empty dish list.
     */
    private static Order pendingOrder;

    /**
     * When true, the next sendOrder call sends nothing and resets it to false, so one set drops
     * exactly one order message.
     */
    private static boolean skipNextSend = false;

    /**
     * Not instantiable; every member is static.
     */
    private DualScreenMessageSender() {
    }

    /**
     * Queues work on sendExecutor; it runs after all previously queued tasks.
     */
    private static void runOnSendThread(Runnable runnable) {
        sendExecutor.execute(runnable);
    }

    /**
     * The blank DEVICE_CODE message is sent inside the same task as the ad message, so nothing
     * queued elsewhere can land between them.
     */
    static void sendRoundBroadcast() {
        if (!DualScreenManager.isDualScreen) {
            return;
        }
        runOnSendThread(new Runnable() {
            @Override
            public void run() {
                SLog.info(LOG_TAG, "发送轮播广告消息");
                sendToEcho(ROUND_AD_CODE, "{}");
                sendBlankDevice();
            }
        });
    }

    /**
     * 向副屏发送 POS 配置信息 {@link POSConfigTO}
     *
     * @param context 上下文
     */
    static void sendPosConfig2(@NonNull Context context) {
        // The dual-screen check comes first, so a null Context on a single-screen device returns
        // silently without logging.
        if (!DualScreenManager.isDualScreen) {
            return;
        }
        if (context == null) {
            SdkLog.error(LOG_TAG, "sendPosConfig() 失败，Context 为 null");
            return;
        }

        // Built on the caller thread from UserCenter's tenant and POI plus the tenant id stored in
        // shared preferences; only JSON conversion and the send are deferred.
        final POSConfigTO posConfig = new POSConfigTO(UserCenter.INSTANCE.getCurrentTenantId(),
                UserCenter.INSTANCE.getCurrentPoiId(), readTenantId(context));
        posConfig.setVersionCode(PosBuildConfig.INSTANCE.VERSION_CODE);

        runOnSendThread(new Runnable() {
            @Override
            public void run() {
                SLog.info(LOG_TAG, "向副屏发送POS配置信息");
                sendToEcho(POS_CONFIG_CODE, GsonUtils.toJson(posConfig));
            }
        });
    }

    private static final String TENANT_ID_KEY = "current_tenant_id";

    /**
     * Reads TENANT_ID_KEY from the app's default SharedPreferences, giving 0 when the key was
     * never written.
     */
    private static int readTenantId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(TENANT_ID_KEY, 0);
    }

    static void sendBannerConfig(SecondaryScreenConfigTO config) {
        // The config is cached before the dual-screen check, so buildShopVO sees the latest logo
        // setting even when this method sends nothing.
        DualScreenManager.secondaryScreenConfig = config;
        if (!DualScreenManager.isDualScreen) {
            return;
        }
        // A null config still produces a BANNER_CODE message, with an empty-string body instead of
        // JSON.
        final SecondaryScreenConfigTO.SecondaryScreenVO vo = config == null ? null
                : new SecondaryScreenConfigTO.SecondaryScreenVO(config);
        runOnSendThread(new Runnable() {
            @Override
            public void run() {
                SLog.info(LOG_TAG, "发送轮播图配置信息");
                sendToEcho(BANNER_CODE, vo == null ? "" : GsonUtils.toJson(vo));
            }
        });
    }

    static void sendOrder() {
        if (!DualScreenManager.isDualScreen) {
            return;
        }
        // Consumes the one-shot skip. pendingOrder is left untouched by the skipped call.
        if (skipNextSend) {
            SdkLog.debug("MONITOR", "忽略发送包");
            skipNextSend = false;
            return;
        }
        Order order = DataCenter.getInstance().getOrder();
        // Saved before the null check, so a missing order also clears the cached order that
        // sendSettlement would fall back to.
        pendingOrder = order;
        if (order == null) {
            SdkLog.error("发送订单数据异常", "异常堆栈：", new Throwable());
            return;
        }
        int code = ORDER_CODE;

        // Verified VIP info switches ORDER_CODE to ORDER_VIP_CODE. The payload is built the same
        // way either way.
        if (isVipVerified(order)) {
            code = ORDER_VIP_CODE;
        }

        SdkLog.info("发送正餐点餐数据", "CODE : " + code);

        // The view objects are built now, on the calling thread, so they reflect the order as it
        // is at this call. Only the Gson conversion happens on the send thread.
        final OrderVip orderVip = buildOrderVip(order);

        final int sendCode = code;
        runOnSendThread(new Runnable() {
                            @Override
                            public void run() {
                                String orderVipJson = GsonUtils.toJson(orderVip);
                                sendToEcho(sendCode, orderVipJson);
                            }
                        }
        );
    }

    private static boolean isVipVerified(Order order) {
        return order.getOrderVipInfo() != null && order.getOrderVipInfo().isVerified();
    }

    /**
     * 发送订单结算信息
     */
    static void sendSettlement() {
        if (!DualScreenManager.isDualScreen) {
            return;
        }
        int code = SETTLE_CODE;
        final Order order = DataCenter.getInstance().getOrder();
        if (order == null) {
            SdkLog.error("发送已结账信息异常", "异常堆栈：", new Throwable());
            return;
        }

        // A settled order must have base info; without it nothing is sent.
        if (order.getOrderBaseInfo() == null) {
            SdkLog.error("发送订单结账数据异常", "异常堆栈：", new Throwable());
            return;
        }

        if (isVipVerified(order)) {
            code = SETTLE_VIP_CODE;
        }

        final Order currentOrder;
        // If the settled order has no dishes, the order last captured by sendOrder is shown
        // instead. The cache is cleared, so it is used at most once. The settlement code was
        // already chosen from the current order's VIP state, not from pendingOrder's.
        if (CollectionUtils.isEmpty(order.getDishList()) && pendingOrder != null) {
            currentOrder = pendingOrder;
            pendingOrder = null;
        } else {
            currentOrder = order;
        }

        final OrderVip orderVip = buildOrderVip(currentOrder);

        final int sendCode = code;
        runOnSendThread(new Runnable() {
                            @Override
                            public void run() {
                                SLog.info(LOG_TAG, "正餐结账页和快餐结账页已结账信息发送");
                                String orderVipJson = GsonUtils.toJson(orderVip);
                                sendToEcho(sendCode, orderVipJson);
                            }
                        }
        );
    }

    /**
     * 发送订单已结算和找零信息
     */
    static void sendDeviceInfo() {
        if (!DualScreenManager.isDualScreen) {
            return;
        }
        //获取订单数据。
        final Order order = DataCenter.getInstance().getOrder();
        if (order == null) {
            SdkLog.error(LOG_TAG, "sendDeviceVO 失败，获取不到订单数据");
            return;
        }
        final OrderResult orderResult = order.getOrderResult();
        if (orderResult == null) {
            SdkLog.error(LOG_TAG, "sendDeviceVO 失败，获取 OrderResult 数据");
            SdkLog.error("发送副屏VO异常", "异常堆栈：", new Throwable());
            return;
        }
        // Example: receivable 8500 and changeOddment 1500 give a DeviceTO of (8500, 10000), where
        // the second value is receivable plus change.
        int changeOddment = orderResult.getChangeOddment();
        int receivable = orderResult.getReceivable();
        final DeviceTO deviceTO = new DeviceTO(receivable, changeOddment + receivable);
        runOnSendThread(new Runnable() {
            @Override
            public void run() {
                String deviceJson = GsonUtils.toJson(deviceTO);
                SdkLog.info(LOG_TAG, "sendDeviceVO # 发送给很小的液晶数字屏信息" + deviceJson);
                sendToEcho(DEVICE_CODE, deviceJson);
            }
        });
    }

    /**
     * 发送空的设备消息
     */
    static void sendBlankDevice() {
        // Runs on the caller's thread and has no dual-screen check. sendRoundBroadcast calls it
        // from inside its queued task, which keeps it ordered after the ad message.
        sendToEcho(DEVICE_CODE, "{}");
    }

    /**
     * 向副屏发送二维码更新信息
     *
     * @param url 二维码基地址
     */
    static void sendQrCode(String url) {
        if (!DualScreenManager.isDualScreen) {
            SdkLog.error(LOG_TAG, "不支持双屏，不发送二维码更新消息");
            return;
        }

        Order order = DataCenter.getInstance().getOrder();
        if (order == null) {
            SdkLog.error(LOG_TAG, "订单为null，不发送二维码更新消息");
            return;
        }

        // Built on the caller thread. The result may be null, and the queued task still passes
        // GsonUtils.toJson of that value to sendToEcho.
        final OrderVO.CodeUrlVO codeUrlVO = buildCodeUrl(order, url);

        runOnSendThread(new Runnable() {
            @Override
            public void run() {
                SdkLog.info(LOG_TAG, "更新二维码:\n" + codeUrlVO);
                sendToEcho(QR_UPDATE_CODE, GsonUtils.toJson(codeUrlVO));
            }
        });
    }

    /**
     * Assembles the order screen: shop header, bottom totals, dish rows and benefits. A null order
     * still gets a shop header, an empty bottom bar and an empty benefit list, but no items.
     * showTip is set to false on every path here.
     */
    private static OrderVO buildOrderVO(Order order) {
        OrderVO orderVO = new OrderVO(PosBuildConfig.INSTANCE.VERSION_CODE);
        // 门店信息
        orderVO.setShopVO(buildShopVO());
        // 底部总金额信息
        orderVO.setBottom(buildBottom(order));
        // 菜品项列表
        if (order != null) {
            // buildItems also reorders the order's own dish list in place while building rows.
            orderVO.setItems(buildItems(order.getDishList(), order.getCampaigns()));
        }
        // 顶部优惠信息
        orderVO.setBenefits(buildBenefits(order));
        orderVO.setShowTip(false);
        return orderVO;
    }

    private static OrderVO.CodeUrlVO buildCodeUrl(Order order, String codeUrl) {
        // Each early return below yields null: QR payment unsupported, base info or OrderResult
        // missing, nothing left to pay, or an empty built URL.
        if (!ConfigCenter.getBusinessConfigService().isSupportOrderPayQr()) {// 扫二维码
            SdkLog.error(LOG_TAG, "不支持扫二维码支付，发送二维码URL为null");
            return null;
        }

        // 数据有效性检查
        if (order.getOrderBaseInfo() == null) {
            SdkLog.error(LOG_TAG, "订单的基本信息为null，发送二维码URL为null");
            return null;
        }

        if (order.getOrderResult() == null) {
            SdkLog.error(LOG_TAG, "订单的计算信息为null，发送二维码URL为null");
            return null;
        }

        // A negative changeOddment means the payments still fall short, and its absolute value
        // becomes the m amount of the fast-food URL. Example: -2300 gives "2300". Zero or above
        // means fully paid, so no code is made.
        int changeOddment = order.getOrderResult().getChangeOddment();
        if (changeOddment >= 0) {
            SdkLog.error(LOG_TAG, "订单的金额已足够，发送二维码URL为null");
            return null;
        }

        try {
            // Under cash-only oddment rules, a single cashier payment is checked against a fresh
            // calculateOrder(order, true). If the stored receivable is already at least the
            // recalculated one, no QR code is made. Any exception here is logged and the URL is
            // built anyway.
            if (OddmentRules.isCashOnlyOddment(ServiceLocator.getBusinessConfigService().getOddmentType().getType())) {
                List<Pay> pays = order.getPays();
                if (pays != null && pays.size() == 1 && pays.get(0).getPayTypeId() == PayTypeEnum.CASHIER.getTypeId()) {
                    OrderResult orderResult = OrderCalculatorImpl.getInstance().calculateOrder(order, true);
                    if (order.getOrderResult().getReceivable() >= orderResult.getReceivable()) {
                        SdkLog.error(LOG_TAG, "订单的金额已足够，发送二维码URL为null，22222");
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, e.getMessage(), e);
        }


        // The flag is "1" when the order carries no VIP info and "0" when it does; it goes into
        // the c parameter of the fast-food URL.
        String vip = "1";
        if (order.getOrderVipInfo() != null) {
            vip = "0";
        }
        String orderId = order.getOrderId();
        // Before an order id exists, the shopping-cart id fills the l parameter.
        if (TextUtils.isEmpty(orderId)) {
            orderId = order.getShoppingCartId();
            SdkLog.error(LOG_TAG, "订单ID未生成，shoppingCartId: " + orderId);
        }
        codeUrl = buildQrUrl(codeUrl, order.getOrderBaseInfo().isDinner(), orderId, "" + Math.abs(changeOddment), vip);

        SdkLog.info(LOG_TAG, "根据二维码URL生成规则生成的二维码:\n" + codeUrl);

        if (TextUtils.isEmpty(codeUrl)) {
            SdkLog.error(LOG_TAG, "没有生成有效二维码URL，发送二维码URL为null");
            return null;
        }
        return new OrderVO.CodeUrlVO(codeUrl);
    }

    private static String buildQrUrl(String codeUrl, boolean isDinner, String orderId,
                                     String money, String vip) {
        // The ids are turned into strings first, so MessageFormat inserts them as-is instead of
        // formatting them as numbers with locale digit grouping.
        String tenantId = "" + UserCenter.INSTANCE.getCurrentTenantId();
        String poiId = "" + UserCenter.INSTANCE.getCurrentPoiId();
        if (isDinner) {
            // Dinner URLs append the query to the base with e=5. They carry no amount, no VIP flag
            // and no signature.
            return MessageFormat.format("{0}/?e=5&tn={1}&p={2}&l={3}&f={4}", codeUrl, tenantId, poiId, orderId, 1);
        } else {
            // Fast-food path: the relative query is signed with SIGN_KEY, cut to its first 6
            // characters and URL-encoded as UTF-8, then appended as s. If encoding throws, the
            // unencoded signature is used.
            String url = MessageFormat.format("/?e=6&tn={0}&p={1}&l={2}&m={3}&f={4}&c={5}",
                    tenantId, poiId, orderId, money, 1, vip);
            String signature = SignUtils.sign(url, SIGN_KEY);
            if (!TextUtils.isEmpty(signature) && signature.length() > 6) {
                signature = signature.substring(0, 6);
            }
            try {
                signature = URLEncoder.encode(signature, "utf-8");
            } catch (UnsupportedEncodingException e) {
                SdkLog.info(LOG_TAG, "encode 异常 ： " + e.getMessage());
            }

            // The base URL, the signed query and the s parameter are joined into one pattern whose
            // only placeholder is the signature.
            return MessageFormat.format(codeUrl + url + "&s={0}", signature);
        }
    }

    /**
     * 规则签名 key
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * 构建优惠活动信息，「优惠」+「抹零/取整」+「减免」
     *
     * @param order 订单信息
     */
    private static List<OrderVO.BenefitInfoItemVO> buildBenefits(Order order) {
        // Rows are added in a fixed order: the order-level campaign (or its VIP sub-campaigns),
        // then rounding, then reduction. A null order returns an empty list, and a missing
        // OrderResult stops after the campaign rows.
        List<OrderVO.BenefitInfoItemVO> itemVOList = new ArrayList<OrderVO.BenefitInfoItemVO>();
        if (order == null) {
            return itemVOList;
        }

        // Only the first campaign targeting the whole order is used. For VIP CRM or VIP POS
        // sources, each entry of its vipCampaignList becomes a row instead of the wrapper itself.
        Campaign orderCampaign = findOrderCampaign(order.getCampaigns());
        if (orderCampaign != null) {
            if (orderCampaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                    || orderCampaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                //会员需要包装一下
                if (!CollectionUtils.isEmpty(orderCampaign.getVipCampaignList())) {
                    for (Campaign vip : orderCampaign.getVipCampaignList()) {
                        itemVOList.add(buildBenefitItem(vip));
                    }
                }
            } else {
                itemVOList.add(buildBenefitItem(orderCampaign));
            }
        }
        // 加上抹零、减免
        OrderResult orderResult = order.getOrderResult();
        if (orderResult == null) {
            return itemVOList;
        }
        // The sign of autoOddment picks the label. Negative means rounding up (取整) and adds an
        // explanatory detail line; positive means 抹零; zero adds no row. formatSignedCurrency keeps
        // the sign visible.
        if (orderResult.getAutoOddment() != 0) {
            OrderVO.BenefitInfoItemVO vo = new OrderVO.BenefitInfoItemVO();
            vo.setRightText(MoneyUtils.formatSignedCurrency(orderResult.getAutoOddment()));
            if (orderResult.getAutoOddment() < 0) {
                // 取整
                vo.setBenefitDetails("商家设置了零头处理，如有疑问请咨询服务员");
                vo.setTitle("取整");
            } else {
                //抹零
                vo.setTitle("抹零");
            }
            itemVOList.add(vo);
        }
        if (orderResult.getReductionPrice() != 0) {
            OrderVO.BenefitInfoItemVO vo = new OrderVO.BenefitInfoItemVO();
            vo.setTitle("减免");
            vo.setRightText(MoneyUtils.formatSignedCurrency(orderResult.getReductionPrice()));
            itemVOList.add(vo);
        }
        return itemVOList;
    }

    @Nullable
    private static Campaign findOrderCampaign(List<Campaign> campaignList) {
        // Returns the first non-null campaign whose target type is ORDER, skipping null entries.
        // It returns null for an empty list or when nothing matches.
        if (CollectionUtils.isEmpty(campaignList)) {
            return null;
        }
        for (Campaign campaign : campaignList) {
            if (campaign == null) {
                continue;
            }
            if (campaign.getTargetType() == CampaignTargetEnum.ORDER.getType()) {
                return campaign;
            }
        }
        return null;
    }

    private static OrderVO.BenefitInfoItemVO buildBenefitItem(Campaign campaign) {
        // The reduce amount is shown with a leading minus; a reduceAmount of 500 becomes "-"
        // followed by MoneyUtils.formatCurrency(500).
        OrderVO.BenefitInfoItemVO vo = new OrderVO.BenefitInfoItemVO();
        vo.setTitle(campaign.getCampaignName());
        vo.setRightText("-" + MoneyUtils.formatCurrency(campaign.getReduceAmount()));
        return vo;
    }

    private static List<OrderVO.ItemBean> buildItems(List<Dish> dishList,
                                                     List<Campaign> campaignList) {
        List<OrderVO.ItemBean> items = new ArrayList<OrderVO.ItemBean>();
        if (CollectionUtils.isEmpty(dishList)) {
            return items;
        }
        // 排序原列表并复制一遍
        copyDishes(dishList);
        // copyDishes sorts dishList in place, so the loop reads the grouped order. total bounds
        // both the index and the row count. Example: 25 dishes with 3 returned among the first 20
        // give 17 rows, and dishes past index 19 are never scanned.
        int total = Math.min(MAX_DISHES, dishList.size());
        for (int i = 0, size = 0; i < total && size < total; i++) {
            Dish dishItem = dishList.get(i);
            // 去除退菜
            if (dishItem.getStatus() == DishStatusEnum.RETREAT) {
                continue;
            }
            OrderVO.ItemBean itemBean = buildItemBean(dishItem, campaignList);
            itemBean.setHasDivider(true);
            items.add(itemBean);
            size++;
        }
        return items;
    }

    /**
     * Sorts the given list in place via sortDishesByTime, then returns field-by-field copies from
     * copyDish. An empty list returns Collections.emptyList() and is not sorted.
     */
    private static List<Dish> copyDishes(List<Dish> dishList) {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dishList)) {
            return Collections.emptyList();
        }
        List<Dish> dishes = new ArrayList<Dish>(dishList.size());
        sortDishesByTime(dishList);
        for (Dish dishItem : dishList) {
            Dish dish = copyDish(dishItem);
            dishes.add(dish);
        }
        return dishes;
    }

    /**
     * 复制菜品数据到新的对象。
     *
     * <p>
     * 复制后的菜品数据并没有完整的复制所有字段，仅复制展示所需的字段。
     * </p>
     * @param dishItem 菜品数据
     * @return 克隆后的菜品数据
     */
    private static Dish copyDish(Dish dishItem) {
        // copy dish

        Dish dish = new Dish();

        dish.setUUID(dishItem.getUUID());

        dish.setName(dishItem.getName());

        dish.setCount(dishItem.getCount());

        dish.setOriginalPrice(dishItem.getOriginalPrice());

        dish.setCurrentPrice(dishItem.getCurrentPrice());

        dish.setAttrs(dishItem.getAttrs());

        dish.setComment(dishItem.getComment());

        dish.setWeight(dishItem.isWeight());

        dish.setLaterFood(dishItem.isLaterFood());

        dish.setModifyTime(dishItem.getModifyTime());

        dish.setCreatedTime(dishItem.getCreatedTime());

        dish.setType(dishItem.getType());

        dish.setStatus(dishItem.getStatus());

        dish.setParentUUID(dishItem.getParentUUID());

        // Combo and side lists are rebuilt by copying each child recursively. An empty or missing
        // list leaves the copy's list unset.
        if (!CollectionUtils.isEmpty(dishItem.getComboDishList())) {
            List<Dish> comboDishList = new ArrayList<Dish>();
            for (Dish comboDish : dishItem.getComboDishList()) {
                comboDishList.add(copyDish(comboDish));
            }
            dish.setComboDishList(comboDishList);
        }

        if (!CollectionUtils.isEmpty(dishItem.getSideDishList())) {
            List<Dish> sideDishList = new ArrayList<Dish>();
            for (Dish sideDish : dishItem.getSideDishList()) {
                sideDishList.add(copyDish(sideDish));
            }
            dish.setSideDishList(sideDishList);
        }

        dish.setSpuId(dishItem.getSpuId());

        dish.setSkuId(dishItem.getSkuId());

        dish.setGroupId(dishItem.getGroupId());

        dish.setCateId(dishItem.getCateId());

        dish.setMemberPrice(dishItem.getMemberPrice());

        dish.setSpecs(dishItem.getSpecs());

        return dish;
    }

    private static void sortDishesByTime(List<Dish> dishes) {
        // First pass: a stable ascending sort by created time.
        Collections.sort(dishes, new Comparator<Dish>() {
            @Override
            public int compare(Dish o1, Dish o2) {
                return compareByCreatedTime(o1, o2);
            }

            public int compareByCreatedTime(Dish o1, Dish o2) {
                long time1 = o1.getCreatedTime();
                long time2 = o2.getCreatedTime();
                return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
            }
        });
        // Dishes are then bucketed by getDishGroupKey. Because the list is already time-sorted,
        // each bucket's first element is its earliest dish.
        Map<String, List<Dish>> map = new HashMap<String, List<Dish>>();
        for (Dish dish : dishes) {
            String key = getDishGroupKey(dish);
            List<Dish> list = map.get(key);
            if (list == null) {
                list = new LinkedList<Dish>();
            }
            list.add(dish);
            map.put(key, list);
        }
        List<List<Dish>> listList = new ArrayList<List<Dish>>(map.values());
        // Buckets are ordered by their first dish's created time, newest first, because o2 is read
        // before o1. Dishes inside a group stay oldest-first. Example: groups starting at 100 and
        // 300 are emitted as the 300 group, then the 100 group. Ties keep HashMap iteration order.
        Collections.sort(listList, new Comparator<List<Dish>>() {
            @Override
            public int compare(List<Dish> o1, List<Dish> o2) {
                return compareGroups(o1, o2);
            }

            public int compareGroups(List<Dish> o1, List<Dish> o2) {
                int result = 0;
                long time1 = o2.get(0).getCreatedTime();
                long time2 = o1.get(0).getCreatedTime();
                if (time1 < time2) {
                    result = -1;
                } else if (time1 == time2) {
                    result = 0;
                } else {
                    result = 1;
                }
                return result;
            }
        });
        // The caller's list is rewritten in place with the grouped order.
        dishes.clear();
        for (List<Dish> list : listList) {
            dishes.addAll(list);
        }
    }

    private static String getDishGroupKey(Dish dish) {
        // Dishes sharing a campaign label form one group. An empty label gets the created time
        // appended, so unlabeled dishes group only with others created at the same instant.
        CampaignStore campaignStore = UseCaseRegistry.getUseCase(CampaignStore.class);
        String key = campaignStore.getCampaignLabel(dish.getUUID());
        if (StringUtils2.isEmpty(key)) {
            key += dish.getCreatedTime();
        }
        return key;
    }

    private static OrderVO.BottomBean buildBottom(Order order) {
        if (order == null) {
            return new OrderVO.BottomBean();
        }
        OrderVO.BottomBean bean = new OrderVO.BottomBean();
        // The left text is the number of entries in order.getDishes(), not a sum of quantities.
        bean.setLeftText(String.valueOf(order.getDishes().size()));
        // A null order result leaves the amounts empty. A null order gives an empty bottom bar instead.
        if (order.getOrderResult() == null) {
            return bean;
        }
        // The right text shows the order amount and the center text shows the receivable.
        bean.setRightText(MoneyUtils.formatCurrency(order.getOrderResult().getAmount()));
        bean.setCenterText(MoneyUtils.formatCurrency(order.getOrderResult().getReceivable()));
        return bean;
    }

    private static VipVO buildVipVO(Order order) {
        // Dereferences order, so it needs a non-null order; both callers of buildOrderVip check
        // for null first. Name and phone pass through SensitiveDataMasker. With no VIP info, only
        // the shop header is filled.
        VipVO vo = new VipVO();
        vo.setShopVO(buildShopVO());
        OrderVipInfo vipInfo = order.getOrderVipInfo();
        if (vipInfo != null) {
            vo.setLevelDesc(vipInfo.getLevelName());
            vo.setName(SensitiveDataMasker.maskName(vipInfo.getName()));
            vo.setPhone(SensitiveDataMasker.maskPhone(vipInfo.getMobile()));
            vo.setPoint(String.valueOf(vipInfo.getPoint()));
            vo.setStoredValue(MoneyUtils.formatCurrency(vipInfo.getAsset()));
            vo.setCoupons(String.valueOf(vipInfo.getCoupons()));
        }
        return vo;
    }

    private static ShopVO buildShopVO() {
        // The logo URL is set only when a cached config exists and reports isSetLogo; otherwise
        // the header carries just the POI name.
        ShopVO shopVO = new ShopVO();
        shopVO.setName(UserCenter.INSTANCE.getCurrentPoiName());
        //如果副屏配置信息没有获取到，则后面不需要设置logo信息了
        if (DualScreenManager.secondaryScreenConfig == null
                || !DualScreenManager.secondaryScreenConfig.isSetLogo()) {
            return shopVO;
        }

        shopVO.setIconUrl(DualScreenManager.secondaryScreenConfig.getLogo().getUrl());
        return shopVO;
    }

    /**
     * 构建需要发送到副屏的消息实体
     *
     * @param order 订单实体
     * @return 订单消息实体。
     */
    private static OrderVip buildOrderVip(Order order) {
        // Both halves are built from the same order instance.
        OrderVip orderVip = new OrderVip();
        orderVip.order = buildOrderVO(order);
        orderVip.vip = buildVipVO(order);
        return orderVip;
    }

    private static Campaign findDishCampaign(List<Campaign> campaignList, Dish dish) {
        if (CollectionUtils.isEmpty(campaignList)) {
            return null;
        }

        if (dish == null) {
            return null;
        }

        if (TextUtils.isEmpty(dish.getUUID())) {
            return null;
        }
        return CampaignManagerHelper.findCampaignByAnyUuid(campaignList, dish.getUUID());
    }

    private static OrderVO.ItemBean buildItemBean(Dish dish, List<Campaign> campaignList) {
        // Builds one row: title, center quantity, prices and subtitle. Icons are added in the
        // order inner, returned, wait-call, then promotion, followed by at most one tag.
        OrderVO.ItemBean bean = new OrderVO.ItemBean();

        if (dish == null) {
            return bean;
        }
        // 标题
        bean.setTitle(getDishTitle(dish));
        //中间数量类型+数量： 2份/2.5kg
        setCenterCount(dish, bean);
        setRightPrices(dish, bean);
        bean.setTitleColor("#592D13");
        // 获取副标题文本
        String subTitle = getDishSubTitle(dish);
        // Combo notes are placed before the side, attribute and remark text; see appendComboNotes.
        if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
            subTitle = appendComboNotes(subTitle, dish.getComboDishList());
        }
        bean.setSubTitle(subTitle);
        bean.setHasDivider(true);
        // 图标信息：内部 | 退菜 | 等叫 | 优惠
        List<Integer> icons = new ArrayList<Integer>();
        // 内部
        if (dish.isInnerDish()) {
            icons.add(DishIconEnum.SIDE.getId());
        }

        //已退菜
        if (dish.getStatus() == DishStatusEnum.RETREAT) {
            icons.add(DishIconEnum.CHARGE_BACK.getId());
        }

        // 等叫
        if (dish.isLaterFood()) {
            icons.add(DishIconEnum.WAIT.getId());
        }

        // 参与优惠活动的菜品
        addPromoIcons(campaignList, dish, icons);

        bean.setIcons(icons);

        // 标签：菜品级且排除订单优惠的活动会在标签展示
        List<OrderVO.ItemBean.TagBean> tags = new ArrayList<OrderVO.ItemBean.TagBean>();
        // The tag appears only for a POS-source, dish-targeted campaign with a positive reduce
        // amount that excludes the dish from order-level offers.
        Campaign dishCampaign = CampaignManagerHelper.findCampaignByAnyUuid(campaignList, dish.getUUID());
        if (dishCampaign != null && dishCampaign.getReduceAmount() > 0
                && dishCampaign.getSource() == CampaignSourceEnum.POS.getSource()
                && dishCampaign.getTargetType() == CampaignTargetEnum.DISH.getType()
                && dishCampaign.isTargetExclusion()) {
            // 该商品不参加订单优惠
            OrderVO.ItemBean.TagBean tagBean = new OrderVO.ItemBean.TagBean();
            tagBean.setName("该商品不参加订单优惠");
            tagBean.setColor("#FF714B");
            tagBean.setBorderColor("#FFD2C7");
            tags.add(tagBean);
        }
        bean.setTags(tags);

        return bean;
    }

    private static String getDishTitle(Dish dish) {
        if (dish == null) {
            return "";
        }
        // Combos, weighed dishes, or a missing config service get the bare name. Otherwise a
        // multi-spec SPU adds the specs in parentheses, e.g. "Tea" with specs "Large" becomes
        // "Tea(Large)".
        DishConfigService dishConfigService = ConfigCenter.getDishConfigService();
        // 套菜、称重菜品
        if (dish.isComboDish() || dish.isWeight() || dishConfigService == null) {
            return dish.getName();
        }
        DishSpu dishSpu = dishConfigService.getDishSpu(dish.getSpuId());
        if (dishSpu != null && !dishSpu.isSingleSpecDish()) {
            return dish.getName() + "(" + dish.getSpecs() + ")";
        } else {
            return dish.getName();
        }
    }

    /**
     * 获取副标题文本，包括：加料 | 料理做法 | 口味信息 | 备注
     *
     * @param dish 菜品信息
     * @return 副标题文本
     */
    private static String getDishSubTitle(Dish dish) {
        if (dish == null) {
            return "";
        }
        // 料理做法
        String attrs = nonNullString(dish.getAttrs());

        String remark = nonNullString(dish.getComment());
        // 加料，注意存在加料的退菜
        String sideText = nonNullString(getSideDishText(dish));
        // When side text, attrs and remark are all empty, the subtitle is empty.
        if (TextUtils.isEmpty(sideText + attrs + remark)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Side text goes first on its own line. The leading newline left by an empty side text is
        // removed by trimChar at the end.
        sb.append(sideText).append("\n");
        // attrs loses its first and last characters, then its quotes, and ASCII comma and colon
        // become full-width. Example: {"a":"b"} becomes a：b. Two characters or fewer become empty.
        if (attrs.length() > 2) {
            attrs = attrs.substring(1, attrs.length() - 1);
        } else {//当attrs 为空时候取空字符串
            attrs = "";
        }
        attrs = attrs.replace("\"", "");
        attrs = attrs.replace(",", "，");
        attrs = attrs.replace(":", "：");
        // The full-width comma appears only when both attrs and remark are non-empty. Example: no
        // sides, attrs {"a":"b"} and remark "x" give "\na：b，备注：x", which is trimmed to "a：b，备注：x".
        sb.append(attrs).append((!TextUtils.isEmpty(attrs) && !TextUtils.isEmpty(remark)) ? "，" : "");
        sb.append(!TextUtils.isEmpty(remark) ? "备注：" : "").append(remark);
        return trimChar(sb.toString(), '\n');
    }

    private static String nonNullString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    private static String getSideDishText(Dish dish) {
        String sideText = "";
        // Active side dishes follow 加料：, separated by full-width commas. Returned ones go on a new
        // line after 已退加料：, separated by ASCII commas. deleteCharAt drops each trailing separator.
        // An entry reads name, x, count, -, amount; e.g. 蛋 with count 2 gives 蛋x2- plus the
        // formatted amount.
        if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dish.getSideDishList())) {
            List<Dish> refunds = new ArrayList<Dish>();
            List<Dish> sides = new ArrayList<Dish>();
            for (Dish sideDish : dish.getSideDishList()) {
                if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                    refunds.add(sideDish); // 退菜
                } else {
                    sides.add(sideDish);
                }
            }
            // 加料
            if (sides.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("加料：");
                for (Dish asideDish : sides) {
                    sb.append(asideDish.getName());
                    sb.append("x");
                    sb.append(asideDish.getCountInt());
                    sb.append("-");
                    sb.append(getCurrentAmountText(asideDish));
                    sb.append("，");
                }
                sb.deleteCharAt(sb.length() - 1);
                sideText += sb.toString();
            }

            // 退菜
            if (refunds.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("\n已退加料：");
                for (Dish dish1 : refunds) {
                    sb.append(dish1.getName());
                    sb.append("x");
                    sb.append(dish1.getCountInt());
                    sb.append("-");
                    sb.append(getCurrentAmountText(dish1));
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                sideText += sb.toString();
            }
        }
        return sideText;
    }

    private static String trimChar(String source, char c) {
        // Each pass removes at most one c from the front and one from the back. first and last are
        // captured before removal, so a pass that removed anything runs again. Example: "\n\nx\n"
        // becomes "\nx" after pass one and "x" after pass two; pass three finds no c and stops.
        while (source.length() != 0) {
            char first = source.charAt(0);
            if (first == c) {
                source = source.substring(1, source.length());
            }
            if (source.length() == 0) {
                break;
            }
            char last = source.charAt(source.length() - 1);
            if (last == c) {
                source = source.substring(0, source.length() - 1);
            }
            if (first != c && last != c) {
                break;
            }
        }
        return source;
    }

    private static String getCurrentAmountText(Dish dish) {
        // Count times current price via multiplyToInt, plus count times current price for each
        // non-returned side dish. Example: count 2 at 1500 with one side of 1 at 200 gives 3200
        // before formatting. Sides of side dishes are not added.
        int money = MoneyUtils.multiplyToInt(dish.getCount(), dish.getCurrentPrice());

        List<Dish> sideDishList = dish.getSideDishList();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(sideDishList)) {
            return MoneyUtils.formatCurrency(money);
        } else {
            for (Dish sideDish : sideDishList) {
                if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                    continue; // 退菜
                }
                money += MoneyUtils.multiplyToInt(sideDish.getCount(), sideDish.getCurrentPrice());
            }
            return MoneyUtils.formatCurrency(money);
        }
    }

    /**
     * Same sum using original prices; setRightPrices compares the two formatted strings.
     */
    private static String getOriginalAmountText(Dish dish) {
        int money = MoneyUtils.multiplyToInt(dish.getCount(), dish.getOriginalPrice());
        List<Dish> sideDishList = dish.getSideDishList();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(sideDishList)) {
            return MoneyUtils.formatCurrency(money);
        } else {
            for (Dish sideDish : sideDishList) {
                if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                    continue; // 退菜
                }
                money += MoneyUtils.multiplyToInt(sideDish.getCount(), sideDish.getOriginalPrice());
            }
            return MoneyUtils.formatCurrency(money);
        }
    }

    /**
     * Each combo adds its name, then 、 and its comment when it has one. Entries are separated by
     * ；, with \r\n after the separator only when the entry had a comment. The incoming subtitle is
     * appended last after \r\n. Example: A with 少冰, B without, subtitle "s" give "A、少冰；\r\nBs"
     * joined as "A、少冰；\r\nB\r\ns".
     */
    private static String appendComboNotes(String subTitle, List<Dish> comboDishList) {
        if (subTitle == null) {
            subTitle = "";
        }
        StringBuilder sb = new StringBuilder(subTitle);
        if (CollectionUtils.isEmpty(comboDishList)) {
            return sb.toString();
        }
        StringBuilder remarkText = new StringBuilder();
        int i = 0;
        int end = comboDishList.size() - 1;
        for (Dish comboDish : comboDishList) {
            remarkText.append(comboDish.getName());
            String comboRemark = comboDish.getComment();
            if (!TextUtils.isEmpty(comboRemark)) {
                remarkText.append("、");
                remarkText.append(comboRemark);
                if (i != end) {
                    remarkText.append("；");
                    remarkText.append("\r\n");
                }
            } else {
                if (i != end) {
                    remarkText.append("；");
                }
            }
            i++;
        }
        if (sb.length() > 0) {
            remarkText.append("\r\n");
            remarkText.append(sb);
        }
        String remark = remarkText.toString();
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    /**
     * 参与优惠活动的菜品，按匹配结果添加对应图标
     */
    private static void addPromoIcons(List<Campaign> campaigns, Dish dish, List<Integer> icons) {
        // The match code maps to at most one icon: 1 or 2 add the discount icon, 4 or 6 the
        // benefit icon, 7 or 9 the present icon, and any other code adds none.
        int code = CampaignManagerHelper.getDishMatchCode(campaigns, dish.getUUID());
        switch (code) {
            case 1: // 打折
            case 2:
                icons.add(DishIconEnum.DISCOUNT.getId());
                break;
            case 4: // 优惠
            case 6:
                icons.add(DishIconEnum.BENEFIT.getId());
                break;
            case 7: // 赠送
            case 9:
                icons.add(DishIconEnum.PRESENT.getId());
                break;
            default:
                break;
        }
    }

    private static void setRightPrices(Dish dish, OrderVO.ItemBean bean) {
        String currentText = getCurrentAmountText(dish);
        String originalText = getOriginalAmountText(dish);
        // When the strings differ, the current price is the main text and the original price the
        // sub text; when equal, only one price is shown.
        if (!TextUtils.equals(currentText, originalText)) {
            bean.setRightText(currentText);
            bean.setRightSubText(originalText);
        } else {
            bean.setRightText(originalText);
        }
    }

    private static void setCenterCount(Dish dish, OrderVO.ItemBean bean) {
        // Reads the SPU through ConfigCenter's dish config service. A weighed, non-fixed-weight
        // dish with an SPU shows its count followed by the SPU unit; every other dish shows just
        // the count.
        DishSpu spu = ConfigCenter.getDishConfigService().getDishSpu(dish.getSpuId());
        if (spu != null && dish.isWeight() && !dish.isFixedWeightDish()) {
            bean.setCenterText(MessageFormat.format("{0}{1}", dish.getCount(), spu.getUnit()));
        } else {
            bean.setCenterText(String.valueOf(dish.getCount()));
        }
    }

    private static void sendToEcho(int code, String body) {
        // Sends on whatever thread calls it. The queued tasks call it from sendExecutor, while
        // sendBlankDevice calls it directly.
        EchoManager.getInstance(AppContext.getContext()).send(code, body);
    }
}
