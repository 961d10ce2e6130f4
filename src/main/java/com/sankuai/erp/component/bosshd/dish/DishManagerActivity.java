package com.sankuai.erp.component.bosshd.dish;

import android.view.KeyEvent;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.config.FeatureToggle;
import com.sankuai.erp.component.bosshd.dish.home.DishManagerHomeFragment;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.widget.guidestate.GuideInstance;

/**
 * Hosts the dish management home fragment with no toolbar and no presenter.
 */
public class DishManagerActivity extends BaseMvpActivity<Presenter> {
    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_dish_manager_home;
    }

    @Override
    protected void init() {
        super.init();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, DishManagerHomeFragment.newInstance())
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the toggle on, the back key is consumed while guide 2 or guide 1 is showing, and
        // otherwise goes to the base handler like every other key.
        if (FeatureToggle.getInstance().isEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // the back key is consumed while one of the guides is showing
                if (GuideInstance.INSTANCE.getGuideState(2).isActive()
                        || GuideInstance.INSTANCE.getGuideState(1).isActive()) {
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
