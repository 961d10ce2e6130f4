package com.sankuai.erp.component.bosshd.dish.modifydish;

/**
 * 点餐页的快捷新增菜品：参数 categoryId、categoryName、cid、pageInfo 与菜品编辑页相同，
 * 不带 dishId，即在该分类下新建菜品
 */
public class SimpleAddDishDialogFragment extends ModifyDishDialogFragment {
}
