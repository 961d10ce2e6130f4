/*
 * Declares lookups that build a DishInfo from an int dish id, or from a String code combined with
 * a quantity, unit, names, price or option map. Lookups return synchronously, while
 * batchUpdateItems, batchRemoveItems and applyItemChanges report a Boolean through an ErpCallback.
 * findItemByCode and listItems are @Nullable, so callers must handle a null result. getSpecsByCode
 * and getCurrentSpecs return a DishEditor, the same type addTempDish takes as input.
 */
package com.sankuai.erp.framework.business.export.usercase;

import android.support.annotation.Nullable;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface DishSpecService {
    DishInfo getItemById(int dishId);

    DishInfo getItemByIdAndQty(int dishId, int count);

    DishInfo getItemByIdQtyUnit(int dishId, int count, int unit);

    DishInfo getItemBySpecs(int dishId, Map<ComboSpecs, Integer> map);

    DishInfo addTempDish(DishEditor dishEditor);

    @Nullable
    DishInfo findItemByCode(String code);

    DishInfo getItemByCodeAndQty(String code, int count);

    DishInfo getItemByNames(String code, String name);

    DishInfo getItemByPrice(String code, BigDecimal bigDecimal);

    DishInfo getItemByOptions(String code, Map<Integer, Integer> map);

    @Nullable
    List<DishInfo> listItems();

    void batchUpdateItems(int type, int value, List<String> list, ErpCallback<Boolean> erpCallback);

    void batchRemoveItems(List<String> list, ErpCallback<Boolean> erpCallback);

    void applyItemChanges(Map<String, Integer> map, String code, boolean flag, ErpCallback<Boolean> erpCallback);

    /**
     * Both methods take varargs, so a call with no codes passes an empty array rather than null.
     */
    void setItemFlags(boolean flag, String... codes);

    void removeItems(String... codes);

    int countItems();

    DishInfo getSpecsById(int dishId);

    DishInfo getSpecsByNames(String code, String name);

    DishInfo getSpecsByOptions(String code, Map<ComboSpecs, Integer> map);

    DishEditor getSpecsByCode(String code);

    void reloadItems();

    DishEditor getCurrentSpecs();
}
