/*
 * Builds a table row from the merged node's children. Each child is handed to the parser
 * registered for its tag, and the resulting views are bound to the row and added to it. The row is
 * hidden when no visible child with an id was produced. Child VOs land in tagVos before the row's
 * own VO.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.BaseTagView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagTRView;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;

import java.util.Map;

public class TrTagParser extends BaseTagParser {

    /**
     * Assigned on each createView call before applyPrevAdditives, whose override reads it.
     */
    private PrintBillTagTRView trView;

    public TrTagParser(Context context) {
        super(context);
    }

    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {
        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }
        // A row without children makes no view; customization cannot override children, so the
        // template node alone decides this.
        if (context == null || node.isIsTemplate() || CollectionUtils.isEmpty(node.getChildren())) {
            return null;
        }

        trView = new PrintBillTagTRView(context);
        applyPrevAdditives(node, trView);

        // 没有有效的子节点 默认隐藏tr标签
        boolean hideTr = true;

        for (PrintBillNode n : node.getChildren()) {

            // if tag (需要特殊处理) 取其第一个子节点
            if (isIfNode(n) && !CollectionUtils.isEmpty(n.getChildren())) {
                n = n.getChildren().get(0);
            }

            // An "if" child that has children is looked up by its first child's tag; an "if"
            // without children keeps its own tag.
            TagViewParser parser = tagParsers.get(n.getTag());
            if (parser == null) {
                continue;
            }

            View childView = parser.createView(n, customBeans, type, tagParsers, tagVos);
            if (childView == null) {
                continue;
            }

            // Binding runs before the visibility check, so under a hidden row every child is set
            // to GONE and none can clear hideTr.
            bindParent(node, childView);

            // Example: a visible child with id "a" keeps the row shown; if the only visible child
            // has no id, the row stays hidden.
            if (n.getId() != null && childView.getVisibility() == View.VISIBLE) {
                // 显示的有效节点
                hideTr = false;
            }
            trView.addTagView(childView);
        }

        if (!isTagType(type)) {
            applyNextAdditives(node, trView);
        }

        if (node.isHide() || hideTr) {
            trView.setVisibility(View.GONE);
        }

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        trView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return trView;
    }

    @Override
    protected void applyPrevAdditives(PrintBillNode node, BaseTagView view) {
        trView.hideContainer();
        super.applyPrevAdditives(node, view);
        trView.showContainer();
    }

    private boolean isIfNode(PrintBillNode node) {
        return ObjectUtils.isEqual(node.getTag(), "if");
    }

    /**
     * Copies the parent's id and additive lists into the child's VO; the cast holds because every
     * parser here stores a PrintBillTagVO as the view tag.
     */
    private void bindParent(PrintBillNode parent, View view) {
        PrintBillTagVO childTagVO = (PrintBillTagVO) view.getTag();
        if (childTagVO != null) {
            childTagVO.setParentId(parent.getId());
            childTagVO.setParentNext(parent.getNextAdditive());
            childTagVO.setParentPrev(parent.getPrevAdditive());
        }

        if (parent.isHide()) {
            view.setVisibility(View.GONE);
        }
    }
}
