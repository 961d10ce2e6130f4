/*
 * Plain Lombok @Data holder that bundles order, privilege, refund, pay and VIP summaries with
 * cashier print item lists and dish category and dish summary lists; nothing is initialised, so
 * each field starts null.
 */
package com.sankuai.erp.component.rota.bean;

import java.util.List;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 交班缓存数据, 用于日结与打印
 */
@NoProGuard
@Data
public class RotaCacheBO {
    private RotaOrderInfo rotaOrderInfo;
    private RotaPrivilegeInfo rotaPrivilegeInfo;
    private RotaRefundInfo rotaRefundInfo;
    private RotaPayInfo rotaPayInfo;
    private List<RotaPrintInfo.RotaPrintCashierPayItem> rotaPrintCashierPayItemList;
    private List<RotaDishCategoryInfo> rotaDishCategoryInfoList;
    private List<RotaDishSummaryInfo> rotaDishSummaryInfoList;
    private RotaVipInfo rotaVipInfo;
    private List<RotaPrintInfo.RotaPrintCashierVipItem> rotaPrintCashierVipItemList;
}
