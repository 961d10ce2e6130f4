/*
 * Carries out campaign and discount edits on the order held by DataCenter, passing the matching
 * and bookkeeping to the shared campaign service singleton and the shopping-cart dish manager.
 * Most editing methods follow one sequence: convert cart dishes into DishCampaignParam objects,
 * apply the change through the campaign service, clear the order's reduction price, then
 * recalculate the order asynchronously. When that recalculation finishes, notifyDiscountChanged
 * posts an ORDER/DISCOUNT message on the main thread, and clearAll uploads the order's campaigns
 * in the background and stores any positive order version the server returns. The query methods
 * read from the campaign service or the current order and return the result without changing
 * either.
 */
package com.sankuai.erp.framework.business.export.impl;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculator.OrderCalculatorCallback;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.CampaignManagerHelper;
import com.sankuai.erp.framework.business.campaign.CampaignManagerImpl;
import com.sankuai.erp.framework.business.campaign.DishFreeVO;
import com.sankuai.erp.framework.business.campaign.param.BuyGiftParam;
import com.sankuai.erp.framework.business.campaign.param.BuyGiftResult;
import com.sankuai.erp.framework.business.campaign.param.CampaignParamBuilder;
import com.sankuai.erp.framework.business.campaign.param.DiscountParam;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.campaign.param.DishFreeParam;
import com.sankuai.erp.framework.business.campaign.param.SideDishPairParam;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.business.helper.DishConverter;
import com.sankuai.erp.framework.business.helper.OrderTransfer;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.business.shopping.DishManager;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
import com.sankuai.erp.framework.service.to.UpdateReductionTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.rx.BaseErpAsyncTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;

/**
 * 优惠操作
 */
public class CampaignUseCaseImpl implements CampaignStore {
    private static final String LOG_TAG = "CampaignImpl";

    /**
     * Shared cart singleton whose dishes are converted into the campaign params most edits pass to
     * the service; saveRule and putCampaignValue also change or touch cart dishes.
     */
    private DishManager shoppingCart = DishManagerImpl.getInstance();

    /**
     * Shared calculator; the onDone callback of its async recalculation is where most edits
     * trigger the discount notification and the server sync.
     */
    private OrderCalculator calculator = OrderCalculatorImpl.getInstance();

    /**
     * The fully qualified name is needed because the exported CampaignStore interface this class
     * implements has the same simple name.
     */
    private com.sankuai.erp.framework.business.campaign.CampaignStore campaignService = CampaignManagerImpl.getInstance();

    /**
     * Read only by findCampaignId, to get a dish's normal SKU and its configured price.
     */
    private DishConfigService dishConfigService = ConfigCenter.getDishConfigService();

