/*
 * Connects the cart screen to the order, dish, table, campaign and checkout use cases. Each UI
 * action is checked against the current order state and then handed to a use case. Most server
 * calls are asynchronous ErpCallback calls: their success and error branches update cartView or
 * dishView, show toasts, write logs and often report to PayMonitorReporter. The hold id from
 * snackUseCase.getHoldId(), read through getRemark(), keys almost every order call. Shared state:
 * picking links a dish add to the next refreshTotals; currentDish is read through
 * getSelectedOrder; dishList holds the last list that getAllItems built.
 */
package com.sankuai.erp.shoppingcart.presenter;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.PayConfigService;
import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishSearchEntity;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.campaign.CampaignMatchHelper;
import com.sankuai.erp.framework.business.campaign.DishFreeVO;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.CampaignStore;
import com.sankuai.erp.framework.business.export.usercase.CheckoutService;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.export.usercase.PrintVipService;
import com.sankuai.erp.framework.business.export.usercase.StatusService;
import com.sankuai.erp.framework.business.export.usercase.TableService2;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.OrderTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.service.http.BossApiService;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.CommentHelper;
import com.sankuai.erp.framework.util.ContentAuditUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.event.RequestCheckoutEvent;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.platform2.util.EventBusHelper;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.shoppingcart.PermissionRequester;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.ShoppingCartBase;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.bean.CartDishItem;
import com.sankuai.erp.shoppingcart.bean.CommentPresentParams;
import com.sankuai.erp.shoppingcart.bean.CountLimitType;
import com.sankuai.erp.shoppingcart.business.DishOrderHelper;
import com.sankuai.erp.shoppingcart.business.DishTextFormatter;
import com.sankuai.erp.shoppingcart.business.ShoppingCartPrefs;
import com.sankuai.erp.shoppingcart.inf.Refreshable;
import com.sankuai.erp.shoppingcart.inf.ResultListener;
import com.sankuai.erp.shoppingcart.inf.RouterHelper;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.PayMonitorReporter;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Title: 购物车相关操作
 * <p/>
 */
public class ShoppingCartPresenter extends ShoppingCartBase implements ShoppingCartContract.CartPresenter {
    private static final String TAG = "ShoppingCartPresenter";
    /**
     * Server error code compared with ApiException.getErrorCode(). holdAndFetchSnackOrder answers
     * it with delete-then-fetch, and reloadCart answers it with a checkHoldPaid call on the hold.
     */
    private static final int ERROR_ORDER_CONFLICT = 41038;
    /**
     * Server error code that makes reloadCart, syncCart and pauseCart reload the hold through
     * loadSnackHold with no callback.
     */
    private static final int ERROR_ORDER_INVALID = 41021;
    /**
     * Item-count ceiling checked by selectDish and setMemberCard against dishUseCase.countItems().
     * At 1000 or more items they open the limit dialog instead of adding.
     */
    private static final int MAX_DISH_COUNT = 1000;

    /**
     * Set to true just before a dish add is dispatched in unselectDish and applyCoupon. Set back
     * to false for unsupported dish types. refreshTotals consumes it, so the post-add panel logic
     * runs at most once per user add.
     */
    private boolean picking = false;
    /**
     * Raw selected dish written by setOrder. Always read through getSelectedOrder, which can still
     * report no selection while this field is set.
     */
    private DishInfo currentDish;

    /**
     * Snapshot that getAllItems rebuilds: dishes sorted, with combo children inserted after their
     * parent. getTotalCount, closeSettings and decreaseDish read it as it was left by the last
     * getAllItems call.
     */
    private LinkedList<DishInfo> dishList = new LinkedList<>();
    private ShoppingCartContract.CartView cartView;
    private ShoppingCartContract.CartCallback dishView;

    private DishSpecService dishUseCase;
    private PayService2 orderUseCase;
    private TableService2 tableUseCase;
    private HoldOrderService snackUseCase;
    private CampaignStore campaignUseCase;
    private CheckoutService checkoutUseCase;
    private StatusService vipUseCase;
    private VipCampaignService memberCampaignUseCase;

    private PayConfigService payConfigService;
    private DishConfigService dishConfigService;

    /**
     * Resolves every use case and config service once, when the presenter is built, so later
     * methods assume these fields are non-null.
     */
    public ShoppingCartPresenter(ShoppingCartContract.CartView cartView, ShoppingCartContract.CartCallback cartCallback) {
        logInfo("创建 ShoppingCartPresenter");

        dishUseCase = UseCaseRegistry.getUseCase(DishSpecService.class);
        orderUseCase = UseCaseRegistry.getUseCase(PayService2.class);
        tableUseCase = UseCaseRegistry.getUseCase(TableService2.class);
        snackUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
        campaignUseCase = UseCaseRegistry.getUseCase(CampaignStore.class);
        // The checkout use case comes from getThriftUseCase() and not from a class lookup like the
        // others.
        checkoutUseCase = UseCaseRegistry.getThriftUseCase();
        vipUseCase = UseCaseRegistry.getUseCase(StatusService.class);
        memberCampaignUseCase = UseCaseRegistry.getUseCase(VipCampaignService.class);

        payConfigService = ServiceLocator.getPayConfigService();
        dishConfigService = ConfigCenter.getDishConfigService();

        this.dishView = cartCallback;
        this.cartView = cartView;
    }

    /**
     * Shared trace logger: it wraps each message with LogMessages.formatCartP under this class's
     * TAG.
     */
    private static void logInfo(String message) {
        Logger2.trace(TAG, LogMessages.formatCartP(message));
    }

    /**
     * Error counterpart of logInfo: it logs the formatted message together with the exception.
     */
    private static void logError(String message, Exception ex) {
        Logger2.error(TAG, LogMessages.formatCartP(message), ex);
    }

    @Override
    public void setBusinessType(BusinessTypeEnum typeEnum) {
        snackUseCase.setBusinessType(typeEnum);
    }

    @Override
    public @Nullable String getRemark() {
        // Returns the hold id of the current snack order. The rest of the class uses it as the
        // current order id, and it can be empty, which several callers test with
        // TextUtils.isEmpty.
        return snackUseCase.getHoldId();
    }

    @Override
    public void setOrder(DishInfo dish) {
        if (dish != null && dish.getStatus() == DishStatusEnum.RETREAT) {
            currentDish = null;
            return;
        }
        currentDish = dish;
    }

    @Override
    public void removeDish(int position) {
        RouterHelper.routeTo(position, 3);
    }

