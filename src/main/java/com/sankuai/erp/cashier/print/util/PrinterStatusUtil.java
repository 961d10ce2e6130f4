/*
 * Turns printer driver faults into a status message and broadcasts it to other modules.
 * notifyPrinterStatus handles only disconnect, out-of-paper, cover-open and cutter errors. It
 * builds text naming the affected printers, logs it, and passes the status code and text to
 * sendPrinterStatusMessage, which serialises them as a PrinterStatusTO and sends them as a
 * print-status message.
 */
package com.sankuai.erp.cashier.print.util;

import android.text.TextUtils;

import com.sankuai.erp.cashier.print.bean.PrinterStatusTO;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;

/**
 * 打印机状态相关工具类
 */

public class PrinterStatusUtil {
    public static final String TAG = "PrinterStatusUtil";

    public static void notifyPrinterStatus(String printerName, List<String> printerList, DriverStatus driverStatus) {
        // Every other status, including null, returns without sending anything.
        if (driverStatus != DriverStatus.DISCONNECT && driverStatus != DriverStatus.MISS_PAPER
                && driverStatus != DriverStatus.OPEN_BOX && driverStatus != DriverStatus.CUT_ERROR) {
            return;
        }

        StringBuilder messageBuilder = new StringBuilder();
        // A null or empty list leaves the prefix empty, so the text starts with the status phrase.
        // With ["A","B","C"] the prefix holds the first name and the count: A等3个打印机.
        if (!CollectionUtils.isEmpty((Collection) printerList)) {
            if (printerList.size() == 1) {
                messageBuilder.append(printerList.get(0));
            } else {
                messageBuilder.append(MessageFormat.format("{0}等{1}个打印机", printerList.get(0), printerList.size()));
            }
        }

        // Each branch logs before appending, so the log line carries its own wording; the final
        // else is reached only for CUT_ERROR because of the filter above.
        if (driverStatus == DriverStatus.DISCONNECT) {
            SdkLog.info(TAG, LogMessages.formatHomeAlt(messageBuilder.toString() + " 断开"));
            messageBuilder.append(" 已断开，请尝试重启打印机或去诊断中心检测");
        } else if (driverStatus == DriverStatus.MISS_PAPER) {
            SdkLog.info(TAG, LogMessages.formatHomeAlt(messageBuilder.toString() + " 打印纸已用完，请立即更换"));
            messageBuilder.append(" 打印纸已用完，请立即更换");
        } else if (driverStatus == DriverStatus.OPEN_BOX) {
            SdkLog.info(TAG, LogMessages.formatHomeAlt(messageBuilder.toString() + " 开盖"));
            messageBuilder.append(" 开盖");
        } else {
            SdkLog.info(TAG, LogMessages.formatHomeAlt(messageBuilder.toString() + " 切刀故障"));
            messageBuilder.append(" 切刀故障");
        }

        sendPrinterStatusMessage(driverStatus.getCode(), messageBuilder.toString());
    }

    /**
     * 向外发送打印机状态消息
     */
    private static void sendPrinterStatusMessage(int code, String content) {
        try {
            String message = GsonUtils.toJson(new PrinterStatusTO(code, content));
            if (!TextUtils.isEmpty(message)) {
                // The message goes out once GuideInstance reports that its mask has disappeared;
                // while the mask is shown nothing is sent.
                if (TextUtils.equals("mt", "mt")
                        && GuideInstance.INSTANCE.isMaskDisappear()) {
                    PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.PRINT, Action.Print.PRINTER_STATUS), message);
                } else if (TextUtils.equals("mt", "lqk")) {
                    PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.PRINT, Action.Print.PRINTER_STATUS), message);
                }
            }
        } catch (Exception e) {
            // Serialisation or sending failures are logged and swallowed, so callers never see an
            // exception.
            Logger2.error(TAG, "发送消息失败", e);
        }
    }
}
