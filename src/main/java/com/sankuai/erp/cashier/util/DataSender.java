/*
 * Logs a tagged string message and then forwards it unchanged through the EchoManager instance
 * bound to the application.
 */
package com.sankuai.erp.cashier.util;

import com.sankuai.dualscreen.echocom.EchoManager;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import java.nio.charset.Charset;
import java.text.MessageFormat;

/**
 * MONITOR数据发送工具类
 */
public class DataSender {

    /**
     * 发送数据
     *
     * @param tag 数据类型
     * @param msg 数据
     */
    public static void sendData(int tag, String msg) {
        // The logged length is the UTF-8 byte count, not the character count. "abc" gives 3, a
        // two-character Chinese string gives 6, and null gives 0. MessageFormat groups large
        // numbers, so a length of 1234 prints as 1,234.
        Logger2.debug("MONITOR", MessageFormat.format("sendData with code:{0} length:{1} data:{2}", tag, msg !=null ? msg.getBytes(Charset.forName("UTF-8")).length : 0, msg));
        EchoManager.getInstance(PosApplication.getInstance()).send(tag, msg);
    }
}
