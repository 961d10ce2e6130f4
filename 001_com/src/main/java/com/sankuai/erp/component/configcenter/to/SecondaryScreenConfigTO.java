package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 副屏配置
 */
@Data
public class SecondaryScreenConfigTO {
    private int orderPayQr;
}
