/*
 * Lays out one row of text cells side by side and relays their selection events to a single row
 * listener. Each added cell is stored in order, and when it has a non-empty id, it is also kept
 * under that id for addTextLine lookups. When the first cell is left-aligned, the row keeps the
 * visible cells' weights summing to 48 by giving the first cell whatever the others leave.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintBillTagTRView extends BaseTagView implements TagSelectable {
    /**
     * Sum of layout weights the row aims for; the first cell gets the remainder.
     */
    private static final int TOTAL_WEIGHT = 48;
    private LinearLayout container;
    private List<PrintBillTagTDView> tagViews = new ArrayList<>();
    /**
     * A later cell with the same id replaces the earlier one here.
     */
    private Map<String, PrintBillTagTDView> tagViewsById = new HashMap<>();
    private OnTagSelectListener tagSelectListener;

    public PrintBillTagTRView(Context context) {
        this(context, null);
    }

    public PrintBillTagTRView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagTRView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A new LinearLayout is horizontal by default, so the cells' weights divide the row width.
        container = new LinearLayout(context);
        container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.TOP);
        addView(container);
    }

    public void hideContainer() {
        // Removes the row content only while it is the first child, so a second call is harmless.
        if (getChildCount() > 0 && getChildAt(0).equals(container)) {
            removeView(container);
        }
    }

    public void showContainer() {
        // Must follow hideContainer; adding a view that already has a parent throws
        // IllegalStateException.
        addView(container);
    }

    public void addTagView(View textView) {
        // Callers must pass a PrintBillTagTDView, or the cast throws ClassCastException.
        PrintBillTagTDView td = (PrintBillTagTDView) textView;
        if (!StringUtils2.isEmpty(td.getText())) {
            PrintBillTagVO printBillTagVO = (PrintBillTagVO) textView.getTag();
            // Only cells with text and a tag holding a non-empty id become lookup targets and
            // relay clicks; all others are still laid out.
            if (printBillTagVO != null && !StringUtils2.isEmpty(printBillTagVO.getId())) {
                tagViewsById.put(printBillTagVO.getId(), td);
                td.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onTagSelected(View view) {
                        if (tagSelectListener != null) {
                            tagSelectListener.onTagSelected(view);
                        }
                    }
                });
            }
        }
        // The cell goes into the list before the weights are recomputed, so its own weight counts;
        // the cell needs LinearLayout.LayoutParams set beforehand.
        tagViews.add(td);
        updateWeights();
        container.addView(textView);
    }

    private void updateWeights() {
        // Right- or centre-aligned first cells keep their own weight.
        if (CollectionUtils.isEmpty(tagViews) || !hasValidAlign()) return;
        int weight = 0;
        // Starts at index 1 and skips invisible cells; with others at 12 and 20, the first cell
        // gets 48 - 32 = 16, and with a single cell it gets 48.
        for (int i = 1; i < tagViews.size(); i++) {
            PrintBillTagTDView tagView = tagViews.get(i);
            if (tagView.getVisibility() != View.VISIBLE) continue;
            LinearLayout.LayoutParams tagViewLayoutParams = (LinearLayout.LayoutParams) tagView.getLayoutParams();
            weight += tagViewLayoutParams.weight;
        }

        LinearLayout.LayoutParams firstTextViewLayoutParams = (LinearLayout.LayoutParams) tagViews.get(0).getLayoutParams();
        // The result is not clamped, so others summing above 48 give the first cell a negative
        // weight.
        firstTextViewLayoutParams.weight = TOTAL_WEIGHT - weight;
    }

    private boolean hasValidAlign() {
        // The first cell's tag must be a PrintBillTagVO, or the cast throws ClassCastException.
        return !CollectionUtils.isEmpty(tagViews)
                && tagViews.get(0) != null
                && tagViews.get(0).getTag() != null
                && !"right".equals(((PrintBillTagVO) tagViews.get(0).getTag()).getAlign())
                && !"center".equals(((PrintBillTagVO) tagViews.get(0).getTag()).getAlign());
    }

    @Override
    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }

    public PrintBillTagTDView addTextLine(String id) {
        // Returns null for an id never registered by addTagView.
        return tagViewsById.get(id);
    }
}
