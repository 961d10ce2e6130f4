package com.sankuai.erp.component.table.listener;

/**
 * @Description:获取分组的序号适配器
 */
public interface OnTableCountListener {
    /**
     * 获取组索引
     *
     * @param position 位置
     * @return : 当前组所在的索引
     */
    public int getIndex(int position);
}
