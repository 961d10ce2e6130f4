/*
 * Holds a save result: a boxed code plus failure reasons, each with a code and message.
 */
package com.sankuai.erp.module.buffet.bean;

import java.util.List;

import lombok.Data;

/**
 * LS保存自助点餐订单的结果
 */
@Data
public class DcOrderSaveResponseVO {
    private Integer code;
    private List<Error> errors;

    /**
     * 保存失败的原因
     */
    @Data
    public static class Error {
        private int code;
        private String message;
    }
}
