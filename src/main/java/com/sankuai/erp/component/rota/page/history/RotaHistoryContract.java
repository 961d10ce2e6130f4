/*
 * Pairs a presenter that loads, prints and opens shift-handover history records with a view that
 * shows the resulting list. Both extend the shared page lifecycle and page view contracts.
 */
package com.sankuai.erp.component.rota.page.history;

import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.page.RotaPageContracts;

import java.util.List;

public interface RotaHistoryContract {
    interface HistoryPresenter extends RotaPageContracts.RotaPageLifecycle {
        /* 加载历史交班记录 */
        void loadHistory();
        /* 打印 */
        void printRota(String operateId);
        /* 显示交班单 */
        void showRotaDetail(String operateId);
    }

    interface HistoryView extends RotaPageContracts.RotaPageView {
        /* 更新历史列表 */
        void showHistory(List<CommonVO.RotaHistoryListViewVO> vos);
    }
}
