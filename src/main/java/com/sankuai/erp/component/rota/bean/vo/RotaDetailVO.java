/*
 * Turns a cached handover snapshot into the view model for the detail screen. The order, privilege
 * and refund sections are wrapped in their view types, and a section whose source is null stays
 * null. The pay info's income and change maps become lists of RotaPayVO.
 */
package com.sankuai.erp.component.rota.bean.vo;

import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaPayInfo;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
@NoProGuard
public class RotaDetailVO {

    private RotaOrderVO rotaOrderVO;
    private RotaPrivilegeVO rotaPrivilegeVO;
    private RotaRefundVO rotaRefundVO;
    // 各支付方式的收入
    private List<RotaPayVO> rotaPayVOList;
    // 各支付方式的找零
    private List<RotaPayVO> rotaChangeVOList;

    public RotaDetailVO(RotaCacheBO cacheBO) {
        this.rotaOrderVO = cacheBO.getRotaOrderInfo() == null ? null : new RotaOrderVO(cacheBO.getRotaOrderInfo());
        this.rotaPrivilegeVO = cacheBO.getRotaPrivilegeInfo() == null ? null : new RotaPrivilegeVO(cacheBO.getRotaPrivilegeInfo());
        this.rotaRefundVO = cacheBO.getRotaRefundInfo() == null ? null : new RotaRefundVO(cacheBO.getRotaRefundInfo());
        RotaPayInfo payInfo = cacheBO.getRotaPayInfo();
        // A null payInfo leaves both lists null, while a payInfo with a null map yields an empty
        // list, so readers must handle both cases.
        this.rotaPayVOList = payInfo == null ? null : toPayVOList(payInfo.getInComePayItemMap(), true);
        this.rotaChangeVOList = payInfo == null ? null : toPayVOList(payInfo.getChargePayItemMap(), false);
    }

    /**
     * Builds one RotaPayVO per entry, in the map's own iteration order, by passing each key, its
     * item and the income flag to RotaPayVO.newInstance; the flag is true for income and false for
     * change.
     */
    private static List<RotaPayVO> toPayVOList(Map<Integer, RotaPayInfo.RotaPayItem> items, boolean income) {
        List<RotaPayVO> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (Map.Entry<Integer, RotaPayInfo.RotaPayItem> entry : items.entrySet()) {
            list.add(RotaPayVO.newInstance(entry.getKey(), entry.getValue(), income));
        }
        return list;
    }
}
