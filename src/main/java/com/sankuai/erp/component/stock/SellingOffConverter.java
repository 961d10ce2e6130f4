/*
 * Converts between sell-out records and stock list items in both directions. Records bound for the
 * list are matched to a stock config from ConfigCenter by entry id and type: SKU uses the normal
 * config and SPU uses the combo config. A record is dropped when its count is missing or equals
 * the not-set marker, when its type is missing or unknown, or when no config is found. List items
 * going back become records stamped with the current time and wrapped in a SellingOffTO.
 */
package com.sankuai.erp.component.stock;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.bean.DishSellingOff;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.erp.component.stock.list.StockListVO;
import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SellingOffConverter {

    /**
     * Sell-out count that marks a record as not set; such records are skipped instead of being
     * listed.
     */
    private static final int SELLING_OFF_INVALID_NUM = -100;

    /**
     * Null or empty input gives an immutable empty list; otherwise input order is kept and
     * unusable records are left out, so the result can be shorter than the input.
     */
    static List<StockListVO> toStockListVOs(List<DishSellingOff> list) {
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }

        List<StockListVO> sellingOffHolderVOs = new ArrayList<>(list.size() + 1);
        for (DishSellingOff sellingOff : list) {
            StockListVO sellingOffHolderVO = toStockListVO(sellingOff);
            if (sellingOffHolderVO == null)
                continue;
            sellingOffHolderVOs.add(sellingOffHolderVO);
        }
        return sellingOffHolderVOs;
    }

    private static StockListVO toStockListVO(DishSellingOff sellingOff) {
        if (sellingOff.getSellingOffNum() == null
                || sellingOff.getType() == null
                || SELLING_OFF_INVALID_NUM == sellingOff.getSellingOffNum()) {
            return null;
        }

        StockConfig stockConfig;
        // The record's type chooses which config lookup runs; any other enum value leaves the
        // config null, and the record is dropped.
        switch (StockTypeEnum.getTypeEnum(sellingOff.getType())) {
            case SKU:
                stockConfig = ConfigCenter.getDishConfigService().getNormalStockConfig(sellingOff.getEntryId());
                break;
            case SPU:
                stockConfig = ConfigCenter.getDishConfigService().getComboStockConfig(sellingOff.getEntryId());
                break;
            default:
                stockConfig = null;
                break;
        }
        if (stockConfig == null) {
            return null;
        }
        // The count is rounded half-up to three decimal places before being stored as a double,
        // matching the three decimal digits the clean dialog accepts.
        return new StockListVO(stockConfig, new BigDecimal(sellingOff.getSellingOffNum())
                .setScale(3, BigDecimal.ROUND_HALF_UP)
                .doubleValue());
    }

    /**
     * Null or empty input still gives a TO, holding an empty list; otherwise every item is
     * converted and none is filtered.
     */
    static SellingOffTO toSellingOffTO(List<StockListVO> data) {
        if (CollectionUtils.isEmpty(data)) {
            return new SellingOffTO(Collections.<DishSellingOff>emptyList());
        }
        List<DishSellingOff> dishList = new ArrayList<>();
        for (StockListVO item : data) {
            dishList.add(toDishSellingOff(item));
        }
        return new SellingOffTO(dishList);
    }

    /**
     * Created and modify times come from two separate clock reads, so they can differ by a tick.
     */
    private static DishSellingOff toDishSellingOff(StockListVO vo) {
        DishSellingOff sellingOff = new DishSellingOff();
        sellingOff.setEntryId(vo.getEntityId());
        sellingOff.setType(vo.getStockType().getType());
        sellingOff.setSellingOffNum(vo.getStock());
        sellingOff.setCreatedTime(DateUtils.nowMillis());
        sellingOff.setModifyTime(DateUtils.nowMillis());
        return sellingOff;
    }

    /**
     * A DishSku resolves to its parent SPU; any other config is cast straight to DishSpu, so
     * callers must pass one of those two types.
     */
    public static DishSpu getDishSpu2(StockConfig entity) {
        if (entity instanceof DishSku) {
            return ((DishSku) entity).getDishSpu();
        } else {
            return (DishSpu) entity;
        }
    }
}
