/*
 * Routes POS messages to the customer-facing second screen. onCreate must run first: it stores the
 * application context, registers the actions it listens for with PosMessageSender, and maps each
 * action to a singleton ActionTask. onHandleMessage then runs the dual-screen check, drops
 * CHANGE_ODDMENT_SECOND on the small display, looks up the task and runs it. Order reloads and
 * updates that arrive within three seconds of a checkout are instead deferred on a Handler until
 * that window ends. Most tasks return early on the small customer display and otherwise call
 * DualScreenMessageSender.
 */
package com.sankuai.erp.component.dualscreenmc;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.sankuai.erp.component.configcenter.to.SecondaryScreenConfigTO;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.PageStateFlags;
import com.sankuai.erp.device.serial.customerShow.CustomerShowHelper;
import com.sankuai.erp.device.serial.customerShow.DisplayDataTypeEnum;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 双屏消息处理中心.
 */
public enum DualScreenMessageCenter implements MessageHandler {

    INSTANCE;

    private final static String TAG = "DualScreenMessageCenter";

    /**
     * Milliseconds after a CHECK_OUT during which LOAD_ORDER and Order.UPDATE are postponed rather
     * than run at once.
     */
    private static final int CHECKOUT_DELAY_TIME = 3000;
    /**
     * 事件过滤.
     */
    private ActionRegistry mActionFilter;
    /**
     * 任务集合.
     */
    private Map<Enum, ActionTask> mActionTaskMap;

    /**
     * Time of the latest CHECK_OUT in milliseconds, or 0 when none is pending; it is read and
     * written only in onHandleMessage.
     */
    private long mCheckoutTs;
    /**
     * Created when the enum instance is initialised, so it binds to the looper of the thread that
     * first touches INSTANCE, and deferred tasks run on that thread.
     */
    private Handler mHandler = new Handler();

    private Context mAppContext;
    /**
     * Read by CodeHostTask each time it runs, so updateCodeHostUrl affects later QR code sends
     * without registering again.
     */
    private String mCodeHostUrl;

    /**
     * 初始化.
     */
    public void onCreate(Context context, String codeHostUrl) {

        // Fails fast because the stored application context is used on every message for the
        // dual-screen checks.
        if (context == null) {
            throw new NullPointerException("请传入Application的Context");
        }
        mAppContext = context.getApplicationContext();
        mCodeHostUrl = codeHostUrl;

        mActionFilter = new ActionRegistry();
        mActionTaskMap = new HashMap<>(10);

        // Actions are registered in the filter before it is handed to PosMessageSender. The task
        // map is filled right after, and each of the 15 registered actions has a task there.
        initActionFilter();
        PosMessageSender.registerHandler(mActionFilter, this);

        initActionTaskMap();
    }

    /**
     * 更新码主站.
     * @param codeHostUrl 更新码主站.
     */
    public void updateCodeHostUrl(String codeHostUrl) {
        this.mCodeHostUrl = codeHostUrl;
    }

