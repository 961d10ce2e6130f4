package com.sankuai.erp.cashier.print.widget.multirsv;

/**
 * 当前展示卡片需实现的接口，提供自身层次类型，用作 CardHolderFactory 的映射依据。
 */
public interface CardTyped {
    /**
     * @param factory 传入，防止不同Factory映射关系不同，用于选出对应的HolderView
     */
    int type(CardHolderFactory factory);
}
