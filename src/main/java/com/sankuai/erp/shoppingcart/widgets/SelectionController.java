package com.sankuai.erp.shoppingcart.widgets;

import java.math.BigDecimal;

/**
 * 多选控制器
 */
public interface SelectionController {
    /**
     * 选中Item
     *
     * @param position 位置
     */
    void selectItem(int position);

    /**
     * 取消选中
     *
     * @param position 位置
     */
    void deselectItem(int position);

    /**
     * 更新数量
     *
     * @param position 位置
     * @param count    数量
     */
    void updateCounts(int position, int count);

    /**
     * 更新总金额
     *
     * @param position 位置
     * @param total    总金额
     */
    void updateTotals(int position, int total);

    /**
     * 设置选择提醒
     *
     * @param prompt 提醒信息
     */
    void setPrompt(String prompt);

    /**
     * 是否有选中记录
     *
     * @return 是否有选中记录
     */
    boolean hasSelection();

    /**
     * 获取选中总数
     *
     * @return 选中总数
     */
    int getSelectedCount();

    /**
     * 获取总数
     *
     * @return 总数
     */
    int getTotalCount();

    /**
     * 获取指定项累计金额
     *
     * @param index 指定项
     * @return 指定项累计金额
     */
    BigDecimal getAmount(int index);

    /**
     * 是否全部选中
     *
     * @return 是否全部选中
     */
    boolean isAllSelected();

    /**
     * 清空选中记录
     */
    void clearSelection();
}
