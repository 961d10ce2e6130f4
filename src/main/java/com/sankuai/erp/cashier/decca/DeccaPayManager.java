/*
 * Routes incoming payment notifications to order-matching scene handlers. A Decca pay event is
 * checked and sent to the backend through HoldOrderService. For a snack order with dishes, the
 * snack holds are loaded first. The returned order list may take in the order currently in
 * DataCenter, and its size and business type pick the scene handler. A snack QR pay event is
 * matched against the current order first, else fetched by order ID, and always goes to the QR pay
 * scene. mSceneState is the shared mutable state that callbacks rewrite. Toasts read the static
 * appContext, so construct with a non-null context before events arrive.
 */
package com.sankuai.erp.cashier.decca;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.decca.bean.DeccaPayEvent;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.cashier.decca.bean.SnackQrPayEvent;
import com.sankuai.erp.cashier.decca.scenestate.DeccaPayOrderHandler;
import com.sankuai.erp.cashier.decca.scenestate.MultiOrderSceneState;
import com.sankuai.erp.cashier.decca.scenestate.NoOrderSceneState;
import com.sankuai.erp.cashier.decca.scenestate.SingleDinnerSceneState;
import com.sankuai.erp.cashier.decca.scenestate.SingleSnackSceneState;
import com.sankuai.erp.cashier.decca.scenestate.SnackQrPaySceneState;
import com.sankuai.erp.cashier.decca.util.DeccaPayConverter;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.to.DeccaPayOrdersTO;
import com.sankuai.erp.framework.service.to.DeccaPayTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * desc : 台卡支付业务管理类
 * <p>
 * 通过{@link HoldOrderService}获取台卡支付匹配的订单, 更新场景标志位{@link #mSceneState},
 * 并交由当前场景处理订单
 */
public class DeccaPayManager {
    private static final String logTag = "DeccaPayManager";
    /**
     * Last handler chosen. handleDeccaPayOrder, dealSnackQrPay and updateSceneState reassign it.
     * It is null after updateSceneState when a single order is neither snack nor dinner, and it
     * also takes the snack QR pay scene.
     */
    private DeccaPayOrderHandler mSceneState; // 标记场景：1. 无单、2. 单个单据 、3. 多个单据
    HoldOrderService mPayUseCase; // 业务调用
    /**
     * Static, so all instances share it, and each construction with a non-null context overwrites
     * it; error toasts and getAppContext read it.
     */
    private static Context appContext;

    @SuppressWarnings("OCUnusedGlobalDeclarationInspection")
    public DeccaPayManager(Context context) {
        mPayUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
        if (context != null) {
            // Storing the application context keeps the static field from referencing a
            // shorter-lived context such as an Activity.
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 处理收到的台卡支付事件
     */
    public void handleDeccaPayEvent(DeccaPayEvent deccaPayEvent) {
        if (deccaPayEvent == null) {
            return;
        }
        // An event with no pay type name, or an amount of zero or less, is dropped without
        // logging.
        if (TextUtils.isEmpty(deccaPayEvent.getPayTypeName()) || deccaPayEvent.getPayAmount() <= 0) {
            return;
        }
        Logger2.trace(logTag, "处理台卡支付事件：" + deccaPayEvent.toString());
        dealDeccaPay(deccaPayEvent);
    }

    /**
     * 处理找的快餐二维码支付消息
     */
    public void handleSnackQrPayEvent(SnackQrPayEvent snackQrPayEvent) {
        if (snackQrPayEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(snackQrPayEvent.getOrderId())) {
            return;
        }
        Logger2.trace(logTag, "处理快餐二维码支付事件：" + snackQrPayEvent.toString());
        dealSnackQrPay(snackQrPayEvent);
    }

    /**
     * 按订单业务类型选择单个单据场景并处理该订单
     */
    public void handleDeccaPayOrder(DeccaPayOrder deccaPayOrder) {
        if (deccaPayOrder == null) {
            return;
        }
        // Any business type other than dinner, including an unknown one, falls to the snack scene;
        // updateSceneState instead leaves the scene null for an unknown type.
        if (deccaPayOrder.getBusinessType() == BusinessTypeEnum.DINNER.getType()) {
            mSceneState = SingleDinnerSceneState.INSTANCE;
        } else {
            mSceneState = SingleSnackSceneState.INSTANCE;
        }
        mSceneState.handleDeccaPayOrder(deccaPayOrder);
    }

    /**
     * 业务处理
     */
    private void dealDeccaPay(final DeccaPayEvent deccaPayEvent) {
        Order dataCenterOrder = DataCenter.getInstance().getOrder();
        // A snack order with at least one dish loads the snack holds before the Decca request.
        // Both callbacks go on to requestDeccaPay, so a failed hold load is only logged. A
        // non-snack order, or a snack order with no dishes, sends the request at once.
        if (dataCenterOrder.getOrderBaseInfo().isSnack() && !CollectionUtils.isEmpty(dataCenterOrder.getDishes())) {
            // 快餐场景
            mPayUseCase.loadSnackHolds(new ErpCallback<SnackHoldResultTO>() {
                @Override
                public void onSuccess(@NotNull SnackHoldResultTO data) {
                    onHoldSaved(data);
                }

                // The hold result is not read; this step only makes the Decca request wait until
                // the hold load has finished.
                public void onHoldSaved(@NotNull SnackHoldResultTO result) {
                    requestDeccaPay(toDeccaPayTO(deccaPayEvent));
                }

                @Override
                public void onError(@NotNull ApiException e) {
                    Logger2.error(logTag, "dealDeccaPay, holdSnackOrder failed, ", e);
                    requestDeccaPay(toDeccaPayTO(deccaPayEvent));
                }
            });
        } else {
            // 其他场景
            requestDeccaPay(toDeccaPayTO(deccaPayEvent));
        }
    }


    private void dealSnackQrPay(SnackQrPayEvent snackQrPayEvent) {
        if (snackQrPayEvent == null) {
            Logger2.error(logTag, "处理快餐副屏二维码支付消息为空!");
            return;
        }

        // The scene is set before branching, so the direct match and the fetched order are both
        // handled by the QR pay scene. The fetch callback hands its order to the QR pay scene
        // directly, whatever mSceneState holds when it runs.
        mSceneState = SnackQrPaySceneState.INSTANCE;
        // 1.匹配快餐找的支付订单和收银模块处理中订单
        DeccaPayOrder orderFromCurrent = DeccaPayConverter.fromOrder(DataCenter.getInstance().getOrder());
        // fromOrder yields null when there is no convertible current order. Only an exact order ID
        // match takes the local path: the event's pay type, amount and trade number overwrite the
        // order's pay fields, and no backend call is made.
        if (orderFromCurrent != null && StringUtils2.contentEquals((CharSequence) snackQrPayEvent.getOrderId(), (CharSequence) orderFromCurrent.getOrderId())) {
            Logger2.trace(logTag, "dealSnackQrPay 直接匹配到当前订单");
            orderFromCurrent.setPayTypeId(snackQrPayEvent.getPayTypeId());
            orderFromCurrent.setDeccaPayAmount(snackQrPayEvent.getPayAmount());
            orderFromCurrent.setTradeNo(snackQrPayEvent.getTradeNo());
            mSceneState.handleDeccaPayOrder(orderFromCurrent);
            return;
        }

        // 2.按订单号向LS取单
        Logger2.trace(logTag, MessageFormat.format("dealSnackQrPay 没有找到目标快餐订单1：orderId:{0}, 开始调用LS取单", snackQrPayEvent.getOrderId()));
        // The fetch runs only when the current order did not match. On failure it only traces and
        // shows a toast, and no scene receives an order.
        mPayUseCase.loadSnackHold(snackQrPayEvent.getOrderId(), new ErpCallback<SnackHoldOrderTO>() {
            @Override
            public void onSuccess(@NotNull SnackHoldOrderTO result) {
                onHoldFetched(result);
            }

            public void onHoldFetched(@NotNull SnackHoldOrderTO result) {
                DeccaPayOrder deccaPayOrder = DeccaPayConverter.fromSnackHoldOrder(result, true);
                // A null conversion means the backend had no usable hold for this order ID, so the
                // payment is logged and dropped.
                if (deccaPayOrder == null) {
                    Logger2.trace(logTag, "dealSnackQrPay 没有找到目标快餐订单2：" + snackQrPayEvent.getOrderId());
                    return;
                }
                deccaPayOrder.setPayTypeId(snackQrPayEvent.getPayTypeId());
                deccaPayOrder.setDeccaPayAmount(snackQrPayEvent.getPayAmount());
                deccaPayOrder.setTradeNo(snackQrPayEvent.getTradeNo());

                SnackQrPaySceneState.INSTANCE.handleDeccaPayOrder(deccaPayOrder);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                Logger2.trace(logTag, "dealSnackQrPay fetchSnackOrder failed, ", e);
                ToastUtils.show(appContext.getString(R.string.decca_pay_obtain_data_failure));
            }
        });

    }


    /**
     * 请求通过台卡系统 匹配支付的订单列表
     */
    private void requestDeccaPay(DeccaPayTO deccaPayTO) {
        mPayUseCase.payWithDecca(deccaPayTO, new ErpCallback<DeccaPayOrdersTO>() {
            @Override
            public void onSuccess(@NotNull DeccaPayOrdersTO data) {
                onOrdersFetched(data);
            }

            public void onOrdersFetched(@NotNull DeccaPayOrdersTO result) {
                // 数据转换
                DeccaPayOrderList mOrderList = DeccaPayConverter.toDeccaPayOrderList(result);
                if (mOrderList == null) {
                    ToastUtils.show(appContext.getString(R.string.decca_pay_obtain_data_failure));
                    Logger2.error(logTag, LogMessages.formatWarehouseM("dealDeccaPay 获取匹配台卡支付订单数据失败"));
                    return;
                }
                DeccaPayOrder currentOrder = DeccaPayConverter.fromOrder(DataCenter.getInstance().getOrder());
                // Merging runs before scene selection, so the local order can change the scene.
                // For example, if the backend returns [B] and the current order A's margin equals
                // the pay amount, the list becomes [B, A] and MultiOrderSceneState is chosen.
                mergeOrderIntoList(mOrderList, currentOrder);

                updateSceneState(mOrderList);
                // This triggers when a single order is neither a snack nor a dinner order.
                if (mSceneState == null) {
                    ToastUtils.show(appContext.getString(R.string.decca_pay_obtain_data_failure));
                    Logger2.error(logTag, LogMessages.formatWarehouseM("dealDeccaPay 场景匹配失败"));
                    return;
                }
                // 数据匹配处理
                mSceneState.handleDeccaPayOrderList(mOrderList);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                // A failed request only shows a toast; the scene and current order are left
                // untouched.
                ToastUtils.show(appContext.getString(R.string.decca_pay_obtain_data_failure));
            }
        });
    }

    private DeccaPayTO toDeccaPayTO(DeccaPayEvent deccaPayEvent) {
        return new DeccaPayTO(deccaPayEvent.getPayTypeName(), deccaPayEvent.getPayAmount(), deccaPayEvent.getTradeNo());
    }


    /**
     * Adds the in-progress order to the list only when its margin amount equals the requested pay
     * amount. With a pay amount of 1000 and a margin of 1000, an entry with the same order ID is
     * replaced in place, or the order is appended if there is none. With a margin of 900, the list
     * is left as the backend returned it.
     */
    private void mergeOrderIntoList(DeccaPayOrderList deccaPayOrderList, DeccaPayOrder currentOrder) {
        // 1.当前单未开始处理或已处理完毕
        if (currentOrder == null) {
            return;
        }
        if (currentOrder.getDeccaPayInfo() == null) {
            return;
        }
        // 2.支付金额与当前单待付金额不一致时不合并
        int deccaPostPayAmount = currentOrder.getDeccaPayInfo().getMarginAmount();
        if (deccaPayOrderList.getPayAmount() != deccaPostPayAmount) {
            return;
        }

        List<DeccaPayOrder> orderList = deccaPayOrderList.getList();
        if (CollectionUtils.isEmpty((Collection) orderList)) {
            // A null or empty list becomes a fresh ArrayList so add below works; setList at the
            // end writes this list back into the container.
            orderList = new ArrayList<>();
        }

        // 获取是否存在目标单据
        int targetPosition = -1;
        // Only the first entry with the same order ID is replaced; null entries are skipped.
        int len = orderList.size();
        for (int i = 0; i < len; i++) {
            DeccaPayOrder orderItem = orderList.get(i);
            if (orderItem != null && TextUtils.equals(orderItem.getOrderId(), currentOrder.getOrderId())) {
                targetPosition = i;
                break;
            }
        }
        // 写入支付信息后合并至列表中
        currentOrder.setDeccaPayAmount(deccaPayOrderList.getPayAmount());
        currentOrder.setTradeNo(deccaPayOrderList.getTradeNo());
        currentOrder.setPayTypeId(deccaPayOrderList.getPayTypeId());

        if (targetPosition >= 0) {
            orderList.set(targetPosition, currentOrder);
        } else {
            orderList.add(currentOrder);
        }

        deccaPayOrderList.setList(orderList);
    }

    private void updateSceneState(DeccaPayOrderList mOrderList) {
        // The empty check comes first so the get(0) calls in the type checks never run on an empty
        // list. The size check comes before the type checks, so any list of two or more orders,
        // mixed types included, goes to the multi-order scene.
        if (CollectionUtils.isEmpty((Collection) mOrderList.getList())) {
            mSceneState = NoOrderSceneState.INSTANCE;
        } else if (hasMultipleOrders(mOrderList)) {
            mSceneState = MultiOrderSceneState.INSTANCE;
        } else if (isSnackList(mOrderList)) {
            mSceneState = SingleSnackSceneState.INSTANCE;
        } else if (isDinnerList(mOrderList)) {
            mSceneState = SingleDinnerSceneState.INSTANCE;
        } else {
            mSceneState = null;
        }
        Logger2.trace(logTag, "mSceneState = " + (mSceneState == null ? null : mSceneState.getClass().getName()));
    }

    private boolean hasMultipleOrders(DeccaPayOrderList deccaPayOrders) {
        return deccaPayOrders.getList().size() > 1;
    }

    private boolean isSnackList(DeccaPayOrderList deccaPayOrders) {
        return deccaPayOrders.getList().get(0).getBusinessType() == BusinessTypeEnum.SNACK.getType();
    }

    private boolean isDinnerList(DeccaPayOrderList deccaPayOrders) {
        return deccaPayOrders.getList().get(0).getBusinessType() == BusinessTypeEnum.DINNER.getType();
    }

    /**
     * 添加一个输入框来模拟发送台卡消息，用来测试
     */
    public void addTestPayButtons(boolean showTestButtons, FrameLayout frameLayout) {
        if (!showTestButtons) {
            return;
        }
        if (frameLayout == null) {
            return;
        }
        addPayButtons(frameLayout);
    }

    private void addPayButtons(FrameLayout frameLayout) {
        LinearLayout buttonLayout = new LinearLayout(frameLayout.getContext());
        // The panel is a fixed 300 pixels wide, anchored to the right edge, and tall enough for
        // its three children.
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.RIGHT;
        buttonLayout.setLayoutParams(buttonLayoutParams);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        buttonLayout.setBackgroundColor(buttonLayout.getResources().getColor(R.color.order_blue));

        final EditText editText = new EditText(buttonLayout.getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonLayout.addView(editText);

        Button deccaUsbankPayAliButton = new Button(buttonLayout.getContext());
        deccaUsbankPayAliButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        deccaUsbankPayAliButton.setText("微信支付");
        deccaUsbankPayAliButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input posts a Decca pay event for 1. Text is taken as an order ID and
                // posts a snack QR pay event for that order. Posting through the event bus lets
                // the flow run through whatever subscribes to these events, not a direct handler
                // call. The trade number is random per click.
                String orderId = editText.getText().toString();
                if (TextUtils.isEmpty(orderId)) {
                    DeccaPayEvent deccaPayEvent = new DeccaPayEvent("微信支付",
                            1, "" + new Random().nextInt(111111));
                    EventBusHelper.getBus().post(deccaPayEvent);
                } else {
                    SnackQrPayEvent snackQrPayEvent = new SnackQrPayEvent(orderId,
                            "微信支付", 1, "" + new Random().nextInt(222222));
                    EventBusHelper.getBus().post(snackQrPayEvent);
                }

            }
        });


        buttonLayout.addView(deccaUsbankPayAliButton);

        Button deccaUsbankPayWechatButton = new Button(buttonLayout.getContext());
        deccaUsbankPayWechatButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        deccaUsbankPayWechatButton.setText("支付宝支付");
        deccaUsbankPayWechatButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String orderId = editText.getText().toString();
                if (TextUtils.isEmpty(orderId)) {
                    // Same branching as the first button, but with an amount of 10000.
                    DeccaPayEvent deccaPayEvent = new DeccaPayEvent("支付宝支付",
                            10000, "" + new Random().nextInt(333333));
                    EventBusHelper.getBus().post(deccaPayEvent);
                } else {
                    SnackQrPayEvent snackQrPayEvent = new SnackQrPayEvent(orderId,
                            "支付宝支付", 10000, "" + new Random().nextInt(444444));
                    EventBusHelper.getBus().post(snackQrPayEvent);
                }

            }
        });

        buttonLayout.addView(deccaUsbankPayWechatButton);

        // FrameLayout draws later children on top, so the panel overlays content already in the
        // frame.
        frameLayout.addView(buttonLayout);
    }
}
