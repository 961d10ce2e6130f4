/*
 * Shows every bill group as a PrintBillGroupView, stacked vertically and built from the map the
 * presenter returns. On each onChanged, the selection resets to -1, the groups are rebuilt, and
 * the first row of the first group is clicked in code. A selection in any group clears the
 * highlights in all groups and is passed to every registered BillItemSelectListener. It is then
 * stored as selectedId, which the group adapters read back through isSelected.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.contract.BillDataContract;
import com.sankuai.erp.cashier.print.bill.presenter.PrintBillListPresenter;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description: 打印小票列表
 */

public class PrintBillListView extends LinearLayout implements BillDataContract.DataChangeListener {

    private static final String TAG = "PrintBillListView";

    /**
     * Copy-on-write, so each dispatch loops over a snapshot. A listener that adds another listener
     * while being notified causes no ConcurrentModificationException.
     */
    private List<BillItemSelectListener> listeners = new CopyOnWriteArrayList<>();

    private BillDataContract.BillDataSource presenter;

    private Map<String, List<PrintBillBean>> groups;

    private List<PrintBillGroupView> groupViews = new ArrayList<>();

    // 当前页面处于选中状态的小票ID
    private int selectedId = -1;

    public PrintBillListView(Context context) {
        this(context, null);
    }

    public PrintBillListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter gets this view as its DataChangeListener.
        presenter = new PrintBillListPresenter(this);
    }

    @Override
    public void onChanged() {
        SdkLog.info(TAG, "刷新小票列表页面");
        groups = presenter.getBills();
        // Resetting before the rebuild keeps autoSelectFirst's click from being ignored as a
        // repeat. For example, if bill 7 was selected and is still first, the click goes through.
        resetSelection();
        buildGroups();
        autoSelectFirst();
    }

    public void addItemClickListener(BillItemSelectListener itemClickListener) {
        this.listeners.add(itemClickListener);
    }

    private void buildGroups() {
        // The old group views go first, so with no groups the list is left empty and
        // autoSelectFirst finds no bill to select.
        groupViews.clear();
        removeAllViews();

        if (CollectionUtils.isEmpty(groups)) {
            return;
        }

        Set<Map.Entry<String, List<PrintBillBean>>> entries = groups.entrySet();
        // Groups appear in the iteration order of the map the presenter returned.
        for (Map.Entry<String, List<PrintBillBean>> entry : entries) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40);
            PrintBillGroupView view = new PrintBillGroupView(getContext());
            view.setAdapter(new PrintBillGroupView.PrintBillGroupAdapter(entry) {
                @Override
                public boolean isEditMode() {
                    // Edit mode for every group is whatever presenter.isEmpty() returns at the
                    // moment of each click.
                    return presenter.isEmpty();
                }

                @Override
                public boolean isSelected(int id) {
                    return selectedId == id;
                }
            });
            view.setLayoutParams(params);
            view.setOnItemClickListener(new BillItemSelectListener() {
                @Override
                public void onBillItemSelected(PrintBillItemVO itemVO) {
                    // Order matters here. Highlights in all groups are cleared first, then the
                    // listeners are told, and only then is selectedId updated. During the
                    // callbacks, isSelected still matches the previous id.
                    for (PrintBillGroupView v : groupViews) {
                        v.highlightItem(itemVO.getId());
                    }
                    for (BillItemSelectListener listener : listeners) {
                        listener.onBillItemSelected(itemVO);
                    }
                    selectedId = itemVO.getId();
                }
            });
            groupViews.add(view);
            addView(view);
        }

        // Posted so it runs after the new children are added. It returns an enclosing
        // NestedScrollView to the top after each rebuild.
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                if (parent instanceof NestedScrollView) {
                    NestedScrollView scrollView = (NestedScrollView) parent;
                    scrollView.fling(0);
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    private void autoSelectFirst() {
        if (!CollectionUtils.isEmpty(groupViews)) {
            PrintBillGroupView firstGroup = groupViews.get(0);
            // Child 0 is the title inflated in the group's constructor, so index 1 is the first
            // bill row, and a group holding only its title is skipped. callOnClick runs the row's
            // own handler, so in edit mode this opens the exit dialog instead of selecting.
            if (firstGroup.getChildCount() > 1) {
                firstGroup.getChildAt(1).callOnClick();
            }
        }
    }

    private void resetSelection() {
        selectedId = -1;
    }
}
