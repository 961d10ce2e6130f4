/*
 * Category record holding its own counts and lists of specs, attributes and side dishes, plus its
 * dishes and combos.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.bean.combo.Combo;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.spec.DishSpecV2;

import java.util.ArrayList;
import java.util.List;

public class DishCateV2 {
    public Integer id;
    public String name;
    public int type;
    /**
     * The count fields are set apart from the lists, and nothing in this class keeps them equal to
     * the list sizes.
     */
    public int dishSpecCnt; //规格数量
    public List<DishSpecV2> dishSpecs = new ArrayList();
    public int dishAttrCnt; //属性数量
    public List<DishAttrV2> dishAttrs = new ArrayList();
    public int sideDishCnt; //配菜数量
    public ArrayList<SideDishV2TO> sideDishes = new ArrayList<>();
    public List<DishSpuV2> dishSpus = new ArrayList<>();
    public List<Combo> combos = new ArrayList<>();
    public long modifyTime; //最后修改时间时间戳

}
