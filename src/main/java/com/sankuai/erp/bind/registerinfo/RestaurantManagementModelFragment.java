/*
 * Lets the user pick one of three fixed ordering models for a restaurant and submits the choice as
 * a business type on a RestaurantCompositeBean. The host passes the bean in through setBean, and
 * it is parcelled into saved state and read back in onActivityCreated. The options are built in
 * onCreate and shown in a horizontal list. Its adapter reports taps back so the fragment can keep
 * exactly one item selected. On commit, the selected type is written into the bean and handed to
 * the presenter, which answers through showTeaModeActivation to finish registration.
 */
package com.sankuai.erp.bind.registerinfo;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.PoiCategoryVO;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RestaurantManagementModelFragment extends BaseBindFragment implements RestaurantManagementContract.View2 {
    private static final String KEY_BEAN = "save_key_bean";
    private ModelAdapter adapter;
    /**
     * The three options, rebuilt in onCreate. The selection lives only in these items and is not
     * put into saved state, so after recreation no option is selected.
     */
    private List<CategoryItem> modelItems;
    private View commitButton;
    /**
     * Supplied by setBean or restored from saved state. The commit handler writes into it, and
     * showTeaModeActivation reads its poi info.
     */
    private RestaurantCompositeBean bean;

    @Override
    protected BindCallback createBinding() {
        return createPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_restaurant_management_model_fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_BEAN, bean);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            bean = savedInstanceState.getParcelable(KEY_BEAN);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each option carries a text colour, a background colour and a PoiCategoryVO whose first
        // argument is 1, 2 or 3, in list order.
        modelItems = new ArrayList<>();
        modelItems.add(new CategoryItem(false, R.color.widgetBrandColor, R.color.bind_young_FFEFEA, new
                PoiCategoryVO(1, "收银台点餐", "（不支持扫桌台码点餐）", "顾客在收银台点餐结账，结账后打印结账小票，无客用小票。")));
        modelItems.add(new CategoryItem(false, R.color.widgetLinkColor, R.color.bind_young_E9F8EF, new
                PoiCategoryVO(2, "桌台点餐", "（支持扫桌台码点餐）", "店员到桌边点餐或顾客扫桌台码点餐，下单后打印客用小票，结账后打印结账小票。")));
        modelItems.add(new CategoryItem(false, R.color.bind_young_4A90E2, R.color.bind_young_F1F5FF, new
                PoiCategoryVO(3, "两种兼顾", "（支持收银台、桌台点餐）", "同时支持顾客在收银台点餐、桌台点餐和扫码点餐。")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RestaurantManagementContract.Presenter) getBinding()).unsubscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Spaces the three items evenly with no outer margin, using left = p*o/3 and right = o -
        // (p+1)*o/3. With o = 30, items 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0, so each
        // gap between items sums to 30.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int offset = getResources().getDimensionPixelSize(R.dimen.xn21);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                outRect.left = position * offset / 3;
                outRect.right = offset - (position + 1) * offset / 3;
            }
        });
        adapter = new ModelAdapter(R.layout.bind_restaurant_management_model_item_layout, modelItems);
        adapter.setListener(new OnModelItemSelectListener() {
            @Override
            public void onItemSelected(CategoryItem item, int position) {
                // Marks only the tapped position as selected and rebinds every row so the old
                // check mark hides. It then enables commit, since a choice now exists.
                for (int i = 0; i < modelItems.size(); i++) {
                    modelItems.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
                commitButton.setEnabled(true);
            }
        });
        recyclerView.setAdapter(adapter);
        commitButton = view.findViewById(R.id.commit_btn);
        RxView.clicks(commitButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The same business type goes into the click report and into the bean
                        // before the presenter receives the bean.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("businessType", getBusinessType());
                        StatisticsUtil.reportClickWithParams(getPageInfoKey(), getCid(), "b_sfca5ikp", params);
                        bean.setBusinessType(getBusinessType());
                        ((RestaurantManagementContract.Presenter) getBinding()).setRestaurantInfo(bean);
                    }
                });
    }

    /**
     * Returns the business type of the first selected item, or 3 when none is selected. For
     * example, after the second option is tapped, it returns that item's category business type.
     */
    private int getBusinessType() {
        for (int i = 0; i < modelItems.size(); i++) {
            CategoryItem item = modelItems.get(i);
            if (item.isSelected()) {
                return item.getCategory().getBusinessType();
            }
        }
        return 3;
    }

    protected RestaurantManagementContract.Presenter createPresenter() {
        return new RestaurantManagementModelPresenter(this);
    }

    /**
     * The commit handler and showTeaModeActivation both read the bean. So the host must call this
     * before commit unless the bean was restored from saved state.
     */
    public void setBean(RestaurantCompositeBean bean) {
        this.bean = bean;
    }

    /**
     * Passes the bean's poi info and the presenter's flag on to the host listener, which shows the
     * success step.
     */
    @Override
    public void showTeaModeActivation(boolean show) {
        if (getListener() != null) {
            getListener().toRegisterSuccess(bean.getPoiInfoReq(), show);
        }
    }

    @Override
    public String getCid() {
        return "c_819870m6";
    }

    private interface OnModelItemSelectListener {
        void onItemSelected(CategoryItem item, int position);
    }

    /**
     * Binds each CategoryItem into a row and forwards row taps to the fragment's listener.
     */
    private static class ModelAdapter extends BaseRecyclerAdapter<CategoryItem> {
        private OnModelItemSelectListener listener;

        ModelAdapter(int layoutResId, @Nullable List<CategoryItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void bindItem(RecyclerViewHolder recyclerViewHolder, final CategoryItem item, final int position) {
            Resources resources = recyclerViewHolder.itemView.getResources();
            recyclerViewHolder
                    .setText(R.id.title_tv, item.getCategory().getCategoryName())
                    .setTextColor(R.id.title_tv, resources.getColor(item.getTextColor()))
                    .setText(R.id.sub_title_tv, item.getCategory().getSubCategoryName())
                    .setTextColor(R.id.sub_title_tv, resources.getColor(item.getTextColor()))
                    .setText(R.id.model_des_tv, item.getCategory().getCategoryExample());

            recyclerViewHolder.getView(R.id.title_container).setBackgroundResource(item.getBackgroundColor());
            recyclerViewHolder.getView(R.id.selected_iv).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

            recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(item, position);
                    }
                }
            });
        }

        public OnModelItemSelectListener getListener() {
            return listener;
        }

        public void setListener(OnModelItemSelectListener listener) {
            this.listener = listener;
        }
    }
}
