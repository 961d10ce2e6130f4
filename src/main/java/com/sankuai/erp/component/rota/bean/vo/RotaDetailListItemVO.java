/*
 * One labelled row of the handover detail list: key text, value text, optional income and change
 * texts, and an int row type; Lombok @Data supplies the accessors.
 */
package com.sankuai.erp.component.rota.bean.vo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班明细中的一行
 */
@Data
@NoProGuard
public class RotaDetailListItemVO {

    /**
     * 普通行
     */
    public static final int TYPE_NORMAL = 0;

    private String keyInfo;
    private String valueInfo;
    // 收入金额(含找零时)
    private String valueTrueInfo;
    // 找零金额
    private String valueOutInfo;
    // 0 普通行, 1 支付方式行, 3 标题行
    private int type;

    /**
     * Defaults type to TYPE_NORMAL (0). Neither constructor fills valueTrueInfo or valueOutInfo,
     * so they stay null until their setters run.
     */
    public RotaDetailListItemVO(String keyInfo, String valueInfo) {
        this(keyInfo, valueInfo, TYPE_NORMAL);
    }

    public RotaDetailListItemVO(String keyInfo, String valueInfo, int type) {
        this.keyInfo = keyInfo;
        this.valueInfo = valueInfo;
        this.type = type;
    }
}
