/*
 * Shows a RecyclerView of menu rows that a subclass supplies once, in onCreate, through
 * getMenuItems. Each row shows a title and, when non-empty, a description; a tap first reports a
 * statistics event when both the page id and the item key are non-empty, then starts the item's
 * target activity with its extras. The presenter is null unless a subclass overrides
 * createPresenter, and a divider decoration is added for the mt flavor.
 */
package com.sankuai.erp.component.bosshd.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BuildConfig;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.List;

/**
 * 封装了菜单的Fragment
 */
public abstract class BaseMenuFragment<T extends Presenter> extends BaseMvpFragment<T> {

    /**
     * Page id returned by getPageCid and checked by reportClick before anything is logged.
     */
    private static final String PAGE_CID = "c_ii48vcf4";

    RecyclerView menuList;
    /**
     * Fixed when onCreate runs; the adapter reads it directly and treats null as zero rows.
     */
    private List<BaseMenuFragment<T>.MenuItem> menuItems;

    @Override
    protected T createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the list exists when the adapter is created
        // there.
        menuItems = getMenuItems();
    }

    /**
     * 子类实现，来完成对需要对应可以跳转的Item
     *
     * @return 可以跳转的item列表
     */
    protected abstract List<MenuItem> getMenuItems();

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_fragment_base_menu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuList = view.findViewById(R.id.menu_list);
        menuList.setAdapter(new MenuAdapter());
        // BuildConfig.FLAVOR is mt in this build, so the divider is added.
        if (BuildConfig.FLAVOR.equals("mt")) {
            menuList.addItemDecoration(new DividerDecoration(getContext()));
        }
    }


    private class MenuAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createMenuViewHolder, so the cast always holds.
            bindMenuViewHolder((MenuViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createMenuViewHolder(parent, viewType);
        }

        @NonNull
        public MenuViewHolder createMenuViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_item_menu, parent, false));
        }

        public void bindMenuViewHolder(@NonNull MenuViewHolder holder, int position) {
            holder.bind(menuItems.get(position));
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(menuItems) ? 0 : menuItems.size();
        }
    }


    /**
     * Inner class, so items need an enclosing fragment instance; the shorter constructors default
     * key to an empty string, which turns off click reporting, and extras to null, which adds no
     * extras.
     */
    public class MenuItem {
        public String title;
        public String description;
        public Class targetClass;
        public String key;
        public Bundle extras;

        public MenuItem(String title, String description, String key, Class targetClass, Bundle extras) {
            this.title = title;
            this.description = description;
            this.targetClass = targetClass;
            this.key = key;
            this.extras = extras;
        }

        public MenuItem(String title, String description, Class targetClass, Bundle extras) {
            this(title, description, "", targetClass, extras);
        }

        public MenuItem(String title, String description, String key, Class targetClass) {
            this(title, description, key, targetClass, null);
        }

        public MenuItem(String title, String description, Class targetClass) {
            this(title, description, targetClass, null);
        }
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BaseMenuFragment<T>.MenuItem menuItem;
        TextView titleView;
        TextView descriptionView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descriptionView = itemView.findViewById(R.id.tv_description);
            itemView.setOnClickListener(this);
        }

        public void bind(MenuItem menuItem) {
            // A null item leaves the holder's earlier binding and click target in place.
            if (null == menuItem) return;
            this.menuItem = menuItem;
            titleView.setText(menuItem.title);
            // An empty or null description hides the view with GONE, so it takes no space.
            if (TextUtils.isEmpty(menuItem.description)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(menuItem.description);
            }
        }


        @Override
        public void onClick(View v) {
            // Ignores taps before the first bind.
            if (null == menuItem) return;
            reportClick(menuItem);
            openMenuItem(menuItem);
        }
    }


    /**
     * 点击对应的item，进入对应的页面
     */
    protected void openMenuItem(BaseMenuFragment<T>.MenuItem menuItem) {
        // Needs the fragment attached, since getContext() supplies the context for both the
        // explicit intent and startActivity.
        Intent intent = new Intent(getContext(), menuItem.targetClass);
        if (menuItem.extras != null) {
            intent.putExtras(menuItem.extras);
        }
        getContext().startActivity(intent);
    }

    void reportClick(BaseMenuFragment<T>.MenuItem item) {
        String pageCid = getPageCid();
        String actionCid = item.key;
        // Both ids must be non-empty; items built without a key are never reported.
        if (TextUtils.isEmpty(pageCid) || TextUtils.isEmpty(actionCid)) {
            return;
        }
        StatisticsUtils.logView(getPageInfoKey(), item.key, getPageCid());
    }

    @Override
    public String getPageCid() {
        return PAGE_CID;
    }

    /**
     * Reserves dividerHeight pixels below every row, including the last, and paints the divider in
     * that gap.
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int dividerHeight;

        public DividerDecoration(Context context) {
            paint = new Paint();
            paint.setColor(context.getResources().getColor(R.color.widgetDivideLineColor));
            dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.yn1);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                float startY = view.getBottom();
                float stopY = view.getBottom() + dividerHeight;
                // With a row bottom at 120 and a divider of 2 pixels, the rect spans y 120 to 122,
                // from the row's left padding to the list width minus the row's right padding.
                canvas.drawRect(view.getPaddingLeft(), startY, parent.getWidth() - view.getPaddingRight(), stopY, paint);
            }
        }
    }
}