    /**
     * Each MessageAction pairs a module with an action constant. A registered action without an
     * entry in initActionTaskMap is logged as unregistered in onHandleMessage and dropped.
     */
    private void initActionFilter() {
        MessageAction cartCloseAction = MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE,
                Action.ShoppingCartLifeCycle.CLOSE);
        MessageAction cartLoadOrder =
                MessageAction.create(Action.Module.SHOPPING_CART_LIFE_CYCLE, Action.ShoppingCartLifeCycle.LOAD_ORDER);
        MessageAction configUpdate = MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE);
        MessageAction configSecond = MessageAction.create(Action.Module.CONFIG, Action.Config.SECONDARY_SCREEN);
        MessageAction mainActivityCreate =
                MessageAction.create(Action.Module.MAIN_ACTIVITY_LIFE_CYCLE, Action.MainActivityLifeCycle.CREATE);
        MessageAction orderDish = MessageAction.create(Action.Module.ORDER, Action.Order.DISH);
        MessageAction orderUpdate = MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE);
        MessageAction orderPay = MessageAction.create(Action.Module.ORDER, Action.Order.PAY);
        MessageAction changeOddmentAction = MessageAction.create(Action.Module.ORDER, Action.Order.CHANGE_ODDMENT);
        MessageAction changeOddmentSecondAction =
                MessageAction.create(Action.Module.ORDER, Action.Order.CHANGE_ODDMENT_SECOND);
        MessageAction preOrder = MessageAction.create(Action.Module.ORDER, Action.Order.PRE_ORDER);
        MessageAction checkOut = MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT);
        MessageAction orderDiscount = MessageAction.create(Action.Module.ORDER, Action.Order.DISCOUNT);
        MessageAction orderMerge = MessageAction.create(Action.Module.ORDER, Action.Order.MERGE);
        MessageAction cancelOrder = MessageAction.create(Action.Module.ORDER, Action.Order.CANCEL_ORDER);

        mActionFilter.register(cartCloseAction);
        mActionFilter.register(cartLoadOrder);
        mActionFilter.register(configUpdate);
        mActionFilter.register(mainActivityCreate);
        mActionFilter.register(changeOddmentSecondAction);
        mActionFilter.register(checkOut);
        mActionFilter.register(orderDish);
        mActionFilter.register(orderUpdate);
        mActionFilter.register(changeOddmentAction);
        mActionFilter.register(orderPay);
        mActionFilter.register(preOrder);
        mActionFilter.register(orderDiscount);
        mActionFilter.register(orderMerge);
        mActionFilter.register(configSecond);
        mActionFilter.register(cancelOrder);
    }

    /**
     * Keys are the action enums alone, not the module. Config.UPDATE and Order.UPDATE are separate
     * enum constants, so they map to different tasks.
     */
    private void initActionTaskMap() {
        mActionTaskMap.put(Action.ShoppingCartLifeCycle.CLOSE, CartCloseTask.INSTANCE);
        mActionTaskMap.put(Action.ShoppingCartLifeCycle.LOAD_ORDER, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Config.UPDATE, SecondaryScreenConfigTask.INSTANCE);
        mActionTaskMap.put(Action.Config.SECONDARY_SCREEN, SecondaryScreenConfigTask.INSTANCE);
        mActionTaskMap.put(Action.MainActivityLifeCycle.CREATE, MainActivityCreateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.DISH, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.PRE_ORDER, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.PAY, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.CHANGE_ODDMENT_SECOND, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.CHANGE_ODDMENT, ChangeOddmentTask.INSTANCE);
        mActionTaskMap.put(Action.Order.UPDATE, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.DISCOUNT, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.MERGE, OrderUpdateTask.INSTANCE);
        mActionTaskMap.put(Action.Order.CANCEL_ORDER, CancelOrderTask.INSTANCE);
        mActionTaskMap.put(Action.Order.CHECK_OUT, CheckoutTask.INSTANCE);
    }

    /**
     * 销毁.
     */
    public void onDestory() {
        // Only undoes the registration made in onCreate; calling onCreate again builds a new
        // filter and a new map.
        PosMessageSender.unregisterHandler(mActionFilter);
    }

    @Override
    public void onHandleMessage(PosMessage posMessage) {
        if (posMessage == null || posMessage.getAction() == null) {
            return;
        }

        // Runs checkDualScreen before each message, ahead of every isSecondaryScreenSmall call
        // below.
        DualScreenManager.checkDualScreen(mAppContext);
        SdkLog.info(TAG, "目前是客显设备：" + DualScreenManager.isSecondaryScreenSmall(mAppContext) + "\n" + posMessage.toString());

        MessageAction action = posMessage.getAction();

        // The small customer display ignores the second change-oddment message entirely;
        // CHANGE_ODDMENT itself still reaches ChangeOddmentTask there.
        if (DualScreenManager.isSecondaryScreenSmall(mAppContext) &&
                Action.Order.CHANGE_ODDMENT_SECOND.equals(action.getAction())) {
            SdkLog.info(TAG, "目前是客显设备不处理 CHANGE_ODDMENT_SECOND");
            return;
        }

        final ActionTask task = mActionTaskMap.get(action.getAction());
        if (task == null) {
            SdkLog.error(TAG, MessageFormat.format("未注册类型消息，无法处理，PosMessage：{0}", posMessage));
            return;
        }

        // The checkout time is recorded before the task runs, so the checkout's own send is never
        // delayed.
        if (Action.Order.CHECK_OUT.equals(action.getAction())) {
            mCheckoutTs = System.currentTimeMillis();
        }
        if (Action.ShoppingCartLifeCycle.LOAD_ORDER.equals(action.getAction()) ||
                Action.Order.UPDATE.equals(action.getAction())) {
            long time = System.currentTimeMillis();
            // Example: a checkout at t=10000 and an update at t=11200 give 1200 < 3000, so the
            // task is posted with a 1800 ms delay and runs at t=13000. mCheckoutTs stays set on
            // this path, so further updates in the same window are deferred as well.
            if ((time - mCheckoutTs) < CHECKOUT_DELAY_TIME) {
                SdkLog.error(TAG, "在结账事件3s内不响应购物车加载订单或订单更新消息");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The small-screen flag is read again when the runnable fires, not when it
                        // was posted; the page checks in OrderUpdateTask also happen only then.
                        task.execute(posMessage, DualScreenManager.isSecondaryScreenSmall(mAppContext));
                    }
                }, CHECKOUT_DELAY_TIME - (time - mCheckoutTs));
                return;
            } else {
                // Clearing the stamp means later updates pass the timing check until the next
                // checkout, because with 0 the difference is far above 3000.
                mCheckoutTs = 0;
                SdkLog.info(TAG, "在结账事件已经过去3s继续响应购物车加载订单或订单更新消息");
            }
        }
        task.execute(posMessage, DualScreenManager.isSecondaryScreenSmall(mAppContext));
    }

    /**
     * 任务接口.
     */
    private interface ActionTask {
        /**
         * 执行.
         *
         * @param posMessage PosMessage.
         * @param isSmallDualScreen 是否为客显设备.
         */
        void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen);
    }

    /**
     * 清空设备任务.
     */
    private enum ScreenResetTask implements ActionTask {

        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            DualScreenMessageSender.sendBlankDevice();
        }
    }

    /**
     * 结账任务.
     */
    private enum CheckoutTask implements ActionTask {

        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            if (isSmallDualScreen) {
                return;
            }

            DualScreenMessageSender.sendSettlement();
        }
    }

    /**
     * 信息配置任务.
     */
    private enum SecondaryScreenConfigTask implements ActionTask {

        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            if (isSmallDualScreen) {
                return;
            }

            Object object = posMessage.getObject();
            // Only a SecondaryScreenConfigTO payload is forwarded; with any other payload this
            // task does nothing.
            if (object instanceof SecondaryScreenConfigTO) {
                DualScreenMessageSender.sendBannerConfig((SecondaryScreenConfigTO) object);
            }
        }
    }

    /**
     * 订单更新任务.
     */
    private enum OrderUpdateTask implements ActionTask {
        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            // Ignores the message unless the shopping cart or checkout page is showing. This is
            // checked when the task runs, which for a deferred message is after the delay.
            if (!PageStateFlags.isShoppingCartShowing() && !PageStateFlags.isCheckoutPage()) {
                SdkLog.info(TAG, "当前购物车/结账页不可见，OrderUpdate消息忽略");
                return;
            }
            // The order refresh runs on every device. CodeHostTask then returns early on the small
            // display, so only the larger screen also gets the QR code.
            ScreenRefreshTask.INSTANCE.execute(posMessage, isSmallDualScreen);
            CodeHostTask.INSTANCE.execute(posMessage, isSmallDualScreen);
        }
    }

    /**
     * 码主站相关任务.
     */
    private enum CodeHostTask implements ActionTask {
        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage message, boolean isSmallDualScreen) {
            if (isSmallDualScreen) {
                return;
            }

            // Uses the URL current at run time, which is whatever onCreate or the latest
            // updateCodeHostUrl call stored, null included.
            DualScreenMessageSender.sendQrCode(DualScreenMessageCenter.INSTANCE.mCodeHostUrl);
        }
    }

    /**
     * 画面刷新相关任务.
     */
    private enum ScreenRefreshTask implements ActionTask {

        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            // Unlike most tasks this does not check isSmallDualScreen, so the order is sent and
            // the serial customer display gets the receivable on both device types.
            DualScreenMessageSender.sendOrder();
            // 串口客显显示当前订单的应收
            Order order = DataCenter.getInstance().getOrder();
            // The serial display update is skipped when there is no current order or when it has
            // no result yet.
            if (order != null && order.getOrderResult() != null) {
                CustomerShowHelper.getInstance().displayData(DisplayDataTypeEnum.TOTAL_PRICE,
                        MoneyUtils.formatCurrency(order.getOrderResult().getReceivable()));
            }
        }
    }

    /**
     * 主界面创建任务.
     */
    private enum MainActivityCreateTask implements ActionTask {

        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            if (isSmallDualScreen) {
                return;
            }

            // Sends the POS configuration using the application context stored in onCreate.
            DualScreenMessageSender.sendPosConfig2(DualScreenMessageCenter.INSTANCE.mAppContext);
        }
    }

    /**
     * 购物车关闭任务.
     */
    private enum CartCloseTask implements ActionTask {
        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            if (isSmallDualScreen) {
                return;
            }

            DualScreenMessageSender.sendRoundBroadcast();
        }
    }

    /**
     * 找零任务.
     */
    private enum ChangeOddmentTask implements ActionTask {
        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            // Runs on both device types; the small display's guard applies earlier, to
            // CHANGE_ODDMENT_SECOND in onHandleMessage.
            DualScreenMessageSender.sendDeviceInfo();
        }
    }

    /**
     * 取消订单任务.
     */
    private enum CancelOrderTask implements ActionTask {
        INSTANCE;

        @Override
        public void execute(@NonNull PosMessage posMessage, boolean isSmallDualScreen) {
            if (isSmallDualScreen) {
                return;
            }

            // Same behaviour as CartCloseTask: outside the small display it sends the round
            // broadcast.
            DualScreenMessageSender.sendRoundBroadcast();
        }
    }
}
