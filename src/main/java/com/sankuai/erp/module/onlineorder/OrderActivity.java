/*
 * Hosts a two-tab order screen. onCreate first stores the application context, then binds the tab
 * bar and pager, sets up the environment manager and a logging printer, and finally builds the
 * pages. The environment setup reads the stored context, so the order of these calls matters. The
 * pager gets a coupon list page and a quick-pay list page, and the tab bar follows the pager. A
 * reflection step then evens out the tab widths and sets their margins.
 */
package com.sankuai.erp.module.onlineorder;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends FragmentActivity {
    public static final String KEY = "com.sankuai.paycenter.payRecord";

    /**
     * Shared by every instance of this activity: it accepts all log levels from 0 upward and turns
     * on logcat output.
     */
    private static final Logger2.FilePrinter PRINTER = new Logger2.FilePrinter() {
        @Override
        public int getMinLevel() {
            return 0;
        }

        @Override
        public boolean isLogcatEnabled() {
            return true;
        }

        @Override
        public void write(String tag, String text) {

        }
    };

    /**
     * Static so the flag outlives a single activity instance; a second onCreate in the same
     * process will not register PRINTER again with Logger2.
     */
    private static boolean sPrinterAdded;

    // 两个tab
    @BindView(R.id.tab_title)
    TabLayout mTitleTab;
    // viewpager 填充内容
    @BindView(R.id.vp_order)
    ViewPager mOrderVP;
    // fragment集合
    private List<Fragment> mFragmentList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initEnvInfo, which reads the context back through
        // OnlineOrderContext.getAppContext().
        OnlineOrderContext.setAppContext(getApplicationContext());
        setContentView(R.layout.activity_internet_order);
        // Binding fills mTitleTab and mOrderVP; initFragment dereferences both, so it must come
        // after this call.
        ButterKnife.bind(this);
        initEnvInfo();
        initData(getIntent());
        initFragment();
    }

    private void initEnvInfo() {
        // Uses the context stored in onCreate; both property files are loaded only after this init
        // call on the same singleton.
        EnvManager.getInstance().init(OnlineOrderContext.getAppContext()).
                setEnvType(201).setDebugMode(true);

        EnvManager.getInstance().loadEnvFile("orderinternet_env.properties");

        EnvManager.getInstance().loadEnvFile("orderinternet_token_env.properties");
    }

    private void initData(Intent intent) {
        if (!sPrinterAdded) {
            Logger2.addPrinter(PRINTER);
            sPrinterAdded = true;
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {

        mFragmentList = new ArrayList<>();

        mFragmentList.add(OrderCouponListFragment.newInstance("OrderCouponListFragment"));

        mFragmentList.add(OrderMaitonListFragment.newInstance("OrderMaitonListFragment"));


        OrderFragmentPagerAdapter fragmentPagerAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        //给ViewPager设置适配器
        mOrderVP.setAdapter(fragmentPagerAdapter);
        // 相当于将tablayout与viewpager绑定联动
        mTitleTab.setupWithViewPager(mOrderVP);

        // The list built above always holds two fragments, so the else branch is the one that
        // runs; a single page would hide the tab bar instead.
        if (mFragmentList.size() == 1) {
            mTitleTab.setVisibility(View.GONE);
        } else {
            // A limit of 2 keeps both pages alive when switching, so neither list is rebuilt on
            // each swipe.
            mOrderVP.setOffscreenPageLimit(2);
            mTitleTab.setVisibility(View.VISIBLE);
            // When a tab is tapped, the pager scrolls smoothly to that tab's position.
            mTitleTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    mOrderVP.setCurrentItem(position, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Applies 20 dp on each side of every tab, after setupWithViewPager has created the tab
        // views.
        setIndicator(mTitleTab, 20, 20);
    }

    /**
     * 设置tablayout标签间的间距
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            Logger2.error("OrderCommonFragment", e.toString());
            return;
        }

        tabStrip.setAccessible(true);

        LinearLayout layout;
        try {
            layout = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            Logger2.error("OrderCommonFragment", e.toString());
            return;
        }

        // Converts dp to px with the system display metrics, and the int cast truncates; for
        // example, 20 dp at density 2.0 gives 40 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab share the strip width equally, and the
            // margins then set the gap between tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
