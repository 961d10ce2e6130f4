/*
 * Presenter for a printer-config editing view. It sends save and delete requests through
 * PrintServiceBusiness, and test prints and config reads through PrinterProxy. While a save or
 * delete waits, it shows a non-cancellable message, then reports the outcome back through the
 * view. When a save succeeds it posts a PrintConfigEvent with code 0 and the config. When a delete
 * goes down its event branch it posts code 2. Other listeners can react to either event. The view
 * is held for the presenter's whole life, and isReady checks whether it is still attached.
 */
package com.sankuai.erp.cashier.print.config;

import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Observer;

import java.util.List;

public class ModifyConfigPresenter implements PrintConfigContract.Presenter {

    private static final String TAG = "ModifyConfigPresenter";

    private PrintConfigContract.View2 view;

    public ModifyConfigPresenter(PrintConfigContract.View2 view) {
        this.view = view;
    }

    @Override
    public void savePrintConfig(final PrintConfigTO config, final boolean isSaveClicked) {
        view.showMessage(view.getString(R.string.print_updating_config), false);
        PrintServiceBusiness.getInstance().updateConfig(config, new PrinterProxy.PrinterCallback() {
            @Override
            public void onResult(boolean result) {
                // Loading is hidden before branching, so it clears on both success and failure.
                view.hideLoading();
                if (!result) {
                    view.showWarning(view.getString(R.string.print_fail_to_update_config));
                } else {
                    EventBusHelper.getBus().post(new PrintConfigEvent(0, config));
                    //测试不关闭；点击保存自动关闭
                    if (isSaveClicked) {
                        view.showWarning(view.getString(R.string.print_update_config_successful));
                        view.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void deletePrintConfig(String printerIp) {
        view.showMessage(view.getString(R.string.print_deleting_config), false);
        PrintServiceBusiness.getInstance().deleteConfig(printerIp, new PrinterProxy.PrinterCallback() {
            @Override
            public void onResult(boolean result) {
                // The failure warning appears only when the delete failed and the view is no
                // longer attached. Every other case, including a failed delete while attached,
                // posts the code-2 event.
                if (!result && !isReady()) {
                    view.showWarning(view.getString(R.string.print_fail_to_delete_config));
                } else {
                    EventBusHelper.getBus().post(new PrintConfigEvent(2));
                }
                // Runs on every result, so the view always closes after a delete attempt.
                view.hideLoading();
                view.dismiss();
            }
        });
    }

    @Override
    public List<PrintConfigTO> getPrintConfigs() {
        // Reads the list straight from PrinterProxy, without going through PrintServiceBusiness.
        return PrinterProxy.getInstance().getConfigs();
    }

    @Override
    public void release() {

    }

    @Override
    public void testPrint(String printerIp) {
        // No loading message is shown here. Each emitted value is cast to List<String> and treated
        // as success, and an error is logged under TAG before a warning is shown.
        PrinterProxy.getInstance().printTestByLs(printerIp).subscribe(new Observer() {
            public void handleResult(List<String> t) {
                SdkLog.info("PTR", "打印测试单成功");
                view.showWarning(view.getString(R.string.print_test_success));
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                this.handleResult((List<String>) o);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(TAG, "打印测试单失败", e);
                view.showWarning(view.getString(R.string.print_test_failed));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean isReady() {
        return view.isViewAttached();
    }
}
