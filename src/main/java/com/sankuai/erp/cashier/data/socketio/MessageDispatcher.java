/*
 * Routes each socket Message by its type to printing, stock, log upload, order, config or notice
 * handlers. PRINT_JOBS is handled straight away on the calling thread, and only when the message's
 * deviceId equals this device's uuid. Every other type is handed to ThreadPool, so dispatch
 * returns at once and handling happens later. Inside that task, unknown types are dropped and a
 * config change is applied whatever its deviceId. Any other type is dropped if it carries this
 * device's uuid and its MessageEnum does not include itself; what is left reaches the switch.
 */
package com.sankuai.erp.cashier.data.socketio;

import android.support.annotation.WorkerThread;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.configupdate.ConfigPushUpdateTO;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;
import com.sankuai.erp.cashier.component.noticecenter.NoticeCenterMessages;
import com.sankuai.erp.cashier.data.logfile.UploadLogFileService;
import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.cashier.print.bean.PrintConflictMessage;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.common.http.SandboxManager;
import com.sankuai.erp.core.utils.CoreJsonUtils;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.framework.service.stock.Stock;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upload.LogUploader;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;

import java.text.MessageFormat;

/**
 * socket 消息处理
 */
public class MessageDispatcher {

    private static final String TAG = "MessageDispatcher";

