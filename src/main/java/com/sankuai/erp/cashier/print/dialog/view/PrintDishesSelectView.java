/*
 * Multi-select of dishes grouped by category, one ViewPager page per group under a tab indicator.
 * initData builds page 0, which lists every dish, then one page per category. Each list starts
 * with a header item "全部" with id -1, and page 0 holds the same item objects as the category
 * pages, so a check shows on both. Initial checks come from the dish id string in config.
 * setPrimaryItem tracks the visible list, and the click listener toggles items and keeps the
 * headers in step. provide() returns every dish item with its checked flag, not only the checked
 * ones.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.DishCateTO;
import com.sankuai.erp.cashier.print.bean.DishTO;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.dialog.ValueProvider;
import com.sankuai.erp.domain.support.CommonUtils;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintCommonSelectLayout;
import com.sankuai.erp.cashier.print.widget.TabIndicatorView;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrintDishesSelectView extends LinearLayout implements ValueProvider
{
    @BindView(R.id.print_dishes_select_indicator)
    TabIndicatorView mTabIndicator;
    @BindView(R.id.print_vp_dishes_select)
    ViewPager mViewPager;
    /**
     * Page 0's list: its header at index 0, then each category's dishes in category order. It
     * stays null when initData returns early.
     */
    protected List<PrintSelectItemBean> allItems;
    /**
     * Index 0 is the all-dishes page and index k is category k-1; getPageTitle relies on this
     * order.
     */
    private List<List<PrintSelectItemBean>> categoryItems;
    private PrintCommonSelectLayout selectLayout;
    private List<PrintSelectItemBean> currentItems;
    private PrintDefaultConfigTO defaultConfig;
    private PrintConfigTO config;


    @Override
    public Object provide()
    {
        return getSelectItems();
    }

    public PrintDishesSelectView(Context context, PrintDefaultConfigTO configTO, PrintConfigTO config)
    {
        super(context);
        this.defaultConfig = configTO;
        this.config = config;
        initView();
    }

    private void initView()
    {
        View view = View.inflate(getContext(), R.layout.print_dialog_content_dishes_select, this);
        ButterKnife.bind(this, view);
        initData();

        DishPagerAdapter pagerAdapter = new DishPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mTabIndicator.setViewPager(mViewPager);

        this.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn400);
        layoutParams.height = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn400);
        setLayoutParams(layoutParams);
    }

    private void initData()
    {
        categoryItems = new ArrayList<>();
        // Any missing input leaves categoryItems empty, so the pager has no pages.
        if (defaultConfig == null || config == null || defaultConfig.getDishCates() == null)
        {
            return;
        }
        List<PrintSelectItemBean> lastItems = new ArrayList<>();
        // Id -1 marks a header item; onItemClick uses it to tell a header from a dish.
        PrintSelectItemBean lastFirstItem = new PrintSelectItemBean(-1, "全部", true);
        lastItems.add(lastFirstItem);
        categoryItems.add(lastItems);
        for (DishCateTO cate : defaultConfig.getDishCates())
        {

            List<DishTO> itemList = cate.getDishes();
            List<PrintSelectItemBean> itemBeans = buildItems(itemList);
            // subList(1, ...) skips the category's own header and adds the same dish objects, so
            // page 0 and the category page share them.
            lastItems.addAll(itemBeans.subList(1, itemBeans.size()));
            categoryItems.add(itemBeans);
        }
        allItems = lastItems;
        // The page-0 header is set only after every category is added, from isAllChecked over the
        // whole list.
        lastFirstItem.setChecked(PrintConfigUtils.isAllChecked(allItems));
    }

    private List<PrintSelectItemBean> buildItems(List<DishTO> itemList)
    {
        List<PrintSelectItemBean> result = new ArrayList<>();
        result.add(new PrintSelectItemBean(-1, "全部", true));
        if (itemList == null)
        {
            return result;
        }
        // A dish starts checked when its id is found among the ids parsed from config's dish id
        // string.
        long[] configDishIds = PrinterUtils.stringToLongArray(config.getDishIds());
        for (DishTO dishTO : itemList)
        {
            // Null dishes are skipped, so a category may hold only its header.
            if (dishTO != null)
            {
                result.add(new PrintSelectItemBean(dishTO.getId(), dishTO.getName(),
                        PrintConfigUtils.containsId(dishTO.getId(), configDishIds)));
            }
        }
        result.get(0).setChecked(PrintConfigUtils.isAllChecked(result));
        return result;
    }

    public List<PrintSelectItemBean> getAllSelectItemList()
    {
        // A subList view backed by allItems, without the header; it is not a copy.
        return allItems.subList(1, allItems.size());
    }

    public List<PrintSelectItemBean> getSelectItems()
    {
        return allItems.subList(1, allItems.size());
    }

    class DishPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return categoryItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view = View.inflate(getContext(), R.layout.print_rcv_container, null);
            selectLayout = view.findViewById(R.id.print_rsv_comm_selection);
            int colorWhite = ResourceUtil.getColorById(R.color.print_main_background_color);
            selectLayout.setBackgroundColor(colorWhite);
            selectLayout.setOnItemClickListener(new DishItemClickListener());

            selectLayout.setData(categoryItems.get(position));


            container.addView(view);
            return view;
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            super.setPrimaryItem(container, position, object);
            View view = (View) object;
            selectLayout = view.findViewById(R.id.print_rsv_comm_selection);
            currentItems = categoryItems.get(position);
            // The header ends up with the result of isAllChecked over this page. Setting it here
            // refreshes a header whose dishes were changed from another page, since the pages
            // share item objects.
            if (CommonUtils.allNotNull(CollectionUtils.firstOrDefault(currentItems, null)))// 为全部
            {
                CollectionUtils.firstOrDefault(currentItems, null).setChecked(true);
                CollectionUtils.firstOrDefault(currentItems, null)
                        .setChecked(PrintConfigUtils.isAllChecked(currentItems)); //全选底部check状态
            }
            selectLayout.setData(currentItems);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            if (defaultConfig == null)
            {
                return super.getPageTitle(position);
            }

            if (defaultConfig.getDishCates() == null)
            {
                return super.getPageTitle(position);
            }

            // Position 0 is the all-dishes page, so position k takes category k-1, matching
            // categoryItems.
            if (position == 0)
            {
                return "全部";
            }
            return defaultConfig.getDishCates().get(position - 1).getName();
        }
    }


    private class DishItemClickListener implements ItemAdapter.ItemClickListener
    {
        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position)
        {
            return false;
        }

        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int position)
        {
            if (position < 0 || CollectionUtils.isEmpty(currentItems) || position >= currentItems.size())
            {
                return;
            }

            PrintSelectItemBean targetItem = currentItems.get(position);
            targetItem.setChecked(!targetItem.isChecked());
            // Toggling a header applies its new state to every item on the current page: on page 0
            // that means all dishes, otherwise one category. Headers on other pages are refreshed
            // by setPrimaryItem when they become current.
            if (targetItem.getId() == -1)  // 全部
            {   //选中全部类别的中所有菜品
                PrintConfigUtils.setAllChecked(targetItem.isChecked(), currentItems);
            }
            else if (CommonUtils.allNotNull(CollectionUtils.firstOrDefault(currentItems, null),
                    CollectionUtils.firstOrDefault(categoryItems, null),
                    CollectionUtils.firstOrDefault(categoryItems.get(0), null)))
            {   // 每个类别全部状态 是否选中  更新全部类别中全部状态
                // Unchecking a dish also clears this page's header and the page-0 header. For
                // example, unchecking one dish on a fully checked category page clears both.
                if (!targetItem.isChecked())
                {
                    CollectionUtils.firstOrDefault(currentItems, null).setChecked(false);
                    CollectionUtils.firstOrDefault(categoryItems.get(0), null).setChecked(false);
                }
                else
                {
                    // When a dish is checked, the header ends up with the isAllChecked result for
                    // this page; the page-0 header is left for setPrimaryItem to refresh.
                    CollectionUtils.firstOrDefault(currentItems, null).setChecked(true);
                    if (PrintConfigUtils.isAllChecked(currentItems))
                    {
                        CollectionUtils.firstOrDefault(currentItems, null).setChecked(true);
                    }
                    else
                    {
                        CollectionUtils.firstOrDefault(currentItems, null).setChecked(false);
                    }
                }
            }

            // The same list is set again so the layout redraws the changed check states.
            selectLayout.setData(currentItems);
        }
    }
}
