package com.sankuai.erp.shoppingcart.bean;

import lombok.Builder;
import lombok.Data;

/**
 * 可点击的数据 item
 */
@Data
@Builder
public class OperateItemVO {

    private String key;

    private int type;
    //item name
    private String name;
    //item 是否使能
    private boolean enable;

    /**
     * For this boolean, Lombok names the accessors isSelect() and setSelect(), and instances come
     * from builder().
     */
    private boolean select;
}
