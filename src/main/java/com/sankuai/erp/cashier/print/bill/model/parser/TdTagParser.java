/*
 * Builds one table cell view. The node is merged with its customization, sized by weight, given
 * its text, aligned right or left at the top, and styled by its font code. Its PrintBillTagVO is
 * attached to the view and registered in tagVos.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagTDView;
import com.sankuai.erp.framework.util.ObjectUtils;

import java.util.Map;

public class TdTagParser extends BaseTagParser {

    public TdTagParser(Context context) {
        super(context);
    }

    /**
     * Null when there is no context or when the node is a template.
     */
    @Nullable
    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {
        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }

        if (context == null || node.isIsTemplate()) {
            return null;
        }

        PrintBillTagTDView tdView = new PrintBillTagTDView(context);
        if (node.isHide()) {
            tdView.setVisibility(View.GONE);
        }

        applyLayoutParams(tdView, node);

        // applyTextStyle sets the text again below, so for "W" and "H" the scaled span replaces
        // this plain text.
        tdView.setText(node.getText());
        // Only "right" aligns to the end; "center" and every other value start at the left.
        if (ObjectUtils.isEqual("right", node.getAlign())) {
            tdView.setGravity(Gravity.END | Gravity.TOP);
        } else {
            tdView.setGravity(Gravity.START | Gravity.TOP);
        }
        applyTextStyle(node, tdView);

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        tdView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return tdView;
    }

    private void applyLayoutParams(PrintBillTagTDView tdView, PrintBillNode node) {

        // Uses zero width plus a weight taken from the node's width. In a horizontal LinearLayout,
        // cells with widths 2 and 1 therefore take two thirds and one third of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = node.getWidth();
        tdView.setPadding(0,
                context.getResources().getDimensionPixelSize(R.dimen.yn2),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.yn2));
        tdView.setLayoutParams(layoutParams);
    }
}
