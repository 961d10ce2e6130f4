package com.sankuai.erp.component.bosshd.shop.bean;

/**
 * parentId points to the id of the enclosing area. Names default to empty, not null.
 */
public class AdArea {
  public int id;         //地区ID
  public int parentId;   //父级ID
  public int level;      //级别
  public String chineseName = "";  //名称
  public String chineseFullName = "";  //完整名称
}
