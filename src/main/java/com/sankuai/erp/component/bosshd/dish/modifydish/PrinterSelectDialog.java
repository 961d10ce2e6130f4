/*
 * Multi-select dialog listing printers by config id, name and current choice. On confirm it writes
 * each selection back onto the same printer objects by position and reports the list with action
 * code 4. setPrinters and setListener must be called before show, since show builds the items from
 * printers and confirm calls the listener.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.HDMultiSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class PrinterSelectDialog extends HDMultiSelectDialog {

    private List<PrinterConfigQueryTO> printers;
    private DishModifyCallback listener;

    protected PrinterSelectDialog(Context context) {
        super(context);
    }

    public PrinterSelectDialog setListener(DishModifyCallback listener) {
        this.listener = listener;
        return this;
    }

    public PrinterSelectDialog setPrinters(List<PrinterConfigQueryTO> printers) {
        this.printers = printers;
        return this;
    }

    @Override
    public void show() {
        // Rebuilds title, items and confirm handler on every show, so later changes to printers
        // are picked up.
        updateViews();
        super.show();
    }

    private void updateViews() {
        setSelectMode(2);
        setTitleText(setupRecyclerView());
        setConfirmText(AppUtils.getString(R.string.bosshd_common_confirm));
        ArrayList<SelectItem> list = new ArrayList<>();
        for (PrinterConfigQueryTO item : printers) {
            list.add(new SelectItem(item.basedata.configId, item.basedata.name, item.basedata.choose));
        }
        setItems(list);

        setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm(ArrayList<SelectItem> items) {
                // Write-back goes by position, so it is skipped when counts differ, e.g. 3
                // printers but 2 items, leaving printers unchanged and the listener uncalled.
                if (items.size() != printers.size()) {
                    return;
                }
                for (int ix = 0; ix < items.size(); ix++) {
                    printers.get(ix).basedata.choose = items.get(ix).selected;
                }
                listener.onResult(DishModifyCallback.ACTION_CODE_4, printers);
            }
        });
    }

    /**
     * Returns the dialog title with the text from index 5 to its end drawn light grey; the string
     * needs at least 5 characters or setSpan throws.
     */
    private CharSequence setupRecyclerView() {
        SpannableString ret = new SpannableString(AppUtils.getString(R.string.bosshd_hd_choose_printer));
        // 第5个字符之后的文字置灰
        ret.setSpan(new ForegroundColorSpan(0xFFCCCCCC),
                5,
                ret.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ret;
    }

}
