/*
 * Lets the user choose a new table for the current order. onCreate builds a ChangeTablePresenter,
 * which registers itself through setPresenter, stops with a toast if there is no order-table info,
 * and otherwise starts loading. The presenter then calls showLoading, dismiss3, showAreas and
 * showTables in that order, and showTables builds the area pager with the current table and the
 * requested status. Tapping a row stores the selection. The confirm button runs the right listener
 * installed in setBuilder, which either shows the tip or hands the selection to the confirm
 * listener. When the window detaches, the presenter drops its view reference.
 */
package com.sankuai.erp.component.table.widget.change;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.widget.R;
import com.sankuai.erp.component.table.widget.listener.OnDialogConfirmListener;
import com.sankuai.erp.component.table.widget.listener.OnItemClickListener2;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.NormalDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 换桌弹框
 */
public class ChangeTableDialog extends NormalDialog implements ChangeTableContract.View2, OnItemClickListener2<Table> {

    private static final String LOG_TAG = "ChangeTableDialog";

    /**
     * Copied from the Builder in setBuilder; it picks the title and is passed to the pager adapter
     * to filter tables by status.
     */
    private TableStatusEnum status;
    /**
     * Toast text for a confirm with nothing picked, resolved in setBuilder.
     */
    private String emptyTip = "";

    private ChangeTableTab tabs;
    private ViewPager pager;
    private TextView ensureButton;
    private TextView cancelButton;

    private LoadingDialog2 loadingDialog;

    /**
     * Taken from the Builder in setBuilder; when null, confirm only logs an error.
     */
    private OnDialogConfirmListener<Table> confirmListener;

    private ChangeTableContract.Presenter presenter;
    private List<TableArea> tableAreas;
    private List<Table> tables;
    private ChangeTablePagerAdapter adapter;
    /**
     * Null until a row is tapped; onItemClick sets it and the confirm listener reads it.
     */
    private Table selectedTable;

    @Override
    public Object build(DialogBuilder builder) {
        // Routes the generic build path through setBuilder, so the same title, tip and listener
        // setup applies, and returns this dialog.
        return setBuilder(builder);
    }

    ChangeTableDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter with itself, so this field holds the same
        // object either way.
        presenter = new ChangeTablePresenter(this);
        // Without order-table info the current table cannot be located, so the dialog dismisses
        // itself before any loading starts.
        if (null == presenter.getOrderTableInfo()) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 更新桌台数据 - 当前桌台订单为null"));
            ToastUtils.showToast(ChangeTableDialog.this, getContext().getString(R.string.table_order_table_info_error));
            dismiss();
            return;
        }
        presenter.loadTables();
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
        titleView.setGravity(Gravity.LEFT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.yn24));
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        // The bottom margin is only changed when the title's layout params support margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.yn10);
        }
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return inflater.inflate(R.layout.table_change_dialog, root, false);
    }

    @Override
    protected void onContentViewAttached(@NonNull View rootView) {
        tabs = rootView.findViewById(R.id.tab_change_table);
        pager = rootView.findViewById(R.id.pager_change_table);
        ensureButton = rootView.findViewById(R.id.tv_ensure);
        cancelButton = rootView.findViewById(R.id.tv_cancel);

        // Confirm does not dismiss by itself; builder.rightListener is the listener set in
        // setBuilder, which decides whether to toast or forward the selection.
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder != null && builder.rightListener != null) {
                    builder.rightListener.onClick(ChangeTableDialog.this);
                }
            }
        });

        // Cancel dismisses first and then notifies the caller's left listener, if any.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTableDialog.this.dismiss();
                if (builder != null && builder.leftListener != null) {
                    builder.leftListener.onClick(ChangeTableDialog.this);
                }
            }
        });

        // Custom button texts from the builder replace the layout's defaults only when non-empty.
        if (null != builder) {
            if (!TextUtils.isEmpty(builder.rightText)) {
                ensureButton.setText(builder.rightText);
            }
            if (!TextUtils.isEmpty(builder.leftText)) {
                cancelButton.setText(builder.leftText);
            }
        }
    }

    @Override
    protected void onDataApplied() {
        // Tab titles are capped at six characters, the same cap the row adapter applies to table
        // names.
        tabs.setMaxTitleLength(6);
        // Replaces the base dialog's left click handler so it dismisses first and then forwards to
        // the caller's left listener. It reads builder without a null check, so a builder must
        // already be set.
        leftClickListener = new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                ChangeTableDialog.this.dismiss();
                LeftClickListener leftListener = builder.leftListener;
                if (null != leftListener) {
                    leftListener.onClick(dialog);
                }
            }
        };
    }

    @Override
    public void onDetachedFromWindow() {
        // Releasing the presenter's view here makes any query result that arrives later stop at
        // the presenter's view check.
        super.onDetachedFromWindow();
        if (null != presenter) {
            presenter.confirm();
        }
    }

    @Override
    public void setPresenter(@NotNull ChangeTableContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAreas(List<TableArea> tableAreas) {
        // Only stored here; showTables reads it to build the pager, so the presenter delivers
        // areas before tables.
        this.tableAreas = tableAreas;
    }

    @Override
    public void showTables(List<Table> tables) {
        this.tables = tables;
        // A new pager adapter is built on every load. The current table, status and listener are
        // set before the adapter is attached, because instantiateItem reads them when pages are
        // created.
        adapter = new ChangeTablePagerAdapter(getContext(), tableAreas, this.tables);
        // 设置当前桌台
        Table currentTable = findCurrentTable();
        adapter.setCurrentTable(currentTable);
        // 设置状态
        adapter.setStatus(status);
        // 设置监听器
        adapter.setListener(this);
        pager.setAdapter(adapter);
        // A page margin of 10 pixels, with two offscreen pages kept on each side of the shown one.
        pager.setPageMargin(10);
        pager.setOffscreenPageLimit(2);
        // Binding the tabs after the adapter is set lets them read titles from getPageTitle.
        tabs.setViewPager(pager);
    }

    /**
     * 查找当前订单所在的桌台
     */
    private Table findCurrentTable() {
        OrderTableInfo oti = presenter.getOrderTableInfo();
        if (null == oti) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 加载桌台数据 - 当前订单桌台信息为null"));
            return null;
        }
        // An id of 0 is treated as no table, so nothing is excluded from the lists.
        int tableId = oti.getTableId();
        if (tableId == 0) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 加载桌台数据 - 当前桌台ID为0"));
            return null;
        }
        String orderId = oti.getOrderId();
        if (null == orderId) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 加载桌台数据 - 当前订单ID为null"));
            return null;
        }
        if (CollectionUtils.isEmpty(tables)) {
            return null;
        }
        // A table counts as current only when both its tableId and orderId match; the first match
        // wins, and no match gives null.
        for (Table table : tables) {
            if (table.getTableId() == tableId && orderId.equals(table.getOrderId())) {
                return table;
            }
        }
        return null;
    }

    @Override
    public void showLoading() {
        // On the master POS no loading dialog is shown; dismiss3 then finds no dialog and does
        // nothing.
        if (PosPreferences.isMasterPos(getContext().getApplicationContext())) {
            return;
        }
        // Each call creates a new loading dialog and overwrites the field.
        loadingDialog = new LoadingDialog2(getContext(), getContext().getString(R.string.table_widget_loading));
        loadingDialog.show();
    }

    @Override
    public void dismiss3() {
        // Acts only on a dialog that is still showing, and clears the field afterwards.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onItemClick(View view, int position, Table t) {
        // The selection is kept here for confirm and pushed to the pager adapter, which forwards
        // it to the RecyclerView of the page it last touched.
        this.selectedTable = t;
        if (null != adapter) {
            adapter.setSelectedTable(t);
        }
    }

    /**
     * Collects the status filter, the empty-selection tip and the confirm listener; setBuilder
     * copies them into the dialog.
     */
    public static class Builder extends DialogBuilder {

        private TableStatusEnum status;
        private String tip = "";
        private OnDialogConfirmListener<Table> confirmListener;

        /**
         * setBuilder runs here, so the dialog's status, tip, title and listeners are set before it
         * is shown.
         */
        public ChangeTableDialog create2(@NonNull Context context) {
            ChangeTableDialog dialog = new ChangeTableDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public Builder setStatus(@NonNull TableStatusEnum status) {
            this.status = status;
            return this;
        }

        public Builder setConfirmListener(@NonNull OnDialogConfirmListener<Table> confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setTip(@NonNull String tip) {
            this.tip = tip;
            return this;
        }

        @Override
        public Object create(@NonNull Context context) {
            return create2(context);
        }

        /**
         * Sets the confirm button text through the superclass. Because setRightText is overridden
         * to call this method, both paths end in super.setRightText; the cast relies on the
         * superclass returning this builder.
         */
        public Builder setMessage(@NonNull String message) {
            return (Builder) super.setRightText(message);
        }

        @Override
        public DialogBuilder setRightText(@NonNull String message) {
            return setMessage(message);
        }
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder mBuilder) {
        super.setBuilder(mBuilder);
        // Forces the cancel text, hides the base dialog's own buttons because the layout has its
        // own, keeps the caller's left listener, and wraps confirm in the selection check below.
        mBuilder.setLeftText(getContext().getString(R.string.table_clear_cancel))
                .setShowLeftButton(false)
                .setShowRightButton(false)
                .setLeftListener(mBuilder.leftListener)
                .setRightListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // With nothing picked, the tip is shown (setTip's, else the caller's
                        // title).
                        if (null == selectedTable) {
                            ToastUtils.showToast(dialog, emptyTip);
                            return;
                        }
                        // Without a confirm listener the click is only logged and the dialog stays
                        // open.
                        if (null == confirmListener) {
                            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 请先设置#setOnChangeConfirmListener"));
                            return;
                        }
                        confirmListener.onDialogConfirm(dialog, selectedTable);
                    }
                });

        mBuilder.spacing = 6;
        // The cast requires a ChangeTableDialog.Builder; any other DialogBuilder throws
        // ClassCastException here.
        Builder builder = (Builder) mBuilder;

        status = builder.status;
        // 设置标题
        int id = R.string.table_change_all;
        // The title follows the status; for example, EATING gives table_change_eating, while
        // OPENING, null or any other status keeps table_change_all.
        if (status == TableStatusEnum.FREE) {
            id = R.string.table_change_free;
        } else if (status == TableStatusEnum.FREE_OPENING_EATING) {
            id = R.string.table_change_free_opening_eating;
        } else if (status == TableStatusEnum.EATING) {
            id = R.string.table_change_eating;
        }
        // The caller's title asks for a table (请选择一个空闲桌台): it is the tip for a confirm with nothing
        // picked, unless setTip gave one; the title shows the status.
        emptyTip = TextUtils.isEmpty(builder.tip) ? builder.title : builder.tip;
        // The title is replaced only after its old value was read for emptyTip, so the caller's
        // title survives as the tip.
        builder.setTitle(getContext().getString(id));
        // Copied at build time, so a listener set on the Builder later is not seen.
        confirmListener = builder.confirmListener;
        return this;
    }

    public static Builder builder() {
        // Entry point for a fresh Builder; create or create2 then produce the dialog.
        return new Builder();
    }
}
