/*
 * Hosts the internet restaurant home screen with no toolbar and no presenter. It reads a title
 * mode from the launching intent's URI query and adds the home fragment to the home container
 * under that fragment's tag. The child adapter later looks up that tag to hide the home fragment.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant;

import android.net.Uri;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.internetrestaurant.home.InternetRestaurantHomeFragment;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.sdk.logger.SdkLog;

public class InternetRestaurantManagerActivity extends BaseMvpActivity<Presenter> {


    private static final String TAG = "InternetRestaurantManagerActivity";

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_internetrestaurant_home;
    }

    @Override
    protected void init() {
        super.init();
        // Default title mode, kept when the intent has no data URI or when the query value is
        // missing or not a number; for example a value of "abc" makes parseInt throw, the error is
        // logged, and 11 is used.
        int titleMode = 11;
        try {
            Uri uri = getIntent().getData();
            if (null != uri) {
                String mode = uri.getQueryParameter(InternetRestaurantHomeFragment.ARG_TITLE_MODE);
                titleMode = Integer.parseInt(mode);
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "获取url 失败" + e.getMessage());
        }

        getSupportFragmentManager().beginTransaction().add(R.id.home_container, InternetRestaurantHomeFragment.newInstance(titleMode), InternetRestaurantHomeFragment.FRAGMENT_TAG).commit();
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }
}