    /**
     * Bound to the main looper, so the DISCOUNT message is sent on the main thread whatever thread
     * notifyDiscountChanged runs on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private PayManager getPayManager() {
        return PayManager.INSTANCE.updateOrder(DataCenter.getInstance().getOrder());
    }

    /**
     * The message is posted rather than sent directly, so it goes out on the main thread after the
     * calling code has returned.
     */
    private void notifyDiscountChanged() {
        SdkLog.info(LOG_TAG, "更新优惠");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER,
                        Action.Order.DISCOUNT));
            }
        });
    }

    @Override
    public void setCampaignExpiry(String orderId, long passwordInput) {
        DataCenter dataCenter = DataCenter.getInstance();
        // The amount comes from the last calculation result, so it is the order total from before
        // this discount is applied.
        int orderAmount = dataCenter.getOrderResult().getAmount();

        CampaignParamBuilder campaignParamBuilder = CampaignParamBuilder.builder()
                .setUuid(orderId)
                .setAmount(orderAmount)
                .setExpiry(passwordInput).build();
        campaignService.applyOrderFixedDiscount(campaignParamBuilder);

        // Campaign edits clear the order's reduction price before recalculating; setCampaignCount
        // or updateOddmentPrice set a reduction again afterwards.
        dataCenter.getOrder().resetReductionPrice();
        // Notification and upload wait for the async recalculation to finish, so listeners and the
        // server see the recalculated totals rather than the old ones.
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void setCampaignName(String orderId, String param) {
        int orderAmount = DataCenter.getInstance().getOrderResult().getAmount();

        CampaignParamBuilder campaignParamBuilder = CampaignParamBuilder.builder()
                .setUuid(orderId)
                .setAmount(orderAmount)
                .setText(param).build();
        campaignService.applyOrderCustomFree(campaignParamBuilder);
    }

    @Override
    public void setCampaignNote(String orderId, int discount, String reason) {
        DataCenter dataCenter = DataCenter.getInstance();
        int orderAmount = dataCenter.getOrderResult().getAmount();
        CampaignParamBuilder campaignParamBuilder = CampaignParamBuilder.builder()
                .setUuid(orderId)
                .setAmount(orderAmount)
                .setCount(discount)
                .setText(reason).build();
        campaignService.applyOrderCustomDiscount(campaignParamBuilder);

        dataCenter.getOrder().resetReductionPrice();
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void deleteCampaign(String orderId) {
        // An empty order id ends the call with no service call and no notification.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        DataCenter dataCenter = DataCenter.getInstance();

        int orderAmount = dataCenter.getOrderResult().getAmount();
        // Placed orders are checked with the PLACE status and all others with STORAGE; the service
        // receives the enum's numeric status, not the enum itself.
        CampaignStatusEnum type = dataCenter.getOrder().getOrderBaseInfo().isPlaceOrder() ?
                CampaignStatusEnum.PLACE : CampaignStatusEnum.STORAGE;
        int status = type.getStatus();

        boolean hasEnoughPoints = campaignService.hasEnoughPoints(orderId, orderAmount, status);
        // When the service check returns false, listeners are still told the discount changed, but
        // the reduction is kept and no recalculation or upload happens.
        if (!hasEnoughPoints) {
            notifyDiscountChanged();
            return;
        }

        dataCenter.getOrder().resetReductionPrice();

        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void removeCampaignTag(String orderId) {
        // The order is released in the campaign service before it is removed from it; the usual
        // reset, recalculate, notify and sync sequence then follows.
        campaignService.releaseOrder(orderId);
        campaignService.removeOrder(orderId);

        DataCenter.getInstance().getOrder().resetReductionPrice();
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    /**
     * 取消优惠
     */
    @Override
    public void evictCampaign(String orderId) {
        // Only the first campaign of the order is flagged as canceled; any other campaigns on the
        // order are left as they are.
        Campaign campaign = campaignService.getFirstCampaign(orderId);
        // With no campaign there is nothing to cancel, so the failure is logged and the call
        // returns without resetting or recalculating.
        if (campaign == null) {
            SdkLog.error(LOG_TAG, "取消订单优惠失败!");
            return;
        }

        campaign.setCanceled(true);

        DataCenter.getInstance().getOrder().resetReductionPrice();

        // The cart's current dishes are converted and handed to addParams after the campaign is
        // flagged and before the recalculation starts.
        List<DishCampaignParam> dishCampaignParams =
                DishConverter.toCampaignParams(shoppingCart.getDishes());
        campaignService.addParams(orderId, dishCampaignParams);

        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void putCampaignValue(String orderId, String dishUuid) {
        // The call returns only when both ids are empty; if either one is present the coupon
        // removal continues.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(dishUuid)) {
            return;
        }
        // Coupon ids are read before removeCoupon runs, so the cart dishes they cover can still be
        // touched by id.
        Set<String> couponIds = campaignService.getCouponIds(orderId, dishUuid);
        shoppingCart.touchDishes(couponIds);

        campaignService.removeCoupon(orderId, dishUuid);

        // Side dishes carry their own coupons, so each side dish is cleared under its own UUID as
        // well as the main dish.
        Dish dish = DishManagerImpl.getInstance().findDish(dishUuid);
        if (dish != null && !CollectionUtils.isEmpty(dish.getSideDishList())) {
            for (Dish sideDish : dish.getSideDishList()) {
                campaignService.removeCoupon(orderId, sideDish.getUUID());
            }
        }

        // The dish is looked up again in the cart and passed to addParams separately from the
        // param list built from the whole cart.
        DishCampaignParam removedParam = DishConverter.toCampaignParam(shoppingCart.findDish(dishUuid));
        List<DishCampaignParam> dishCampaignParams = DishConverter.toCampaignParams(shoppingCart.getDishes());
        campaignService.addParams(orderId, removedParam, dishCampaignParams);

        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void setCampaignTag(String dishId,
                               int price,
                               String remark) {
        Dish dish = DishManagerImpl.getInstance().findDish(dishId);
        if (dish == null) {
            SdkLog.error(LOG_TAG, dishId + " 打折菜，无该菜品");
        }

        DishCampaignParam dishCampaignParam = DishConverter.toCampaignParam(dish);
        // A failed conversion ends the call before any campaign change, reduction reset or
        // recalculation.
        if (dishCampaignParam == null) {
            SdkLog.error(LOG_TAG, "convert2CampaignDish错误");
            return;
        }

        DiscountParam param = DiscountParam.builder()
                .setDishParam(dishCampaignParam)
                .setDiscount(price)
                .setRemark(remark)
                .build();

        // The discount is recorded against DataCenter's current order id, since this method takes
        // no order id.
        campaignService.applyDishCustomDiscount(DataCenter.getCurrentOrderId(), param);

        DataCenter dataCenter = DataCenter.getInstance();
        dataCenter.getOrder().resetReductionPrice();
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void linkCampaign(String dishId, String remark) {
        Dish dish = DishManagerImpl.getInstance().findDish(dishId);
        if (dish == null) {
            SdkLog.error(LOG_TAG, dishId + " 赠菜，无该菜品");
            return;
        }

        DishCampaignParam dishCampaignParam = DishConverter.toCampaignParam(dish);
        if (dishCampaignParam == null) {
            SdkLog.error(LOG_TAG, "convert2CampaignDish错误");
            return;
        }

        DishFreeParam param = DishFreeParam.builder()
                .setDishParam(dishCampaignParam)
                .setRemark(remark)
                .build();

        campaignService.applyDishCustomFree(DataCenter.getCurrentOrderId(), param);

        DataCenter dataCenter = DataCenter.getInstance();
        dataCenter.getOrder().resetReductionPrice();
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });
    }

    @Override
    public void unlockCampaign(String dishUuid) {
        Dish dish = shoppingCart.findDish(dishUuid);
        if (dish == null) {
            SdkLog.debug(LOG_TAG, "选择第二份优惠时获取菜品失败，dishNo: " + dishUuid);
            return;
        }
        // The count is converted with intValue, so a fractional count such as 1.5 gives a copy
        // with count 1.
        Dish copyDish = shoppingCart.createDish(dish.getSpuId(), dish.getSkuId(), dish.getCount().intValue());
        if (copyDish == null) {
            SdkLog.debug(LOG_TAG, "选择第二份优惠失败，dishNo: " + dishUuid);
            return;
        }
        DishCampaignParam mainDishParam = DishConverter.toCampaignParam(dish);
        DishCampaignParam sideDishParam = DishConverter.toCampaignParam(copyDish);

        SideDishPairParam pairParam = SideDishPairParam.builder()
                .setMainDish(mainDishParam)
                .setSideDish(sideDishParam).build();

        campaignService.applyDishSecondCampaign(DataCenter.getCurrentOrderId(), pairParam);
        // After the pair is applied, the side dish's param is removed from the current order's
        // dish params in the campaign service.
        campaignService.removeDishParam(DataCenter.getCurrentOrderId(), sideDishParam);

        resetReductionPrice2();

        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });

    }

    /**
     * Clears the current order's reduction price; it is the same step the other edit methods
     * perform inline.
     */
    private void resetReductionPrice2() {
        DataCenter dataCenter = DataCenter.getInstance();
        dataCenter.getOrder().resetReductionPrice();
    }

    @Override
    public void lockCampaign(String dishUuid) {
        Dish dish = shoppingCart.findDish(dishUuid);
        if (dish == null) {
            SdkLog.error(LOG_TAG, dishUuid + " 选择配菜优惠，未找到主菜");
            return;
        }

        DishCampaignParam dishCampaignParam = DishConverter.toCampaignParam(dish);

        campaignService.removeDishParam(DataCenter.getCurrentOrderId(), dishCampaignParam);

        resetReductionPrice2();

        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
                clearAll();
            }
        });

    }

    @Override
    public List<DishFreeVO> queryCampaignSummaries(String orderId) {
        // Items are fetched for DataCenter's current order, matched against the dishes in the cart
        // at the time of the call.
        List<DishCampaignParam> dishCampaignParams = DishConverter.toCampaignParams(shoppingCart.getDishes());
        return campaignService.getCampaignItems(DataCenter.getCurrentOrderId(), dishCampaignParams);
    }

    @Override
    public void saveRule(long ruleId, int itemMaterialId, int itemMaterialIdSku) {
        String orderId = DataCenter.getCurrentOrderId();

        // Coupons already on the current order are cleared before matching, so the match starts
        // from an order with none.
        campaignService.clearCoupons(DataCenter.getCurrentOrderId());

        // The param carries only the SPU and SKU; it has no dish UUID until case 1 below fills one
        // in.
        DishCampaignParam dishCampaignParam = DishCampaignParam.builder().spuId(itemMaterialId).skuId(itemMaterialIdSku).build();
        BuyGiftParam buyGiftParam = BuyGiftParam.builder()
                .setDishParam(dishCampaignParam)
                .setCampaignId(ruleId)
                .build();

        List<DishCampaignParam> dishCampaignParams = DishConverter.toCampaignParams(shoppingCart.getDishes());
        BuyGiftResult buyGiftResult = campaignService.matchBuyGift(orderId, buyGiftParam, dishCampaignParams);

        // A null match result is logged and the call ends; no cart change, reset or recalculation
        // happens.
        if (buyGiftResult == null) {
            SdkLog.error(LOG_TAG, "选择买赠优惠失败，无法获取买赠意见,dishCampaignParam == null");
            return;
        }

        // The result type picks the cart change: 1 picks a normal dish for the SPU, 2 deletes the
        // gift dish, 3 calls changeDishCount2 on the gift dish with itemMaterialIdSku, and any
        // other type leaves the cart alone.
        switch (buyGiftResult.getType()) {
            case 1:
                Dish dish = shoppingCart.pickNormalDish(itemMaterialId);
                // The picked dish is both gift and main dish, and its UUID is also written into
                // the param so the coupon lookup below can find it.
                buyGiftResult.setGiftDishUuid(dish.getUUID());
                buyGiftResult.setMainDishUuid(dish.getUUID());
                buyGiftResult.getBuyGiftParam().getDishParam().setUuid(dish.getUUID());
                break;
            case 2:
                shoppingCart.deleteDish(buyGiftResult.getGiftDishUuid());
                break;
            case 3:
                shoppingCart.changeDishCount2(buyGiftResult.getGiftDishUuid(), itemMaterialIdSku);
                break;
            default:
                break;
        }

        //优惠服务更新赠菜信息
        campaignService.applyBuyGiftResult(orderId, buyGiftResult);

        resetReductionPrice2();
        // Coupon ids are looked up by the param's dish UUID, which case 1 fills in, and the cart
        // dishes they name are then touched.
        Set<String> couponIds = campaignService.getCouponIds(orderId, buyGiftResult.getBuyGiftParam().getDishParam().getUuid());
        shoppingCart.touchDishes(couponIds);

        // Unlike the other edits, only the notification runs after this recalculation; clearAll is
        // not called here.
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
            }
        });
    }

    /**
     * 异步更新订单优惠，成功后更新订单版本
     */
    @Override
    public void clearAll() {
        // Shared by the background task below, which reads the order only when the task runs.
        final DataCenter dataCenter = DataCenter.getInstance();
        //快餐且未反结账的订单不进行LS存储
        if (dataCenter.getOrder().getOrderBaseInfo().isSnack() && !dataCenter.getOrder().getOrderBaseInfo().isAntiCheckout()) {
            SdkLog.error(LOG_TAG, "快餐并且未反结账，不进行LS存储!");
            return;
        }

        // The order is turned into an UpdateCampaignTO inside doInBackground, so the upload
        // reflects the order as it stands when the task runs, not when clearAll was called.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                return syncCampaign();
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Integer orderVersion) {
                handleResult(orderVersion);
            }

            public Integer syncCampaign() throws ApiException {
                UpdateCampaignTO updateCampaignTO = OrderTransfer.toUpdateCampaign(dataCenter.getOrder());
                return ServiceLocator.getCampaignUpdateService().updateCampaign(updateCampaignTO);
            }

            public void handleResult(@org.jetbrains.annotations.NotNull Integer orderVersion) {
                // A version of 0 or below is logged but not stored, so the order keeps its
                // previous version.
                int validVersion = BoxUtils.unboxOrDefault(orderVersion, 0);
                if (validVersion > 0) {
                    dataCenter.setOrderVersion(orderVersion);
                }
                SdkLog.debug(LOG_TAG, MessageFormat.format("优惠更新成功，orderVersion={0}", validVersion));
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException handledException) {
                // A failed upload is only logged; the stored order version stays as it was and
                // this method makes no retry.
                SdkLog.error(LOG_TAG, MessageFormat.format("优惠更新失败，ex={0}", handledException));
            }
        });
    }

    @WorkerThread
    @Override
    public boolean isReady() {
        final DataCenter dataCenter = DataCenter.getInstance();
        int orderVersion = 0;

        UpdateCampaignTO updateCampaignTO = OrderTransfer.toUpdateCampaign(dataCenter.getOrder());
        try {
            orderVersion = BoxUtils.unboxOrDefault(ServiceLocator.getCampaignUpdateService().updateCampaign(updateCampaignTO), 0);
            if (orderVersion > 0) {
                dataCenter.setOrderVersion(orderVersion);
            }
        } catch (ApiException e) {
            // An ApiException makes the result false and leaves the stored order version
            // unchanged.
            e.printStackTrace();
            return false;
        }

        return orderVersion > 0;
    }

    /**
     * 重置优惠金额
     */
    @Override
    public void refreshCampaign(String orderId) {
        // The reduction is reset only when the order is found and is the current order; nothing
        // here recalculates, notifies or uploads.
        Order order = DataCenter.getInstance().findOrder(orderId);
        if (order == null || !order.checkCurrentOrderId(orderId)) {
            SdkLog.warn(LOG_TAG, "resetReductionPrice, not current orderId, return");
            return;
        }
        order.resetReductionPrice();
    }

    /**
     * 更新优惠金额
     */
    @Override
    public void setCampaignCount(String orderId, int reductionPrice) {
        // Sets the manual reduction on the current order, uploads it, then recalculates and sends
        // the DISCOUNT message straight from the callback instead of posting it through
        // mainHandler; no campaign upload follows.
        Order order = DataCenter.getInstance().getOrder();
        if (!order.checkCurrentOrderId(orderId)) {
            SdkLog.warn(LOG_TAG, "setReductionPrice, not current orderId, return");
            return;
        }

        order.setReductionPrice(reductionPrice);

        // flush reads the reduction price from the order when its task runs, so setReductionPrice
        // has to come first or the old value would be uploaded.
        flush();

        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER,
                        Action.Order.DISCOUNT));
            }
        });
    }

    @Override
    public List<Campaign> listCampaigns(String orderId) {
        return campaignService.getCampaignsByOrder(orderId);
    }

    @Override
    public Campaign getCampaign(String orderId) {
        return campaignService.getFirstCampaign(orderId);
    }

    @Override
    public CampaignTypeEnum getCampaignType(String orderId) {
        Campaign campaign = campaignService.getFirstCampaign(orderId);
        // An order with no first campaign maps to NONE; otherwise the first campaign's preference
        // type is converted by CampaignTypeEnum.getType.
        return campaign == null ? CampaignTypeEnum.NONE : CampaignTypeEnum.getType(campaign.getPreferenceType());
    }

    @Override
    public long getCampaignValue(String orderId) {
        Campaign campaign = campaignService.getFirstCampaign(orderId);
        // Returns the first campaign's id, or 0 when the order has no campaign.
        return campaign == null ? 0 : campaign.getCampaignId();
    }

    @Nullable
    @Override
    public FullReduceItem getFullReduceItem(String orderId) {
        // Reads the current order's matched full-reduce campaign and casts its item to
        // FullReduceItem, giving null when no such campaign is set.
        Order order = DataCenter.getInstance().getOrder();
        OrderMatchedCampaign matchedOrderFullReduceCampaign = order.getMatchedOrderFullReduceCampaign();
        return matchedOrderFullReduceCampaign != null ?
                (FullReduceItem) matchedOrderFullReduceCampaign.getCampaignItem() : null;
    }

    @Nullable
    @Override
    public Campaign findCampaign(String orderId) {
        return campaignService.getVipCampaign(orderId);
    }

    @Override
    public boolean hasCampaign(String orderId) {
        boolean enable = isCampaignActive(orderId);
        Campaign campaign = findCampaign(orderId);
        // True only when isCampaignActive holds, findCampaign returns a campaign, and that
        // campaign is not flagged as canceled.
        return enable && campaign != null && !campaign.isCanceled();
    }

    @Override
    public boolean isCampaignActive(String orderId) {
        List<Campaign> campaigns = campaignService.getCampaignsByOrder(orderId);
        // The answer is CampaignManagerHelper.isAllFullReduce taken over every campaign the
        // service holds for the order.
        return CampaignManagerHelper.isAllFullReduce(campaigns);
    }

    @Override
    public String getCampaignLabel(String orderId) {
        // An empty value returns null before any lookup; otherwise orderId is used as the second
        // lookup key, with DataCenter's current order id as the first.
        if (StringUtils2.isEmpty(orderId)) {
            return null;
        }

        String currentOrderId = DataCenter.getCurrentOrderId();
        Campaign campaign = campaignService.getCampaign(currentOrderId, orderId);
        return campaign != null ? campaign.getUuid() : null;
    }

    @Override
    public Integer findCampaignId(final int spuId) {
        // A missing normal SKU is logged and gives null; otherwise a param holding only the SPU
        // and the configured SKU price is passed to getDishPrice and its answer returned.
        DishSku dishSku = dishConfigService.getNormalDishSku(spuId);
        if (dishSku == null) {
            Logger2.error(LOG_TAG, "从配置中获取菜品" + spuId + "失败");
            return null;
        }

        DishCampaignParam param = new DishCampaignParam();
        param.setSpuId(spuId);
        param.setPrice(dishSku.getPrice());
        return campaignService.getDishPrice(param);
    }

    @Override
    public int getCampaignPriority(String dishUuid) {
        Dish dish = shoppingCart.findDish(dishUuid);
        // A dish not found in the cart gives 0 without asking the campaign service.
        if (dish == null) {
            return 0;
        }

        String uuid;
        // Fixed and selectable combos are looked up by their first combo dish UUID; every other
        // dish type uses its own UUID.
        if (dish.getType() == DishOrderTypeEnum.FIXED_COMBO
                || dish.getType() == DishOrderTypeEnum.SELECT_COMBO) {
            uuid = dish.getFirstComboDishUuid();
        } else {
            uuid = dishUuid;
        }

        return campaignService.getOrderCount(uuid);
    }

    @Override
    public int getCampaignStock(String dishUuid) {
        Dish dish = shoppingCart.findDish(dishUuid);

        // The cart dish is converted to a param and the service's getDishCampaignCode result is
        // returned as the stock value.
        DishCampaignParam spuParam = DishConverter.toCampaignParam(dish);
        return campaignService.getDishCampaignCode(spuParam);
    }

    @Override
    public boolean isCampaignValid(String orderId) {
        return campaignService.hasOrder(orderId);
    }

    @Override
    public Set<String> queryCampaignIds(String orderId, String dishUuid) {
        return campaignService.getCouponIds(orderId, dishUuid);
    }

    @Override
    public Set<String> queryCampaignNames(String dishUuid, String orderId) {
        return campaignService.getTradeNos(dishUuid, orderId);
    }

    @Override
    public void enableCampaign(String orderId) {
        // disableCampaign runs first, so buy-gift matching over the order's dishes happens before
        // applyCampaign clears the order's campaigns.
        disableCampaign(orderId);
        applyCampaign(orderId);
    }

    @Override
    public void disableCampaign(String orderId) {
        // Uses the dish list of the order found by id, not the cart; an unknown order id does
        // nothing.
        Order order = DataCenter.getInstance().findOrder(orderId);
        if (order == null) {
            return;
        }

        List<DishCampaignParam> dishCampaignParams =
                DishConverter.toCampaignParams(order.getDishList());
        campaignService.matchBuyGiftCampaigns(dishCampaignParams);
    }

    @Override
    public void applyCampaign(String orderId) {
        // Only clears the order's campaigns in the service; the reduction is not reset and the
        // order is not recalculated.
        campaignService.clearOrderCampaigns(orderId);
    }

    @Override
    public void cancelCampaign(String orderId) {
        campaignService.removeOrder(orderId);
    }

    @Override
    public void flush() {
        final DataCenter dataCenter = DataCenter.getInstance();

        // Uploads the order id, order version and reduction price, all read when the background
        // task runs; a positive returned version replaces the stored one and a failure is only
        // logged.
        RxAsyncUtils.asyncCall(new BaseErpAsyncTask<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                return syncReduction();
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Integer orderVersion) {
                handleReductionResult(orderVersion);
            }

            public Integer syncReduction() throws ApiException {
                UpdateReductionTO reduction = UpdateReductionTO.builder()
                        .orderId(dataCenter.getOrder().getOrderId())
                        .orderVersion(dataCenter.getOrder().getOrderVersion())
                        .reductionPrice(dataCenter.getOrder().getOrderBaseInfo().getReductionPrice())
                        .build();
                return ServiceLocator.getCampaignUpdateService().updateReduction(reduction);
            }

            public void handleReductionResult(@org.jetbrains.annotations.NotNull Integer orderVersion) {
                int validVersion = BoxUtils.unboxOrDefault(orderVersion, 0);
                if (validVersion > 0) {
                    dataCenter.setOrderVersion(validVersion);
                }
                SdkLog.info(LOG_TAG, MessageFormat.format("减免更新成功,orderVersion={0}", validVersion));
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException handledException) {
                SdkLog.error(LOG_TAG, MessageFormat.format("减免更新失败，ex={0}", handledException));
            }
        });
    }

    @Override
    public void updateOddmentPrice(String orderId, int reductionPrice) {
        DataCenter dataCenter = DataCenter.getInstance();
        // An order id that is not found falls back to DataCenter's current order.
        Order order = dataCenter.findOrder(orderId);
        if (order == null) {
            order = dataCenter.getOrder();
        }
        // The reduction is set after any campaign edit has cleared it, then the order is
        // recalculated and listeners are told the discount changed.
        order.setReductionPrice(reductionPrice);
        // Unlike setCampaignCount, this method does not call flush, so it does not upload the new
        // reduction itself.
        calculator.calculateCurrentAsync(new OrderCalculatorCallback() {
            @Override
            public void onDone() {
                notifyDiscountChanged();
            }
        });
    }
}
