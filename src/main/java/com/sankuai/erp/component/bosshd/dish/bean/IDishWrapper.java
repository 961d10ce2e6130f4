/*
 * Read view of a list entry: name, category, ids, price text, tags, image, unit and sale settings,
 * plus the Describable contract. DishSortBean reads only getId from it.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import com.sankuai.erp.component.bosshd.common.Describable;
import com.sankuai.erp.component.bosshd.dish.bean.tag.TagBean;

import java.util.List;

public interface IDishWrapper extends Describable {

    String getName();

    String getCategory();

    int getId();

    int getCategoryId();

    String getPrice();

    List<TagBean> getTags();

    String getImgUrl();

    int getSaleTypeInStore();

    String getUnit();

    int getSaleTypeWaiMai();

    boolean isSaleOnWaiMai();
}
