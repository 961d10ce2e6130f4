/*
 * Presenter and view contracts for the printer list screen. The presenter runs setup steps (reset,
 * test print, finish), scans for and connects printers, and loads, queries, saves, renames,
 * deletes and updates the status of configs. The view receives single configs, item updates by
 * position, the whole list, enabled and loading states, and the brands for a printer IP change
 * together with the old IP.
 */
package com.sankuai.erp.cashier.print.manager;

import com.sankuai.erp.cashier.print.base.PrintContract;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.core.bean.PrinterIpChangeBrand;

import java.util.List;

public interface PrintListContract {

    interface PrintListPresenter extends PrintContract.Presenter {

        void resetConfig();

        void testPrint();

        void finishSetup();

        void startScan();

        void stopScan();

        void connectPrinter();

        void loadConfigs();

        void queryConfigs(String type, String start, String size);

        PrintDefaultConfigTO getDefaultConfig();

        List<PrintConfigTO> getConfigList();

        void deleteConfig(String id);

        void saveConfig(PrintConfigTO config);

        /**
         * PrintManagerFragment passes its page info key as the second argument.
         */
        void saveConfigWithName(PrintConfigTO config, String sn);

        void updateConfigStatus(String id, int status);

        void updateConfigName(PrintConfigTO config, String name);
    }

    interface PrintListView extends PrintContract.PrintView {

        void showConfig(PrintConfigTO config);

        void updateConfigAt(int pos, PrintConfigTO config);

        void notifyDataChanged();

        void showConfigList(List<PrintConfigTO> configTO);

        void setEnabled(boolean enabled);

        void setLoading(boolean isLoading);

        void showIpChangeBrands(List<PrinterIpChangeBrand> brands, String oldIp);
    }
}