    /**
     * Callers must invoke this off the main thread, because the PRINT_JOBS branch starts printing
     * synchronously on the caller's thread.
     */
    @WorkerThread
    public static void dispatch(final Message message) {
        // A null message is ignored before any type lookup, which also keeps the queued task from
        // running with a null message.
        if (message == null) {
            return;
        }
        // The rule here is the reverse of the later self check: a print job is acted on only when
        // its deviceId matches this device, and is dropped otherwise.
        if (MessageEnum.PRINT_JOBS.getType().equals(message.getMsgType())) {
            if (!isSentToSelf(message)) {
                return;
            }
            Logger2.trace(TAG, "收到打印job指令");
            PrinterProxy.getInstance().printJobFromLs(message.getData());
            return;
        }
        // Any exception thrown while handling is caught and logged, using only its message text,
        // so a bad payload ends this one task and is not rethrown.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handleMessage();
                } catch (Exception e) {
                    Logger2.trace(TAG, "[dispatch] handleMessage, e : " + e.getMessage());
                }
            }

            private void handleMessage() {
                Logger2.trace(TAG, message.toString());
                // A msgType that MessageEnum.getByType does not know returns null, and the message
                // is dropped silently after being logged.
                MessageEnum messageEnum = MessageEnum.getByType(message.getMsgType());
                if (messageEnum == null) {
                    return;
                }
                //配置变更推送，不判断deviceId
                if (messageEnum == MessageEnum.MASTER_CONFIG_CHANGE) {
                    // This runs before the self check, so a config push is applied even when its
                    // deviceId equals this device's uuid.
                    ConfigPushUpdateTO configPushUpdateTO = GsonUtils.fromJson(message.getData(), ConfigPushUpdateTO.class);
                    Logger2.trace("config_update_MessageDispatcher", "收到LS配置更新通知，configPushUpdateTO: " + configPushUpdateTO);
                    ConfigUpdateHelper.handleConfigPushUpdate(configPushUpdateTO);
                    return;
                }
                boolean sendSelf = messageEnum.isIncludeMyself();
                //发给自己且该类型不包含自己时直接忽略
                if (isSentToSelf(message) && !sendSelf) {
                    Logger2.trace(TAG, "发送给了自己不需要处理");
                    return;
                }

                switch (messageEnum) {
                    case DISH_SELLING_OFF:
                        Logger2.trace(TAG, "收到估清变化通知 刷新估清");
                        Stock.getStockManagerService().loadStock(false);
                        break;
                    case UPLOAD_FILE:
                        //日志上传
                        Logger2.trace(TAG, "收到主POS 日志上传");
                        // Data is expected as "start end organCode" separated by single spaces.
                        // For example "100 200 A" gives start 100, end 200 and organCode "A".
                        // Tokens after the third are ignored, and null data throws here and is
                        // caught by run.
                        String[] params = message.getData().split(" ");
                        if (params.length < 3) {
                            return;
                        }
                        long start;
                        long end;
                        String organCode;
                        try {
                            start = Long.parseLong(params[0]);
                            end = Long.parseLong(params[1]);
                            organCode = params[2];
                        } catch (NumberFormatException e) {
                            // A non-numeric start or end is logged with both raw tokens, and the
                            // upload is skipped.
                            Logger2.error(TAG, MessageFormat.format("startTime or endTime NumberFormatException: startTime = {0} endTime = {1}", params[0], params[1]));
                            return;
                        }
                        // A reversed range such as "200 100 A" uploads nothing, but equal bounds
                        // are still uploaded.
                        if (start <= end) {
                            LogUploader.upload(PosApplication.getInstance(), start, end, UploadLogFileService.class, organCode);
                        }
                        break;
                    // All three types take the same path. The data is parsed into an
                    // OrderOperationBo and posted on the event bus, then the raw data string is
                    // passed to OrderComponent even if parsing gave null.
                    case MERGE_ORDER:
                    case BUSINESS_OPERATION_SELF:
                    case BUSINESS_OPERATION:
                        Logger2.trace(TAG, MessageFormat.format("收到业务变化通知 {0}", message));

                        postEventBusObject(message, OrderOperationBo.class);

                        OrderComponent.notifyOrderChange(BaseApplication.getInstance(), message.getData());
                        break;
                    case REFRESH_PRINTJOB:
                        Logger2.trace(TAG, MessageFormat.format("收到打印任务通知 {0}", message));
                        //无论主POS从POS都要处理
                        PrintMessageHelper.getInstance().handleLocalPrintJob(message);
                        break;

                    case PRINTER_LIST_UPDATE:
                        Logger2.trace(TAG, MessageFormat.format("收到打印机变化通知 {0}", message));
                        //无论主POS从POS都要处理
                        PrintMessageHelper.getInstance().resetPrintProxy(message);
                        break;
                    case OPEN_DPOS_BOX:
                        Logger2.trace(TAG, MessageFormat.format("收到开钱箱指令 {0}", message));
                        // Only the device whose uuid equals the message's deviceId opens its
                        // drawer; all other devices just log the command.
                        if (ObjectUtils.equalsNullSafe(message.getDeviceId(), BaseConfig.getUuid())) {
                            //打印机相关
                            PrinterProxy.getInstance().openDrawer();
                        }
                        break;
                    case REFRESH_PRINTJOB_STATUS:
                        Logger2.trace(TAG, MessageFormat.format("收到打印任务状态变更指令 {0}", message.getData()));
                        PrintMessageHelper.getInstance().handlePrintJobStatus(message);
                        break;
                    case PRINTER_CONFIG_CONFLICT:
                        Logger2.trace(TAG, MessageFormat.format("收到打印配置冲突指令 {0}", message.getData()));
                        PrinterProxy.getInstance().postConflictMessage(CoreJsonUtils.fromJson(message.getData(), PrintConflictMessage.class));
                        break;
                    case SANDBOX_CHANGED:
                        SandboxManager.getInstance().setSandbox(message.getData());
                        break;
                    case AUTO_CHECKOUT_FAILED: {
                        // While ClickThrottle disallows, the notice is dropped, not queued, which
                        // limits how often repeated failure messages show.
                        if (ClickThrottle.isClickAllowed()) {
                            NoticeCenterMessages.showAutoCheckoutFailed(message.getData());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Both ids are logged on every call, so the trace shows which device each message targeted.
     */
    private static boolean isSentToSelf(Message message) {
        boolean isSelf = ObjectUtils.equalsNullSafe(message.getDeviceId(), BaseConfig.getUuid());
        if (isSelf) {
            Logger2.trace(TAG, MessageFormat.format("发给自己 {0}", message.getDeviceId()));
        } else {
            Logger2.trace(TAG, MessageFormat.format("发给其他：{0}，自己：{1}", message.getDeviceId(), BaseConfig.getUuid()));
        }
        return isSelf;
    }

    private static <T> void postEventBusObject(Message msg, Class<T> clz) {
        // Uses the component's Gson, not GsonUtils. Gson returns null for null or empty input, and
        // such messages post nothing to the bus.
        Object obj = CashierComponentHolder.getComponent().gson().fromJson(msg.getData(), clz);
        if (obj == null) {
            return;
        }

        EventBusHelper.getBus().post(obj);
    }

}
