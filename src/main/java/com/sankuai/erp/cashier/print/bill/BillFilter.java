/*
 * Removes bills whose id is on a blacklist, which is parsed once in a static block from a JSON
 * integer array and sorted for binary search.
 */
package com.sankuai.erp.cashier.print.bill;

import com.sankuai.erp.cashier.print.base.ListTransformer;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.core.utils.CoreJsonUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 按黑名单中的小票 id 过滤小票列表
 */
public class BillFilter implements ListTransformer<PrintBillBean> {
    private static final String TAG = "BillFilter";
    private static final int[] BLACKLIST_IDS;
    static {
        BLACKLIST_IDS = CoreJsonUtils.fromJson("[]", int[].class);
        // Sorting is required because Arrays.binarySearch gives undefined results on unsorted
        // input.
        Arrays.sort(BLACKLIST_IDS);

        SdkLog.info(TAG, "小票过滤黑名单 = " + Arrays.toString(BLACKLIST_IDS));
    }

    /**
     * Null or empty input gives a new empty list. An empty blacklist returns the input list
     * itself, not a copy. Otherwise a new list keeps only the bills whose id is not found.
     */
    @Override
    public List<PrintBillBean> transform(List<PrintBillBean> list) {
        ArrayList<PrintBillBean> result = new ArrayList<>();

        if (CollectionUtils.isEmpty((Collection) list)) {
            return result;
        }

        if (BLACKLIST_IDS.length == 0) {
            return list;
        }

        for (PrintBillBean bean : list) {
            int id = bean.getId();
            if (Arrays.binarySearch(BLACKLIST_IDS, id) < 0) {
                result.add(bean);
            }
        }

        return result;
    }
}
