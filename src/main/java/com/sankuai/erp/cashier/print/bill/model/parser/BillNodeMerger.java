/*
 * Overlays a per-node customization on a template node without changing the original. It builds a
 * fresh node, copies every field across, and then replaces only the fields that the customization
 * actually sets.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;

public class BillNodeMerger {

    /**
     * A null customization returns the same node instance. Only font, prev, next, width, hide, src
     * and text can be overridden; id, align, fontDisable, the template flag, tag and children
     * always come from the template node. Example: a node with font "W" and hide false, merged
     * with a custom font "H" and hide true, yields font "H" and hide true, with everything else
     * unchanged.
     */
    public static PrintBillNode merge(PrintBillNode billNode, PrintBillCustomBean customBean) {
        if (customBean == null) {
            return billNode;
        }

        PrintBillNode newNode = new PrintBillNode();
        newNode.setId(billNode.getId());
        newNode.setWidth(billNode.getWidth());
        newNode.setFont(billNode.getFont());
        newNode.setPrevAdditive(billNode.getPrevAdditive());
        newNode.setNextAdditive(billNode.getNextAdditive());
        newNode.setAlign(billNode.getAlign());
        newNode.setFontDisable(billNode.isFontDisable());
        newNode.setIsTemplate(billNode.isIsTemplate());
        newNode.setTag(billNode.getTag());
        newNode.setText(billNode.getText());
        newNode.setHide(billNode.isHide());
        newNode.setChildren(billNode.getChildren());
        newNode.setSrc(billNode.getSrc());

        if (customBean.getFont() != null) {
            newNode.setFont(customBean.getFont());
        }

        if (customBean.getPrev() != null) {
            newNode.setPrevAdditive(customBean.getPrev());
        }

        if (customBean.getNext() != null) {
            newNode.setNextAdditive(customBean.getNext());
        }

        if (customBean.getWidth() != null) {
            newNode.setWidth(customBean.getWidth());
        }

        if (customBean.getHide() != null) {
            newNode.setHide(customBean.getHide());
        }

        if (customBean.getSrc() != null) {
            newNode.setSrc(customBean.getSrc());
        }

        if (customBean.getText() != null) {
            newNode.setText(customBean.getText());
        }
        return newNode;
    }
}
