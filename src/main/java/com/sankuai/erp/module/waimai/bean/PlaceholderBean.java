/*
 * An empty class that declares no fields and no methods.
 */
package com.sankuai.erp.module.waimai.bean;

public class PlaceholderBean {
}
