/*
 * Raw payment-method entry as delivered; PayConfig copies each of these fields and adds the
 * entry's list position.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 支付方式配置
 */
@Data
public class PaymentConfigTO {
    private int payTypeId;
    private String name;
    private String chargeName;
    private String showName;
    private boolean quick;
    private boolean valid;
    private boolean online;
}
