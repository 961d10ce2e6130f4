/*
 * Declares the view callbacks used by the takeaway screens: one view shows a shop's takeaway
 * binding details, whether binding is allowed, enabled, empty and error states, and another shows
 * status data, a bind result and loading changes. Presenters or other callers push data in; the
 * views only render it.
 */
package com.sankuai.erp.module.waimai.Contracts;

import com.sankuai.erp.waimai.platform.bean.EleStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiLeftSectionTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;

public interface WaimaiContract {

    interface ShopView {

        /**
         * 展示当前店铺外卖绑定信息，包括美团、饿了么
         */
        void showShop(WaimaiShopBeanV2 waimaiShopBean);

        /**
         * 展示美团外卖是否允许绑定
         */
        void showFlag(Boolean canBind);

        void showMessage(String message);

        void showEmpty();

        /**
         * 展示是否可用
         */
        void setEnabled(Boolean b);

        /**
         * 网络请求错误
         */
        void showError(String errorMessage);
    }


    /**
     * Carries status and bind-result data into the view and toggles a loading indicator; it has no
     * presenter type of its own.
     */
    interface ElemeStatusView {
        void showEleStatus(EleStatusTO data);

        void showBindResult(WaimaiLeftSectionTO data);

        void showLoading();

        void hideLoading2();
    }

}
