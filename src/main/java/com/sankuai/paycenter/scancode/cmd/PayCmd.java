/*
 * Base link of a chain of pay commands: by default handle passes the param to next and returns its
 * result, or returns null when there is no next.
 */
package com.sankuai.paycenter.scancode.cmd;

import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;

import java.io.IOException;

/**
 * 线上支付命令抽象类
 */
public abstract class PayCmd {

    protected PayCmd next;

    public PayCmd(PayCmd next) {
        this.next = next;
    }

    public OnlinePaySdkParam handle(OnlinePaySdkParam onlinePayParam) throws IOException {
        if (next != null) {
            return next.handle(onlinePayParam);
        } else {
            return null;
        }
    }
}