    @Override
    public void addItemByName(final String orderId) {
        // Loads the hold order for the given id. Success only logs it. Failure shows the error
        // message and then the empty state.
        snackUseCase.getHoldOrder(orderId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleOrder((Order) data);
            }

            public void handleOrder(@NotNull Order order) {
                logInfo("加载已下单菜品订单数据成功，orderId: " + orderId);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError("加载已下单菜品订单数据失败,", ex);
                cartView.showError(ex.getErrorMsg());
                cartView.showEmpty();
            }
        });
    }

    @Override
    public void loadCart() {
        logInfo("重新加载当前订单数据");
        // If the current order has no stashed dishes, no server call is made and the method routes
        // right away. Otherwise deleteHold runs first, and the same route plus an order dump
        // happen only on success.
        if (!snackUseCase.getCurrentOrder().isContainStashDish()) {
            setDishCount(2, 2);
            return;
        }

        snackUseCase.deleteHold(getRemark(), new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleOrder((Order) data);
            }

            public void handleOrder(@NotNull Order order) {
                setDishCount(2, 2);
                logOrderInfo(order);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError("加载全部菜品订单数据失败,", ex);
                cartView.showError(ex.getErrorMsg());
                cartView.showEmpty();
            }
        });
    }

    @Override
    public SparseIntArray buildSkuCountMap(List<DishSku> skus) {
        logInfo("加载多规格菜品固定折扣价格");
        if (skus == null) {
            logInfo("菜品sku为null");
            return null;
        }

        SparseIntArray countMap = new SparseIntArray();
        for (DishSku dishSku : skus) {
            if (dishSku == null) {
                logInfo("加载多规格菜品固定折扣价格失败");
                return null;
            }
            Integer campaignId = campaignUseCase.findCampaignId(dishSku.getSkuId());
            if (campaignId == null) {
                return null;
            }
            countMap.put(dishSku.getSkuId(), campaignId);
        }

        return countMap;
    }

    @Override
    public void setCartEnabled(boolean isPackage) {
        logInfo("修改快餐是否打包 isPackage = " + isPackage);
        if (isPackage) {
            getOrderBaseInfo2().setType(OrderTypeEnum.OUTSIDE.getType());
        } else {
            getOrderBaseInfo2().setType(OrderTypeEnum.INSIDE.getType());
        }
    }

    @Override
    public void refreshTotals() {
        if (!picking) {
            return;
        }
        // Cleared before the selection check, so a refresh with no selected dish still uses up the
        // pending pick.
        picking = false;
        DishInfo selectedDish = getSelectedOrder();
        if (selectedDish == null) {
            return;
        }

        // Runs before the temp/combo check, so every added dish type can start the first hold.
        holdSingleDishOrder();
        if (selectedDish.isTempDish() || selectedDish.isComboDish()) {
            return;
        }
        if (selectedDish.getStatus() == DishStatusEnum.STORAGE) {
            if (selectedDish.isWeight()) {
                printReceipt();
                logInfo("添加菜品，默认展开称重浮层");
                return;
            }

            DishSpu dishSpu = dishConfigService.getDishSpu(selectedDish.getSpuId());
            if (dishSpu == null || (dishSpu.isSingleSpecDish()
                    && !DishTextFormatter.hasAttributeValues(dishSpu.getDishAttributeList()))) {
                return;
            }

            if (DCFormUtils.isDrinkTrade()) {
                openPrintPanel();
            } else {
                closePrintPanel();
            }
            logInfo("添加菜品，默认展开规格浮层");
        }
    }

    /**
     * Holds the order only when all of these hold: dinner mode, exactly one item in the cart, and
     * no hold id yet. In practice that is the first dish of a new order. The returned order id is
     * saved to ShoppingCartPrefs. A failure is only traced and changes nothing.
     */
    private void holdSingleDishOrder() {
        if (snackUseCase.isDinnerMode() && dishUseCase.countItems() == 1 &&
                TextUtils.isEmpty(snackUseCase.getHoldId())) {
            Logger2.trace(TAG, "holdSingleDishSnackOrder() start");
            snackUseCase.loadSnackHolds(new ErpCallback() {
                @Override
                public void onSuccess(@NotNull Object data) {
                    handleHoldResult((SnackHoldResultTO) data);
                }

                public void handleHoldResult(@NotNull SnackHoldResultTO resultTO) {
                    String orderId = resultTO.getOrderId();
                    logInfo(MessageFormat.format("holdSingleDishSnackOrder success orderId：{0}", orderId));
                    ShoppingCartPrefs.saveCurrentOrderId(cartView.getHostContext(), orderId);
                }

                @Override
                public void onError(@NotNull ApiException ex) {
                    Logger2.trace(TAG, "holdSingleDishSnackOrder() failed,", ex);
                }
            });
        }
    }

    @Override
    public void removeTag(final String orderId) {
        snackUseCase.countHoldItems(orderId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleItemCount((Integer) data);
            }

            public void handleItemCount(@NotNull Integer count) {
                if (cartView != null) {
                    cartView.showBadge(count);
                }
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("更新存单数量失败 orderId：{0}", orderId), ex);
                if (cartView != null) {
                    ToastUtils.show("获取存单数量失败");
                    cartView.showBadge(null);
                }
            }
        });
    }

    @Override
    public void removeItemByCode(String orderId) {
        fetchSnackOrder(orderId, null);
    }

    /**
     * Loads the hold for orderId. On success it saves that id as the current order in
     * ShoppingCartPrefs, then calls the optional callback, then reports. On failure it logs,
     * forwards the error to the callback if one is given, and reports the failure.
     */
    private void fetchSnackOrder(final String orderId, final ErpCallback<SnackHoldOrderTO> callback) {
        logInfo(MessageFormat.format("快餐取单 orderId：{0}", orderId));
        snackUseCase.loadSnackHold(orderId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleSnackOrder((SnackHoldOrderTO) data);
            }

            public void handleSnackOrder(@NotNull SnackHoldOrderTO data) {
                // Runs before the caller's callback, so the callback runs after the id has been
                // saved.
                ShoppingCartPrefs.saveCurrentOrderId(cartView.getHostContext(), orderId);

                if (callback != null) {
                    callback.onSuccess(data);
                }

                //上报
                PayMonitorReporter.reportFetchSnackOrder(orderId, true, null);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("快餐取单失败 orderId：{0}", orderId), ex);

                if (callback != null) {
                    callback.onError(ex);
                }

                //上报
                PayMonitorReporter.reportFetchSnackOrder(orderId, false, ex);
            }
        });
    }

    @Override
    public void saveCart() {
        final String orderId = getRemark();
        logInfo("loadSnackHoldOrderList, orderId : " + orderId);
        snackUseCase.loadSnackSummaries(orderId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleSummaries((List<SnackHoldSummaryTO>) data);
            }

            public void handleSummaries(@NotNull List<SnackHoldSummaryTO> summaryTOs) {
                if (cartView != null && !CollectionUtils.isEmpty(summaryTOs)) {
                    cartView.showSnackHolds(summaryTOs);
                }
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("获取存单列表失败 orderId：{0}", orderId), ex);
                ToastUtils.show("获取存单列表失败");
            }
        });
    }

    @Override
    public void setCustomerName(final String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        logInfo("confirmFetchSnackOrder orderId = " + orderId);
        holdAndFetchSnackOrder(orderId, new ErpCallback<SnackHoldOrderTO>() {
            @Override
            public void onSuccess(@NotNull SnackHoldOrderTO data) {
                handleFetched(data);
            }

            public void handleFetched(@NotNull SnackHoldOrderTO data) {
                removeTag(data.getOrderId());

                //上报
                PayMonitorReporter.reportHoldAndFetch(orderId, true, null);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("confirmFetchSnackOrder 取单失败 orderId：{0}", orderId), ex);
                ToastUtils.show("取单失败");

                //上报
                PayMonitorReporter.reportHoldAndFetch(orderId, false, ex);
            }
        });
    }

    /**
     * With no current hold id there is nothing to hold, so the order is fetched directly.
     * Otherwise loadSnackHolds runs first and the fetch follows its success. The
     * ERROR_ORDER_CONFLICT code sends the flow to deleteSnackOrderThenFetch; any other error goes
     * to the callback when there is one.
     */
    private void holdAndFetchSnackOrder(final String orderId, final ErpCallback<SnackHoldOrderTO> callback) {
        if (TextUtils.isEmpty(getRemark())) {
            logInfo(MessageFormat.format("当前快餐订单ID为空，直接取单 orderId：{0}", orderId));
            fetchSnackOrder(orderId, callback);
            return;
        }

        snackUseCase.loadSnackHolds(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleHoldResult((SnackHoldResultTO) data);
            }

            public void handleHoldResult(@NotNull SnackHoldResultTO holdResultTO) {
                logInfo(MessageFormat.format("holdAndFetchSnackOrder 存单成功 orderId：{0}", orderId));
                fetchSnackOrder(orderId, callback);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("holdAndFetchSnackOrder 存单异常 orderId：{0}", orderId), ex);

                if (ex.getErrorCode() == ERROR_ORDER_CONFLICT) {
                    deleteSnackOrderThenFetch(orderId, callback);
                } else if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }

    /**
     * Calls checkHoldPaid on the current hold id and then fetches the requested order. The Boolean
     * result is not inspected, so any successful answer continues to the fetch.
     */
    private void deleteSnackOrderThenFetch(final String orderId, final ErpCallback<SnackHoldOrderTO> callback) {
        String currentId = getRemark();
        snackUseCase.checkHoldPaid(currentId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleDeleted((Boolean) data);
            }

            public void handleDeleted(@NotNull Boolean deleted) {
                fetchSnackOrder(orderId, callback);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("快餐删除存单失败 orderId：{0}", orderId), ex);

                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }

    @Override
    public void setCustomerPhone(String orderId) {
        if (TextUtils.equals(orderId, getRemark())) {
            logInfo(MessageFormat.format("当前展示订单为二维码支付的订单，无需取单操作 orderId：{0}", orderId));
            return;
        }
        setCustomerName(orderId);
    }

    @Override
    public void clearRemark(final String orderId) {
        logInfo("快餐删除存单 orderId = " + orderId);
        snackUseCase.checkHoldPaid(orderId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleDeleted((Boolean) data);
            }

            public void handleDeleted(@NotNull Boolean deleted) {
                logInfo(MessageFormat.format("快餐删除存单成功 orderId：{0}", orderId));
                removeTag(getRemark());
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("快餐删除存单失败 orderId：{0}", orderId), ex);
                removeTag(getRemark());
                cartView.showHint(ex.getErrorMsg());
            }
        });
    }

    @Override
    public void removeSku(String qrCode) {
        setCustomerName(qrCode);
        removeDish(1);
    }

    @Override
    public void selectDish(int position) {
        if (getSelectedCount() >= MAX_DISH_COUNT) {
            CountLimitType limitType = CountLimitType.builder()
                    .qrCodeDish(false)
                    .spuId(position)
                    .build();
            cartView.showDishDetail(limitType);
            return;
        }
        unselectDish(position);
    }

    @Override
    public void unselectDish(int position) {
        logInfo("点击菜品卡片 pickDish() : spuId = " + position);
        DishSpu dishSpu = dishConfigService.getDishSpu(position);
        if (dishSpu == null) {
            return;
        }

        picking = true;
        switch (dishSpu.getType()) {
            case NORMAL:
                dishUseCase.getItemById(position);
                break;
            case FIX_COMBO:
                dishUseCase.getSpecsById(position);
                break;
            case TOTAL_COMBO:
            case SELECT_COMBO:
                dishView.onDishSelected(position, null, dishSpu.getType());
                break;
            default:
                picking = false;
                logInfo("菜品类型错误，无法添加菜品");
                break;
        }
    }

    /**
     * Validates a scan result in this order: a null entity; an unfinished submit on dishView; an
     * unknown SPU; a stopped SPU; an SPU outside its sale time; a normal dish that is only sold
     * inside combos. Each failed check except the null entity shows its own toast and returns
     * null.
     */
    private @Nullable DishSpu checkSearchedDish(DishSearchEntity entity) {
        if (entity == null) {
            return null;
        }

        if (dishView.isSubmitting()) {
            logInfo("当前操作未完成，不能扫码抢点菜");
            ToastUtils.show("请完成当前操作再点菜");
            return null;
        }

        final DishSpu dishSpu = dishConfigService.getDishSpu(entity.getSupId());
        if (dishSpu == null) {
            logInfo("没有搜索到该菜品的SPU");
            ToastUtils.show(R.string.dish_menu_not_found_tip);
            return null;
        }

        //已停售或不在可售时间
        if (dishSpu.getStatus() == DishSaleStatusEnum.STOP) {
            ToastUtils.show(dishSpu.getName() + " 已经停售！");
            return null;
        }

        if (dishSpu.getStatus() == DishSaleStatusEnum.OUT_OF_TIME) {
            ToastUtils.show(dishSpu.getName() + " 不在可售时间！");
            return null;
        }

        // isShowLimit on a NORMAL SPU is treated as "only sold in combos", so it cannot be added
        // on its own.
        if (dishSpu.getType() == DishSpuTypeEnum.NORMAL && dishSpu.isShowLimit()) {
            ToastUtils.show(dishSpu.getName() + " 只在套餐中出售！");
            return null;
        }

        return dishSpu;
    }

    @Override
    public void setMemberCard(String code) {
        if (getSelectedCount() >= MAX_DISH_COUNT) {
            CountLimitType limitType = CountLimitType.builder()
                    .qrCodeDish(true)
                    .qrCode(code)
                    .build();
            cartView.showDishDetail(limitType);
            return;
        }
        applyCoupon(code);
    }

    @Override
    public void applyCoupon(String code) {
        logInfo("扫码抢点菜 Code = " + code);
        DishSearchEntity entity = dishConfigService.searchDishByQrCode(code);
        if (entity == null){
            logInfo("没有搜索到该菜品的QrCode");
            ToastUtils.show(R.string.dish_menu_not_found_tip);
        }

        DishSpu dishSpu = checkSearchedDish(entity);
        if (dishSpu == null) {
            return;
        }

        picking = true;
        switch (dishSpu.getType()) {
            case NORMAL:
                dishUseCase.getItemByIdAndQty(entity.getSupId(), entity.getSkuId());
                break;
            case FIX_COMBO:
                dishUseCase.getSpecsById(entity.getSupId());
                break;
            case TOTAL_COMBO:
            case SELECT_COMBO:
                dishView.onDishSelected(entity.getSupId(), null, dishSpu.getType());
                break;
            default:
                picking = false;
                logInfo("菜品类型错误，无法添加菜品");
                break;
        }
    }

    @Override
    public List<DishInfo> getAllItems() {
        logInfo("加载所有的菜品");
        dishList = new LinkedList<>();
        List<DishInfo> list = dishUseCase.listItems();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        dishList.addAll(list);
        sortDishes(dishList);
        // The walk goes from the end so that inserting children after index i never shifts the
        // parents that are still to be visited.
        for (int i = dishList.size() - 1; i >= 0; i--) {
            DishInfo dish = dishList.get(i);
            if (dish.getComboDishes() != null) {
                dishList.addAll(i + 1, dish.getComboDishes());
            }
        }
        return dishList;
    }

    @Override
    public List<DishInfo> getItemsByFilter(boolean isPostPayMode) {
        logInfo("加菜多选模式下的菜品");
        List<DishInfo> list = dishUseCase.listItems();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        LinkedList<DishInfo> result = new LinkedList<>();
        for (DishInfo dish : list) {
            if (dish.getStatus() == DishStatusEnum.RETREAT) {
                continue;
            }

            if (isPostPayMode && dish.getStatus() == DishStatusEnum.PLACE) {
                continue;
            }
            result.add(dish);
        }
        sortDishes(result);
        return result;
    }

    @Override
    public List<DishSku> getSkus() {
        logInfo("加载配菜数据");
        DishInfo order = getSelectedOrder();
        if (order == null) {
            return Collections.emptyList();
        }
        DishSpu dishSpu = dishConfigService.getDishSpu(order.getSpuId());
        if (dishSpu == null || CollectionUtils.isEmpty(dishSpu.getSideDishConfigs())) {
            return Collections.emptyList();
        }
        return dishSpu.getSideDishConfigs();
    }

    @Override
    public void updateRemark(String code, String remarkList) {
        logInfo("修改整单备注" + code);
        getOrderBaseInfo2().setOrderComment(code);
        cartView.hideEmpty();
        CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.ORDER.getType(), remarkList);
    }

    @Override
    public void showTagPopup(final String code, final String remarkList,
                             final View v, final TagItemView.TagData checkFlag) {
        final DishInfo dish = getSelectedOrder();
        if (dish == null) {
            logInfo("未选中菜品，不修改菜品备注");
            return;
        }
        logInfo("修改菜品备注" + code);

        if (checkFlag != null && checkFlag.isClickable()) {
            //审核文本
            List<BossApiService.TextAuditContentTO> auditContents = new ArrayList<>();
            BossApiService.TextAuditContentTO content = new BossApiService.TextAuditContentTO();
            content.name = "comment";
            content.value = code;
            auditContents.add(content);
            // Loading is shown here and closed through onQuit in both audit callbacks.
            cartView.showLoading();
            // The first argument depends on AppEnvironment.isTestMode().
            ContentAuditUtils.auditContent2(AppEnvironment.isTestMode() ? "-7" : "11215", auditContents, new ErpCallback() {
                @Override
                public void onSuccess(final @NotNull Object data) {
                    handleAudit((BossApiService.AuditResultTO) data);
                }

                public void handleAudit(final BossApiService.AuditResultTO data) {
                    cartView.onQuit();
                    // The audit fails open: with no usable result the comment is saved unchanged.
                    if (data == null || data.textAuditResults == null || data.textAuditResults.isEmpty()) {
                        saveOperationComment(dish.getUuid(), code, remarkList);
                        return;
                    }
                    BossApiService.TextAuditResultTO textAuditResultTO = data.textAuditResults.get(0);
                    if (textAuditResultTO == null) {
                        saveOperationComment(dish.getUuid(), code, remarkList);
                        return;
                    }
                    if (textAuditResultTO.auditStatus == 2) {
                        saveOperationComment(dish.getUuid(), code, remarkList);
                        return;
                    }
                    String warningMsg;
                    if (TextUtils.isEmpty(textAuditResultTO.hitKey)) {
                        warningMsg = "[备注]含有不适宜展示的内容";
                    } else {
                        warningMsg = "[备注]含有不适宜展示的内容，不得包含[" + textAuditResultTO.hitKey + "]";
                    }
                    cartView.showSuccess(warningMsg);
                    if (v instanceof TagItemView) {
                        ((TagItemView) v).setTagText("自定义");
                    }
                }

                @Override
                public void onError(final @NotNull ApiException ex) {
                    cartView.onQuit();
                    Logger2.trace(TAG, ex.getMessage() + ": " + ex.getErrorMsg(), ex);
                    saveOperationComment(dish.getUuid(), code, remarkList);
                }

            });
        } else {
            saveOperationComment(dish.getUuid(), code, remarkList);
        }
    }

    /**
     * Writes the comment onto the dish uuid through getItemByNames, shows the empty state, and
     * adds remarkList to the OPERATION_DISH comment history.
     */
    private void saveOperationComment(String orderId, String code, String remarkList) {
        dishUseCase.getItemByNames(orderId, code);
        cartView.showEmpty();
        CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.OPERATION_DISH.getType(), remarkList);
    }

    @Override
    public void clearSelection() {
        dishView.onRefresh();
    }

    @Override
    public void finishOrder() {
        dishView.onCancel();
    }

    @Override
    public void printReceipt() {
        dishView.onConfirm();
    }

    @Override
    public void openDiscountPanel() {
        dishView.onLoadStart();
    }

    @Override
    public void closeDiscountPanel() {
        dishView.onLoadSuccess();
    }

    @Override
    public void openPayPanel() {
        if (getSelectedOrder() == null) {
            return;
        }
        if (hasDishCouponCampaign(getSelectedOrder().getUuid())) {
            cartView.showTitle(MessageFormat.format(getString(R.string.dish_has_dish_coupon_campaign), "退菜"));
            return;
        }
        dishView.onLoadFailure();
    }

    @Override
    public boolean hasUnsentItems() {
        if (countNonRetreatDishes() == 1 && orderUseCase.isPaid()) {
            dishView.showMessageRes(R.string.retreat_dish_tip);
            return false;
        }
        return true;
    }

    /**
     * Counts from the use case's current items and not from the dishList snapshot. A null or empty
     * list gives 0.
     */
    private int countNonRetreatDishes() {
        List<DishInfo> list = dishUseCase.listItems();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(list)) {
            return 0;
        }
        int count = 0;
        for (DishInfo dish : list) {
            if (dish.getStatus() != DishStatusEnum.RETREAT) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void closePayPanel() {
        resetCart();
        dishView.onFinish();
    }

    @Override
    public void openSettings() {
        dishView.onClear();
    }

    @Override
    public void closeSettings() {
        logInfo("清空菜品");
        if (isOnline() && CartStateManager.isOrdering()) {
            ArrayList<String> uuids = new ArrayList<>();
            for (DishInfo dish : dishList) {
                if (dish.getStatus() == DishStatusEnum.STORAGE) {
                    uuids.add(dish.getUuid());
                }
            }
            addTags(uuids.toArray(new String[uuids.size()]));
            return;
        }

        if (CartStateManager.isSnack()) {
            if (vipUseCase.isStatusMatched(getRemark()) && memberCampaignUseCase.isVipEnabled()) {
                logInfo("当前快餐订单包含已核销的积分，优惠券或者储值支付，不能清空菜品");
                cartView.showTitle(MessageFormat.format(getString(R.string.order_vip_has_use_asset_message),
                        "清空菜品"));
                return;
            }
            if (orderUseCase.isPaid()) {
                logInfo("当前快餐订单已含在线支付");
                cartView.clearInput();
                return;
            }
        }
        setReadOnly(true);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        dishUseCase.reloadItems();
    }

    @Override
    public int getSelectedCount() {
        return dishUseCase.countItems();
    }

    @Override
    public int getTotalCount() {
        if (CollectionUtils.isEmpty(dishList)) {
            return 0;
        }
        int count = 0;
        for (DishInfo dish : dishList) {
            if (dish.getStatus() == DishStatusEnum.STORAGE) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void setPaidAmount(BigDecimal amount, boolean merge) {
        if (getSelectedOrder() == null || amount == null) {
            return;
        }

        List<String> uuids = new LinkedList<>();
        uuids.add(getSelectedOrder().getUuid());
        if (memberCampaignUseCase.hasAllVipCoupons(getRemark(), uuids)) {
            String title = MessageFormat.format(getString(R.string.dish_has_dish_coupon_campaign), "修改数量");
            dishUseCase.getItemByPrice(getSelectedOrder().getUuid(), getSelectedOrder().getCount());
            cartView.showTitle(title);
            return;
        }

        if (getSelectedOrder().isWeight() && amount.compareTo(BigDecimal.ZERO) < 0) {
            ToastUtils.show("重量不可以小于 0 ");
            return;
        }

        String uuid = getSelectedOrder().getUuid();
        // Despite the variable name, this is the dish's minimum count from getDishLimitCount.
        int defaultPrice = getDishLimitCount(getSelectedOrder());

        // The comparison uses doubles so that fractional weights are checked too. Example: minimum
        // 2 and amount 1.5 gives -0.5, which is rejected; amount 2 gives 0, which passes.
        if (amount.doubleValue() - defaultPrice < 0) {
            if (merge) {
                addTags(uuid);
            } else {
                cartView.showCount(amount.intValue());
                ToastUtils.show("不可以小于起点份数");
            }
            return;
        }

        // Order types 3 and 5 from DishOrderHelper are the ones this method treats as campaign
        // dishes.
        int dishOrderType = DishOrderHelper.getOrderType(getSelectedOrder());
        boolean isCampaign = dishOrderType == 3 ||
                dishOrderType == 5;

        dishUseCase.getItemByPrice(uuid, amount);

        // The discount is reapplied only to counted, non-weighed dishes with a positive amount,
        // and only after the new amount has been applied.
        if (isCampaign && !getSelectedOrder().isWeight() && amount.intValue() > 0) {
            applySecondDiscount(uuid);
        }
    }

    @Override
    public void setDiscountAmount(BigDecimal price) {
        cartView.hideLoading();
    }

    @Override
    public String getCurrency() {
        return formatAmount(snackUseCase.getOrderResult().getDishAmount());
    }

    @Override
    public String getDeviceId() {
        return formatAmount(snackUseCase.getOrderResult().getAmount());
    }

    @Override
    public int getStatusCode() {
        return snackUseCase.getOrderResult().getAmount();
    }

    /**
     * Values at or below zero are shown as zero. Example: -50 and 0 both format as 0, and 1200 is
     * passed through unchanged.
     */
    private String formatAmount(int customPrice) {
        return MoneyUtils.formatNullableCurrency(customPrice <= 0 ? 0 : customPrice);
    }

    @Override
    public SparseIntArray getSkuCounts() {
        DishInfo order = getSelectedOrder();
        if (order == null) {
            return null;
        }

        SparseIntArray counts = new SparseIntArray();
        List<DishInfo> sideDishes = order.getSideDishes();
        if (CollectionUtils.isEmpty(sideDishes)) {
            return null;
        }

        for (DishInfo s : sideDishes) {
            counts.put(s.getSkuId(), s.getCountInt());
        }

        return counts;
    }

    @Override
    public SparseArray<SparseIntArray> getComboCounts() {
        DishInfo order = getSelectedOrder();
        if (order == null) {
            return null;
        }

        SparseArray<SparseIntArray> counts = new SparseArray<>();
        List<DishInfo> comboDishes = order.getComboDishes();
        if (CollectionUtils.isEmpty(comboDishes)) {
            return null;
        }

        for (DishInfo c : comboDishes) {
            SparseIntArray skuCountMap = counts.get(c.getGroupId());
            if (skuCountMap == null) {
                skuCountMap = new SparseIntArray();
            }
            // The inner map is put back every time so that a map created on this pass is stored.
            skuCountMap.put(c.getSkuId(), c.getCountInt());
            counts.put(c.getGroupId(), skuCountMap);
        }

        return counts;
    }

    @Override
    public DishSpu getDishSpu(int uuid) {
        return dishConfigService.getDishSpu(uuid);
    }

    @Override
    public void reloadCart() {
        final String orderId = snackUseCase.getHoldId();
        logInfo(MessageFormat.format("holdSnackOrderAuto:{0}, {1}", orderId, String.valueOf(snackUseCase.isDinnerMode())));

        if (!snackUseCase.isDinnerMode() || StringUtils2.isEmpty(orderId)) {
            return;
        }

        logInfo(MessageFormat.format("快餐自动存单 orderId：{0}", orderId));
        snackUseCase.loadSnackHolds(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleAutoHold((SnackHoldResultTO) data);
            }

            public void handleAutoHold(@NotNull SnackHoldResultTO resultTO) {
                logInfo(MessageFormat.format("快餐自动存单成功 orderId：{0}", orderId));
                PayMonitorReporter.reportHoldSnackAuto(orderId, resultTO, true, null);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("快餐自动存单失败 orderId：{0}", orderId), ex);
                ShoppingCartPrefs.clearCurrentOrderId(cartView.getHostContext());
                if (ex.getErrorCode() == ERROR_ORDER_CONFLICT) {
                    logError(MessageFormat.format("快餐自动存单失败, 当前订单为空，发起删除存单 orderId：{0}", orderId), ex);
                    snackUseCase.checkHoldPaid(orderId, null);
                } else if (ex.getErrorCode() == ERROR_ORDER_INVALID) {
                    snackUseCase.loadSnackHold(orderId, null);
                }
                PayMonitorReporter.reportHoldSnackAuto(orderId, null, false, ex);
            }
        });
    }

    @Override
    public void syncCart() {
        final String orderId = getRemark();
        logInfo(MessageFormat.format("快餐手动存单 orderId：{0}", orderId));
        cartView.showLoading();
        snackUseCase.loadSnackHolds(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleManualHold((SnackHoldResultTO) data);
            }

            public void handleManualHold(@NotNull SnackHoldResultTO resultTO) {
                cartView.onQuit();
                removeTag(null);
                ShoppingCartPrefs.clearCurrentOrderId(cartView.getHostContext());
                snackUseCase.setBusinessType(BusinessTypeEnum.SNACK);
                cartView.showEmpty();
                resetSnackState();
                PayMonitorReporter.reportHoldSnackManual(orderId, resultTO, true, null);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("快餐手动存单失败 orderId：{0}", orderId), ex);
                cartView.onQuit();
                if (ex.getErrorCode() == ERROR_ORDER_INVALID) {
                    snackUseCase.loadSnackHold(getRemark(), null);
                }
                removeTag(getRemark());
                ToastUtils.show(ex.getErrorMsg());
                resetSnackState();
                PayMonitorReporter.reportHoldSnackManual(orderId, null, false, ex);
            }
        });
    }

    /**
     * Routes only when the cart is in snack state and in checkout state at the same time.
     */
    private void resetSnackState() {
        if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
            setDishCount(1, 2);
        }
    }

    @Override
    public void holdSnack(ErpCallback<SnackHoldResultTO> callback) {
        if (getOrderBaseInfo2().isSnack()) {
            Logger2.trace(TAG, "holdSnackOrderByExitApp() start");
            snackUseCase.loadSnackHolds(callback);
        } else {
            callback.onError(ApiException.builder()
                    .errorMsg("退出APP，执行存单操作失败"));
        }
    }

    @Override
    public void pauseCart() {
        Order order = snackUseCase.getCurrentOrder();
        if (order != null) {
            OrderResult result = order.getOrderResult();
            int amount = 0;
            if (result != null) {
                amount = result.getAmount();
            }
            Logger2.trace(TAG, "amount = " + amount);
            List<OrderMatchedCampaign> matchedCampaigns = CampaignMatchHelper.matchCampaigns(order.getOrderId(), amount);
            if (matchedCampaigns != null) {
                order.setOrderMatchedCampaigns(matchedCampaigns);

                for (OrderMatchedCampaign matchedCampaign : matchedCampaigns) {
                    if (matchedCampaign != null) {
                        Logger2.debug(TAG, "campaign : " + matchedCampaign);
                    }
                }
            }
        }
        // logOrderInfo handles a null order itself, so no check is needed here.
        logOrderInfo(order);

        snackUseCase.loadSnackHolds(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleCheckoutPage((SnackHoldResultTO) data);
            }

            public void handleCheckoutPage(@NotNull SnackHoldResultTO orderResult) {
                setDishCount(1, 3);
                logInfo("快餐跳转到结账页");
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("快餐存单失败 orderId：{0}", getRemark()), ex);
                cartView.showError(ex.getErrorMsg());

                if (ex.getErrorCode() == ERROR_ORDER_INVALID && order != null) {
                    snackUseCase.loadSnackHold(order.getOrderId(), null);
                }
            }
        });
    }

    @Override
    public void setDishChecked(int orderId, boolean isPostPayMode) {
        logInfo("正餐拼桌");
        String currentId = getRemark();
        OrderTableInfo tableInfo = tableUseCase.getTableOrderInfo(currentId);
        int tableId = tableInfo.getTableId();
        tableUseCase.pageTables(tableId, orderId, new RxErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handlePaged((Table) data);
            }

            public void handlePaged(@NotNull Table table) {
                SdkLog.debug(TAG, "拼桌成功");
                if (CartStateManager.isDesk() || CartStateManager.isCheckout()) {
                    RouterHelper.routeTo(2, 2);
                } else if (CartStateManager.isOrdering()) {
                    snackUseCase.verifyHold(getRemark(), null);
                    RouterHelper.routeTo(2, 2);
                }
            }

            @Override
            public void onError(@NotNull ApiException ex, BaseErpRxTask.RxSubscription RxSubscription) {
                SdkLog.debug(TAG, "拼桌失败" + ex);
            }
        });
    }

    @Override
    public void setTable(Table customTable) {
        logInfo("正餐换桌");
        tableUseCase.queryTablesByArea(getRemark(),
                snackUseCase.getCurrentOrder().getOrderVersion(), customTable.getTableId(), new RxErpCallback() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        handleTableChanged((Table) data);
                    }

                    public void handleTableChanged(@NotNull Table table) {
                        SdkLog.debug(TAG, "换桌成功");
                        ToastUtils.show("换桌成功");
                    }

                    @Override
                    public void onError(@NotNull ApiException ex, BaseErpRxTask.RxSubscription RxSubscription) {
                        SdkLog.debug(TAG, "换桌失败");
                        cartView.showError(ex.getErrorMsg());
                    }
                });
    }

    @Override
    public void onTableChanged() {
        snackUseCase.countPending(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handlePending((Integer) data);
            }

            public void handlePending(@NotNull Integer integer) {
                printPrepayBill();
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                printPrepayBill();
            }
        });
    }

    /**
     * Looks up PrintVipService at call time instead of caching it, then prints and reports the
     * result with a toast.
     */
    private void printPrepayBill() {
        PrintVipService printVipService = UseCaseRegistry.getUseCase(PrintVipService.class);
        printVipService.printVipReceipt(new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handlePrinted((Boolean) data);
            }

            public void handlePrinted(@NotNull Boolean result) {
                ToastUtils.show("打印准备中，请稍后");
                logInfo("打印预结单成功");
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logInfo("打印预结单失败");
                ToastUtils.show("打印预结单失败");
            }
        });
    }

    @Override
    public void onOrderSubmitted() {
        logInfo("正餐撤单");
        List<String> commentLabels = ServiceLocator.getBusinessConfigService()
                .getCommentMap(CommentTypeEnum.CANCEL_ORDER);
        dishView.onSelectionsUpdated(commentLabels);
    }

    @Override
    public void setTagSelected(String code, boolean fromUser) {
        if (memberCampaignUseCase.isVipEnabled() && vipUseCase.isStatusReady()) {
            logInfo("当前订单会员已登录，不能撤单");
            cartView.showTitle(MessageFormat.format(getString(R.string.order_vip_has_login_message), "撤单"));
            return;
        }
        if (fromUser) {
            CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.CANCEL_ORDER.getType(), code);
        }

        if (orderUseCase.isPaid()) {
            cartView.refreshView();
            return;
        }

        final String orderId = getRemark();
        snackUseCase.transferHold(orderId, code, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleCancel((Integer) data);
            }

            public void handleCancel(@NotNull Integer errorCode) {
                RouterHelper.routeTo(2, 1);

                //上报
                PayMonitorReporter.reportCancelOrder(orderId, true, null);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("撤单失败 orderId：{0}", orderId), ex);
                cartView.showError("撤单失败，请重试。");

                //上报
                PayMonitorReporter.reportCancelOrder(orderId, false, ex);
            }
        });
    }

    @Override
    public void resumeCart() {
        dishView.onReset();
    }

    @Override
    public void removeCoupon(final String orderId) {
        cartView.showLoading();
        snackUseCase.mergeHold(getRemark(), orderId, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleMerged((Integer) data);
            }

            public void handleMerged(@NotNull Integer code) {
                cartView.onQuit();

                //上报
                PayMonitorReporter.reportMergeOrder(orderId, true, null);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                cartView.onQuit();

                //上报
                PayMonitorReporter.reportMergeOrder(orderId, false, ex);
            }
        });
    }

    @Override
    public void onCartOpened() {
        DishInfo dish = getSelectedOrder();
        if (dish != null) {
            applySecondDiscount(dish.getUuid());
        }
    }

    /**
     * 第二份折扣.
     */
    public void applySecondDiscount(String itemId) {
        logInfo("第二份折扣");
        campaignUseCase.unlockCampaign(itemId);
    }

    /**
     * Shared gate for the gift and discount actions: both are refused once the order has used a
     * member coupon.
     */
    private boolean isVipCampaignUsed() {
        return memberCampaignUseCase.isVipCouponUsed(getRemark());
    }

    @Override
    public void setPayType(String itemId) {
        logInfo("赠菜");
        if (isVipCampaignUsed()) {
            logInfo("当前订单菜品已享受会员优惠，不能进行赠菜操作");
            ToastUtils.show(MessageFormat.format(getString(R.string.order_vip_has_used_campaign), "赠菜"));
            return;
        }
        DishInfo dish = getSelectedOrder();
        if (dish != null) {
            campaignUseCase.linkCampaign(dish.getUuid(), itemId);
        }
    }

    @Override
    public void setDishRemark(int discountRate, String fmDish) {
        logInfo("打折 discountRate " + discountRate);
        if (isVipCampaignUsed()) {
            logInfo("当前订单菜品已享受会员优惠，不能进行打折操作");
            ToastUtils.show(MessageFormat.format(getString(R.string.order_vip_has_used_campaign), "打折"));
            return;
        }
        DishInfo dish = getSelectedOrder();
        if (dish != null) {
            campaignUseCase.setCampaignTag(dish.getUuid(), discountRate, fmDish);
        }
    }

    @Override
    public void updateDishPrice(long tmpAmount, int amount, int ruleType) {
        logInfo("买赠");
        campaignUseCase.saveRule(tmpAmount, amount, ruleType);
    }

    @Override
    public boolean isSplitBill() {
        return campaignUseCase.hasCampaign(getRemark());
    }

    @Override
    public void showSplitDialog() {
        logInfo("选择满减优惠");
        campaignUseCase.deleteCampaign(getRemark());
    }

    @Override
    public void hideSplitDialog() {
        logInfo("取消满减优惠");
        campaignUseCase.evictCampaign(getRemark());
    }

    @Override
    public void onCartCleared() {
        DishInfo dish = getSelectedOrder();
        if (dish == null) {
            logInfo("取消优惠失败");
            return;
        }

        String itemId;
        if (!dish.isComboDish()) {
            itemId = dish.getUuid();
        } else if (CollectionUtils.isEmpty(dish.getComboDishes())) {
            logInfo("取消优惠失败");
            return;
        } else {
            itemId = dish.getComboDishes().get(0).getUuid();
        }
        campaignUseCase.putCampaignValue(getRemark(), itemId);
    }

    @Override
    public void addTags(String... uuids) {
        logInfo("删除菜品");
        if (uuids == null) {
            return;
        }

        if (memberCampaignUseCase.hasAllVipCoupons(getRemark(), Arrays.asList(uuids))) {
            cartView.showTitle(MessageFormat.format(getString(R.string.dish_has_dish_coupon_campaign), "删除"));
            return;
        }

        if (CartStateManager.isSnack() && dishUseCase.countItems() == 1
                && vipUseCase.isStatusMatched(getRemark()) && memberCampaignUseCase.isVipEnabled()) {
            logInfo("当前快餐订单包含已核销的积分，优惠券或者储值支付，不能清空菜品");
            cartView.showTitle(MessageFormat.format(getString(R.string.order_vip_has_use_asset_message),
                    "清空菜品"));
            return;
        }

        dishUseCase.removeItems(uuids);
    }

    @Override
    public void openPrintPanel() {
        dishView.onRetry();
    }

    @Override
    public void closePrintPanel() {
        dishView.onDismiss();
    }

    @Override
    public void toggleFlags(boolean isPostPayMode, String... uuids) {
        logInfo("稍后上菜");
        if (uuids == null || uuids.length == 0) {
            return;
        }
        dishUseCase.setItemFlags(isPostPayMode, uuids);
        cartView.showEmpty();
    }

    @Override
    public DishInfo getSelectedOrder() {
        if (currentDish == null) {
            return null;
        }
        if (CartStateManager.isOrdering() && currentDish.isPlaced()) {
            logInfo("点餐页无法操作已下单菜品");
            return null;
        }
        return currentDish;
    }

    @Override
    public DishInfo getOrder() {
        DishInfo order = getSelectedOrder();
        if (order == null) {
            return null;
        }
        return order;
    }

    @Override
    public void setOrderNote(String uuid) {
        logInfo("催菜");
        List<String> uuids = new LinkedList<>();
        uuids.add(uuid);
        removeItems(uuids);
    }

    @Override
    public void removeItems(List<String> uuids) {
        logInfo("批处理催菜");
        if (CollectionUtils.isEmpty(uuids)) {
            logInfo("催菜没有选择任何菜品");
            return;
        }
        dishUseCase.batchRemoveItems(uuids, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleUrged((Boolean) data);
            }

            public void handleUrged(@NotNull Boolean result) {
                ToastUtils.show("催菜成功");
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.error(TAG, ex.getMessage(), ex);
                ToastUtils.show("催菜失败");
            }
        });
    }

    @Override
    public void setPayAmount(String uuid) {
        logInfo("转菜");
        DishInfo dish = dishUseCase.findItemByCode(uuid);
        if (dish == null) {
            return;
        }

        if (hasDishCouponCampaign(uuid)) {
            cartView.showTitle(MessageFormat.format(getString(R.string.dish_has_dish_coupon_campaign), "转菜"));
            return;
        }

        List<DishInfo> list = getSameGroupDishes(dish.getUuid());
        if (!CollectionUtils.isEmpty(list)) {
            dishView.onItemsChanged(dish, list);
            return;
        }

        List<String> uuids = new ArrayList<>();
        uuids.add(dish.getUuid());
        dishView.onSelectionsCleared(uuids);
    }

    private List<DishInfo> getSameGroupDishes(String uuid) {
        // Returns the dishes linked to uuid by campaign, leaving out the dish itself and any id
        // that no longer resolves. With no links it returns an empty list.
        Set<String> uuids = campaignUseCase.queryCampaignIds(getRemark(), uuid);
        if (CollectionUtils.isEmpty(uuids)) {
            return Collections.emptyList();
        }

        List<DishInfo> list = new ArrayList<>();
        for (String itemId : uuids) {
            if (TextUtils.equals(itemId, uuid)) {
                continue;
            }
            DishInfo dish = dishUseCase.findItemByCode(itemId);
            if (dish != null) {
                list.add(dish);
            }
        }

        return list;
    }

    @Override
    public List<DishInfo> findItemsByName(String customName) {
        // Same pattern as getSameGroupDishes, but it queries campaign names and resolves each name
        // through findItemByCode.
        Set<String> names = campaignUseCase.queryCampaignNames(getRemark(), customName);
        if (CollectionUtils.isEmpty(names)) {
            return Collections.emptyList();
        }

        List<DishInfo> list = new ArrayList<>();
        for (String name : names) {
            if (TextUtils.equals(name, customName)) {
                continue;
            }
            DishInfo dish = dishUseCase.findItemByCode(name);
            if (dish != null) {
                list.add(dish);
            }
        }

        return list;
    }

    @Override
    public void markItemsSent(List<String> uuids) {
        logInfo("批处理转菜");
        if (CollectionUtils.isEmpty(uuids)) {
            return;
        }

        if (hasDishCouponCampaign(uuids.toArray(new String[0]))) {
            cartView.showTitle(MessageFormat.format(getString(R.string.dish_has_dish_coupon_campaign), "转菜"));
            return;
        }
        dishView.onSelectionsCleared(uuids);
    }

    @Override
    public void setSelectedRange(List<String> uuids, int startSeq, int endSeq) {
        cartView.showLoading();
        dishUseCase.batchUpdateItems(startSeq, endSeq, uuids, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleUpdated((Boolean) data);
            }

            public void handleUpdated(@NotNull Boolean result) {
                cartView.onQuit();
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                cartView.onQuit();
            }
        });
    }

    @Override
    public void applyBatchCounts(Map<String, Integer> values, boolean isBatch, String modifiers) {
        logInfo("退菜");
        cartView.showLoading();
        dishUseCase.applyItemChanges(values, modifiers, isBatch, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleApplied((Boolean) data);
            }

            public void handleApplied(@NotNull Boolean result) {
                logInfo("退菜成功");
                dishView.onClear();
                cartView.onQuit();
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                ex.printStackTrace();
                logInfo("退菜失败");
                cartView.onQuit();
            }

        });
    }

    /**
     * Resolves strings through the view's safe getter, so the presenter holds no Context of its
     * own.
     */
    private String getString(@StringRes int id) {
        return cartView.getStringSafe(id);
    }

    /**
     * Minimum count for a dish. Temp dishes and dishes with no SPU default to 1; otherwise the
     * SPU's default limit count is used.
     */
    private int getDishLimitCount(DishInfo dish) {
        if (dish.isTempDish()) {
            return 1;
        }
        DishSpu dishSpu = dishConfigService.getDishSpu(dish.getSpuId());
        if (dishSpu == null) {
            return 1;
        }
        return dishSpu.getDefaultLimitCount();
    }

    @Override
    public void increaseDish(final int type) {
        final String orderId = getRemark();
        logInfo(MessageFormat.format("下单 currentOrderId：{0}", orderId));
        final boolean toCheckout = type == 3;
        // 已下单且没有新点的菜品：无需下单，直接去结账
        if (toCheckout && !CollectionUtils.isEmpty(getItemsByFilter(false)) && CollectionUtils.isEmpty(getItemsByFilter(true))) {
            setDishCount(2, 3);
            return;
        }
        cartView.showLoading();
        snackUseCase.reopenHold(orderId, toCheckout, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handlePlaced((Order) data);
            }

            public void handlePlaced(@NotNull Order order) {
                cartView.onQuit();
                cartView.finishView();
                RouterHelper.routeTo(2, type);
                ToastUtils.show(R.string.place_order_success);

                //上报
                if (type == 1) {
                    PayMonitorReporter.reportOrderPlace(orderId, true, null);
                } else if (type == 3) {
                    PayMonitorReporter.reportOrderPlaceAndCheckout(orderId, true, null);
                }
                logOrderInfo(order);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                logError(MessageFormat.format("正餐下单失败 currentOrderId：{0}", orderId), ex);
                cartView.onQuit();
                ToastUtils.show(ex.getErrorMsg());

                //上报
                if (type == 1) {
                    PayMonitorReporter.reportOrderPlace(orderId, false, ex);
                } else if (type == 3) {
                    PayMonitorReporter.reportOrderPlaceAndCheckout(orderId, false, ex);
                }
            }
        });
    }

    @Override
    public void bindDishDetail(int payType, final ResultListener resultListener) {
        logInfo("快餐 快捷支付 : " + PayTypeEnum.getPayType(payType).toString());
        openSettings();
        boolean holdLock = snackUseCase.isHoldLocked(getRemark());
        if (holdLock) {
            OrderTableInfo tableInfo = tableUseCase.getTableOrderInfo(getRemark());
            String tableNo = tableInfo != null ? tableInfo.getTableNo() : null;
            cartView.showItemMessage(payType, tableNo);
            Tracker.track("CheckoutCounterFragmentSnack", "SNACK_DISHNUM", "view");
        } else {
            setDishRemarkWithDetail(payType, null, resultListener);
        }
    }

    @Override
    public void setDishRemarkWithDetail(final int payType, final String cardId, final ResultListener resultListener) {
        if (!TextUtils.isEmpty(cardId)) {
            String tableNo = cardId.length() >= 4 ? cardId.substring(0, 4) : cardId;
            tableUseCase.releaseTable(tableNo);
        }
        Logger2.info(TAG, "confirmQuickPaySnack 开始快捷支付");
        if (resultListener != null && !PayHelper.isOnlinePayType(payType)) {
            resultListener.onResult(199);
        }
        cartView.requestPermission(Permission.Order.PAY, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionResult(Permission.PermissionItem item) {
                if (!PayHelper.isOnlinePayType(payType)) {
                    checkoutUseCase.checkoutTable(getRemark(), payType, new ErpCallback() {
                        @Override
                        public void onSuccess(@NotNull Object data) {
                            handleCheckout((CheckoutSuccessResult) data);
                        }

                        public void handleCheckout(@NotNull CheckoutSuccessResult result) {
                            Logger2.info(TAG, "confirmQuickPaySnack 快捷支付成功 onSuccess");
                            if (resultListener != null) {
                                resultListener.onResult(200);
                            }

                            //通知dcform支付成功
                            notifyDcFormPaySuccess();
                        }

                        @Override
                        public void onError(@NotNull ApiException ex) {
                            Logger2.info(TAG, "confirmQuickPaySnack 快捷支付失败 onError");
                            if (resultListener != null) {
                                resultListener.onResult(-1);
                            }
                            String errorDesc = getString(R.string.shoppingcart_quick_pay_checkout_error);
                            ToastUtils.show(!TextUtils.isEmpty(ex.getErrorMsg()) ? ex.getErrorMsg() : errorDesc);
                        }
                    });
                } else {
                    OrderResult orderResult = snackUseCase.getOrderResult();
                    // The absolute value is taken so a negative change oddment still gives a
                    // positive count. Example: -30 becomes 30.
                    int dishCount = Math.abs(orderResult.getChangeOddment());
                    cartView.updateItemCount(payType, dishCount, true);
                }
            }
        }, 2);
    }

    /**
     * 通知DCForm支付成功
     */
    private void notifyDcFormPaySuccess() {
        ComponentCenter.send(CcpData.builder()
                .componentGroup("com.sankuai.erp.cashier.dcform")
                .path("DCFormPath")
                .body("DCFormPaySuccess")
                .build());
    }

    @Override
    public DishInfo buildOrderFromCounts(SparseIntArray counts) {
        logInfo("正在添加配菜");
        DishInfo selectedOrder = getSelectedOrder();
        if (selectedOrder == null) {
            return null;
        }

        Map<Integer, Integer> countMap = new HashMap<>();
        for (int i = 0, len = counts.size(); i < len; i++) {
            countMap.put(counts.keyAt(i), counts.valueAt(i));
        }
        return dishUseCase.getItemByOptions(selectedOrder.getUuid(), countMap);
    }

    @Override
    public String getOrderNo() {
        return MoneyUtils.formatNullableCurrency(
                snackUseCase.getOrderResult().getReceivable());
    }

    @Override
    public int getDishCount() {
        OrderResult result = snackUseCase.getOrderResult();
        return result.getReceivable();
    }

    @Override
    public List<PayConfig> getPayConfigs() {
        List<PayConfig> payConfigs = payConfigService.getValidPayConfig();
        if (CollectionUtils.isEmpty(payConfigs)) {
            return null;
        }

        List<PayConfig> payConfigList = new ArrayList<>();
        for (int i = 0; i < payConfigs.size(); i++) {
            if (payConfigs.get(i).isQuick()) {
                payConfigList.add(payConfigs.get(i));
            }
        }
        return payConfigList;
    }

    @Override
    public void applyComboSpecs(Map<ComboSpecs, Integer> items, String values) {
        dishUseCase.getSpecsByOptions(values, items);
    }

    @Override
    public void setComboSpecs(int orderId, Map<ComboSpecs, Integer> items) {
        dishUseCase.getItemBySpecs(orderId, items);
    }

    @Override
    public void confirmCartAction(boolean toCheckOut, Refreshable listener) {
        cartView.showConfirmDialog(toCheckOut, listener);
    }

    @Override
    public void decreaseDish(int position) {
        if (getSelectedOrder() == null) {
            return;
        }
        if (dishList.indexOf(getSelectedOrder()) == position) {
            DishInfo selectedDish = getSelectedOrder();
            if (selectedDish == null) {
                return;
            }
            if (selectedDish.getStatus() != DishStatusEnum.STORAGE) {
                return;
            }

            if (selectedDish.isTempDish()) {
                DishEditor orderInfo = dishUseCase.getSpecsByCode(selectedDish.getUuid());
                if (orderInfo != null) {
                    cartView.showOrderInfo(orderInfo);
                    return;
                }
            }

            if (selectedDish.isInnerDish()) {
                return;
            }

            DishSpu dishSpu = dishConfigService.getDishSpu(selectedDish.getSpuId());
            if (dishSpu == null) {
                return;
            }

            if (dishSpu.getType() == DishSpuTypeEnum.TOTAL_COMBO ||
                    dishSpu.getType() == DishSpuTypeEnum.SELECT_COMBO) {
                dishView.onDishSelected(dishSpu.getSpuId(), selectedDish.getUuid(), dishSpu.getType());
            }
        }
    }

    @Override
    public void setOrderInfo(DishEditor orderInfo) {
        logInfo("添加一个临时菜 " + orderInfo.getName() + "tempDish" + orderInfo.getSpecs());
        dishUseCase.addTempDish(orderInfo);
    }

    @Override
    public List<CartDishItem> getCartItems() {
        List<CartDishItem> result = new ArrayList<>();
        if (getSelectedOrder() == null) {
            return result;
        }

        List<DishFreeVO> campaignVOS = campaignUseCase.queryCampaignSummaries(getSelectedOrder().getUuid());
        if (CollectionUtils.isEmpty(campaignVOS)) {
            return result;
        }

        for (DishFreeVO campaignVO : campaignVOS) {
            CartDishItem dishItem = new CartDishItem();
            dishItem.skuQuantities = toSparseIntArray(campaignVO.getDishCountMap());
            dishItem.dishSkus = dishConfigService.getNormalDishSkuList(campaignVO.getDishIdList());
            dishItem.label = campaignVO.getTitle();
            dishItem.count = campaignVO.getMaxCount();
            dishItem.timestamp = campaignVO.getCampaignId();
            result.add(dishItem);
        }
        return result;
    }

    /**
     * Null keys and values are stored as 0. A null or empty map returns null.
     */
    private SparseIntArray toSparseIntArray(HashMap<Integer, Integer> dishCountMap) {
        if (CollectionUtils.isEmpty(dishCountMap)) {
            return null;
        }
        SparseIntArray sparseIntArray = new SparseIntArray();
        Set<Integer> keys = dishCountMap.keySet();
        for (Integer key : keys) {
            Integer value = dishCountMap.get(key);
            key = key == null ? 0 : key;
            value = value == null ? 0 : value;
            sparseIntArray.append(key, value);
        }
        return sparseIntArray;
    }

    @Override
    public CommentPresentParams getCartSummary() {
        CommentPresentParams presentParam = new CommentPresentParams();
        presentParam.setDishSelectableComments(getSelectedOrder() == null ? new ArrayList<String>() : ServiceLocator.getBusinessConfigService().getCommentMap(CommentTypeEnum.OPERATION_DISH));
        presentParam.setDishSelectedComments(getSelectedOrder() == null ? "" : getSelectedOrder().getComment());
        presentParam.setOrderSelectableComments(ServiceLocator.getBusinessConfigService().getCommentMap(CommentTypeEnum.ORDER));
        presentParam.setOrderSelectedComments(getOrderBaseInfo2().getOrderComment());
        return presentParam;
    }

    @Override
    public String getCustomerName() {
        String comment = getOrderBaseInfo2().getOrderComment();
        return TextUtils.isEmpty(comment) ? "" : ("整单备注 ：" + comment);
    }

    @Override
    public void setDishPriceLevel(int groupId) {
        logInfo("修改菜品规格 skuID = " + groupId);
        DishInfo selectedOrder = getSelectedOrder();
        if (selectedOrder == null) {
            return;
        }
        dishUseCase.getItemByCodeAndQty(selectedOrder.getUuid(), groupId);
    }

    @Override
    public void setPrinterName(String comboItems) {
        logInfo("修改菜品属性 " + comboItems);
        DishInfo selectedOrder = getSelectedOrder();
        if (selectedOrder == null) {
            return;
        }
        dishUseCase.getSpecsByNames(selectedOrder.getUuid(), comboItems);
        cartView.showEmpty();
    }

    @Override
    public DishEditor getOrderInfo() {
        return dishUseCase.getCurrentSpecs();
    }

    @Override
    public boolean isVipMode() {
        return dishUseCase.countItems() != 0;
    }

    @Override
    public void setSeatNo(int seatNo) {
        snackUseCase.updateHoldStatus(getRemark(), seatNo, new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object data) {
                handleUpdated((Boolean) data);
            }

            public void handleUpdated(@NotNull Boolean updated) {
            }

            @Override
            public void onError(@NotNull ApiException ex) {
            }
        });
    }

    /**
     * Sorts in two passes. Dishes are first ordered from oldest to newest. They are then grouped
     * by buildSortKey, and the groups are ordered newest-first by their earliest member, so each
     * group stays oldest-first inside. Example: A(t1, label X), B(t2, no label), C(t3, X) give
     * groups X=[A,C] and [B]; B's group comes first, giving B, A, C.
     */
    private void sortDishes(List<DishInfo> list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCreated((DishInfo) o1, (DishInfo) o2);
            }

            public int compareCreated(DishInfo o1, DishInfo o2) {
                long created1 = o1.getCreatedTime();
                long created2 = o2.getCreatedTime();
                // Compared without subtraction, so large long timestamps cannot overflow into the
                // wrong sign.
                return created1 < created2 ? -1 : created1 == created2 ? 0 : 1;
            }
        });

        Map<String, List<DishInfo>> map = new HashMap<>();
        for (DishInfo dish : list) {
            String code = buildSortKey(dish);
            // This local list is one group's bucket and hides the dishList field inside the loop.
            List<DishInfo> dishList = map.get(code);
            if (dishList == null) {
                dishList = new LinkedList<>();
            }
            dishList.add(dish);
            map.put(code, dishList);
        }

        List<List<DishInfo>> currentList = new ArrayList<>(map.values());
        // Collections.sort is stable, so groups with equal first times keep the HashMap's
        // iteration order.
        Collections.sort(currentList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareGroups((List<DishInfo>) o1, (List<DishInfo>) o2);
            }

            public int compareGroups(List<DishInfo> o1, List<DishInfo> o2) {
                // get(0) is the group's earliest dish, because buckets are filled in the order set
                // by the first sort.
                long created2 = o2.get(0).getCreatedTime();
                long created1 = o1.get(0).getCreatedTime();
                return created2 < created1 ? -1 : created2 == created1 ? 0 : 1;
            }
        });

        list.clear();
        for (List<DishInfo> tempList : currentList) {
            list.addAll(tempList);
        }
    }

    private String buildSortKey(DishInfo dish) {
        // Dishes with a campaign label share that label as their key. Unlabelled dishes get a key
        // built with their created time, so they group together only when their times are equal.
        String key = campaignUseCase.getCampaignLabel(dish.getUuid());
        if (StringUtils2.isEmpty(key)) {
            return key + dish.getCreatedTime();
        }
        return key;
    }

    @Override
    public boolean isTakeout() {
        return orderUseCase.getPayTotalCount() > 0
                || getOrderBaseInfo2().isAntiCheckout()
                || vipUseCase.isStatusReady();
    }

    @Override
    public boolean isOnline() {
        return getOrderBaseInfo2().isPlaceOrder();
    }

    @Override
    public int getGuestCount() {
        return getOrderBaseInfo2().getType();
    }

    /**
     * Reads the base info of the current order on every call, so it always follows the order
     * snackUseCase holds at that moment.
     */
    private OrderBaseInfo getOrderBaseInfo2() {
        return snackUseCase.getCurrentOrder().getOrderBaseInfo();
    }

    @Override
    public FullReduceItem getFullReduceItem() {
        List<Campaign> campaigns = campaignUseCase.listCampaigns(getRemark());
        boolean ready = campaignUseCase.isCampaignActive(getRemark());
        if (!CollectionUtils.isEmpty(campaigns) && !ready) {
            return null;
        }
        return campaignUseCase.getFullReduceItem(getRemark());
    }

    @Override
    public boolean isCouponApplied() {
        return orderUseCase.isPaid();
    }

    @Override
    public boolean isAutoConfirm() {
        return getOrderBaseInfo2().isSnack() && getOrderBaseInfo2().isAntiCheckout();
    }

    @Override
    public String getStatusText() {
        return dishView.getTitle();
    }

    @Override
    public OrderTableInfo getTableInfo() {
        return tableUseCase.getTableOrderInfo(getRemark());
    }

    @Override
    public void setDishCount(int orderType, int listPage) {
        RouterHelper.routeTo(orderType, listPage);
    }

    @Override
    public void markAsPaid() {
        if (snackUseCase.isSnackMode() && CartStateManager.isOrdering()) {
            final String orderId = getRemark();
            logInfo(MessageFormat.format("正餐自动存单 currentOrderId：{0}", orderId));
            snackUseCase.verifyHold(orderId, null);
        }
        RouterHelper.routeToTable();
        dishView.onClear();

        PosMessageSender.sendMessage(
                MessageAction.create(
                        Action.Module.SHOPPING_CART_LIFE_CYCLE,
                        Action.ShoppingCartLifeCycle.CLOSE
                ));
    }

    @Override
    public boolean containsDish(String uuid) {
        return getSelectedOrder() != null &&
                TextUtils.equals(uuid, getSelectedOrder().getUuid());
    }

    private boolean hasDishCouponCampaign(String... uuids) {
        return memberCampaignUseCase.hasAllVipCoupons(getRemark(), Arrays.asList(uuids));
    }

    @Override
    public void resetCart() {
        DishInfo selectedDish = getSelectedOrder();
        if (selectedDish == null || CollectionUtils.isEmpty(selectedDish.getSideDishes())) {
            return;
        }
        int versionCode = getOrderBaseInfo2().getVersionCode();
        if (versionCode == -1 || versionCode >= 2160000) {
            return;
        }
        buildOrderFromCounts(new SparseIntArray());
    }

    @Override
    public void setCartStatus(String statusText) {
        if (cartView == null) {
            return;
        }
        cartView.showWarning(statusText);
    }

    @Override
    public void requestCheckout(String orderPrimaryCode, final RequestCheckoutEvent event) {
        if (CartStateManager.getCashierState() != 3) {
            //跳转到快餐结账界面
            HostRouter.getInstance().dispatch("/snack/router_checkout");
        }

        if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(DataCenter.getInstance().getOrder().getDishes())) {
            EventBusHelper.getBus().post(event);
            return;
        }

        fetchSnackOrder(orderPrimaryCode, new ErpCallback<SnackHoldOrderTO>() {
            @Override
            public void onSuccess(@NotNull SnackHoldOrderTO data) {
                handleFetched(data);
            }

            public void handleFetched(@NotNull SnackHoldOrderTO data) {
                logInfo("fetchSnackOrderAndGotoCheckout, fetchSnackOrder success");
                EventBusHelper.getBus().post(event);
            }

            @Override
            public void onError(@NotNull ApiException ex) {
                Logger2.trace(TAG, LogMessages.formatCartP("fetchSnackOrderAndGotoCheckout, fetchSnackOrder failed"), ex);
            }
        });
    }

    @Override
    public void confirmPayment() {
        snackUseCase.getHoldOrder(getRemark(), null);
    }

    /**
     * Serializes the order to JSON off the calling path and logs the text, or the failure, when
     * serialization finishes. A null order only logs.
     */
    private void logOrderInfo(Order order) {
        if (order == null) {
            logInfo("printOrderInfo order is null and return.");
            return;
        }
        GsonUtils.toJsonAsync(order, new GsonUtils.Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                logInfo("onSuccess order is " + data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                logInfo("onError ex is " + throwable.toString());
            }
        });
    }
}
