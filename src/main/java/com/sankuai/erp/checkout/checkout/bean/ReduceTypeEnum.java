/*
 * Lists the four rounding-off choices; declaration order fixes each ordinal.
 */
package com.sankuai.erp.checkout.checkout.bean;

/**
 * 抹零方式：抹分、抹角、抹元，或输入任意金额
 */
public enum ReduceTypeEnum {
    REDUCE_FEN,
    REDUCE_JIAO,
    REDUCE_YUAN,
    REDUCE_ANY
}
