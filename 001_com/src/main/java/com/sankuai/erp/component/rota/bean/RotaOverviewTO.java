package com.sankuai.erp.component.rota.bean;

import java.util.List;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 当前班次概况
 */
@NoProGuard
@Data
public class RotaOverviewTO {
    private int checkoutOrderSum;
    private long closeRotaTime;
    private int rotaUserCount;
    private List<RotaUserTO> rotaUsersWithCheckoutOrder;
}
