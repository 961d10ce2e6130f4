/*
 * Dialog with a title, two optional text lines, a list of checkable rows and a confirm button. The
 * chained setters only fill a DialogParams; onCreate inflates the layout, binds the views and
 * calls updateViews, which copies those params into the views and builds the list, so settings
 * must be made before the dialog is first shown. Row taps toggle SelectItem.selected in single or
 * multiple mode and enable or disable confirm; confirm hands the listener a new list of every row
 * with its flag, then dismisses.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.dialog.BaseDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选框的弹窗
 */
public class HDMultiSelectDialog extends BaseDialog2 {

    public interface OnConfirmListener {
        void onConfirm(ArrayList<SelectItem> items);
    }

    @BindView(R.id.tv_dialog_common_select_title)
    TextView tvTitle;

    @BindView(R.id.iv_dialog_common_select_close)
    ImageView ivClose;

    @BindView(R.id.tv_dialog_common_select_first_content)
    TextView tvFirstContent;

    @BindView(R.id.tv_dialog_common_select_second_content)
    TextView tvSecondContent;

    @BindView(R.id.bossshd_rv_select_common)
    RecyclerView recyclerView;

    @BindView(R.id.tv_tv_dialog_common_select_confirm)
    TextView tvConfirm;

    /**
     * Kept for inflating the layout and building the list in onCreate, after the constructor has
     * returned.
     */
    private Context context;

    private DialogParams params;

    private SelectAdapter adapter;

