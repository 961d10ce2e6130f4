/*
 * Builds one group of items inside a combo, either from a group transfer object or as a virtual
 * FIXED group of must-have items whose id is the spu id. Both paths look up each item's sku id
 * through the dish config service and wrap every sku found in a DishComboSku carrying this group's
 * id. Items with no sku found are dropped, so the list can be shorter than the source. A null or
 * empty source yields an immutable empty list.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.enums.ComboGroupTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboGroupV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboSkuV5TO;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;
import org.jetbrains.annotations.NotNull;

/**
 * 套餐分组.
 */
@Getter
@ToString

public class DishComboGroup {

    /**
     * 套餐组对应的父级spu.
     */
    int spuId;

    /**
     * 套餐组id.
     * 这里存在一些兼容性处理,对于必选菜品,会生成一个虚拟的套餐组,此时的groupId取spuId.
     */
    int groupId;

    public static final int DEFAULT_GROUP_ID = -1;

    /**
     * 组名.
     */
    String groupName;

    /**
     * 可选套餐数量.
     */
    int selectableCount;

    /**
     * 分组类型.
     */
    ComboGroupTypeEnum type;


    /**
     * 套餐项.
     */
    List<DishComboSku> dishSkuList = new LinkedList<>();

    DishComboGroup(PosComboGroupV5TO group, int spuId) {
        this.spuId = spuId;
        this.groupId = group.getId();
        this.groupName = group.getName();
        this.selectableCount = group.getAmount();
        this.type = ComboGroupTypeEnum.getType(group.getType());
        // groupId has to be set before this call, because each DishComboSku copies it into its
        // combo specs.
        this.dishSkuList = initDishSkuList(group);
    }

    /**
     * 这里人为设定一个虚拟的套餐分组,并将必选套餐放在该虚拟分组中.
     *
     * @param fixedDishList 必选套餐菜品.
     * @param spuId 套餐spuId.
     */
    DishComboGroup(List<PosComboSkuV5TO> fixedDishList, int spuId) {
        this.spuId = spuId;
        this.groupId = spuId;
        this.groupName = "必选菜品";
        // Counts every fixed source item, including any dropped later for lack of a sku, so this
        // can exceed the final list size.
        this.selectableCount = fixedDishList.size();
        this.type = ComboGroupTypeEnum.FIXED;
        this.dishSkuList = initDishSkuList(fixedDishList);
    }

    public List<DishComboSku> getDishSkuList() {
        return this.dishSkuList;
    }

    public void setType(ComboGroupTypeEnum type) {
        this.type = type;
    }

    @NotNull
    private List<DishComboSku> initDishSkuList(List<PosComboSkuV5TO> sourData) {
        if (CollectionUtils.isEmpty(sourData)) {

            // This shared empty list rejects add calls, unlike the LinkedList built below.
            return Collections.emptyList();
        }

        List<DishComboSku> result = new LinkedList<>();
        DishSku dishSku;
        PosComboSkuV5TO comboSkuV5TO;
        for (int i = 0; i < sourData.size(); i++) {

            comboSkuV5TO = sourData.get(i);
            // A null result skips just this item instead of failing the whole group.
            dishSku = ConfigCenter.getDishConfigService().getNormalDishSku(comboSkuV5TO.getSkuId());
            if (dishSku != null) {
                result.add(new DishComboSku(comboSkuV5TO, dishSku, groupId));
            }

        }
        return result;
    }

    @NotNull
    private List<DishComboSku> initDishSkuList(PosComboGroupV5TO posComboGroupV5TO) {

        if (posComboGroupV5TO == null) {
            return Collections.emptyList();
        }
        List<PosComboSkuV5TO> posComboSkuV5TOS = posComboGroupV5TO.getComboSkuList();

        if (CollectionUtils.isEmpty(posComboSkuV5TOS)) {

            return Collections.emptyList();
        }

        List<DishComboSku> result = new LinkedList<>();
        DishSku dishSku;
        PosComboSkuV5TO comboSkuV5TO;
        for (int i = 0; i < posComboSkuV5TOS.size(); i++) {

            comboSkuV5TO = posComboSkuV5TOS.get(i);
            dishSku = ConfigCenter.getDishConfigService().getNormalDishSku(comboSkuV5TO.getSkuId());
            if (dishSku != null) {
                result.add(new DishComboSku(comboSkuV5TO, dishSku, groupId));
            }

        }
        return result;
    }


}
