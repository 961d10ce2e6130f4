/*
 * Lombok data carrier that pairs selectable comment lists with the already-chosen comment strings,
 * for both the dish and the order.
 */
package com.sankuai.erp.shoppingcart.bean;

import java.util.List;

import lombok.Data;

@Data
public class CommentPresentParams {
    //菜品可以选择的备注
    private List<String> dishSelectableComments;

    //菜品已备注的备注
    private String dishSelectedComments;

    //订单可选择的备注
    private List<String> orderSelectableComments;

    //订单已备注的备注
    private String orderSelectedComments;
}
