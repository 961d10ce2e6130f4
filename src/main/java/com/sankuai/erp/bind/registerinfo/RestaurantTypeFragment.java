/*
 * Shows a four-column grid of restaurant types, keeps at most one checked, and on commit either
 * routes through the retail ad page or writes the chosen category into the shared
 * RestaurantCompositeBean and moves on to the management-model step. A tap updates the types list
 * in place and re-renders the adapter, and commit reads the checked entry back from that list.
 * RetailAdFragment sets returnedFromRetailAd before popping back, so the next commit skips the ad;
 * picking a different type or finishing the step clears it. Without a composite bean, from
 * setCompositeBean or saved state, commit sends the user back to login.
 */
package com.sankuai.erp.bind.registerinfo;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.BindNavigator;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.Category;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RestaurantTypeFragment extends BaseBindFragment implements RestaurantTypeContract.View2 {

    private static final String TAG = "RestaurantTypeFragment";

    private static final String KEY_BEAN = "save_key_bean";

    private static final String KEY_ACCESS = "save_key_acess";

    private TypeAdapter2 adapter;

    private List<RestaurantTypeBean> types;

    private RestaurantCompositeBean compositeBean;
    private View commitButton;
    /**
     * True after the user chose to stay on POS from the retail ad page; it makes the next commit
     * skip the ad. It is saved across recreation together with the composite bean.
     */
    private boolean returnedFromRetailAd;

    /**
     * Subclasses may return another presenter, but onDestroy casts the binding to
     * RestaurantTypeContract.Presenter, so the result must still be one.
     */
    protected RestaurantTypeContract.Presenter newPresenter() {
        return new RestaurantTypePresenter(this);
    }

    @Override
    protected BindCallback createBinding() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTypes();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ACCESS, returnedFromRetailAd);
        outState.putParcelable(KEY_BEAN, compositeBean);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The types list is rebuilt in onCreate instead, so only these two values come from the
        // bundle.
        if (savedInstanceState != null) {
            compositeBean = savedInstanceState.getParcelable(KEY_BEAN);
            returnedFromRetailAd = savedInstanceState.getBoolean(KEY_ACCESS);
        }
    }

    private void initTypes() {
        // Case-insensitive brand check; its result is the extra constructor argument of the
        // convenience/retail and fresh-produce entries only.
        boolean isMTVersion = "MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
        // List order is grid order, left to right in rows of four, so the 19 entries fill four
        // full rows and three cells of a fifth.
        types = new ArrayList<>();
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_1_dessert, "甜点饮品", 1));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_2_fast_food, "小吃/快餐", 3));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_3_chinese_food, "中餐", 6));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_4_porridge_noodles, "粥/粉/面", 7));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_5_hot_pot, "火锅", 2));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_6_western_food, "西餐", 9));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_7_barbecue, "烤肉", 10));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_8_coffee_bar, "咖啡/酒吧", 12));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_9_food_stall, "美食档口", 18));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_10_janpan_south_korea_food, "日韩料理", 5));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_11_convenience_store, "便利店\n零售店", isMTVersion, 17));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_12_spicy_hot_pot, "麻辣烫", 15));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_13_dry_pot_grill, "香锅烤鱼", 11));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_14_meat_fruit_vegetables, "生鲜蔬果", isMTVersion, 13));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_15_see_food, "海鲜", 14));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_16_hot_spicy, "串串香", 16));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_17_dumplings, "饺子馆", 8));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_18_buffet, "自助餐", 4));
        types.add(new RestaurantTypeBean(R.mipmap.bind_young_retaurant_type_19_others, "其他", 99));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_restaurant_type_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // 四列网格的等分间距，第一行以下加上边距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int space = getResources().getDimensionPixelSize(R.dimen.xn20);
                // With column c = position % 4 and space S, left = S*c/4 and right = S -
                // (c+1)*S/4. For S = 20 the columns get (0,15), (5,10), (10,5), (15,0), so every
                // cell loses 15 px and each gap between neighbours, right plus next left, is 20.
                outRect.left = space * (position % 4) / 4;
                outRect.right = space - (position % 4 + 1) * space / 4;

                // Rows after the first get the full space on top, so vertical gaps match
                // horizontal ones and the first row sits flush.
                if (position >= 4) {
                    outRect.top = space;
                }
            }
        });

        adapter = new TypeAdapter2(R.layout.bind_restaurant_type_item_layout, types);
        adapter.setOnTypeClickListener(new OnTypeClickListener() {
            @Override
            public void onTypeClick(RestaurantTypeBean type, int position) {
                // Checks only the tapped position and clears all others, which keeps the selection
                // single.
                for (int i = 0; i < types.size(); i++) {
                    RestaurantTypeBean item = types.get(i);
                    // Choosing a type that was not already checked clears the retail-ad flag, so
                    // the new type gets its own ad visit; tapping the checked one again keeps the
                    // flag.
                    if (returnedFromRetailAd && i == position && !item.isChecked()) {
                        returnedFromRetailAd = false;
                    }
                    item.setChecked(i == position);
                }
                // Whole-list refresh, since both the old and the new checked cell change.
                adapter.notifyDataSetChanged();
                // The button is enabled on the first pick; commitButton is assigned further down
                // in onViewCreated, which finishes before any tap can arrive.
                commitButton.setEnabled(true);
            }
        });

        // yn10 of blank space below the last row (the adapter has no footer support, so the
        // list gets bottom padding instead, scrolled with the content).
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.yn10));
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(adapter);

        commitButton = view.findViewById(R.id.commit_btn);
        // throttleFirst drops further taps for two seconds after one is handled, so a double tap
        // cannot navigate twice.
        RxView.clicks(commitButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void vo) {
                        Map<String, Object> params = new HashMap<>();
                        RestaurantTypeBean typeBean = getSelectedType();
                        BindNavigator navigator = getListener();
                        // Without a checked type or an attached navigator the tap does nothing,
                        // not even the click log.
                        if (typeBean != null && navigator != null) {
                            params.put("category", typeBean.getSortOrder());
                            StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_7bk3yavp", params);

                            // 启用零售广告的品类先跳转到广告页，已从广告页返回的直接继续
                            if (typeBean.isEnabled() && !returnedFromRetailAd) {
                                navigator.toRetailAd(typeBean);
                            } else {
                                onBusinessTypeUpdated();
                            }
                        }
                    }
                });
    }

    @Nullable
    private RestaurantTypeBean getSelectedType() {
        for (RestaurantTypeBean type : types) {
            if (type != null && type.isChecked()) {
                return type;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RestaurantTypeContract.Presenter) getBinding()).unsubscribe();
    }

    /**
     * Keeps the caller's object itself, so the category written in onBusinessTypeUpdated lands in
     * that same bean.
     */
    public void setCompositeBean(RestaurantCompositeBean bean) {
        this.compositeBean = bean;
    }

    @Override
    public void onBusinessTypeUpdated() {
        // Also a View2 callback, so it can be reached from outside this class; the flag is cleared
        // first so a later pass through this page shows the ad again.
        this.returnedFromRetailAd = false;
        RestaurantTypeBean selectedType = getSelectedType();
        BindNavigator navigator = getListener();
        if (navigator != null && selectedType != null) {
            Category category = new Category();
            category.category = selectedType.getSortOrder();
            category.name = selectedType.getName();
            if (compositeBean != null) {
                compositeBean.setCategory(category);
                // The sort order goes into both the bean's Category and, when a PoiInfoReq exists,
                // its category field, keeping the two in step.
                if (compositeBean.getPoiInfoReq() != null) {
                    compositeBean.getPoiInfoReq().category = category.category;
                }
                navigator.toManagementModel(compositeBean);
            } else {
                // With no composite bean there is nothing to carry forward, so the flow restarts
                // at the first login screen.
                BindLog.notice(TAG, "mCompositeBean is null, jump to login");
                ToastUtils.showToast("门店信息设置失败，请先重新登录");
                navigator.toReplaceFirstLogin();
            }
        }
    }

    /**
     * RetailAdFragment sets this just before it pops back, so the next commit goes straight to
     * onBusinessTypeUpdated.
     */
    public void setReturnedFromRetailAd(boolean returnFromActivation) {
        this.returnedFromRetailAd = returnFromActivation;
    }

    @Override
    public String getCid() {
        return "c_8l2y3vg1";
    }

    private interface OnTypeClickListener {
        void onTypeClick(RestaurantTypeBean type, int position);
    }

    /**
     * Each cell shows the name, uses the icon as the whole cell background, and shows the check
     * mark only for the checked entry.
     */
    private static class TypeAdapter2 extends BaseRecyclerAdapter<RestaurantTypeBean> {

        private OnTypeClickListener listener;

        TypeAdapter2(int layoutResId, @Nullable List<RestaurantTypeBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void bindItem(RecyclerViewHolder holder, final RestaurantTypeBean item, final int pos) {
            holder.setText(R.id.title_tv, item.getName());
            holder.itemView.setBackgroundResource(item.getIconRes());
            holder.getView(R.id.selected_iv).setVisibility(item.isChecked() ?
                    View.VISIBLE : View.GONE);
            // The click captures this bind's item and position; the fragment uses the position to
            // decide which entry to check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TypeAdapter2.this.listener != null) {
                        TypeAdapter2.this.listener.onTypeClick(item, pos);
                    }
                }
            });
        }

        void setOnTypeClickListener(OnTypeClickListener listener) {
            this.listener = listener;
        }
    }
}
