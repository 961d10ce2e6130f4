/*
 * Shows the setup steps of a guide as a numbered, non-dismissable list, with a tick on each step
 * whose flag is already set in the stored guide state. getStepItems reads that state once when the
 * dialog is created and picks which steps to show. filterItems turns each step flag into a row,
 * and StepAdapter draws the rows. Pressing next turns off interrupt recovery in GuideInstance and
 * passes the dialog and the flag of the first unfinished step to the NextListener.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideStateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GuideProcessDialog extends BaseNormalDialog {

    /**
     * Maps each step's single-bit flag to its title and flag. Display order comes from the flag
     * lists in getStepItems, not from this HashMap, whose iteration order is never used.
     */
    private static final Map<Integer, ProcessStep> PROCESS_ITEMS = new HashMap<Integer, ProcessStep>() {
        {
            put(2, new ProcessStep("添加菜品", 2));
            put(1, new ProcessStep("添加桌台", 1));
            put(4, new ProcessStep("体验开台", 4));
            put(8, new ProcessStep("体验点餐", 8));
            put(16, new ProcessStep("体验结账", 16));
            put(32, new ProcessStep("连接打印机", 32));
        }
    };

    public GuideProcessDialog(Context context) {
        super(context);
    }

    /**
     * Receives the dialog itself so the caller can dismiss it, plus the flag of the first
     * unfinished step, or 0 when none is left.
     */
    public interface NextListener {
        void onNext(DialogInterface dialog, int maskMode);
    }

    private RecyclerView recyclerView;
    private StepAdapter adapter;

    private NextListener nextListener;
    private View nextButton;

    @Override
    protected int getContentLayoutId() {
        return R.layout.widget_dialog_guide_process;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.widget_guide_process_rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StepAdapter(getContext(), R.layout.widget_dialog_guide_process_item_view, getStepItems());
        recyclerView.setAdapter(adapter);

        nextButton = findViewById(R.id.widget_guide_process_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在引导流程中，如果按下下一步操作，则表示不需要进行引导中断恢复了。
                GuideInstance.INSTANCE.setGuideInterruptRecovery(false);
                // Recovery is turned off before this check, so it happens even when no listener is
                // set.
                if (nextListener != null) {
                    nextListener.onNext(GuideProcessDialog.this, syncMaskHeight());
                }
            }
        });

        // The user can't close the dialog with the back key, an outside touch or a close button.
        // Closing is left to code such as the next listener, which receives the dialog.
        setCloseButtonVisible(false);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Walks the adapter's rows in display order, skipping null rows and rows without a step. For
     * example, with flags 1 and 2 set, the rows read finished, finished, unfinished (4), and so 4
     * is returned. Returns 0 before onCreate builds the adapter, or when every step is finished.
     */
    private int syncMaskHeight() { //返回第一个未完成步骤的标志位
        if (adapter == null) {
            return 0;
        }
        List<StepItem> items = adapter.getDatas();
        for (StepItem item : items) {
            if (item == null || item.finished || item.step == null) {
                continue;
            }
            return item.step.flag;
        }
        return 0;
    }

    /**
     * When maskBit of the stored state with 12288 gives 4096, the list leaves out flags 1 and 4
     * and shows four steps. Otherwise all six are shown, in the order passed.
     */
    private List<StepItem> getStepItems() {
        int state = GuideInstance.INSTANCE.getStorageState();
        if (GuideStateUtil.maskBit(state, 12288) == 4096) {
            return filterItems(state, 2, 8, 16, 32);
        }
        return filterItems(state, 1, 2, 4, 8, 16, 32);
    }

    /**
     * Builds one row per listed flag that has a known step, in argument order, and marks it
     * finished when containBit reports that flag set in state. The finished mark is read once here
     * and is not refreshed while the dialog is open.
     */
    private List<StepItem> filterItems(int state, int... flags) {
        List<StepItem> items = new ArrayList<>();
        for (int flag : flags) {
            if (PROCESS_ITEMS.containsKey(flag)) {
                items.add(new StepItem(GuideStateUtil.containBit(state, flag), PROCESS_ITEMS.get(flag)));
            }
        }
        return items;
    }

    private static class StepAdapter extends SingleLayoutAdapter<StepItem> {

        public StepAdapter(Context context, int layoutId, List<StepItem> datas) {
            super(context, layoutId, datas);
        }

        protected void bindItem(BaseViewHolder2 viewHolder, StepItem item, int position) {
            // Numbers rows from 1 by position, so steps left out never leave gaps in the
            // numbering.
            viewHolder.setText2(R.id.widget_guide_process_item_title, String.format(Locale.getDefault(), "%d.%s", position + 1, item.step.title));
            viewHolder.setVisible(R.id.widget_guide_process_item_finished, item.finished);
            // The divider is hidden only under the last row.
            viewHolder.setVisible(R.id.widget_guide_process_item_divider, position != getDatas().size() - 1);
        }

        @Override
        protected void convert(BaseViewHolder2 holder, StepItem baseItem, int position) {
            bindItem(holder, baseItem, position);
        }
    }

    private static class ProcessStep {
        private String title;
        private int flag; //对应的标志位，每一个步骤都会有一个标志位

        ProcessStep(String title, int flag) {
            this.title = title;
            this.flag = flag;
        }
    }

    private static class StepItem {
        private boolean finished;
        private ProcessStep step;

        public StepItem(boolean finished, ProcessStep step) {
            this.finished = finished;
            this.step = step;
        }
    }

    public void setNextListener(NextListener listener) {
        this.nextListener = listener;
    }
}
