/*
 * Finds a dish SPU by id across a list of categories, and a SKU by id inside one SPU. Callers
 * chain the two, feeding the SPU result into the SKU lookup, so a missing SPU yields a null SKU.
 */
package com.sankuai.erp.component.bosshd.dish

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2

class DishUtils {
    companion object {
        fun getSpuBySpuId(cates: List<DishCateV2?>?, spuid: Int): DishSpuV2? {
            // An id of 0 is treated as no id and always returns null. Otherwise the first SPU with
            // a matching id wins, scanning categories in list order.
            if (cates.isNullOrEmpty() || spuid == 0) {
                return null
            }
            for (cate in cates) {
                // A null category also lands here, because the safe call yields null. So cate is
                // never null at the !! below.
                if (cate?.dishSpus.isNullOrEmpty()) {
                    continue
                }
                with(cate!!.dishSpus) {
                    for (spu in this) {
                        if (spu == null) continue
                        if (spu.id == spuid) {
                            return spu
                        }
                    }
                }
            }
            return null
        }

        fun getSkuBySkuId(spu: DishSpuV2?, skuid: Int): DishSkuV2? {
            // A null SPU returns null here, so a failed getSpuBySpuId passes straight through as a
            // missing SKU.
            if (spu == null || skuid == 0 || spu.dishSkus.isNullOrEmpty()) {
                return null
            }
            spu.dishSkus.run {
                for (sku in this) {
                    if (sku == null) continue
                    if (sku.id == skuid) {
                        return sku
                    }
                }
            }
            return null
        }
    }
}
