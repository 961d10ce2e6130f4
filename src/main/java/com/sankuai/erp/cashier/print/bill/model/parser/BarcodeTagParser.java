/*
 * Turns a barcode node into a barcode view after overlaying any customization stored for the
 * node's id. The merged node's settings become a PrintBillTagVO, which is attached to the view as
 * its tag and also stored in the shared tagVos map under the node id, where later visibility
 * checks read it.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagBarcodeView;

import java.util.Map;

public class BarcodeTagParser extends BaseTagParser {

    public BarcodeTagParser(Context context) {
        super(context);
    }

    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {
        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }

        // Returning null for a template node lets the template walker descend into the node's
        // children instead.
        if (context == null || node.isIsTemplate()) {
            return null;
        }

        PrintBillTagBarcodeView barcodeView = new PrintBillTagBarcodeView(context);
        if (node.isHide()) {
            barcodeView.setVisibility(View.GONE);
        }

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        barcodeView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return barcodeView;
    }
}
