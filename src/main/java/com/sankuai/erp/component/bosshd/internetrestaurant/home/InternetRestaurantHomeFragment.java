/*
 * Home screen that shows the menu as a row of columns, one per sub menu of the root item. Each
 * column has an icon, name, message and a list of its own sub menus. The presenter loads the menu
 * for the current poi id when the view is set up and again each time the fragment is shown after
 * being hidden. Each result rebuilds all columns through showMenu. The title bar takes its mode
 * from the arguments and its right-side items from the top bar manager, without the internet
 * restaurant item.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.DivideItem;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuItem;
import com.sankuai.erp.component.bosshd.internetrestaurant.common.PageCids;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.topbar.TopBarItemFactory;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;
import com.sankuai.erp.widget.view.topbar.TopBarManager;

import java.util.ArrayList;
import java.util.List;

public class InternetRestaurantHomeFragment extends BaseMvpFragment implements HomeContract.HomeView {

    /**
     * Tag under which the activity adds this fragment; the child adapter finds it by this tag to
     * hide it.
     */
    public static final String FRAGMENT_TAG = "InternetRestaurantHomeFragment";

    /**
     * Key for the title mode, used both as a fragment argument and as the activity's URI query
     * parameter.
     */
    public static final String ARG_TITLE_MODE = "title_mode";

    @BindView(R2.id.content_item_container)
    LinearLayout itemContainer;
    @BindView(R2.id.tab_title)
    CommonPageTitleLayout titleLayout;

    /**
     * Read in onCreate from the arguments, or 11 when absent, and passed to the title layout in
     * onViewCreated.
     */
    private int titleMode;

    /**
     * Last menu shown; replaced on each successful showMenu call.
     */
    private MenuItem menu = null;


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_internetrestaurant_home;
    }

    /**
     * Protected, so a subclass can return another HomePresenter; the casts before each loadMenu
     * call rely on it being one.
     */
    protected HomeContract.HomePresenter newPresenter() {
        return new InternetRestaurantPresenter(this);
    }


    public static Fragment newInstance(int titleMode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TITLE_MODE, titleMode);
        Fragment fragment = new InternetRestaurantHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            titleMode = getArguments().getInt(ARG_TITLE_MODE, 11);
        } else {
            titleMode = 11;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置右侧View
        titleLayout.setCommonTopbarItem(new TopBarItemFactory() {
            @Override
            public List<TopBarItemTO> getItems() {
                // Uses the manager's items when a factory is set, otherwise a fixed list of help
                // center, internet restaurant and personal center; the default list therefore ends
                // as help center and personal center.
                TopBarItemFactory factory = TopBarManager.getInstance().getFactory();
                List<TopBarItemTO> list;
                if (factory == null) {
                    list = new ArrayList<>();
                    list.add(TopBarItemTO.TOPBAR_ITEM_HELPCENTER);
                    list.add(TopBarItemTO.TOPBAR_ITEM_INTERNETRESTAURANT);
                    list.add(TopBarItemTO.TOPBAR_ITEM_PERSONALCENTER);
                } else {
                    list = factory.getItems();
                }

                // Works on a copy so removing the item leaves the factory's own list unchanged.
                List<TopBarItemTO> topBarItemTOS = new ArrayList<>(list.size());
                topBarItemTOS.addAll(list);
                topBarItemTOS.remove(TopBarItemTO.TOPBAR_ITEM_INTERNETRESTAURANT);
                return topBarItemTOS;
            }
        });
        titleLayout.setTitleMode(titleMode);
        titleLayout.setShowBottomDivideLine(false);
        // The left button goes back through the activity, and false is returned to the title
        // layout.
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int clickedPart) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                return false;
            }
        });
    }

    /**
     * Reloads the menu whenever the fragment becomes visible again, e.g. after the back stack pops
     * a fragment the child adapter added over it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            ((HomeContract.HomePresenter) presenter).loadMenu(HeaderParamsHelper.INSTANCE.getPoiId());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Initial menu load for the poi id taken from the request header params.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        ((HomeContract.HomePresenter) presenter).loadMenu(HeaderParamsHelper.INSTANCE.getPoiId());
    }

    @Override
    public void showMenu(MenuItem menuItem) {
        // A null item or one without sub menus only shows a data error toast, leaving the old
        // columns in place.
        if (null == menuItem || menuItem.subMenus == null) {
            ToastUtils.showShortRes(R.string.bosshd_common_data_error);
            return;
        }
        // Columns are cleared and rebuilt on every call, so each reload inflates new column views.
        itemContainer.removeAllViews();
        menu = menuItem;
        ArrayList<MenuItem> menuItems = menu.subMenus;
        int size = menuItems.size();

        for (int i = 0; i < size; ++i) {
            MenuItem item = menuItems.get(i);
            RelativeLayout itemView = (RelativeLayout) AppUtils.inflate(R.layout.bosshd_internetrestaurant_item, (ViewGroup) null);
            // More than three columns use the xn420 width, otherwise xn442; for example 4 sub
            // menus give each column xn420 pixels, with full parent height (-1 is MATCH_PARENT).
            int w = size > 3 ? getResources().getDimensionPixelSize(R.dimen.xn420) : getResources().getDimensionPixelSize(R.dimen.xn442);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(w, -1));
            ImageView imageView = itemView.findViewById(R.id.bosshd_internetrestaurant_imageview);
            TextView name = itemView.findViewById(R.id.tv_internetrestaurant_title);
            TextView message = itemView.findViewById(R.id.tv_internetrestaurant_title_desc);
            RecyclerView recyclerView = itemView.findViewById(R.id.bosshd_internetrestaurant_recyclerView);
            // The divide line color shows as a placeholder while the icon loads.
            Glide.with(this).load(item.openIcon).placeholder(R.color.widgetDivideLineColor).into(imageView);
            name.setText(item.name);
            message.setText(item.message);
            // Only items flagged haveChild get a list, framed by a DivideItem at each end, so 3
            // sub menus make 5 rows.
            if (item.haveChild) {
                List<Object> itemList = new ArrayList<>();
                itemList.add(new DivideItem());
                itemList.addAll(item.subMenus);
                itemList.add(new DivideItem());
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new InternetRestaurantChildAdapter(getContext(), itemList));
                } else {
                    InternetRestaurantChildAdapter adapter = (InternetRestaurantChildAdapter) recyclerView.getAdapter();
                    adapter.setData(itemList);
                    adapter.notifyDataSetChanged();
                }
            }
            itemContainer.addView(itemView);
        }
    }

    @Override
    public String getPageCid() {
        return PageCids.PAGE_CID;
    }

}
