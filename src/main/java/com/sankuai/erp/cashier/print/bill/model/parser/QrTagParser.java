/*
 * Turns a QR node into a QR view after overlaying any customization for its id, and hides the view
 * when the merged node is hidden. The node's PrintBillTagVO is attached to the view as its tag and
 * stored in tagVos by id for later visibility checks.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagQRView;

import java.util.Map;

public class QrTagParser extends BaseTagParser {

    public QrTagParser(Context context) {
        super(context);
    }

    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {
        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }

        // Template nodes yield null, so the walker parses their children instead.
        if (context == null || node.isIsTemplate()) {
            return null;
        }

        PrintBillTagQRView qrView = new PrintBillTagQRView(context);
        if (node.isHide()) {
            qrView.setVisibility(View.GONE);
        }

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        qrView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return qrView;
    }
}
