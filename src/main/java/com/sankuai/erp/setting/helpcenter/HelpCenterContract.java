/*
 * Pairs the help center's presenter and view interfaces so that each side calls the other only
 * through the methods declared here.
 */
package com.sankuai.erp.setting.helpcenter;

public class HelpCenterContract {
    public interface PresenterContract {
        void loadData();

        boolean isViewActive();

        void unsubscribe();
    }

    public interface ViewContract {
        // 如果presenter需要控制view显示，可以加入方法声明

        boolean isActive();

        void showLoading6();

        void hideLoading();
    }
}
