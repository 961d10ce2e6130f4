/*
 * Shows the detail card of one internet-restaurant menu item. The caller sets the item with
 * setRestaurant before the view is built. initView then builds a MenuStatus from it and asks the
 * presenter to load. The presenter answers by calling showDetail, which fills the bound views and
 * adds one equal-width entry per number item. The back button pops the back stack and shows the
 * home fragment again.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.service;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuCard;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuItem;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuStatus;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.NumberItem;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;

/**
 * 互联网餐饮开通fragment
 */
public class InternetRestaurantServiceFragment extends BaseMvpFragment implements InternetRestaurantServiceContract.InternetRestaurantServiceView {
    private static final String TAG = "InternetRestaurantServiceFragment";
    /**
     * Set by setRestaurant and otherwise null; while null, initView sends no request. showDetail
     * also reads its businessStatus.
     */
    private MenuItem restaurant = null;

    @Override
    protected Presenter createPresenter() {
        // Returns the contract presenter; the cast in initView depends on this.
        return newPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_internetrestaurant_on;
    }


    @BindView(R.id.bosshd_left_bg)
    ImageView leftBgImg;

    @BindView(R.id.bosshd_item_name)
    TextView nameText;

    @BindView(R.id.bosshd_item_name_desc)
    TextView nameDescText;

    @BindView(R.id.bosshd_item_noti_name)
    TextView notiText;

    @BindView(R.id.bosshd_item_noti_first)
    TextView notiFirstText;

    @BindView(R.id.bosshd_item_noti_second)
    TextView notiSecondText;

    @BindView(R.id.bosshd_item_img_first)
    ImageView notiFirstImg;

    @BindView(R.id.bosshd_item_img_second)
    ImageView notiSecondImg;

    @BindView(R.id.bosshd_item_advantage)
    LinearLayout advantageContainer;

    public static InternetRestaurantServiceFragment newInstance() {
        return new InternetRestaurantServiceFragment();
    }


    @OnClick(R.id.btn_back_root)
    void onBack() {
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
        // The home fragment is looked up by tag, so it must have been added with exactly the tag
        // InternetRestaurantHomeFragment.
        fm.beginTransaction().show(fm.findFragmentByTag("InternetRestaurantHomeFragment")).commit();
    }


    protected InternetRestaurantServiceContract.InternetRestaurantServicePresenterContract newPresenter() {
        return new InternetRestaurantServicePresenter(this);

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only menuId and businessStatus are copied into the request. With no restaurant set, no
        // request is sent and showDetail is not reached from here.
        if (restaurant != null) {
            MenuStatus params = new MenuStatus();
            params.menuId = restaurant.menuId;
            params.businessStatus = restaurant.businessStatus;
            ((InternetRestaurantServiceContract.InternetRestaurantServicePresenterContract) presenter).loadDetail(HeaderParamsHelper.INSTANCE.getPoiId(), params);
        }
    }

    /**
     * Returns this so it can be chained, as in newInstance().setRestaurant(item). It must run
     * before initView for a request to be made.
     */
    public InternetRestaurantServiceFragment setRestaurant(MenuItem restaurant) {
        this.restaurant = restaurant;
        return this;

    }

    /**
     * 展示详情
     */
    @Override
    public void showDetail(MenuCard data) {
        // A null card leaves every view as it was inflated.
        if (data == null) {
            return;
        }
        // Each Glide load shows the divider color until its image arrives.
        Glide.with(getContext()).load(data.leftImg).placeholder(R.color.widgetDivideLineColor).into(leftBgImg);

        nameText.setText(data.leftTitle);
        nameDescText.setText(data.leftSubTitle);
        // A businessStatus of 2 switches the notice title to the title color; other values keep
        // the layout's color.
        if (restaurant.businessStatus == 2) {
            notiText.setTextColor(getResources().getColor(R.color.widgetTitleColor));
        }
        notiText.setText(data.rightTitle);
        notiFirstText.setText(data.rightSubTitle1);

        Glide.with(getContext()).load(data.rightImg1).placeholder(R.color.widgetDivideLineColor).into(notiFirstImg);
        Glide.with(getContext()).load(data.rightImg2).placeholder(R.color.widgetDivideLineColor).into(notiSecondImg);

        // Each number item gets its own wrapper with width 0 and weight 1, so the items split the
        // advantage row evenly: with three items, each takes a third.
        int numsSize = data.leftNums.size();
        for (int i = 0; i < numsSize; i++) {
            NumberItem item = data.leftNums.get(i);
            LinearLayout container = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            container.setLayoutParams(params);
            // The item layout is inflated through AppUtils with the wrapper passed as parent, and
            // the wrapper is what gets added to advantageContainer.
            LinearLayout itemView = (LinearLayout) AppUtils.inflate(R.layout.bosshd_internetrestaurant_on_item, container);
            itemView.setLayoutParams(params);

            TextView itemText = itemView.findViewById(R.id.bosshd_item_advantage_text);
            TextView itemUnit = itemView.findViewById(R.id.bosshd_item_advantage_unit);
            TextView itemDesc = itemView.findViewById(R.id.bosshd_item_advantage_desc);

            itemDesc.setText(item.numMessage);

            itemUnit.setText(item.numUnit);

            itemText.setText(item.numVal);

            advantageContainer.addView(container);
        }

    }
}
