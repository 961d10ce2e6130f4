/*
 * A single enum instance serves as a Dagger factory; each get() call builds a new OrderFilter.
 */
package com.sankuai.erp.module.onlineorder.client.bean;

import dagger.internal.Factory;

// 注入工厂模式
public enum OrderFilter_Factory implements Factory<OrderFilter> {
  INSTANCE;

  @Override
  public OrderFilter get() {
    return new OrderFilter();
  }

  public static Factory<OrderFilter> create() {
    return INSTANCE;
  }
}
