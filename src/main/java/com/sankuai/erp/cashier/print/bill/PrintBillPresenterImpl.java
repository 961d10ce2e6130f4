/*
 * Connects the bill customization view to the singleton PrintBillModel. Each user action is
 * forwarded to the model, and the model's asynchronous results come back through Callback2 objects
 * that update the view or show a toast. The presenter holds no bill data of its own: the loaded
 * template, the working settings and the dirty flag all live in the model, so every presenter
 * instance sees the same state.
 */
package com.sankuai.erp.cashier.print.bill;

import android.app.Activity;
import android.content.Context;

import com.sankuai.erp.cashier.print.PrintServiceBusiness.Callback2;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomTO;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.cashier.print.bill.view.PrintBillCustomEditView;
import com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

public class PrintBillPresenterImpl implements PrintBillContract.PrintBillPresenter {

    private static final String TAG = "PrintBillPresenter";

    // View视图
    private PrintBillContract.PrintBillView view;

    public PrintBillPresenterImpl(PrintBillContract.PrintBillView view) {
        this.view = view;
    }

    @Override
    public void initModel(Context context) {
        PrintBillModel.getInstance().init(context);
    }

    /**
     * 查询用户自定义小票设置
     */
    @Override
    public void loadCustomBill(PrintBillItemVO itemVO) {
        // The callback runs only on success. The model logs load errors and never calls back, so
        // on failure the view stays as it was.
        PrintBillModel.getInstance().loadCustomTemplate(itemVO.getId(), new Callback2<PrintBillCustomTO>() {
            @Override
            public void onResult(PrintBillCustomTO result) {
                if (result == null) {
                    SdkLog.warn(TAG, "用户自定义小票数据格式错误，不能是null");
                    return;
                }

                if (isReady()) {
                    return;
                }

                view.showBillPreview(itemVO);
                view.showControlGroups(itemVO);
            }
        });
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadImage(String path, final PrintBillCustomEditView.PictureSelectCallback callback) {
        // The model answers with the uploaded URL, or with the local path when the service is
        // missing or the upload fails. The loading message is hidden before the picture callback
        // runs.
        view.showInfo("上传中...");
        PrintBillModel.getInstance().uploadImage(path, new Callback2<String>() {
            @Override
            public void onResult(String result) {
                view.hideLoading();
                callback.onPictureSelected(result);
            }
        });
    }

    /**
     * 更新元素可见性
     */
    @Override
    public void updateElementVisibility(PrintBillControlElement element) {
        PrintBillModel.getInstance().updateElementVisibility(element);
    }

    /**
     * 更新标签属性
     */
    @Override
    public void updateTagProperty(PrintBillCustomBean itemBean, PrintBillTagPropertyEnum property) {
        PrintBillModel.getInstance().updateTagProperty(itemBean, property);
    }

    /**
     * 保存小票自定义配置
     */
    @Override
    public void saveConfig(Activity activity) {
        // No toast appears when the model has no loaded template, or when it shows its own dialog
        // for error code 70001, because in those cases the callback is not called.
        PrintBillModel.getInstance().saveCustomBill(activity, view, new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    if (!isReady()) {
                        view.refreshView();
                    }
                    ToastUtils.show(R.string.print_bill_config_update_success);
                } else {
                    ToastUtils.show(R.string.print_bill_config_update_failed);
                }
            }
        });
    }

    /**
     * 打印预览
     */
    @Override
    public void printPreview() {
        // Only failure is reported. The model sends the unsaved working settings, so a preview
        // prints the current edits without saving them.
        PrintBillModel.getInstance().printPreview(new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    ToastUtils.show(R.string.print_bill_print_preview_failed);
                }
            }
        });
    }

    /**
     * 清空自定义设置并重置视图
     */
    @Override
    public void discardChanges() {
        // Clears the model's working settings but not its saved copy, so restoreDefaults can still
        // bring the saved settings back. The view is then redrawn with a null item.
        PrintBillModel.getInstance().discardChanges();
        view.showBillPreview(null);
        view.showControlGroups(null);
    }

    /**
     * 恢复为已保存的自定义设置
     */
    @Override
    public void restoreDefaults() {
        // Replaces the working settings with a fresh copy of the last saved ones and clears the
        // dirty flag. The view is not refreshed here.
        PrintBillModel.getInstance().resetToDefaults();
    }

    @Override
    public boolean isReady() {
        return (view == null || view.isViewAttached());
    }

    @Override
    public void release() {

    }
}
