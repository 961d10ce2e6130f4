/*
 * Base for dialogs that let the user check entries in a list of PrintSelectItemBean and report the
 * result as one string through SelectListener. Subclasses own the items list and the listener
 * call. The helpers here toggle every entry, test whether all are checked, look up an id in a long
 * array, and turn the current checks into the summary text.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;

import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.List;

abstract class AbstractSelectDialog extends ManagedDialog {
    protected static final String EMPTY = "";
    protected static final int NONE_VALUE = -1;
    protected static final String ALL_LABEL = "全部";
    protected static final int ZERO_VALUE = 0;
    /**
     * 回传数据源
     */
    protected List<PrintSelectItemBean> items;
    /**
     * 确认回调
     */
    protected SelectListener listener;

    AbstractSelectDialog(Context context) {
        super(context);
    }

    public interface SelectListener {
        void onSelected(String selectValues);
    }

    /**
     * 设置监听
     * @param listener 监听器
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * 判断id是否在数组中
     * @param id id
     * @param ids 数组
     * @return 判断结果, id是否在数组中
     */
    protected boolean containsId(final long id, final long[] ids) {
        // A null array counts as holding nothing, so the result is false instead of an exception.
        if (ids == null) return false;
        for (long l : ids) {
            if (l == id) return true;
        }
        return false;
    }

    /**
     * 全选 or 全不选
     * @param checked 选中状态
     * @param items list集合
     */
    protected void setItemsChecked(final boolean checked, List<PrintSelectItemBean> items) {
        // Null or empty lists are left untouched.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (PrintSelectItemBean item : items) {
            item.setChecked(checked);
        }
    }

    /**
     * 全选 or 非全选
     * @param items list集合
     * @return 是否全选
     */
    protected boolean isAllChecked(List<PrintSelectItemBean> items) {
        // An empty list has no unchecked entry, so it counts as all checked and the method returns
        // true.
        for (PrintSelectItemBean item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获得item的简述
     */
    protected String getSummary() {
        // 判空
        if (items == null) {
            return EMPTY;
        }
        // 全选时显示"全部"，否则拼接第一项之后的选项
        String selectValues;
        // An empty list takes this branch, so the subList call below only runs with at least one
        // entry.
        if (isAllChecked(items)) {
            selectValues = ALL_LABEL;
        } else {
            // The first entry is left out of the joined names. With entries [A, B, C] and only C
            // checked, the join runs over [B, C].
            selectValues = PrinterUtils.joinCheckedNames(items.subList(1, items.size()));
        }
        return selectValues;
    }
}