    public HDMultiSelectDialog(Context context) {
        super(context);
        this.context = context;
        params = new DialogParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.bosshd_dialog_common_select, null);
        setContentView(view);
        // Binding has to follow setContentView and come before updateViews, which dereferences
        // every bound view.
        ButterKnife.bind(this, view);
        updateViews();
    }

    /**
     * Each setter only stores into params and returns this for chaining; values set after onCreate
     * do not reach the views.
     */
    public HDMultiSelectDialog setTitleText(CharSequence titleText) {
        params.title = titleText;
        return this;
    }

    public HDMultiSelectDialog setFirstText(String firstText) {
        params.firstText = firstText;
        return this;
    }

    public HDMultiSelectDialog setSecondText(String secondText) {
        params.secondText = secondText;
        return this;
    }

    public HDMultiSelectDialog setConfirmText(String confirmText) {
        params.confirmText = confirmText;
        return this;
    }

    public HDMultiSelectDialog setCloseListener(View.OnClickListener listener) {
        params.closeListener = listener;
        return this;
    }

    public HDMultiSelectDialog setConfirmListener(OnConfirmListener confirmListener) {
        params.confirmListener = confirmListener;
        return this;
    }

    public HDMultiSelectDialog setItems(ArrayList<SelectItem> items) {
        params.items = items;
        return this;
    }

    public HDMultiSelectDialog setSelectMode(int selectMode) {
        params.selectMode = selectMode;
        return this;
    }

    private void updateViews() {
        // An empty title or confirm text keeps whatever the layout shows, while an empty first or
        // second text hides that line.
        if (!TextUtils.isEmpty(params.title)) {
            tvTitle.setText(params.title);
        }
        if (params.closeListener != null) {
            ivClose.setOnClickListener(params.closeListener);
        } else {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        if (TextUtils.isEmpty(params.firstText)) {
            tvFirstContent.setVisibility(View.GONE);
        } else {
            tvFirstContent.setText(params.firstText);
        }

        if (TextUtils.isEmpty(params.secondText)) {
            tvSecondContent.setVisibility(View.GONE);
        } else {
            tvSecondContent.setText(params.secondText);
        }

        if (!TextUtils.isEmpty(params.confirmText)) {
            tvConfirm.setText(params.confirmText);
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (params.confirmListener != null) {
                    // The list holds all rows, selected or not, so the listener has to look at
                    // each item's selected flag itself.
                    ArrayList<SelectItem> selectItems = new ArrayList<>();
                    selectItems.addAll(adapter.getDatas());
                    params.confirmListener.onConfirm(selectItems);
                }
                // Dismissal happens whether or not a confirm listener is set.
                dismiss();
            }
        });
        setupRecyclerView();
    }

    /**
     * Disabling both stops clicks and swaps the background to the disabled colour; enabling
     * restores the button selector.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            tvConfirm.setClickable(true);
            tvConfirm.setBackgroundResource(R.drawable.widget_main_borderless_button_selector);
        } else {
            tvConfirm.setClickable(false);
            tvConfirm.setBackgroundResource(R.color.widgetDisableTextColor);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built from params.items, so the rows start with the selected flags given
        // to setItems.
        adapter = new SelectAdapter(context, params.items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Single mode: the clicked row flips, every row with a different id is cleared,
                // and confirm follows the clicked row's new state. With rows 1 (selected) and 2,
                // tapping 2 clears 1, selects 2 and enables confirm; tapping 2 again deselects it
                // and disables confirm.
                if (params.selectMode == 1) {
                    // 单选
                    SelectItem currentItem = (SelectItem) adapter.getDatas().get(position);
                    for (Object object : adapter.getDatas()) {
                        SelectItem item = (SelectItem) object;
                        if (currentItem.id == item.id) {
                            currentItem.selected = !currentItem.selected;
                            setConfirmEnabled(currentItem.selected);
                        } else {
                            item.selected = false;
                        }
                    }

                } else if (params.selectMode == 2) {
                    // 多选
                    SelectItem currentItem = (SelectItem) adapter.getDatas().get(position);
                    // Multi mode: after the clicked row flips, confirm is enabled while at least
                    // one row is selected; deselecting the last selected row disables it.
                    currentItem.selected = !currentItem.selected;
                    boolean enabled = false;
                    for (Object object : adapter.getDatas()) {
                        SelectItem item = (SelectItem) object;
                        enabled = enabled || item.selected;
                    }
                    setConfirmEnabled(enabled);
                }
                // A full refresh is needed because single mode may have cleared rows other than
                // the one tapped.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    public static class SelectItem {
        /**
         * Identifies a row in single mode, where rows are compared by id rather than by position.
         */
        public int id;
        public String name;
        /**
         * Toggled by row taps and read both by the row binder and by the confirm handler.
         */
        public boolean selected;

        public SelectItem(int id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }
    }

    /**
     * Defaults are empty strings, so unset texts follow the empty-text rules in updateViews;
     * selectMode defaults to single, and with any mode other than 1 or 2 a tap changes no flag and
     * only refreshes the list.
     */
    private class DialogParams {
        public CharSequence title = "";
        public View.OnClickListener closeListener;
        public String firstText = "";
        public String secondText = "";
        public String confirmText = "";
        public OnConfirmListener confirmListener;
        public ArrayList<SelectItem> items = new ArrayList<>();
        // 1: 单选, 2: 多选
        public int selectMode = 1;
    }

    private class SelectAdapter extends SingleLayoutAdapter {

        public SelectAdapter(Context context, List<SelectItem> datas) {
            super(context, R.layout.bosshd_layout_item_select_common, datas);
        }

        @Override
        protected void convert(BaseViewHolder2 holder, Object item, int position) {
            bindItem(holder, (SelectItem) item, position);
        }

        protected void bindItem(BaseViewHolder2 holder, SelectItem item, int position) {
            holder.setText2(R.id.bosshd_tv_text_common_select_item_title, item.name);
            holder.setChecked2(R.id.bosshd_cb_common_select_item_is_check, item.selected);
            // Drawing a selected row enables confirm, but binding never disables it, so a list
            // opened with preselected rows starts enabled and one with none stays as updateViews
            // left it, clickable.
            if(item.selected){
                setConfirmEnabled(true);
            }
        }
    }
}
