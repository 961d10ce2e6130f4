/*
 * A dialog that offers three actions for one print configuration: test print, more settings and
 * change printer. The constructor inflates the layout and binds the three TextViews with
 * ButterKnife. A click maps the view to option 0, 1 or 2, dismisses the dialog, and then passes
 * the option and the config to the listener. When the config's source is 2, the settings and
 * change-printer entries are greyed out and disabled, which leaves only test print.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 打印选项选择对话框
 *
 */
public class OptionSelectDialog extends ManagedDialog {

    /**
     * 日志
     */
    private static final String TAG = "OptionSelectDialog";
    private OptionSelectListener listener;
    //打印配置
    private PrintConfigTO config;
    //只读权限，改打印机按钮置灰不可用
    private boolean readOnly;

    public OptionSelectDialog(Context context, PrintConfigTO config, OptionSelectListener listener) {
        super(context);
        this.listener = listener;
        this.config = config;
        this.initView();
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        //校验打印配置
        if (this.config == null) {
            // A missing config logs a warning, shows a toast and sets the inherited disabled flag.
            // The layout is still built, and the listener can still receive a null config.
            SdkLog.warn(TAG, "mPrintConfig配置没有获取到");
            ToastUtils.show(R.string.print_empty_current_config);
            disabled = true;
        }
        // A null config counts as writable; only source 2 makes the dialog read-only.
        readOnly = this.config != null && this.config.getSource() == 2;
        View mRootView = View.inflate(getContext(), R.layout.print_dialog_option_select, null);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        //绑定注解
        ButterKnife.bind(this, mRootView);
        if (readOnly) {
            mPrintConfigMoreTv.setTextColor(ResourceUtil.getColorById(R.color.print_disable_text_color));
            mPrintConfigMoreTv.setEnabled(false);
            mPrintChangePrinterTv.setTextColor(ResourceUtil.getColorById(R.color.print_disable_text_color));
            mPrintChangePrinterTv.setEnabled(false);
        }
    }

    @BindView(R2.id.print_tv_test_paper)
    TextView mPrintTestPaperTv;

    @BindView(R2.id.print_tv_more_config)
    TextView mPrintConfigMoreTv;

    @BindView(R2.id.print_tv_change_printer)
    TextView mPrintChangePrinterTv;

    @OnClick({R2.id.print_tv_test_paper, R2.id.print_tv_more_config, R2.id.print_tv_change_printer})
    public void onClick(View view) {
        // Starts at 0, so a click on any other id falls back to test print.
        int option = 0;
        int viewId = view.getId();
        // Matches against R ids while the annotations use R2 ids, so the two must resolve to the
        // same values.
        if (viewId == R.id.print_tv_test_paper) {
            option = 0;
        } else if (viewId == R.id.print_tv_more_config) {
            option = 1;
        } else if (viewId == R.id.print_tv_change_printer) {
            option = 2;
        }

        // The dialog is dismissed first, so it closes even when the listener is null.
        dismiss();

        if (this.listener != null) {
            this.listener.onOptionSelected(option, config);
        }
    }

    public interface OptionSelectListener {
        /**
         * 选择选项监听
         * @param selectedOption int 0 测试打印 1更多配置 2 更换打印机
         * @param config 打印配置
         */
        void onOptionSelected(int selectedOption, PrintConfigTO config);
    }
}
