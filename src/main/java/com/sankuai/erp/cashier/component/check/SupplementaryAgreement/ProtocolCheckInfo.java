/*
 * Holds whether a protocol must be signed, along with its number and type, as a plain bean with
 * getters and setters.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import android.support.annotation.Keep;

@Keep
public class ProtocolCheckInfo {

    private boolean needSign;
    private String protocolNo;
    private String protocolType;

    public boolean isNeedSign() {
        return needSign;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
}
