/*
 * Value key for one combo item made of sku id, spu id and group id. Instances come from
 * newInstance or from the package-level constructor, which DishComboSku calls directly. Fields
 * have getters only. hashCode and equals both use all three ids, so specs that are equal hash
 * alike and can serve as map keys.
 */
package com.sankuai.erp.component.configcenter.dish;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * default scope constructor to avoid construct by mistake.
 * immutable.
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@ToString
public class ComboSpecs {

    int skuId;
    int spuId;
    int groupId;

    public static ComboSpecs newInstance(int skuId, int spuId, int groupId) {
        return new ComboSpecs(skuId, spuId, groupId);
    }

    ComboSpecs(int skuId, int spuId, int groupId) {
        this.skuId = skuId;
        this.spuId = spuId;
        this.groupId = groupId;
    }

    /**
     * suId,spuId,groupId共同组成套餐的唯一标识(规格).
     *
     * 因此hashcode也必须由skuId,spuId,groupId共同决定.
     * 另外hashcode值需要保证一定的分散度,这样在hashmap-like 结构中才能尽量减少碰撞.
     *
     * 这里因为每个项都有重复因子,因此给每个分别乘以不同的质数并累加.
     */
    @Override
    public int hashCode() {
        // Polynomial hash with multiplier 31. For skuId=1, spuId=2, groupId=3 it gives
        // (1*31+2)*31+3 = 1026, and int overflow simply wraps.
        int result = skuId;
        result = 31 * result + spuId;
        result = 31 * result + groupId;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ComboSpecs that = (ComboSpecs) o;
        if (skuId != that.skuId) {
            return false;
        }
        if (spuId != that.spuId) {
            return false;
        }
        return groupId == that.groupId;
    }

}
