/*
 * Turns a printer-status PosMessage into a notice-center popup and posts it to
 * MessageWindowManager on the main thread. The message object is read as a JSON string of
 * PrinterStatusTO. Its content becomes the title, falling back to a default resource string. A
 * disconnect status adds a diagnose-center left button. The main-thread Handler is created on
 * first use and then reused.
 */
package com.sankuai.erp.cashier.component.print;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.print.bean.PrinterStatusTO;
import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.model.MessageList;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.LinkedList;
import java.util.List;

public class PrintMessageUtil {
    private static Handler mainHandler;

    public static void showPrinterStatus(PosMessage message) {
        PrinterStatusTO printerStatus = null;

        // The cast sits inside the try, so both a non-String object and bad JSON land in this
        // catch. printerStatus then stays null and the default title is used.
        try {
            printerStatus = JsonUtils.fromJson((String) message.getObject(), PrinterStatusTO.class);
        } catch (Exception e) {
            SdkLog.warn("PrintMessageUtil", e.getMessage());
        }

        String defaultMessage = getString(R.string.printer_status_changed);

        // Uses the default text when parsing failed or when the parsed content is null or empty.
        String content = printerStatus == null ? defaultMessage
                : TextUtils.isEmpty(printerStatus.getContent()) ? defaultMessage
                : printerStatus.getContent();
        MessageVO msg = new MessageVO.Builder()
                .type(MessageWindowManager.MessageType.PRINTER.getId())
                .title(content)
                .btnRightContent(getString(R.string.printer_status_printer_management))
                .isCancelable(true)
                .cancelText(getString(R.string.printer_status_cancel))
                .showRight(true)
                .showMillis(10000L)
                .build();

        // The left button is set after build, and only for a DISCONNECT status; a null status
        // object skips it.
        if (printerStatus != null && printerStatus.getStatus() == DriverStatus.DISCONNECT.getCode()) {
            msg.setBtnLeftContent(getString(R.string.printer_status_diagnose_center));
        }

        SdkLog.info("PrintMessageUtil", msg + "");

        List<MessageVO> messages = new LinkedList<>();
        messages.add(msg);

        final MessageList messageList = new MessageList();
        messageList.setList(messages);

        // Created lazily here rather than when the class loads, then kept in the static field for
        // later calls.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MessageWindowManager.getInstance(PosApplication.getInstance()).handleMessageList(messageList);
            }
        });

    }

    private static String getString(@StringRes int id) {
        return BaseApplication.getInstance().getString(id);
    }
}
