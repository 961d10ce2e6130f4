/*
 * Declares the contract between a settings presenter and its view. The presenter side answers
 * state queries (service enabled, shop bound, current shop info, business type) and takes user
 * actions on the shop, order acceptance and printer receipts. The view side offers show and
 * refresh callbacks for each page state and dialog. Each nested interface's type parameter points
 * at the other side, so a matching pair can be used together.
 */
package com.sankuai.erp.module.waimai.setting;

import android.support.v4.app.DialogFragment;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.BarcodeReceiptTO;
import com.sankuai.erp.waimai.platform.bean.PrinterConfigTO;
import com.sankuai.erp.waimai.platform.bean.PrinterReceiptTO;
import com.sankuai.erp.waimai.platform.bean.ShopInfoWrapper;
import com.sankuai.erp.waimai.platform.constants.BusinessType;

import java.util.List;

/**
 * 外卖设置页(美团, 饿了么)共用的 presenter 与 view
 */
public interface BassSettingContract {

    /**
     * V is bounded by SettingView, so a presenter can only be attached to a view of this contract.
     */
    interface BaseSettingPresenter<V extends SettingView> extends IPresenter<V> {
        /**
         * 外卖服务是否可用, 不可用时展示降级页
         */
        boolean isServiceEnabled();

        /**
         * 门店是否已绑定
         */
        boolean isBound();

        /**
         * 授权绑定门店
         */
        void authorize();

        void unbindShop();

        void loadShopInfo();

        ShopInfoWrapper getCurrentShopInfo();

        BusinessType getBusinessType();

        void openShop();

        void closeShop();

        void enablePosAccept();

        void disablePosAccept();

        void switchToAutoAccept();

        void switchToManualAccept();

        List<PrinterReceiptTO> getPrinterReceipts();

        List<BarcodeReceiptTO> getBarcodeReceipts();

        void savePrinterConfig(int receiptId, PrinterConfigTO config);

        void saveBarcodeReceipts(List<BarcodeReceiptTO> barcodeReceipts);

        void loadPrinterConfigs();
    }

    /**
     * P is bounded by the raw IPresenter rather than BaseSettingPresenter, so the view side does
     * not require the presenter type above.
     */
    interface SettingView<P extends IPresenter> extends MvpView<P> {
        void refreshContent();

        void showContentView();

        void showErrorView();

        void showNotBindView();

        void showDegradationView();

        void refreshOpenState();

        void refreshCashierState();

        void refreshAcceptMode();

        void refreshPrinters();

        void refreshPrinterPopup();

        void openPrinterSettings();

        void showOpenShopDialog();

        void showCloseShopDialog();

        void showShopMoreDialog();

        void showDisablePosDialog();

        /**
         * The caller passes in an already built DialogFragment, and the view only shows it.
         */
        void showBindDialog(DialogFragment dialog);

        void showUnbindDialog(DialogFragment dialog);

        void showPrinterPreview();

        int getLogoRes();
    }
}
