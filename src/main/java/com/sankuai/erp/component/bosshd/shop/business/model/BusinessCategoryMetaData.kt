/*
 * Stores settings for the OTHER and DESSERT_DRINK categories, and Wrapper maps a
 * BusinessSettingModel's category code to a BusinessCategoryEnum.
 */
package com.sankuai.erp.component.bosshd.shop.business.model

import com.sankuai.erp.sdk.annotation.NoProGuard

/**
 * Description: 类目元数据
 */
@NoProGuard
class BusinessCategoryMetaData {

    var OTHER: BusinessSetting? = null
    var DESSERT_DRINK: BusinessSetting? = null

    companion object {

        class Wrapper(val data: BusinessSettingModel) {

            var category: BusinessCategoryMetaData? = data.businessCategoryMetaData

            var type: BusinessCategoryEnum

            init {
                var result:BusinessCategoryEnum? = null
                // The first enum constant whose value equals the model's category code is picked.
                for (item in BusinessCategoryEnum.values()){
                    val categoryId = item.value
                    if (categoryId == data.businessSettingHdVO?.category) {
                        result = item
                        break
                    }
                }

                // A category with no matching constant falls back to OTHER, so type is always set.
                type = result ?: BusinessCategoryEnum.OTHER
            }

        }
    }

}
