/*
 * Adapts the cart, campaign store and order calculator returned by their getInstance calls to
 * DishSpecService, for picking, editing and removing dishes on the current order. Most local edits
 * follow one path: change the cart, re-run campaign matching, clear the order's whole-order
 * reduction, then start an async recalculation whose completion posts an order-update message on
 * the main thread. Urge, retreat and transfer run on a background task and send a transfer object
 * built from the current order's id and version. Afterwards they re-stamp the version or reload
 * the order. All state lives in those shared objects and DataCenter's current order, so calls
 * assume a current order exists.
 */
package com.sankuai.erp.framework.business.export.impl;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.CampaignManagerImpl;
import com.sankuai.erp.framework.business.campaign.CampaignStore;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishEditorAdapter;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.bean.DishInfoAdapter;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.helper.DishConverter;
import com.sankuai.erp.framework.business.helper.OperationItemBuilder;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.business.order.OrderCaseHelper;
import com.sankuai.erp.framework.business.shopping.DishManager;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OperationDishTO;
import com.sankuai.erp.framework.service.to.TransferDishTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.util.OrderMonitor;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 菜品编辑-帐单接口
 */
public final class ShoppingCartImpl implements DishSpecService {

    private static final String TAG = "ShoppingCartImpl";
    /**
     * 购物车
     */
    private DishManager shoppingCart;
    /**
     * 营销管理接口
     */
    private CampaignStore campaignManager;
    /**
     * 帐单计算服务
     */
    private OrderCalculator calculator;
    private DishConfigService dishConfigService;
    /**
     * Bound to the main looper, so the update message is sent on the main thread even when
     * postUpdate is reached from a background task.
     */
    private Handler mainHandler;
    /**
     * One Runnable instance is shared by every update path; each post queues it again.
     */
    private Runnable orderUpdateTask = new Runnable() {
        @Override
        public void run() {
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
        }
    };

    /**
     * Handler.post may be called from any thread; batchRemoveItems reaches here from its
     * background task through setItemFlags.
     */
    private void postUpdate() {
        mainHandler.post(orderUpdateTask);
    }

    /**
     * Despite the name, each call starts a new async calculation of the current order; the UI
     * update is posted from calculateListener.onDone, so it follows the recalculation rather than
     * the cart change itself.
     */
    private void registerCalculateListener() {
        calculator.calculateCurrentAsync(calculateListener);
    }

