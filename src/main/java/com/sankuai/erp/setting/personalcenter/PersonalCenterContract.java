/*
 * Declares the view and presenter roles of the personal center screen. The presenter loads staff
 * and version data and pushes them to the view through showStaff and showVersion.
 */
package com.sankuai.erp.setting.personalcenter;

import android.content.Context;

public class PersonalCenterContract {

    public interface View2 {
        /**
         * The presenter checks this before pushing version text, so a screen that has been torn
         * down gets no updates.
         */
        boolean isViewActive();

        void clearView();

        void showError(String errorMsg);

        /**
         * 展示营业员数据
         *
         * @param staffTO 营业员数据
         */
        void showStaff(StaffTO staffTO);

        /**
         * 展示版本信息
         *
         * @param versionText 版本信息
         */
        void showVersion(String versionText);

    }

    public interface Presenter {

        /**
         * 打开钱箱
         */
        void openMoneyBox();

        /**
         * 加载营业员数据
         *
         * @param localContext 上下文
         */
        void loadCurrentStaff(Context localContext);

        /**
         * 跳转设置界面
         */
        void openSubMenu();

        /**
         * 加载本地服务版本
         */
        void loadServerVersion();
    }
}
