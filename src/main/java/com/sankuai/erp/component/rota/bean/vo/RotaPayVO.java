/*
 * Builds one payment row: the pay type id, its display name from the config center's pay service,
 * the paid amount as text, and whether it is income or change.
 */
package com.sankuai.erp.component.rota.bean.vo;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.rota.bean.RotaPayInfo;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class RotaPayVO {

    // 支付方式
    private int id;
    // 支付方式名称
    private String name;
    // 金额(分)
    private String payed;
    // 是否收入(否则为找零)
    private boolean income;

    public static RotaPayVO newInstance(int payType, RotaPayInfo.RotaPayItem item, boolean income) {
        RotaPayVO vo = new RotaPayVO();
        vo.id = payType;
        vo.name = ConfigCenter.getPayConfigService().getPayName(payType);
        // String.valueOf only turns the amount into text, with no formatting or unit conversion.
        vo.payed = String.valueOf(item.getPayed());
        vo.income = income;
        return vo;
    }
}
