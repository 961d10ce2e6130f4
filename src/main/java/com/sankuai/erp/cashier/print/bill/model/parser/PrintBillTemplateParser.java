/*
 * Walks a bill template tree and turns it into a flat list of top-level views, using a
 * tag-to-parser registry that registerParsers must fill before any parse. Each parse clears and
 * then refills this instance's view list and its id-to-PrintBillTagVO map. updateControlVisibility
 * reads that map afterwards to decide which control elements to show.
 */
package com.sankuai.erp.cashier.print.bill.model.parser;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.widget.PrintBillTagEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintBillTemplateParser {

    /**
     * Static, so registering through any instance replaces the parsers, together with their
     * Context, for all instances.
     */
    private static Map<String, TagViewParser> tagParsers = new HashMap<>();
    private static final String LOG_TAG = "PrintBillTemplateParser";

    private List<View> views = new ArrayList<>();
    private Map<String, PrintBillTagVO> tagVos = new HashMap<>();

    /**
     * Each call puts in fresh parsers bound to the given context, replacing earlier parsers
     * registered under the same tag names.
     */
    public void registerParsers(Context context) {
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_DIV.getName(), new DivTagParser(context));
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_TR.getName(), new TrTagParser(context));
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_TD.getName(), new TdTagParser(context));
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_IMG.getName(), new ImgTagParser(context));
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_TEXTAREA.getName(), new TextAreaTagParser(context));
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_QR.getName(), new QrTagParser(context));
        tagParsers.put(PrintBillTagEnum.TAG_TYPE_BARCODE.getName(), new BarcodeTagParser(context));
    }


    /**
     * Returns the instance's own list, so a later call on the same parser clears and refills any
     * list returned earlier.
     */
    public List<View> parseTemplate(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type) {
        views.clear();
        tagVos.clear();
        parseNode(node, customBeans, type);
        return views;
    }

    /**
     * Must run after parseTemplate, because it reads that parse's tagVos. An element is shown if
     * at least one of its ids maps to a VO that is not hidden; ids with no VO count as hidden.
     * Example: ids [a, b], with a hidden and b never parsed, gives false. Elements without ids
     * keep their previous flag, and the groups are changed in place.
     */
    public List<PrintBillControlGroup> updateControlVisibility(List<PrintBillControlGroup> groups) {
        if (CollectionUtils.isEmpty(groups)) {
            return groups;
        }
        for (PrintBillControlGroup group : groups) {
            List<PrintBillControlElement> elements = group.getChildren();
            if (CollectionUtils.isEmpty(elements)) {
                continue;
            }

            for (PrintBillControlElement element : elements) {
                List<String> ids = element.getIds();
                if (CollectionUtils.isEmpty(ids)) {
                    continue;
                }

                element.setShow(false);
                for (String id : ids) {
                    PrintBillTagVO tagVO = tagVos.get(id);
                    if (tagVO != null && !tagVO.isHide()) {
                        /* 含有一个id的控件没有被隐藏，该元素就要显示 */
                        element.setShow(true);
                        break;
                    }
                }
            }
        }
                return groups;
    }

    private void parseNode(PrintBillNode node, Map<String, PrintBillCustomBean> customBeans, String type) {

        checkInitialized();

        String tag = node.getTag();
        TagViewParser parser = tagParsers.get(tag);
        View view = null;

        if (parser != null) {
            view = parser.createView(node, customBeans, type, tagParsers, tagVos);
        }

        // A produced view owns its subtree, so children are walked only when the tag has no parser
        // or its parser returned null, as it does for template nodes.
        if (view != null) {
            views.add(view);
        } else if (!CollectionUtils.isEmpty(node.getChildren())) {
            for (PrintBillNode childNode : node.getChildren()) {
                parseNode(childNode, customBeans, type);
            }
        }
    }

    private void checkInitialized() {
        if (CollectionUtils.isEmpty(tagParsers)) {
            throw new IllegalStateException("使用PrintBillTemplateParser需要初始化tag解析器");
        }
    }
}
