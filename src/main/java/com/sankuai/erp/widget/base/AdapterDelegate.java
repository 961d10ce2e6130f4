package com.sankuai.erp.widget.base;

/**
 * adapter代理抽象接口
 */

public interface AdapterDelegate<T> {

    /**
     * 判断当前delegate是不是处理该数据的delegate
     */
    boolean isForViewType(T bean, int position);

    /**
     * 返回获取getItemViewType的类型
     */
    int getItemViewType();

    /**
     * viewHolder的bind回调
     */
    void bindItem(BaseViewHolder2 holder, T bean, int position);

}
