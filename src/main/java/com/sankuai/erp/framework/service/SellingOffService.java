package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.component.stock.bean.SellingOffTO;

import java.util.List;

/**
 * @Description: 费卖管理
 */
public interface SellingOffService {

    /**
     * 保存费卖
     *
     * @param sellingOffTO: SellingOffTO
     * @return: Boolean
     */
    Boolean saveSellingOff(@org.jetbrains.annotations.NotNull SellingOffTO sellingOffTO) throws ApiException;

    /**
     * 获取费卖菜品信息列表
     *
     * @return: List<DishSellingOffTO>
     */
    List<DishSellingOffTO> getDishSellingOff() throws ApiException;

    /**
     * 更新费卖
     *
     * @param sellingOffTO: sellingOffTO
     * @return: Boolean
     */
    Boolean updateSellingOff(@org.jetbrains.annotations.NotNull SellingOffTO sellingOffTO) throws ApiException;
}
