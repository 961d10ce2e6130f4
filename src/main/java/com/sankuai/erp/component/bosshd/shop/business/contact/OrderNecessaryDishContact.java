/*
 * Groups the view and presenter contracts for a required-dish screen. The presenter loads, selects
 * and saves OrderNecessaryDish items and exposes dish categories and a QR-code flag, while the
 * view refreshes the list, toggles error and refresh states, and receives the saved list.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.mvpbase.IPresenter;
import com.sankuai.erp.component.bosshd.mvpbase.IView;
import com.sankuai.erp.component.bosshd.shop.bean.OrderNecessaryDish;

import java.util.List;

public final class OrderNecessaryDishContact {

    public interface View extends IView {

        void refreshView(List<OrderNecessaryDish> datas);

        void showError(boolean show);

        void showRefresh(boolean show);

        void saveSuccess(List<OrderNecessaryDish> datas);
    }

    public interface Presenter extends IPresenter {

        List<DishCateV2> getDishes();

        void selectData(OrderNecessaryDish data);

        void loadData();

        void save(Activity activity, List<OrderNecessaryDish> datas);

        boolean getEnableQrCodeScenario();
    }
}
