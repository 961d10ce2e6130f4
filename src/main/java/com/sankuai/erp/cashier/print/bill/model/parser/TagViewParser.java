/*
 * Contract for turning one template node into a view.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;

import java.util.Map;

public interface TagViewParser {

    /**
     * Implementations return null to make no view, use tagParsers for child nodes, and add each VO
     * they build to tagVos.
     */
    View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos);
}
