/*
 * Immutable snapshot of one payment method, copied field by field from its transfer object
 * together with its position in the delivered list.
 */
package com.sankuai.erp.component.configcenter.pay;

import com.sankuai.erp.component.configcenter.to.PaymentConfigTO;

import lombok.Getter;

/**
 * 支付方式配置
 */
@Getter
public class PayConfig {

    private final int payTypeId;
    private final String name;
    private final String chargeName;
    private final String showName;
    /**
     * 是否快捷支付方式
     */
    private final boolean quick;
    /**
     * 排序号, 即下发列表中的位置
     */
    private final int rankNo;
    private final boolean valid;
    private final boolean online;

    /**
     * to must be non-null because every field is read from it, while rankNo comes from the caller,
     * so the same entry can be placed at any rank.
     */
    public PayConfig(PaymentConfigTO to, int rankNo) {
        this.payTypeId = to.getPayTypeId();
        this.name = to.getName();
        this.chargeName = to.getChargeName();
        this.showName = to.getShowName();
        this.quick = to.isQuick();
        this.rankNo = rankNo;
        this.valid = to.isValid();
        this.online = to.isOnline();
    }

    @Override
    public String toString() {
        return "PayConfig(payTypeId=" + payTypeId + ", name=" + name + ", chargeName=" + chargeName + ", showName=" + showName + ", quick=" + quick
                + ", rankNo=" + rankNo + ", valid=" + valid + ", online=" + online + ")";
    }
}
