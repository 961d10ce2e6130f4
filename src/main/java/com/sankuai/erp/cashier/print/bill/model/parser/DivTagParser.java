/*
 * Builds a text block view for a node in several steps. It first merges the node's customization
 * and adds blank lines from the prev list. It then adds a padded, styled TextView placed by
 * alignment, and finally adds dividers from the next list unless it is rendering a tag bill. The
 * resulting PrintBillTagVO is attached to the view and registered in tagVos by id.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagDIVView;
import com.sankuai.erp.framework.util.ObjectUtils;

import java.util.Map;

public class DivTagParser extends BaseTagParser {

    public DivTagParser(Context context) {
        super(context);
    }

    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type,
                           Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {
        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }

        // Returning null for a template node makes the template walker parse the node's children
        // instead.
        if (context == null || node.isIsTemplate()) {
            return null;
        }

        PrintBillTagDIVView divView = new PrintBillTagDIVView(context);
        if (node.isHide()) {
            divView.setVisibility(View.GONE);
        } else {
            divView.setVisibility(View.VISIBLE);
        }

        // Prev additives are applied before the text view is attached, and next additives after
        // it, so the view receives the calls in that order.
        applyPrevAdditives(node, divView);

        TextView textView = new TextView(context);
        applyPadding(textView);
        applyTextStyle(node, textView);
        applyAlignment(divView, node, textView);

        // In tag bill mode (type "tag"), the trailing dividers are left out.
        if (!isTagType(type)) {
            applyNextAdditives(node, divView);
        }

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        divView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return divView;
    }

    /**
     * Gives the text view wrap-content LinearLayout params, with yn2 of padding above and below.
     */
    private void applyPadding(TextView textView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(0,
                context.getResources().getDimensionPixelSize(R.dimen.yn2),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.yn2));
        textView.setLayoutParams(layoutParams);
    }

    /**
     * "right" and "center" each pick their own alignment; any other value, including none, falls
     * back to left.
     */
    private void applyAlignment(PrintBillTagDIVView divView, PrintBillNode node, TextView textView) {
        if (ObjectUtils.isEqual(node.getAlign(), "right")) {
            divView.alignRight(textView);
        } else if (ObjectUtils.isEqual(node.getAlign(), "center")) {
            divView.alignCenter(textView);
        } else {
            divView.alignLeft(textView);
        }
    }
}
