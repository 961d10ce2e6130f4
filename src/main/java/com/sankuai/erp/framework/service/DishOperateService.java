package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.service.to.OperationDishTO;
import com.sankuai.erp.framework.service.to.mandatorydish.MandatoryDishConfigResObj;

/**
 * 商品操作针（退菜，催菜）
 *
 */
public interface DishOperateService {

    /**
     * 催菜
     *
     * @param dishTO 操作菜品实体{@link OperationDishTO}
     * @return 1成功， 0
     */
    Integer urgeDish(OperationDishTO dishTO) throws ApiException;

    /**
     * 退菜
     *
     * @param dishTO 退菜实体{@link OperationDishTO}
     * @return 1成功， 0
     */
    Integer retreatDish(OperationDishTO dishTO) throws ApiException;

    /**
     * 获取必点菜配置
     * @return 必点菜配置{@link MandatoryDishConfigResObj}
     */
    MandatoryDishConfigResObj getDishMandatoryConfig() throws ApiException;
}
