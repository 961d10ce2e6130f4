/*
 * Pairs the QR-binding view, which reloads its QR code, with a presenter that starts and stops the
 * periodic refresh.
 */
package com.sankuai.erp.component.bosshd.statement.wechat;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class BindWeChatContract {
    interface BindWeChatView extends MvpView {

        void refreshQrCode();
    }

    interface BindWeChatPresenter extends Presenter {
        void startRefresh();

        void stopRefresh();
    }
}
