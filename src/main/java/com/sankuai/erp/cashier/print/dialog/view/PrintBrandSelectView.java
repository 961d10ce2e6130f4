/*
 * Lets the user pick one printer model, with one ViewPager page per DriverBrand and a tab
 * indicator above the pages. initData fills brands and a SparseArray of item lists keyed by page
 * index. The pager adapter hands each page's list to a PrintCommonSelectLayout. setPrimaryItem
 * records the visible page's list and layout, and the click listener acts on those. A click clears
 * the checks on all pages and checks the tapped model, which becomes checkedItem; provide()
 * returns that item to the dialog. When config is null there are no pages, and provide() returns
 * null.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.dialog.ValueProvider;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintCommonSelectLayout;
import com.sankuai.erp.cashier.print.widget.TabIndicatorView;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrintBrandSelectView extends LinearLayout implements ValueProvider
{
    @BindView(R.id.print_dishes_select_indicator)
    TabIndicatorView mTabIndicator;
    @BindView(R.id.print_vp_dishes_select)
    ViewPager mViewPager;
    /**
     * Page order; position i of the pager shows brands.get(i).
     */
    private List<DriverBrand> brands;
    /**
     * Keys run 0..n-1 in the same order as brands, so a page position is also its key.
     */
    private SparseArray<List<PrintSelectItemBean>> modelsByBrand;
    /**
     * Points at the layout of the page last instantiated or made primary; clicks redraw through
     * it.
     */
    private PrintCommonSelectLayout selectLayout;
    /**
     * The list of the page ViewPager last made primary; click positions index into it.
     */
    private List<PrintSelectItemBean> currentItems;
    /**
     * Stays null until the first click, because every item is built unchecked.
     */
    private PrintSelectItemBean checkedItem;
    private PrintConfigTO config;


    @Override
    public Object provide()
    {
        return getCheckedItem();
    }

    public PrintBrandSelectView(Context context, PrintConfigTO config)
    {
        super(context);
        this.config = config;

        initView();
    }

    private void initView()
    {
        setOrientation(LinearLayout.VERTICAL);
        View view = View.inflate(getContext(), R.layout.print_dialog_content_dishes_select, this);
        ButterKnife.bind(this, view);
        initData();

        BrandPagerAdapter pagerAdapter = new BrandPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mTabIndicator.setViewPager(mViewPager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // After the normal measure, this writes fixed width and height from dimension resources
        // into the view's own params, so it needs params from its parent to exist by then.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn400);
        layoutParams.height = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn400);
        setLayoutParams(layoutParams);
    }

    private void initData()
    {
        brands = new ArrayList<>();
        modelsByBrand = new SparseArray<>();

        DriverBrand[] driverBrands = DriverBrand.values();
        // With no config, brands stays empty and the adapter reports zero pages.
        if (config == null)
        {
            return;
        }

        for (int i = 0; i < driverBrands.length; i++)
        {
            brands.add(driverBrands[i]);
            List<DriverModel> driverModels = DriverModel.fromBrand(driverBrands[i]);
            List<PrintSelectItemBean> itemBeans = buildItems(driverModels);
            // The key is the brand's index, matching its position in brands and in the pager.
            modelsByBrand.put(i, itemBeans);
        }
    }

    private List<PrintSelectItemBean> buildItems(List<DriverModel> models)
    {
        List<PrintSelectItemBean> ret = new ArrayList<>();

        for (int i = 0; i < models.size(); i++)
        {
            DriverModel model = models.get(i);
            // The id is the model's index within its brand, not a global id, and every item starts
            // unchecked.
            PrintSelectItemBean item = new PrintSelectItemBean(i, model.getModel(), false);
            ret.add(item);

            if (item.isChecked())
            {
                checkedItem = item;
            }
        }
        return ret;
    }

    private void resetChecked()
    {
        // get(j) works as a positional lookup only because initData used contiguous keys
        // 0..size-1.
        for (int j = 0; j < modelsByBrand.size(); j++)
        {
            List<PrintSelectItemBean> items = modelsByBrand.get(j);
            for (PrintSelectItemBean item : items)
            {
                item.setChecked(false);
            }
        }
    }

    public PrintSelectItemBean getCheckedItem()
    {
        return checkedItem;
    }

    class BrandPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return brands != null ? brands.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view = View.inflate(getContext(), R.layout.print_rcv_container, null);
            // Each page gets its own layout and its own listener; the listener reads the shared
            // currentItems and selectLayout, not this page's.
            selectLayout = view.findViewById(R.id.print_rsv_comm_selection);
            int colorWhite = ResourceUtil.getColorById(R.color.print_main_background_color);
            selectLayout.setBackgroundColor(colorWhite);
            selectLayout.setOnItemClickListener(new BrandItemClickListener());
            selectLayout.setData(modelsByBrand.get(position));


            container.addView(view);
            return view;
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            super.setPrimaryItem(container, position, object);
            View view = (View) object;
            selectLayout = view.findViewById(R.id.print_rsv_comm_selection);
            // Refreshing the current list here keeps click positions aligned with the page on
            // screen after each swipe.
            currentItems = modelsByBrand.get(position);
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
            // An empty brand list falls back to the default title, so get(position) is reached
            // only when brands has entries.
            if (CollectionUtils.isEmpty(brands))
            {
                return super.getPageTitle(position);
            }

            return brands.get(position).getBrand();
        }
    }


    private class BrandItemClickListener implements ItemAdapter.ItemClickListener
    {
        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position)
        {
            return false;
        }

        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int position)
        {
            // Positions outside currentItems, or an empty page, are ignored.
            if (position < 0 || CollectionUtils.isEmpty(currentItems) || position >= currentItems.size())
            {
                return;
            }

            // resetChecked clears the tapped item too, so the toggle below always ends with it
            // checked; tapping a checked model keeps it selected.
            resetChecked();
            checkedItem = currentItems.get(position);
            checkedItem.setChecked(!checkedItem.isChecked());
            selectLayout.setData(currentItems);
        }
    }
}
