/*
 * Holds the helpers the tag parsers share: text styling by font code, blank lines and dividers
 * from the prev and next additive lists, and copying a node into a PrintBillTagVO. Subclasses
 * supply createView and call these helpers. applyTextStyle reads dimensions and colours through
 * the Context passed at construction, so that context must be set before it runs.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.BaseTagView;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;

public abstract class BaseTagParser implements TagViewParser {

    /**
     * Horizontal stretch for the "W" font, about 1.43, which is the reciprocal of the 0.7 squeeze
     * used for "H".
     */
    private static final float SCALE_X_WIDE = 1.4285715f;

    protected Context context;

    public BaseTagParser(Context context) {
        this.context = context;
    }

    /**
     * Picks size and horizontal scale from the font code: "WH" gives plain text at yn20, "W"
     * stretches to about 1.43 wide at yn14, "H" squeezes to 0.7 wide at yn20, and any other code
     * gives plain text at yn14. For "W" and "H", a null text leaves both text and size untouched,
     * but the colour is still set.
     */
    protected void applyTextStyle(PrintBillNode node, TextView textView) {
        if (ObjectUtils.isEqual(node.getFont(), "WH")) {
            textView.setText(node.getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.yn20));
        } else if (ObjectUtils.isEqual(node.getFont(), "W")) {
            String text = node.getText();
            if (text != null) {
                SpannableString spannString = new SpannableString(text);
                spannString.setSpan(new ScaleXSpan(SCALE_X_WIDE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannString);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.yn14));
            }

        } else if (ObjectUtils.isEqual(node.getFont(), "H")) {
            String text = node.getText();
            if (text != null) {
                SpannableString spannString = new SpannableString(text);
                spannString.setSpan(new ScaleXSpan(0.7f), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannString);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.yn20));
            }
        } else {
            textView.setText(node.getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.yn14));
        }

        textView.setTextColor(context.getResources().getColor(R.color.print_title_color));
    }

    /**
     * Adds one blank line per "br" entry, so ["br", "br"] gives two blank lines; every other entry
     * is ignored.
     */
    protected void applyPrevAdditives(PrintBillNode node, BaseTagView view) {
        if (CollectionUtils.isEmpty(node.getPrevAdditive())) {
            return;
        }

        for (String entry : node.getPrevAdditive()) {
            if (ObjectUtils.isEqual("br", entry)) {
                view.addBlankLine();
            }
        }
    }

    /**
     * Adds one divider per "line" entry; every other entry is ignored.
     */
    protected void applyNextAdditives(PrintBillNode node, BaseTagView view) {
        if (CollectionUtils.isEmpty(node.getNextAdditive())) {
            return;
        }

        for (String entry : node.getNextAdditive()) {
            if (ObjectUtils.isEqual("line", entry)) {
                view.addDivider();
            }
        }
    }

    /**
     * Snapshot of the already merged node's display settings; the template flag and the children
     * are not carried over.
     */
    protected PrintBillTagVO buildTagVO(PrintBillNode node, boolean isTagType) {
        PrintBillTagVO tagVO = new PrintBillTagVO();
        tagVO.setId(node.getId());
        tagVO.setFont(node.getFont());
        tagVO.setFontDisable(node.isFontDisable());
        tagVO.setHide(node.isHide());
        tagVO.setNext(node.getNextAdditive());
        tagVO.setPrev(node.getPrevAdditive());
        tagVO.setTag(node.getTag());
        tagVO.setText(node.getText());
        tagVO.setWidth(node.getWidth());
        tagVO.setSrc(node.getSrc());
        tagVO.setAlign(node.getAlign());
        tagVO.setTagBill(isTagType);
        return tagVO;
    }

    protected boolean isTagType(String type) {
        return ObjectUtils.isEqual(type, "tag");
    }
}
