/*
 * Shows a list of dish rows in a dialog, each with name, count and an original price struck
 * through next to the current price. SubDishDialogBuilder collects the dishes and a type, and its
 * build creates the dialog and passes itself to setBuilder. setBuilder copies the dishes into
 * sideDishList and the type into dialogType. createContentView inflates the layout and looks up
 * the section views, and onCreate then reads the lists and type to cap the scroll height, show or
 * hide sections, pick the title icon and bind the adapter. The lists and type must therefore be
 * set before onCreate runs, and the view fields stay null until createContentView has run.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;
import com.sankuai.erp.widget.util.DensityUtils;

import java.util.List;

/**
 * 子菜品添加弹框
 */
public class SubDishDialog extends NormalDialog {

    /**
     * Values for dialogType: updateTypeIcon sets an icon only for TYPE_CAMPAIGN and TYPE_PRESENT,
     * while TYPE_SIDE_DISH, like any other value, takes its default branch and leaves the title as
     * it is.
     */
    public static final int TYPE_CAMPAIGN = 1;

    public static final int TYPE_PRESENT = 3;

    public static final int TYPE_SIDE_DISH = 4;

    /**
     * These view fields are assigned in createContentView and are null before it runs.
     */
    RecyclerView sideDishRecyclerView;                            //平级菜品
    RecyclerView campaignDishRecyclerView;                        //营销赠送菜品
    LinearLayout campaignDishLayout;                              //营销中的菜品
    TextView campaignDishTitle;                                   //营销中详情文字
    LinearLayout sideDishLayout;                                  //配菜布局
    CustomScrollview scrollView;
    View gapView;

    Context context;
    /**
     * Set through setBuilder from the builder's type and read in onCreate by updateTypeIcon.
     */
    int dialogType;

    /**
     * Either list may be null; the count getters treat null as zero items.
     */
    List<DishInfo> sideDishList;
    List<DishInfo> campaignDishList;
    /**
     * Created in onCreate and bound in member-price mode.
     */
    SubDishAdapter dishAdapter;

    @Override
    public Object build(DialogBuilder builder) {
        // Copies the builder's dishes and type into this dialog and returns the dialog itself.
        return setBuilder(builder);
    }

    public SubDishDialog(final Context context) {
        super(context);
        this.context = context;
    }

    public static SubDishDialogBuilder newBuilder() {
        return new SubDishDialogBuilder();
    }

    public static class SubDishDialogBuilder extends DialogBuilder {

        List<DishInfo> dishes;
        /**
         * An unset type stays 0, and setBuilder replaces only -1 with TYPE_CAMPAIGN, so 0 reaches
         * updateTypeIcon unchanged and shows no icon.
         */
        int type;

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public SubDishDialogBuilder setDishes(List<DishInfo> dishes) {
            this.dishes = dishes;
            return this;
        }

        public SubDishDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Column count and spacing are set on this builder before setBuilder hands it to the
         * dialog, and the close button is hidden on every dialog built here.
         */
        public Dialog build(Context context) {
            setColumnCount(4);
            SubDishDialog dialog = new SubDishDialog(context);
            setSpacing(5);
            dialog.setBuilder(this);
            dialog.setCloseButtonVisible(false);
            return dialog;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the left padding on the right so the title's horizontal insets are equal; top and
        // bottom keep their values.
        int paddingLeft = titleView.getPaddingLeft();
        titleView.setPadding(paddingLeft, titleView.getPaddingTop(), paddingLeft, titleView.getPaddingBottom());

        // Both lists add up, and a null list counts as 0. For example, 4 side dishes plus 3
        // campaign dishes give 7, which takes the 350dp branch, while 6 or fewer keep the natural
        // height.
        int totalCount = getTotalDishCount();
        //如果菜品列表的个数不超过6，设置ScrollView的高度为wrap
        if (totalCount <= 6) {
            scrollView.setMaxHeightPx(0);
        } else {
            //设置ScrollView的高度最大为350dp
            scrollView.setMaxHeightPx(DensityUtils.dp2px(getContext(), 350f));
        }

        // 设置中间分割线样式
        sideDishLayout.setVisibility(getCampaignDishCount() == 0 ? View.GONE : View.VISIBLE);
        campaignDishLayout.setVisibility(getSideDishCount() == 0 ? View.GONE : View.VISIBLE);
        // The gap appears only when both lists have items; counts of 2 and 0 hide it.
        gapView.setVisibility((getCampaignDishCount() == 0 || getSideDishCount() == 0) ? View.GONE : View.VISIBLE);
        // Runs after the count-based visibility lines, so for TYPE_CAMPAIGN and TYPE_PRESENT it
        // makes campaignDishLayout visible even when the count rule had hidden it.
        updateTypeIcon();

        // 设置平级菜
        dishAdapter = new SubDishAdapter(SubDishAdapter.MODE_MEMBER_PRICE);
        // The adapter reads sideDishList in MODE_MEMBER_PRICE, so each row shows the original
        // price struck through and the current price beside it.
        dishAdapter.setDishList(sideDishList);
        setupRecyclerView(campaignDishRecyclerView, dishAdapter);

        // A bare number here is taken as scaled pixels.
        titleView.setTextSize(16);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 更新菜品套餐类型显示
     */
    private void updateTypeIcon() {
        switch (dialogType) {
            case TYPE_CAMPAIGN:
                campaignDishLayout.setVisibility(View.VISIBLE);
                setTitleDrawable(R.drawable.shoppingcart_food_list_campaign);
                break;
            case TYPE_PRESENT:
                campaignDishLayout.setVisibility(View.VISIBLE);
                setTitleDrawable(R.drawable.shoppingcart_food_list_present);
                break;
            default:
                break;
        }
    }

    private void setTitleDrawable(@DrawableRes int resId) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // size first.
        Drawable drawable = getContext().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        campaignDishTitle.setCompoundDrawables(drawable, null, null, null);
    }

