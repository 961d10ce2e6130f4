/*
 * Contract for one form row: bind it to a parent view, validate its input, and report its type,
 * label and displayed value.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.view.ViewGroup;

public interface FormItem {
  /**
   * 绑定表单行到父视图
   */
  void bind(ViewGroup parent);

  /**
   * 验证数据
   */
  boolean validate();

  /**
   * 获取表单数据的类型
   */
  int getType();

  /**
   * 获取左边的文字或是图标去
   */
  String getLabel();

  /**
   * 获取右边的文字或是图标去
   */
  String getValue();
}
