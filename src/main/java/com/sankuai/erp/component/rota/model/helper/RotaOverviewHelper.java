/*
 * Builds the main summary view from an overview and collects the non-zero user ids from a rota
 * user list. A null overview yields the defaults from defaultValue, and a null or empty user list
 * yields an empty list.
 */
package com.sankuai.erp.component.rota.model.helper;

import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.bean.RotaOverviewTO;
import com.sankuai.erp.component.rota.bean.RotaUserTO;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RotaOverviewHelper {

    /* =================== 按需方法 ==================== */

    /**
     * 构造 summary (收银员与账单) 请求中角色对应的UI VO
     * <br/>
     *
     * @param overview 领域定义
     * @return 视图 ViewModel.overview 为 null 则返回默认值
     */
    public static CommonVO.RotaMainSummaryViewVO buildMainSummaryView(RotaOverviewTO overview) {
        if (overview == null) {
            return CommonVO.RotaMainSummaryViewVO.defaultValue();
        }

        CommonVO.RotaMainSummaryViewVO result = new CommonVO.RotaMainSummaryViewVO();
        // The counts are turned into strings, while the close time is copied through unformatted.
        result.cashier = String.valueOf(overview.getRotaUserCount());
        result.order = String.valueOf(overview.getCheckoutOrderSum());
        result.lastRotaCloseTime = overview.getCloseRotaTime();
        return result;
    }

    /**
     * 搜集 rotaUsers 中含有的ID项, 跳过 uid 为 0 的项
     *
     * @param rotaUsers domain.item
     * @return empty or ids
     */
    public static List<Integer> collectUserIds(List<RotaUserTO> rotaUsers) {
        if (CollectionUtils.isEmpty(rotaUsers)) {
            return Collections.emptyList();
        }

        List<Integer> result = new ArrayList<>(rotaUsers.size() + 1);
        for (RotaUserTO item : rotaUsers) {
            // Id 0 is the aggregate entry and is skipped, so the result can be shorter than the
            // input; the other ids keep input order.
            if (item.getUserId() == 0) {
                continue;
            }
            result.add(item.getUserId());
        }

        return result;
    }

}
