/*
 * A callback that extracts merge-table figures, a count and a debt, from a caller-specific item of
 * type T.
 */
package com.sankuai.erp.component.table.listener;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 合桌的回调接口
 */
public interface OnMergeTableChangedListener<T> {

    public MergeTableData getMergeData(T data);

    @Data
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Builder
    public static class MergeTableData {
        private int num;
        private int debt;
    }
}
