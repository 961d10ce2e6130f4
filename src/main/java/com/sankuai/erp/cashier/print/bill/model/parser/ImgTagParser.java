/*
 * Builds an image view for a node in several steps. After merging the customization, it adds the
 * prev blank lines between container toggles. It then shows the source image at full width, or an
 * empty text line when there is no source, and appends dividers unless in tag bill mode. The
 * node's PrintBillTagVO is attached to the view and registered in tagVos.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.view.BaseTagView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillTagIMGView;

import java.util.Map;

public class ImgTagParser extends BaseTagParser {

    /**
     * Reassigned on each createView call; the applyPrevAdditives override reads it, so it must be
     * assigned before that call.
     */
    private PrintBillTagIMGView tagIMGView;

    public ImgTagParser(Context context) {
        super(context);
    }

    @Override
    public View createView(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type, Map<String, TagViewParser> tagParsers, Map<String, PrintBillTagVO> tagVos) {

        if (customBeans != null) {
            PrintBillCustomBean customBean = customBeans.get(node.getId());
            node = BillNodeMerger.merge(node, customBean);
        }


        if (context == null || node.isIsTemplate()) {
            return null;
        }

        tagIMGView = new PrintBillTagIMGView(context);
        if (node.isHide()) {
            tagIMGView.setVisibility(View.GONE);
        }

        applyPrevAdditives(node, tagIMGView);
        if (node.getSrc() != null) {
            tagIMGView.showFullWidthImage(node.getSrc());
        } else {
            tagIMGView.addTextLine(null);
        }

        if (!isTagType(type)) {
            applyNextAdditives(node, tagIMGView);
        }

        PrintBillTagVO billVO = buildTagVO(node, isTagType(type));
        tagIMGView.setTag(billVO);
        tagVos.put(billVO.getId(), billVO);
        return tagIMGView;
    }

    @Override
    protected void applyPrevAdditives(PrintBillNode node, BaseTagView view) {
        tagIMGView.hideContainer();
        super.applyPrevAdditives(node, view);
        tagIMGView.showContainer();
    }
}
