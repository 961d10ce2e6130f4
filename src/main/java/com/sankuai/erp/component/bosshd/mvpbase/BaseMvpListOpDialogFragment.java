/*
 * Base for a list-style action dialog: initView builds a vertical RecyclerView from getItems and
 * getItemLayoutRes, with dividers between rows, and registers this fragment for item clicks. Each
 * row is filled by the subclass's convertItem through the nested adapter. The dialog height is the
 * item count times getItemHeight, capped at 80% of the display height.
 */
package com.sankuai.erp.component.bosshd.mvpbase;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.recyclerview.ColorDividerItemDecoration;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 带有列表的操作弹窗框
 **/
public abstract class BaseMvpListOpDialogFragment<T extends Presenter, M> extends BaseMvpDialogFragment<T> implements ItemAdapter.ItemClickListener {
    /**
     * 列表
     */
    private RecyclerView recyclerView;

    private ListAdapter<M> adapter;

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.rc_base_root);
        // The adapter and getDialogHeight each call getItems, so the height reflects whatever list
        // that later call returns.
        adapter = new ListAdapter<>(this, getItemLayoutRes(), getItems());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider color and size come from resources, so the rows share one divider style.
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration(ContextCompat.getColor(getContext(), R.color.widgetDivideLineColor),
                getResources().getDimension(R.dimen.yn1));
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_dialog_fragment_oplist;
    }

    protected abstract int getItemLayoutRes();

    /**
     * 获取数据源
     *
     * @return 数据源
     */
    protected abstract List<M> getItems();

    protected abstract void convertItem(BaseViewHolder2 holder, M item, int position);

    @Override
    public int getDialogWidth() {
        // getDimension truncated to int, a fixed width that does not depend on the items.
        return (int) getResources().getDimension(R.dimen.xn300);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        super.applyWindowStyle(window);
        // Set after the superclass styling, so this transparent background replaces any background
        // set there.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 获取 RecyclerView
     *
     * @return recyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getDialogHeight() {
        // 根据 Item 的数量获取
        int height = getItems() == null ? 0 : getItems().size() * getItemHeight();
        // 不大于设备高度的80%
        return height > getResources().getDisplayMetrics().heightPixels * 0.8f ?
                (int) (getResources().getDisplayMetrics().heightPixels * 0.8f) : height;
    }

    /**
     * Height of one row, read here only by getDialogHeight.
     */
    protected int getItemHeight() {
        return (int) getResources().getDimension(R.dimen.yn60);
    }

    /**
     * Static and holding the fragment only through a WeakReference, so the adapter does not keep
     * the fragment reachable; rows are left unfilled once the fragment has been collected.
     */
    public static class ListAdapter<M> extends SingleLayoutAdapter<M> {
        private WeakReference<BaseMvpListOpDialogFragment> fragmentRef;

        public ListAdapter(BaseMvpListOpDialogFragment fragment, int layoutRes, List<M> models) {
            super(fragment.getContext(), layoutRes, models);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void convert(BaseViewHolder2 holder, M m, int position) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().convertItem(holder, m, position);
            }
        }
    }
}