    public ShoppingCartImpl() {
        this.shoppingCart = DishManagerImpl.getInstance();
        this.campaignManager = CampaignManagerImpl.getInstance();
        this.calculator = OrderCalculatorImpl.getInstance();
        this.dishConfigService = ConfigCenter.getDishConfigService();
        // Using Looper.getMainLooper keeps the handler on the main thread even if this object is
        // built elsewhere.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }


    @Nullable
    @Override
    public DishInfo findItemByCode(String code) {
        // An unknown code yields null rather than an empty adapter.
        Dish dish = shoppingCart.findDish(code);
        if (dish == null) {
            return null;
        }
        return new DishInfoAdapter(dish);
    }

    /**
     * 返回购物车内所有菜品，购物车为空时返回 null
     */
    @Nullable
    @Override
    public List<DishInfo> listItems() {

        List<Dish> dishList = shoppingCart.getDishes();
        // An empty cart returns null, not an empty list, so callers must null-check.
        if (CollectionUtils.isEmpty(dishList)) {
            return null;
        }
        // Each cart dish is wrapped in a new DishInfoAdapter, in the order getDishes returns them.
        List<DishInfo> itemList = new LinkedList<>();
        for (Dish dish : dishList) {
            DishInfoAdapter dishInfo = new DishInfoAdapter(dish);
            itemList.add(dishInfo);
        }
        return itemList;
    }

    /**
     * 获取购物车内菜品数量
     */
    @Override
    public int countItems() {
        return shoppingCart.getDishTotalCount();
    }

    @Override
    public void reloadItems() {
        // Clears the cart rather than re-reading it; no campaign matching runs afterwards, but
        // offline pays are dropped and the order is still recalculated.
        shoppingCart.clearDishes();
        campaignManager.confirmOrder(DataCenter.getCurrentOrderId());
        PayManager.getPayManager().deleteOfflinePays();
        resetReductionPrice();
        registerCalculateListener();
        OrderMonitor.logClearDishes(getCurrentOrder());
    }

    /**
     * 删除菜品，同时删除其营销及关联的菜品
     *
     * @param dishTradeNos 菜品TradeNo
     */
    @Override
    public void removeItems(String... dishTradeNos) {
        // A null array returns with no effect, while an empty array still re-matches campaigns and
        // recalculates.
        if (dishTradeNos == null) {
            return;
        }
        // Campaign cleanup runs before the dishes are deleted, so its log records the order while
        // those dishes are still in it.
        removeDishCampaigns(dishTradeNos);
        for (String dishTradeNo : dishTradeNos) {
            shoppingCart.deleteDish(dishTradeNo);
        }
        //营销信息更新
        refreshCampaignParams(null);
        resetReductionPrice();
        registerCalculateListener();
    }

    /**
     * For each trade number, deletes the side dishes the campaign store lists for it, then removes
     * its coupon, all on the current order id.
     */
    private void removeDishCampaigns(String[] dishTradeNos) {
        //删除营销
        if (dishTradeNos == null) {
            return;
        }
        String orderId = DataCenter.getCurrentOrderId();
        for (String dishTradeNo : dishTradeNos) {
            Set<String> sideCampaigns = campaignManager.getTradeNos(orderId, dishTradeNo);
            if (!CollectionUtils.isEmpty(sideCampaigns)) { //附加菜品购物车中也需要删除
                for (String tradeNo : sideCampaigns) {
                    shoppingCart.deleteDish(tradeNo);
                }
            }
            campaignManager.removeCoupon(orderId, dishTradeNo);
        }
        OrderMonitor.logDeleteDishCampaign(getCurrentOrder(), dishTradeNos);
    }


    /**
     * 普通点菜
     */
    @Override
    public DishInfo getItemById(int dishMappingId) {
        // Trace: getItemById(12) calls getItemByIdAndQty(12, 0), which calls
        // getItemByIdQtyUnit(12, 0, 0), so both the second and third ids go through as 0.
        return getItemByIdAndQty(dishMappingId, 0);
    }

    @Override
    public DishInfo getItemByIdAndQty(int dishMappingId, int skuMappingId) {
        return getItemByIdQtyUnit(dishMappingId, skuMappingId, 0);
    }

    @Override
    public DishInfo getItemByIdQtyUnit(int dishMappingId, int skuMappingId, int unitMappingId) {
        // Ids of 0 or below return null before the cart is touched, so no campaign work,
        // recalculation or log happens.
        if (dishMappingId <= 0) {
            return null;
        }
        Dish dish = shoppingCart.createDish(dishMappingId, skuMappingId, unitMappingId);
        if (dish == null) {
            return null;
        }
        //下面是营销管理模块的调用
        DishCampaignParam campaignItem = DishConverter.toCampaignParam(dish);
        refreshCampaignParams(campaignItem);
        campaignManager.applyDishDiscount(DataCenter.getCurrentOrderId(), campaignItem);
        campaignManager.matchOrderCampaigns(DataCenter.getCurrentOrderId());
        resetReductionPrice();
        registerCalculateListener();
        OrderMonitor.logPickDish(getCurrentOrder(), dish, "pickNormalDish");
        return new DishInfoAdapter(dish);
    }

    /**
     * 获取规格菜品如套菜
     */
    @Override
    public DishInfo getSpecsById(int comboMappingId) {
        // Same rejection of ids of 0 or below as normal dishes.
        if (comboMappingId <= 0) {
            return null;
        }
        Dish comboDish = shoppingCart.pickComboFixedDish(comboMappingId);
        if (comboDish == null) {
            return null;
        }
        // Combos skip per-dish matching and discount; only order-level campaigns and full-reduce
        // are matched.
        campaignManager.matchOrderCampaigns(DataCenter.getCurrentOrderId());
        campaignManager.matchOrderFullReduce(DataCenter.getCurrentOrderId());
        resetReductionPrice();
        registerCalculateListener();
        //设置日志
        OrderMonitor.logPickDish(getCurrentOrder(), comboDish, "pickFixedComboDish");
        return new DishInfoAdapter(comboDish);
    }

    @Override
    public DishInfo getItemBySpecs(int comboMappingId, Map<ComboSpecs, Integer> comboSpecsItemIds) {
        if (comboMappingId <= 0) {
            return null;
        }
        // The chosen spec items are passed to pickComboDish; a null dish means the cart refused
        // the selection and nothing else runs.
        Dish comboDish = shoppingCart.pickComboDish(comboMappingId, comboSpecsItemIds);
        if (comboDish == null) {
            return null;
        }
        campaignManager.matchOrderCampaigns(DataCenter.getCurrentOrderId());
        campaignManager.matchOrderFullReduce(DataCenter.getCurrentOrderId());
        resetReductionPrice();
        registerCalculateListener();
        //设置日志
        OrderMonitor.logPickDish(getCurrentOrder(), comboDish, "pickFixedComboDish");
        return new DishInfoAdapter(comboDish);
    }


    @Override
    public DishInfo getItemByPrice(String dishTradeNo, BigDecimal dishNumber) {
        Dish dish = shoppingCart.findDish(dishTradeNo);
        // An unknown trade number or a null amount returns null with no change.
        if (dish == null || dishNumber == null) {
            return null;
        }
        // Weighed dishes keep the full decimal; counted dishes take intValue, so 2.75 becomes a
        // weight of 2.75 or a count of 2, the fraction dropped.
        if (dish.isWeight()) {
            shoppingCart.changeDishWeight2(dishTradeNo, dishNumber);
        } else {
            shoppingCart.changeDishCount2(dishTradeNo, dishNumber.intValue());
        }
        refreshDishCampaigns(dish);
        resetReductionPrice();
        registerCalculateListener();
        OrderMonitor.logUpdateDish(getCurrentOrder(), dish, "updateDishCount", dishNumber);
        return new DishInfoAdapter(dish);
    }

    //添加规格，以及购物中数量的改编都调用的此函数
    private void refreshDishCampaigns(Dish dish) {
        // Used after a dish's count, weight or sku changes, so its campaign state is rebuilt from
        // the edited dish.
        String dishTradeNo = dish.getUUID();
        String orderId = DataCenter.getCurrentOrderId();
        campaignManager.matchOrderCampaigns(DataCenter.getCurrentOrderId());
        //第二份或买赠营销时，先删除关联的菜品
        Campaign mainCampaign = campaignManager.getCampaign(orderId, dishTradeNo);
        // Only second-item and buy-present campaigns have their side dishes deleted from the cart
        // here; other campaigns keep them.
        if (mainCampaign != null && (mainCampaign.isSecondCampaign() || mainCampaign.isBuyPresentCampaign())) {
            Set<String> sideTradeNoSet = campaignManager.getTradeNos(orderId, dishTradeNo);
            for (String tradeNo : sideTradeNoSet) {
                shoppingCart.deleteDish(tradeNo);
            }
        }
        // The coupon is removed from the dish and from each non-null side dish before campaigns
        // are matched again.
        campaignManager.removeCoupon(orderId, dishTradeNo);
        List<Dish> itemList = dish.getSideDishList();
        if (!CollectionUtils.isEmpty(itemList)) {
            for (Dish childDish : itemList) {
                if (childDish != null) {//非空菜品才算数
                    campaignManager.removeCoupon(orderId, childDish.getUUID());
                }
            }
        }
        //更新营销信息
        refreshCampaignParams(DishConverter.toCampaignParam(dish));
        // A fresh param, built after the re-match, is the one passed to applyDishDiscount.
        DishCampaignParam campaignItem = DishConverter.toCampaignParam(dish);

        campaignManager.applyDishDiscount(DataCenter.getCurrentOrderId(), campaignItem);
    }

    //重置整单减免金额
    private void resetReductionPrice() {
        // Dereferences the current order without a check, so every caller needs a current order in
        // DataCenter.
        Order order = DataCenter.getInstance().getOrder();
        order.resetReductionPrice();

    }

    @Override
    public DishInfo getItemByOptions(String dishTradeNo, Map<Integer, Integer> newDishOptions) {
        // A null result from pickSideDish returns null before any campaign work.
        Dish dish = shoppingCart.pickSideDish(dishTradeNo, newDishOptions);
        if (dish == null) {
            return null;
        }
        String orderId = DataCenter.getCurrentOrderId();
        campaignManager.matchOrderCampaigns(orderId);
        // 重新设置自己的营销
        DishCampaignParam param = DishConverter.toCampaignParam(dish);
        // Preference uuids are set from the updated dish before the whole cart is re-matched.
        campaignManager.setPreferenceUuids(orderId, param);
        refreshCampaignParams(null);
        resetReductionPrice();
        registerCalculateListener();
        //设置日志
        OrderMonitor.logUpdateDish(getCurrentOrder(), dish, "updateSideDish", newDishOptions);
        return new DishInfoAdapter(dish);
    }

    @Override
    public DishInfo getSpecsByOptions(String parentDishTradeNo, Map<ComboSpecs, Integer> comboSpecsChildDishMappingIdMap) {
        Dish dish = shoppingCart.findDish(parentDishTradeNo);
        if (dish == null) {
            return null;
        }
        // A null or empty spec map returns null before the cart is changed, as does an unknown
        // parent.
        if (CollectionUtils.isEmpty(comboSpecsChildDishMappingIdMap)) { //套菜规格信息不能为空
            return null;
        }
        //调用购物车更改方法
        Dish updateComboDish = shoppingCart.changeComboSpecs(parentDishTradeNo, comboSpecsChildDishMappingIdMap);
        campaignManager.matchOrderCampaigns(DataCenter.getCurrentOrderId());
        // The parent's coupon is removed between the order-level match and full-reduce; no
        // per-dish matching runs.
        campaignManager.removeCoupon(DataCenter.getCurrentOrderId(), parentDishTradeNo);
        campaignManager.matchOrderFullReduce(DataCenter.getCurrentOrderId());
        resetReductionPrice();
        registerCalculateListener();
        //设置日志
        OrderMonitor.logUpdateDish(getCurrentOrder(), updateComboDish, "updateComboDish", comboSpecsChildDishMappingIdMap);
        return new DishInfoAdapter(updateComboDish);
    }

    /**
     * 设置菜品是否后上
     *
     * @param prior           true 标志后上，false 标志取消后上
     * @param dishTradeNoList
     */
    @Override
    public void setItemFlags(boolean prior, String... dishTradeNoList) {
        // A null array returns without posting; blank entries and unknown dishes are skipped, yet
        // one update is still posted even if nothing changed.
        if (dishTradeNoList == null) {
            return;
        }

        for (String dishTradeNo : dishTradeNoList) {
            if (StringUtils2.isEmpty(dishTradeNo)) {
                continue;
            }

            Dish dish = shoppingCart.findDish(dishTradeNo);
            if (dish != null) {
                dish.setLaterFood(prior);
                // Stamps the modify time whenever the flag is set, even if it already had that
                // value.
                dish.setModifyTime(TimeTools.getTime());
            }
        }

        // Flags only post an update; no campaign matching or recalculation starts.
        postUpdate();
    }

    /**
     * 提交菜品操作并更新订单版本，成功后取消这些菜品的后上标记
     *
     * @param dishTradeNoList 菜品TradeNo列表
     * @param callback        异步回调
     */
    @Override
    public void batchRemoveItems(final List<String> dishTradeNoList, final ErpCallback<Boolean> callback) {
        // A null or empty list returns at once and the callback is never called.
        if (CollectionUtils.isEmpty(dishTradeNoList)) {
            return;
        }
        // The callable and the caller's callback are passed together to RxAsyncUtils.asyncCall;
        // the work is in execute, reached through doInBackground.
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return execute();
            }

            public Boolean execute() throws ApiException {
                // Built before the call, so the request carries the order version held at that
                // moment.
                OperationDishTO operationDishTO = buildRemoveOperation(dishTradeNoList);
                // The urge call's result goes through BoxUtils.unboxOrDefault together with the order's
                // current version, and the result replaces the local order version. Later
                // operations on this order are built with that version.
                final int newOrderVersion = BoxUtils.unboxOrDefault(ServiceLocator.getDishOperateService().urgeDish(operationDishTO),
                        getCurrentOrder().getOrderVersion());
                getCurrentOrder().setOrderVersion(newOrderVersion);
                // Clears the flags only after the urge call returned without throwing;
                // setItemFlags then posts its update through the main handler.
                setItemFlags(false, dishTradeNoList.toArray(new String[dishTradeNoList.size()]));
                OrderMonitor.logUrgeDish(getCurrentOrder().getOrderId(), operationDishTO);
                return true;
            }
        }, callback);

    }

    /**
     * Items and counts come from the cart for the listed trade numbers; the resulting set is
     * copied into a list in its iteration order.
     */
    private OperationDishTO buildRemoveOperation(List<String> dishTradeNoList) {
        Order localOrder = DataCenter.getInstance().getOrder();
        OperationDishTO operation = OperationDishTO.builder().build();
        operation.setOrderId(localOrder.getOrderId());
        operation.setOrderVersion(localOrder.getOrderVersion());
        Set operationDishItemTOList = OperationItemBuilder.buildItemsWithCount(dishTradeNoList, this.shoppingCart);
        operation.setDishList(new ArrayList<>(operationDishItemTOList));
        return operation;
    }

    @Override
    public void applyItemChanges(final Map<String, Integer> tradeNoDeltaMap, final String reason, final boolean removed, final ErpCallback<Boolean> callback) {
        // An empty or null map returns at once and the callback is never called.
        if (CollectionUtils.isEmpty(tradeNoDeltaMap)) {
            return;
        }

        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return execute();
            }

            public Boolean execute() throws ApiException {
                if (CollectionUtils.isEmpty(tradeNoDeltaMap)) {//check the parameter
                    // Throws through ExceptionCenter.handleException if the map is empty when the
                    // task runs.
                    throw ExceptionCenter.handleException(new IllegalArgumentException("retreat dish failed"));
                }

                OperationDishTO operation = buildRetreatOperation(reason, removed, tradeNoDeltaMap);
                ServiceLocator.getDishOperateService().retreatDish(operation);
                // The local cart is not edited; the order is reloaded by id after the retreat and
                // then recalculated.
                OrderCaseHelper.loadTfOrder(DataCenter.getCurrentOrderId(), true);
                registerCalculateListener();
                OrderMonitor.logRetreatDish(getCurrentOrder().getOrderId(), operation);
                return true;
            }
        }, callback);
    }

    /**
     * The map holds trade number to quantity change; removed picks the builder that reads the
     * cart, otherwise side items are built from the map alone.
     */
    private OperationDishTO buildRetreatOperation(String reason, boolean removed, Map<String, Integer> tradeNoDeltaMap) {
        Order localOrder = DataCenter.getInstance().getOrder();
        OperationDishTO operation = OperationDishTO.builder().build();
        operation.setOrderId(localOrder.getOrderId());
        operation.setComment(reason);
        operation.setOrderVersion(localOrder.getOrderVersion());
        Set operationDishItems = removed ? OperationItemBuilder.buildItemsFromCounts(tradeNoDeltaMap, this.shoppingCart) :
                OperationItemBuilder.buildSideItemsFromCounts(tradeNoDeltaMap);
        operation.setDishList(new ArrayList<>(operationDishItems));
        return operation;
    }

    /**
     * 转菜到目标餐台
     */
    @Override
    public void batchUpdateItems(final int newTableId, final int newVirtualNum, final List<String> dishTradeNoList,
                                 final ErpCallback<Boolean> callback) {
        // No early return here: an empty list is rejected inside the task by throwing, and results
        // pass through TransferCallback.
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return execute();
            }

            public Boolean execute() throws ApiException {
                if (CollectionUtils.isEmpty(dishTradeNoList)) {//check the parameter
                    throw ExceptionCenter.handleException(new IllegalArgumentException("transfer dish failed"));
                }
                TransferDishTO transferTo = buildTransferOperation(newTableId, newVirtualNum, dishTradeNoList);
                ServiceLocator.getTableService().transferDish(transferTo);
                // As with retreat, the order is reloaded by id after the transfer rather than
                // patched locally.
                OrderCaseHelper.loadTfOrder(DataCenter.getCurrentOrderId(), true);
                registerCalculateListener();
                OrderMonitor.logTransferDish(getCurrentOrder().getOrderId(), transferTo);
                return true;
            }
        }, new TransferCallback(callback));
    }

    /**
     * Dish items and their campaigns are collected for the same trade numbers from the cart and
     * campaign store, alongside the order's current id and version.
     */
    private TransferDishTO buildTransferOperation(int newTableId, int newVirtualNum, List<String> dishTradeNoList) {
        Order localOrder = DataCenter.getInstance().getOrder();
        Set transferedItems = OperationItemBuilder.collectOperationItems(dishTradeNoList,
                this.shoppingCart, this.campaignManager);
        List<OrderCampaignTO> transferedCampaigns = OperationItemBuilder.collectCampaigns(dishTradeNoList,
                this.shoppingCart, this.campaignManager);

        TransferDishTO transferDish = TransferDishTO.builder()
                .orderId(localOrder.getOrderId())
                .orderVersion(localOrder.getOrderVersion())
                .targetTableId(newTableId)
                .targetTableVirtualNum(newVirtualNum)
                .dishList(new ArrayList<>(transferedItems))
                .campaignList(transferedCampaigns)
                .build();
        return transferDish;
    }

    /**
     * 获取当前即将编辑的菜品信息
     */
    @Override
    public DishEditor getCurrentSpecs() {
        // Returns the cart's temp-dish editor; addTempDish accepts a DishEditor of this kind.
        return shoppingCart.createTempDish();
    }

    /**
     * 获取临时菜品进行编辑,只有临时菜品才能够进行编辑，否则无法获取
     */
    @Override
    public DishEditor getSpecsByCode(String dishTradeNo) {
        Dish dish = shoppingCart.findDish(dishTradeNo);
        // Non-temp dishes return null, so only temp dishes get an editor.
        if (dish == null || !dish.isTempDish()) {
            return null;
        }
        return new DishEditorAdapter(dish);
    }

    /**
     * 点临时菜品
     */
    @Override
    public DishInfo addTempDish(DishEditor tempDish) {
        // A null from the cart returns null before any campaign work.
        Dish dish = shoppingCart.addTempDish(tempDish);
        if (dish == null) {
            return null;
        }
        refreshCampaignParams(null);
        resetReductionPrice();
        registerCalculateListener();
        OrderMonitor.logPickDish(getCurrentOrder(), dish, "pickTempDish");
        return new DishInfoAdapter(dish);
    }

    /**
     * Order matters: the appended item is matched alone first, then every cart dish, then the
     * order's full-reduce; a null item skips the first step.
     */
    private void refreshCampaignParams(DishCampaignParam appendItem) {
        if (appendItem != null) {
            campaignManager.matchDishCampaign(appendItem);
        }
        // Every call re-converts the whole cart, so work grows with the number of dishes.
        List<DishCampaignParam> dishItemList = DishConverter.toCampaignParams(shoppingCart.getDishes());
        campaignManager.matchDishCampaigns(dishItemList);
        campaignManager.matchOrderFullReduce(DataCenter.getCurrentOrderId());
    }

    /**
     * 更新菜品规格
     *
     * @param dishTradeNo    菜品UUID
     * @param skuQuantityNum 规格
     * @return 菜品编辑接口。
     */
    @Override
    public DishInfo getItemByCodeAndQty(String dishTradeNo, int skuQuantityNum) {
        // Sku changes rebuild the dish's campaigns the same way count changes do.
        Dish updateDish = shoppingCart.updateDishSku(dishTradeNo, skuQuantityNum);
        if (updateDish == null) {
            return null;
        }
        refreshDishCampaigns(updateDish);
        resetReductionPrice();
        registerCalculateListener();
        //设置日志
        OrderMonitor.logUpdateDish(getCurrentOrder(), updateDish, "updateDishSpecs", skuQuantityNum);
        return new DishInfoAdapter(updateDish);
    }

    /**
     * 更新菜品备注
     *
     * @param dishTradeNo 当前更新的菜UUID
     * @param skuSpecsStr 备注
     * @return 菜品编辑接口
     */
    @Override
    public DishInfo getItemByNames(String dishTradeNo, String skuSpecsStr) {
        // Comment changes only post an update; no campaign matching or recalculation runs.
        Dish updateDish = shoppingCart.changeDishComment2(dishTradeNo, skuSpecsStr);
        if (updateDish == null) {
            return null;
        }
        postUpdate();
        //设置日志
        OrderMonitor.logUpdateDish(getCurrentOrder(), updateDish, "updateDishComment", skuSpecsStr);
        return new DishInfoAdapter(updateDish);
    }

    /**
     * 更新菜品属性
     *
     * @param dishTradeNo    要更换的菜品UUID
     * @param dishSpecsNames 菜品属性
     */
    @Override
    public DishInfo getSpecsByNames(String dishTradeNo, String dishSpecsNames) {
        // Attribute changes, like comments, only post an update without campaign matching or
        // recalculation.
        Dish updateDish = shoppingCart.changeDishAttrs2(dishTradeNo, dishSpecsNames);
        if (updateDish == null) {
            return null;
        }
        postUpdate();
        //设置日志
        OrderMonitor.logUpdateDish(getCurrentOrder(), updateDish, "updateDishAttrs", dishSpecsNames);
        return new DishInfoAdapter(updateDish);
    }

    //获取当前订单
    private Order getCurrentOrder() {
        // May return whatever DataCenter holds; most mutation paths here pass it straight to
        // OrderMonitor.
        return DataCenter.getInstance().getOrder();
    }

    /**
     * Field initializers run before the constructor body, so this is set before any method can
     * pass it to the calculator.
     */
    private OrderCalculator.OrderCalculatorCallback calculateListener = new OrderCalculator.OrderCalculatorCallback() {
        @Override
        public void onDone() {
            postUpdate();

        }
    };

    // 转菜成功后发送餐台转菜消息，再转给调用方回调
    private class TransferCallback implements ErpCallback<Boolean>{
        /**
         * The caller's callback; it may be null.
         */
        private final ErpCallback<Boolean> callback;

        TransferCallback(ErpCallback<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(@org.jetbrains.annotations.NotNull Boolean result) {
            notifySuccess(result);
        }

        /**
         * The table transfer message is sent before the wrapped callback runs, even when that
         * callback is null.
         */
        public void notifySuccess(@org.jetbrains.annotations.NotNull Boolean result) {
            PosMessageSender.sendMessage(
                    MessageAction.create(Action.Module.TABLE, Action.Table.TRANSFER_DISH));
            if (callback != null) {
                callback.onSuccess(result);
            }

        }

        @Override
        public void onError(@org.jetbrains.annotations.NotNull ApiException error) {
            // Errors are forwarded without sending the transfer message.
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

}
