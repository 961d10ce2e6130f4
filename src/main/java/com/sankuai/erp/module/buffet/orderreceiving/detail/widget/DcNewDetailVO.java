/*
 * Holds data only. Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * for every field, so this class has no hand-written methods.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.widget;

import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable.OrderDishGroupVO;

import java.util.List;

import lombok.Data;

/**
 * 自助点餐消息详情页展示数据
 */
@Data
public class DcNewDetailVO {
    /**
     * 顾客头像
     */
    private String url;
    private String userName;
    private String orderTime;
    private String source;
    private String tableNo;
    private String msg;
    private int orderStatus;
    private int msgType;
    private String orderNo;
    private String orderTips;
    private String exceptionTips;
    private String tips;
    private String price;
    private String orderComment;
    /**
     * Dish groups for the dish table. The reference is stored as given, and this class does not
     * copy it.
     */
    private List<OrderDishGroupVO> dishes;
    private DcDetailCampaignInfo dcDetailCampaignInfo;
}
