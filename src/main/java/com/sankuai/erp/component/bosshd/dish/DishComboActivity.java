/*
 * Combo screen that supplies its layout resource and sets the combo title during init, running
 * with no presenter created here.
 */
package com.sankuai.erp.component.bosshd.dish;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class DishComboActivity extends BaseMvpActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_dish_combo;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(R.string.bosshd_combo_title);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
