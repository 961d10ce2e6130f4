/*
 * An empty serializable event whose type alone carries the information.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import java.io.Serializable;

public class DishUpdateEvent implements Serializable {

}
