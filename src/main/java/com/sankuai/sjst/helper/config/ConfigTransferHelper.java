/*
 * Converts the stored mandatory-dish configuration into the view object that is returned, copying
 * each item field by field.
 */
package com.sankuai.sjst.helper.config;

import com.sankuai.sjst.ls.vo.config.MandatoryDishConfigVO;
import com.sankuai.sjst.platform.to.envdata.MandatoryDishConfigTO;

/**
 * 配置的存储格式转为返回格式
 */
public class ConfigTransferHelper {

    private ConfigTransferHelper() {
    }

    /**
     * 开台必点菜
     */
    public static class MandatoryDish {

        private MandatoryDish() {
        }

        /**
         * A null items list yields a VO with no items added; otherwise each TO item becomes a new
         * VO item, appended in the same order. Values are assigned directly, so non-primitive ones
         * are shared with the TO rather than copied. A null config throws NullPointerException.
         */
        public static MandatoryDishConfigVO transfer(MandatoryDishConfigTO config) {
            MandatoryDishConfigVO vo = new MandatoryDishConfigVO();
            if (config.items == null) {
                return vo;
            }
            for (MandatoryDishConfigTO.Item item : config.items) {
                MandatoryDishConfigVO.Item voItem = new MandatoryDishConfigVO.Item();
                voItem.name = item.name;
                voItem.type = item.type;
                voItem.calculatedBy = item.calculatedBy;
                voItem.amount = item.amount;
                voItem.price = item.price;
                voItem.enabled = item.enabled;
                voItem.scenarios = item.scenarios;
                voItem.skuId = item.skuId;
                voItem.spuId = item.spuId;
                vo.items.add(voItem);
            }
            return vo;
        }
    }
}
