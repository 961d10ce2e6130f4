/*
 * Groups the operation contracts: an empty marker interface and the view side, which supplies
 * operation items and takes the batch state and the tapped dish.
 */
package com.sankuai.erp.shoppingcart.operate;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

import java.util.List;

public interface OperateContract {

    interface Operable{
    }

    interface OperateView {

        /**
         * 获取操作项列表
         */
        List<OperateItemVO> getSelectedItems();

        /**
         * 设置为批量标记状态
         */
        void setBatch(boolean batch);

        /**
         * 设置购物车中被点击条目
         */
        void setDishItem(DishInfo dishItem);

        void updateView();
    }
}
