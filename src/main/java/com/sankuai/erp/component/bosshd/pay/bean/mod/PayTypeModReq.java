/*
 * Write-only request with id, name, status and custom flag set independently; any int left unset
 * stays 0, which is neither the open (1) nor the closed (2) status.
 */
package com.sankuai.erp.component.bosshd.pay.bean.mod;

/**
 * 修改支付方式请求，status为快捷支付开关：1开启，2关闭
 */
public class PayTypeModReq {
    private int payTypeId;
    private String payTypeName;
    private int status;
    private int custom;

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }
}
