/*
 * Links the store-binding presenter with its view: the presenter binds a chosen store and detach
 * stops its pending work, and the view shows the store list, dialogs, success or a return to
 * login.
 */
package com.sankuai.erp.bind.bindpoi;

import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.Releasable;

import java.util.List;

public interface BindPoiContract {
    interface Presenter extends Releasable {

        void detach();

        /**
         * force is true only from the confirm dialog's accept button; the bind button always sends
         * false.
         */
        void bindPoi(PoiInfo data, boolean force);
    }

    interface View2 extends BaseView, BaseView2<Presenter> {

        void showPois(List<PoiInfo> data);


        void showRetryError(String message);

        void showConfirmBind(String message);

        void showNotice(String message);

        void showBindSuccess();

        void showErrorDialog(String url);

        void navigateToLogin();

    }
}
