/*
 * Builds a free-text area view in several steps. It merges the customization and adds the prev
 * blank lines. It then sets a padded TextView holding the node text, or a default string, as the
 * text area. Next dividers follow unless in tag bill mode. The PrintBillTagVO is attached to the
 * view and put into tagVos by id.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagTextAreaView;

import java.util.Map;

public class TextAreaTagParser extends BaseTagParser {

    public TextAreaTagParser(Context context) {
        super(context);
    }

    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {
        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }

        // Template nodes give null, so the walker moves on to their children.
        if (context == null || node.isIsTemplate()) {
            return null;
        }

        PrintBillTagTextAreaView textAreaView = new PrintBillTagTextAreaView(context);
        if (node.isHide()) {
            textAreaView.setVisibility(View.GONE);
        }

        // Blank lines are added before the text area is set, and dividers after it.
        applyPrevAdditives(node, textAreaView);

        TextView textView = new TextView(context);
        styleTextView(textView, node);
        textAreaView.setTextArea(textView);

        if (!isTagType(type)) {
            applyNextAdditives(node, textAreaView);
        }

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        textAreaView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return textAreaView;
    }

    /**
     * Unlike the other text views, this one ignores the font code: the size is always yn14 and the
     * colour is the sub-title colour, although the font is still copied into the VO.
     */
    private void styleTextView(TextView textView, PrintBillNode node) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(0,
                context.getResources().getDimensionPixelSize(R.dimen.yn2),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.yn2));
        textView.setLayoutParams(layoutParams);
        // A null text shows the default custom-text string; an empty string is shown as it is.
        if (node.getText() == null) {
            textView.setText(context.getResources().getString(R.string.print_bill_custom_text));
        } else {
            textView.setText(node.getText());
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.yn14));
        textView.setTextColor(context.getResources().getColor(R.color.print_sub_title_color));
    }
}
