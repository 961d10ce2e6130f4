/*
 * Single-method callback that receives the ColumnInfo of a tapped column title.
 */
package com.sankuai.erp.widget.form.listener;

import com.sankuai.erp.widget.form.data.column.ColumnInfo;

/**
 * 列标题点击
 */
public interface OnColumnClickListener {
    void onClick(ColumnInfo columnInfo);
}
