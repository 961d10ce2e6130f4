/*
 * Lombok-generated holder pairing a puidPreffix string with an int feedLineValue.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.Data;

/**
 * 按打印机编号前缀配置的走纸行数
 */
@Data
public class PrintFeedLineTO {
    private String puidPreffix;
    private int feedLineValue;
}
