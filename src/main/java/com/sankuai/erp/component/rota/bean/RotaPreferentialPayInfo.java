/*
 * Carries one count and one amount as two plain ints, with Lombok-generated accessors.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班优惠买单信息
 */
@NoProGuard
@Data
public class RotaPreferentialPayInfo {
    private int preferentialPayCount;
    private int preferentialPayPayed;
}
