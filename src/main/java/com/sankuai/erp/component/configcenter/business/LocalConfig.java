/*
 * Holds a dish card style and two layout ids; Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.sankuai.erp.component.configcenter.business;

import com.sankuai.erp.framework.enums.DishCardStyleEnum;

import lombok.Data;

@Data
public class LocalConfig {

    private DishCardStyleEnum dishCardStyleEnum;

    private int fragmentLayoutId;

    private int itemLayoutId;
}
