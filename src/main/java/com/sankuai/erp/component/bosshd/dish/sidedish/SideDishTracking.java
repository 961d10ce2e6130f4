/*
 * Holds package-private string keys for tracking side dish screens and the save, delete, add and
 * manage actions on them. Each screen key is followed by the action keys listed with it, and only
 * classes in this package can read them.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

/**
 * 配菜埋点常量
 */
public class SideDishTracking {

    /**
     * 配菜管理页
     */
    static final String SIDE_DISH_MANAGER = "c_hdsidedishmanager";
    /** 配菜管理页新建。*/
    static final String SIDE_DISH_MANAGER_ADD = "b_hdsidedishmanageradd";

    /**
     * 配菜编辑页
     */
    static final String SIDE_DISH_EDIT = "c_hdsidedishedit";
    /** 配菜编辑页保存。*/
    static final String SIDE_DISH_EDIT_SAVE = "b_hdsidedisheditsave";
    /** 配菜编辑页删除。*/
    static final String SIDE_DISH_EDIT_DEL = "b_hdsidedisheditdel";

    /**
     * 配菜新建页
     */
    static final String SIDE_DISH_ADD = "c_hdsidedishadd";
    /** 配菜新建页保存。*/
    static final String SIDE_DISH_ADD_SAVE = "b_hdsidedishaddsave";
    /** 配菜新建页保存并继续添加。*/
    static final String SIDE_DISH_ADD_SAVE_CONTINUE = "b_hdsidedishaddsavecontinue";

    /**
     * 绑定配菜
     */
    static final String BIND_SIDE_DISH = "c_hdbindsidedish";
    /**
     * Action key for saving on the bind side dish screen, grouped under BIND_SIDE_DISH.
     */
    static final String BIND_SIDE_DISH_SAVE = "b_hdbindsidedishsave";

    /**
     * 配菜选择页
     */
    static final String SELECT_SIDE_DISH = "c_hdselectsidedish";
    /** 配菜选择页保存。*/
    static final String SELECT_SIDE_DISH_SAVE = "b_hdselectsidedishsave";
    /** 配菜选择页管理入口。*/
    static final String SELECT_SIDE_DISH_MANAGER = "b_hdselectsidedishmanager";
    /**
     * 配菜选择页添加。
     */
    static final String SELECT_SIDE_DISH_ADD = "b_hdselectsidedishadd";

    /**
     * 自定义配菜添加
     */
    static final String CUSTOM_SIDE_DISH_ADD = "b_hdcustomsidedishadd";

    /**
     * 分类配菜编辑。
     */
    static final String CAT_SIDE_DISH_EDIT = "b_hdcatsidedishedit";
}
