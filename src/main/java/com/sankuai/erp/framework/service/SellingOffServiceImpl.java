/*
 * Passes dish selling-off reads and writes through one StockApi, fetched from ApiFactory when the
 * single enum instance is created, and unwraps each reply with ResponseCenter.executeCall. Saving
 * is routed through updating, so both share one input check and one remote call. No business id is
 * attached to any request.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.StockApi;
import com.sankuai.erp.business.sellingoff.DishSellingOffTO;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;

import java.util.List;

/**
 * @Description: 费卖接口实现
 */
enum SellingOffServiceImpl implements SellingOffService {
    /**
     * 单例
     */
    INSTANCE;

    private StockApi stockApi = ApiFactory.ins().getStockApi();

    @Override
    public List<DishSellingOffTO> getDishSellingOff() throws ApiException {
        return ResponseCenter.executeCall(stockApi.getDishSellingOff());
    }

    @Override
    public Boolean saveSellingOff(@org.jetbrains.annotations.NotNull SellingOffTO sellingOffTO) throws ApiException {
        //直接更新就是保存
        return updateSellingOff(sellingOffTO);
    }

    @Override
    public Boolean updateSellingOff(@org.jetbrains.annotations.NotNull SellingOffTO sellingOffTO) throws ApiException {
        // A null or empty request, or an empty toSaveSellingOffList, is rejected before
        // updateDishSellingOff is called; saveSellingOff reaches this same check.
        if (ObjectUtils.isEmpty(sellingOffTO) || CollectionUtils.isEmpty(sellingOffTO.getToSaveSellingOffList())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("sellingOffTO is null or toSaveSellingOffList is empty"));
        }
        return ResponseCenter.executeCall(stockApi.updateDishSellingOff(sellingOffTO));
    }
}
