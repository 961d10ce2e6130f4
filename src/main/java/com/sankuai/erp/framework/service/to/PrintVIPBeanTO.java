/*
 * Lombok bean posted by printVip.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会员小票打印内容
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrintVIPBeanTO implements Serializable {

    private int action;

    private int type;

    private String deviceId;

    private String name;

    private String operator;

    private String userName;

    private String cardNumber;

    private String phoneNumber;

    /**
     * Held as Strings like scoreBalance, so the values are sent as given, with no numeric
     * formatting here.
     */
    private String balance;

    private String scoreBalance;

    private String coupon;
}
