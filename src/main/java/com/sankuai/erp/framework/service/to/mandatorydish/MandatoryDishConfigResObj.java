/*
 * Wraps the list of mandatory dish configs in one public field.
 */
package com.sankuai.erp.framework.service.to.mandatorydish;

import java.io.Serializable;
import java.util.List;

/**
 * 必点菜配置列表
 */
public class MandatoryDishConfigResObj implements Serializable {

    public List<MandatoryDishConfigTO> items;
}
