/*
 * Builds the content of a dialog for changing a printer's IP: a brand spinner, an editable old-IP
 * field and a read-only display of the new IP. The constructor inflates the layout, binds the
 * three views, then queues a delayed message whose handler opens the soft keyboard on the old-IP
 * field. Callers fill the spinner through setBrands and the new IP through setNewIP, then read the
 * chosen brand key and, through provide, the typed old IP.
 */
package com.sankuai.erp.cashier.print.dialog.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.dialog.ValueProvider;
import com.sankuai.erp.core.bean.PrinterIpChangeBrand;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.view.PosSpinnerView;
import com.sankuai.erp.widget.view.SpinnerItemAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 打印设备品牌及IP指定View
 *
 */

public class PrintModifyIPView extends LinearLayout implements ValueProvider {
    @BindView(R2.id.print_brand_spinner)
    PosSpinnerView<PrinterIpChangeBrand> mBrandView;

    @BindView(R2.id.print_old_ip)
    EditText mOldIPView;

    @BindView(R2.id.print_new_ip)
    TextView mNewIPView;

    /**
     * 延时handler，使用弱引用持有View，延时等View显示，再弹出键盘
     */
    private final ShowInputHandler handler;

    public PrintModifyIPView(final Context context) {
        super(context);
        View root = View.inflate(getContext(), R.layout.print_dialog_content_change_ip, this);
        ButterKnife.bind(this, root);
        // The no-argument Handler uses the looper of the constructing thread, and the message code
        // 0 is never checked, so any message triggers the keyboard.
        handler = new ShowInputHandler(this);
        //延时显示虚拟键盘
        handler.sendEmptyMessageDelayed(0, 500);
    }

    public void setBrands(List<PrinterIpChangeBrand> brands) {
        // A null or empty list leaves the spinner without an adapter, and getCurBrandKey then
        // falls back to its default key if nothing is selected.
        if (brands == null || brands.size() == 0) {
            Logger2.trace("printer", "no brand init");
            return;
        }
        mBrandView.setSpinnerAdapter(new SpinnerItemAdapter<PrinterIpChangeBrand>(getContext(), brands) {
            @Override
            public String getItemText(PrinterIpChangeBrand data) {
                return data.getBrandName();
            }

            @Override
            public boolean isSameItem(PrinterIpChangeBrand data1, PrinterIpChangeBrand data2) {
                // Brands match only by a non-null brand name, so two entries that both lack a name
                // never count as the same item.
                if (data1 == null || data2 == null || data1.getBrandName() == null || data2.getBrandName() == null) {
                    return false;
                }

                return data1.getBrandName().equals(data2.getBrandName());
            }
        });
        mBrandView.setTargetView((View) mBrandView.getParent());
        // The first brand in list order is preselected; for example, the list [A, B] starts on A.
        mBrandView.setCurrentSelected(brands.get(0));
    }

    public void setNewIP(String newIP) {
        mNewIPView.setText(newIP);
    }

    public String getCurBrandKey() {
        if (mBrandView.getCurrentSelected() != null) {
            return mBrandView.getCurrentSelected().getBrandKey();
        }
        // With no selection, the fixed key "sprt" is returned instead of null.
        Logger2.trace("printer", "no brand select, return sprt default");
        return "sprt";
    }

    @Override
    public Object provide() {
        // The old IP is handed out exactly as typed: it is not trimmed and may be empty.
        return getOldIP();
    }

    public String getOldIP() {
        return mOldIPView.getEditableText().toString();
    }

    /**
     * 显示虚拟键盘的
     */
    private static class ShowInputHandler extends Handler {
        WeakReference<PrintModifyIPView> viewRef;

        ShowInputHandler(PrintModifyIPView view) {
            viewRef = new WeakReference<>(view);

        }

        @Override
        public void handleMessage(Message msg) {
            PrintModifyIPView view = viewRef.get();
            // If the view was collected, is still not shown after the delay, or was unbound, the
            // request is dropped with no retry, and the keyboard stays hidden.
            if (view == null || !view.isShown() || view.mOldIPView == null) {
                return;
            }
            //显示虚拟键盘
            InputMethodManager inputManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(view.mOldIPView, 0);
            }
        }
    }
}
