/*
 * Dialog for taking out a held snack order. A time list of held summaries sits next to a list of
 * the selected summary's dishes, with cancel and confirm buttons. Builder.setSummaries clears
 * every selected flag, and build passes the builder to setBuilder, which copies the summaries into
 * the dialog. onCreate then marks the first summary selected and fills both lists from the views
 * found in createContentView. Clicking a time row moves the selected flag, redraws both rows and
 * reloads the dish list. The button listeners run before the dialog dismisses, so they can read
 * getSelectedSummary.
 */
package com.sankuai.erp.shoppingcart.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.widgets.DishFetchLayout;
import com.sankuai.erp.shoppingcart.widgets.DishFetchTimeListLayout;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.listener.ItemEventListener;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

import java.util.List;

/**
 * 菜品取单详情
 */

public class DishFetchDialog extends NormalDialog implements ItemEventListener<SnackHoldSummaryTO> {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    DishFetchTimeListLayout timeListLayout;
    DishFetchLayout dishFetchLayout;
    private Button cancelButton;
    private Button ensureButton;
    /**
     * Index in summaries of the entry marked selected. It starts at 0, matching the flag onCreate
     * sets on the first entry.
     */
    private int selectedIndex;
    private List<SnackHoldSummaryTO> summaries;
    private View shadowView;

    @Override
    public Object build(DialogBuilder dialogBuilder) {
        return setBuilder(dialogBuilder);
    }

    @Override
    public void onItemClick(View itemView, int position, SnackHoldSummaryTO data) {
        // Ignores clicks when there is no data, when an index is out of range, or when the row is
        // already selected. Otherwise the old flag is cleared and the new one is set, so the
        // selection moves.
        if (CollectionUtils.isEmpty(this.summaries) || position >= this.summaries.size() ||
                this.selectedIndex >= this.summaries.size() || position == this.selectedIndex) {
            return;
        }
        this.summaries.get(this.selectedIndex).setSelected(false);
        this.summaries.get(position).setSelected(true);
        // Both rows are refreshed so each one redraws with its new selected flag.
        this.timeListLayout.refreshItem(this.selectedIndex);
        this.timeListLayout.refreshItem(position);
        // selectedIndex changes only after the old row was cleared and refreshed with its previous
        // value.
        this.selectedIndex = position;
        this.dishFetchLayout.setupRecyclerList(this.summaries.get(this.selectedIndex).getDishList());
    }

    @Override
    public void onItemLongClick(View itemView, int position, SnackHoldSummaryTO data) {
    }

    public static class Builder extends DialogBuilder {
        /**
         * Held until setBuilder copies this same list reference into the dialog.
         */
        List<SnackHoldSummaryTO> summaries;

        public Builder setSummaries(List<SnackHoldSummaryTO> list) {
            summaries = list;
            if (CollectionUtils.isEmpty(summaries)) {
                return this;
            }
            // Clears flags left from an earlier display, so the flag onCreate sets on the first
            // entry is the only one.
            for (SnackHoldSummaryTO item : summaries) {
                item.setSelected(false);
            }
            return this;
        }

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public DishFetchDialog build(Context context) {
            DishFetchDialog dialog = new DishFetchDialog(context);
            // setBuilder later replaces this spacing with 6.
            this.setSpacing(5);
            dialog.setBuilder(this);
            return dialog;
        }
    }

    public DishFetchDialog(Context context) {
        super(context);
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public SnackHoldSummaryTO getSelectedSummary() {
        // Returns null when there are no summaries. Otherwise it returns the entry at
        // selectedIndex, which is the first entry until a row is clicked.
        if (summaries == null || summaries.size() < 1) {
            return null;
        }
        return summaries.get(selectedIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeListLayout.setOnItemClickListener(this);
        if (!CollectionUtils.isEmpty(summaries)) {
            summaries.get(0).setSelected(true);
            timeListLayout.setupRecyclerList(summaries);
            dishFetchLayout.setupRecyclerList(summaries.get(0).getDishList());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The title has two lines. "取单" plus the newline is 3 characters, so the size and colour
        // spans starting at index 3 cover exactly the second line, and the bold span covers only
        // "取单".
        Spannable text = new SpannableString("取单\n系统升级、恢复出厂设置等操作会导致存单丢失，请在存单后及时取出");
        text.setSpan(new AbsoluteSizeSpan(titleView.getContext().getResources().getDimensionPixelSize(R.dimen.xn15)), 3, text.length
                (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xff999999), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, "取单".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The view's typeface is set to normal, so only the bold span makes part of the title
        // bold.
        titleView.setTypeface(null, Typeface.NORMAL);
        titleView.setLines(2);
        titleView.setLineSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.yn13), 1f);
        titleView.setText(text);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View contentView = inflater.inflate(R.layout.v2_dish_order_fetch, container, false);
        timeListLayout = contentView.findViewById(R.id.rcv_dinner_dish_fetch_time);
        dishFetchLayout = contentView.findViewById(R.id.rcv_dinner_dish_fetch);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        ensureButton = contentView.findViewById(R.id.btn_ensure);
        shadowView = contentView.findViewById(R.id.v_shadow);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder's listener runs before dismiss and receives this dialog, so it can
                // still read the selected summary.
                if (builder.leftListener != null) {
                    builder.leftListener.onClick(DishFetchDialog.this);
                }
                DishFetchDialog.this.dismiss();
            }
        });

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.rightListener != null) {
                    builder.rightListener.onClick(DishFetchDialog.this);
                }
                DishFetchDialog.this.dismiss();
            }
        });

        dishFetchLayout.addScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = dishFetchLayout.getLayoutManager();
                // 列表未滚动到底部时显示阴影
                if (layoutManager instanceof LinearLayoutManager) {
                    // The shadow is hidden when the last item is fully visible and shown
                    // otherwise. With an empty list, findLastCompletelyVisibleItemPosition returns
                    // -1 (NO_POSITION), which equals 0 - 1, so the shadow is hidden.
                    shadowView.setVisibility(((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() ==
                            layoutManager.getItemCount() - 1 ? View.GONE : View.VISIBLE);
                }
            }
        });
        return contentView;
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The cast needs a DishFetchDialog.Builder. Any other DialogBuilder throws
        // ClassCastException.
        Builder b = (Builder) builder;
        setSummaries(b.summaries);
        // Spacing and style are forced to these values after the summaries are copied, whatever
        // the caller set.
        b.spacing = 6;
        b.style = MODE_MULTIPLE;
        return this;
    }

    public void setSummaries(List<SnackHoldSummaryTO> summaries) {
        this.summaries = summaries;
    }
}
