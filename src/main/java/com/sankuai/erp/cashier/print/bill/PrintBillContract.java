/*
 * Declares the contracts for the bill customization screen. The view hands user actions to a
 * PrintBillPresenter, which drives the shared model and calls back into PrintBillView to redraw
 * the preview, the control groups or the whole page.
 */
package com.sankuai.erp.cashier.print.bill;

import android.app.Activity;
import android.content.Context;

import com.sankuai.erp.cashier.print.base.PrintContract;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomBean;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.view.PrintBillCustomEditView;
import com.sankuai.erp.cashier.print.constant.PrintBillTagPropertyEnum;

public class PrintBillContract {

    /**
     * Package-private, so only classes in this package can implement this presenter. Call
     * initModel first, so the shared model's template parser has the context before previews or
     * control groups are built.
     */
    interface PrintBillPresenter extends PrintContract.Presenter {
        void initModel(Context context);

        /**
         * 加载自定义小票设置
         */
        void loadCustomBill(PrintBillItemVO itemVO);

        /**
         * 上传图片
         */
        void uploadImage(String path, PrintBillCustomEditView.PictureSelectCallback callback);

        /**
         * 更新元素/单据可见性
         */
        void updateElementVisibility(PrintBillControlElement element);

        /**
         * 更新标签属性
         */
        void updateTagProperty(PrintBillCustomBean itemBean, PrintBillTagPropertyEnum property);

        /**
         * 保存小票自定义配置
         */
        void saveConfig(Activity activity);

        /**
         * 打印预览
         */
        void printPreview();

        /**
         * 清空全部自定义设置
         */
        void discardChanges();

        /**
         * 恢复为已保存的自定义设置
         */
        void restoreDefaults();
    }

    /**
     * Public, unlike the presenter. showBillPreview and showControlGroups receive null after the
     * presenter discards all changes.
     */
    public interface PrintBillView extends PrintContract.PrintView {
        /**
         * 显示小票预览
         *
         * @param vo 当前小票条目
         */
        void showBillPreview(PrintBillItemVO vo);

        /**
         * 获取上下文信息
         *
         * @return Context
         */
        Context getContext();

        /**
         * 显示所有控制组
         */
        void showControlGroups(PrintBillItemVO vo);

        /**
         * 刷新页面
         */
        void refreshView();
    }
}
