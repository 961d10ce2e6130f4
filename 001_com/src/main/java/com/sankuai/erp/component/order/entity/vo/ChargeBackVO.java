package com.sankuai.erp.component.order.entity.vo;

public class ChargeBackVO {
}
