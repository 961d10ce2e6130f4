/*
 * Declares both sides of the print-record screen: the callbacks the presenter drives and the
 * actions the view triggers. The fragment implements PrintRecordView and PrintRecordPresenterImpl
 * implements PrintRecordPresenter, so each side reaches the other only through these methods.
 */
package com.sankuai.erp.cashier.print.record;

import com.sankuai.erp.cashier.print.base.PrintContract.Presenter;
import com.sankuai.erp.cashier.print.base.PrintContract.PrintView;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecord;
import com.sankuai.sjst.erp.cashier.thrift.model.printer.Printer;

import java.util.List;

/**
 * 打印记录的契约api
 */
public interface PrintRecordContract {
    interface PrintRecordView extends PrintView {
        /**
         * The presenter checks this before delivering asynchronous results, so a detached screen
         * is not updated.
         */
        boolean isFragmentDetach();

        void showPrinterList(List<PrintConfigTO> printerList);

        /**
         * When isFirstPage is true the view recomputes the page count from totalCount; otherwise
         * only the rows are replaced.
         */
        void showPrintRecords(boolean isFirstPage, long totalCount, List<PrintRecord> printRecordList);

        void onPrinterFound(Printer printer);

        void showMessage(String msg);
    }

    interface PrintRecordPresenter extends Presenter {
        /**
         * 切换当前选中的打印机
         */
        void selectPrinter(PrintConfigTO config);

        /**
         * 加载打印任务记录
         */
        void loadRecords(PrintConfigTO config, int page);

        /**
         * 搜索记录
         */
        void searchRecords(PrintConfigTO config, int page, String value);

        /**
         * 打印测试单
         */
        void printTestPage(String configId);

        /**
         * 更新打印任务的状态
         */
        void updateJobStatus(String jobId, int status);

        void onPrinterRemoved(PrintConfigTO config);

        /**
         * 刷新整个打印机列表
         */
        void loadPrinters();

    }
}
