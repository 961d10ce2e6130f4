/*
 * MVP contract for the home screen: the presenter loads the menu for a poi id and hands the root
 * menu item to the view's showMenu.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.home;

import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuItem;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class HomeContract {

    interface HomePresenter extends Presenter {
        void loadMenu(String poidId);
    }

    interface HomeView extends MvpView {

        void showMenu(MenuItem menu);

    }
}
