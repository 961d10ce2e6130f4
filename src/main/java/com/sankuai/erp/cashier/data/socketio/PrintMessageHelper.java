/*
 * Turns the print messages routed by MessageDispatcher into PrintJobChangeEvent posts on the event
 * bus, or into a printer config reload. One instance is created lazily and shared. Its constructor
 * injects fields through CashierComponentHolder's component, so that component must exist before
 * the first getInstance call.
 */
package com.sankuai.erp.cashier.data.socketio;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;
import com.sankuai.erp.cashier.print.bean.PrintJobChangeEvent;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ObjectUtils;

import javax.inject.Inject;

public class PrintMessageHelper {

    private static final String TAG = "MessageDataHelper";

    private static PrintMessageHelper instance;
    @Inject
    RxLocalServerService rxLocalServerService;
    @Inject
    Gson gson;

    /**
     * Double-checked locking creates the instance once, even if several pool threads call this
     * together.
     */
    public static PrintMessageHelper getInstance() {
        if (instance == null) {
            synchronized (PrintMessageHelper.class) {
                if (instance == null) {
                    instance = new PrintMessageHelper();
                }
            }
        }
        return instance;
    }


    private PrintMessageHelper() {
        // Fills rxLocalServerService and gson through the component's inject method for this type.
        CashierComponentHolder.getComponent().inject(this);
    }

    /**
     * 处理新打印任务通知，非本机的不处理
     *
     * @param message 数据为目标设备的uuid
     */
    public void handleLocalPrintJob(Message message) {
        // The data is the target device's uuid, compared with BaseConfig.uuid. Notices for any
        // other device are logged at debug level and ignored.
        String uuid = message.getData();
        if (!ObjectUtils.equalsNullSafe(BaseConfig.uuid, uuid)) {
            Logger2.debug("PTR", "收到新打印任务通知 但非本机不处理" + uuid);
            return;
        }
        // The event posted here carries type 2 and no job id, so listeners learn only that new
        // local jobs exist.
        if (!TextUtils.isEmpty(message.getData())) {
            PrintJobChangeEvent event = new PrintJobChangeEvent();
            event.setType(2);
            EventBusHelper.getBus().post(event);
        }

    }

    public void resetPrintProxy(Message message) {
        // The message content is ignored. The cast picks the reloadConfigs overload that takes a
        // PrinterCallback, and passes it no callback.
        PrinterProxy.getInstance().reloadConfigs((PrinterProxy.PrinterCallback) null);
    }


    public void handlePrintJobStatus(Message message) {
        // The data is the print job id. A non-empty id is posted as a type 1 event with status
        // DONE, while a null or empty id posts nothing.
        String printJobId = message.getData();
        if (!TextUtils.isEmpty(printJobId)) {
            PrintJobChangeEvent event = new PrintJobChangeEvent();
            event.setType(1);
            event.setJobId(printJobId);
            event.setStatus(JobStatus.DONE.getCode());
            EventBusHelper.getBus().post(event);
        }
    }


}
