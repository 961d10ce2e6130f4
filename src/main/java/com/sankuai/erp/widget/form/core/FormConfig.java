package com.sankuai.erp.widget.form.core;

/**
 * SmartTable 使用的配置，DrawFormat 以此测量与绘制
 */
public class FormConfig extends TableConfig {
}
