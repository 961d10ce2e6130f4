/*
 * Builder-made Lombok data holding a QR-code flag, SPU id and code.
 */
package com.sankuai.erp.shoppingcart.bean;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CountLimitType {
    private boolean qrCodeDish;
    private int spuId;
    private String qrCode;
}