    private void setupRecyclerView(RecyclerView recyclerView, final SubDishAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(SubDishDialog.this.getContext()));
        DividerDecoration decoration = new DividerDecoration();
        decoration.setDividerProvider(new DividerDecoration.DividerProvider() {
            @Override
            public DividerDecoration.DividerParams getBottomDivider(int position) {
                // Every row but the last gets a 1dp bottom divider: with 3 items, positions 0 and
                // 1 get one and position 2 gets none.
                if (position >= 0 && position < adapter.getItemCount() - 1) {
                    return new DividerDecoration.DividerParams()
                            .setSize(DensityUtils.dp2px(SubDishDialog.this.getContext(), 1))
                            .setColor(SubDishDialog.this.getContext().getResources().getColor(R.color.widgetDivideLineColor));
                } else {
                    return null;
                }
            }

            @Override
            public DividerDecoration.DividerParams getLeftDivider(int position) {
                // No row gets a left divider.
                return null;
            }
        });
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * onCreate reads the lists once, so a list set after it runs changes later count results but
     * not the layout already applied.
     */
    public void setCampaignDishList(List<DishInfo> campaignDishList) {
        this.campaignDishList = campaignDishList;
    }

    public void setSideDishList(List<DishInfo> sideDishList) {
        this.sideDishList = sideDishList;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Returns 0 for a null list.
     */
    public int getCampaignDishCount() {
        return campaignDishList == null ? 0 : campaignDishList.size();
    }

    public int getSideDishCount() {
        return sideDishList == null ? 0 : sideDishList.size();
    }

    public int getTotalDishCount() {
        return getCampaignDishCount() + getSideDishCount();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated without attaching to parent; the returned view becomes the dialog's content.
        View view = inflater.inflate(R.layout.dialog_sub_dish_operation_layout, parent, false);
        sideDishRecyclerView = view.findViewById(R.id.side_dish_recycler_view);
        campaignDishRecyclerView = view.findViewById(R.id.campaign_dish_recycler_view);
        campaignDishLayout = view.findViewById(R.id.campaign_dish_layout);
        campaignDishTitle = view.findViewById(R.id.campaign_dish_title);
        sideDishLayout = view.findViewById(R.id.side_dish_layout);
        scrollView = view.findViewById(R.id.scrollView);
        gapView = view.findViewById(R.id.gap);
        return view;
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // Any other builder type throws ClassCastException here, after the base class has already
        // received it.
        SubDishDialogBuilder subDishDialogBuilder = (SubDishDialogBuilder) builder;
        setSideDishList(subDishDialogBuilder.dishes);
        // Only -1 falls back to TYPE_CAMPAIGN; every other value, 0 included, is kept.
        setDialogType(subDishDialogBuilder.type != -1 ? subDishDialogBuilder.type : TYPE_CAMPAIGN);
        return this;
    }

    /**
     * Binds a list of DishInfo to single-line rows, and mode decides whether the member price is
     * shown.
     */
    class SubDishAdapter extends RecyclerView.Adapter {

        public static final int MODE_NORMAL = 1;        //不带会员价
        public static final int MODE_MEMBER_PRICE = 2;  //带价格和会员价

        List<DishInfo> dishes;
        private int mode;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createDishViewHolder returns only SubDishViewHolder.
            bindDishViewHolder((SubDishViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every row uses the same cell layout.
            return createDishViewHolder(parent, viewType);
        }

        class SubDishViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView countView;
            TextView priceView;
            TextView vipPriceView;

            public SubDishViewHolder(View itemView) {
                super(itemView);
                this.countView = itemView.findViewById(R.id.count);
                this.nameView = itemView.findViewById(R.id.name);
                this.priceView = itemView.findViewById(R.id.price);
                this.vipPriceView = itemView.findViewById(R.id.vip_price);
            }
        }

        SubDishAdapter(int mode) {
            this.mode = mode;
        }

        public void setDishList(List<DishInfo> dishes) {
            this.dishes = dishes;
        }

        public SubDishViewHolder createDishViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_sub_dish_cell, parent, false);
            return new SubDishViewHolder(convertView);
        }

        public void bindDishViewHolder(SubDishViewHolder holder, int position) {
            // Rows are bound only for positions below getItemCount, which is 0 when dishes is
            // null, so the list is non-null here.
            DishInfo dish = dishes.get(position);
            holder.nameView.setText(dish.getName());
            holder.countView.setText(String.valueOf(dish.getCountInt()));
            holder.priceView.setText(MoneyUtils.formatCurrency(dish.getOriginalPrice()));
            holder.priceView.getPaint().setAntiAlias(true);
            // Both branches set the strike-through flag and the member-price visibility
            // explicitly, so a reused holder never keeps state from another mode.
            switch (mode) {
                case MODE_MEMBER_PRICE:
                    holder.priceView.getPaint().setStrikeThruText(true);
                    holder.vipPriceView.setVisibility(View.VISIBLE);
                    holder.vipPriceView.setText(MoneyUtils.formatCurrency(dish.getCurrentPrice()));
                    break;
                case MODE_NORMAL:
                // Any unknown mode is shown like MODE_NORMAL, with a plain price and the member
                // price hidden.
                default:
                    holder.priceView.getPaint().setStrikeThruText(false);
                    holder.vipPriceView.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so nothing is bound before setDishList.
            return dishes == null ? 0 : dishes.size();
        }
    }
}
