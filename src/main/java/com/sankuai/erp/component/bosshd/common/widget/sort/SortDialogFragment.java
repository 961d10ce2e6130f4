/*
 * A dialog that shows a titled, drag-to-reorder list and hands the list back when save is pressed.
 * Builder insists on a title, items and a listener and copies the items. The fragment gives that
 * same list to SortAdapter, so drags reorder it in place and onConfirm receives the current order.
 * Confirm only shows loading without dismissing, while close hides loading and dismisses. Back
 * presses and outside taps don't cancel unless a subclass overrides the two hooks.
 */
package com.sankuai.erp.component.bosshd.common.widget.sort;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.Describable;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class SortDialogFragment<T extends Describable> extends BaseDialogFragment {

    private Button confirmButton;
    private View closeButton;
    private String title;
    /**
     * Shared with the SortAdapter, which reorders it in place during drags.
     */
    private List<T> items;
    private OnSortConfirmListener<T> listener;
    private String pageCid;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bosshd_fragment_sort, container, false);
    }

    /**
     * 返回取消时关闭弹层的配置。
     *
     * @return false，默认配置，禁止点击返回键取消
     */
    protected boolean isDismissibleOnBack() {
        return false;
    }

    /**
     * 返回点击弹层外区域是否取消的配置。
     *
     * @return false，默认配置，禁止点击外部取消
     */
    protected boolean isDismissibleOnTouchOutside() {
        return false;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // setCancelable governs the back key and setCanceledOnTouchOutside governs outside taps.
        // Because onCreateDialog is final, subclasses change these only through the two hooks
        // above.
        setCancelable(isDismissibleOnBack());
        dialog.setCanceledOnTouchOutside(isDismissibleOnTouchOutside());
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // bindViews must run first, since it assigns the buttons that bindClickListeners reads.
        bindViews(view);
        bindClickListeners();
    }

    private void bindClickListeners() {
        ViewUtils2.bindClickListener(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // This is the list the adapter has been reordering, so it carries every drag made
                // so far.
                listener.onConfirm(items);
            }
        });

        ViewUtils2.bindClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissLoading();
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    private void bindViews(View contentView) {
        RecyclerView sortList;

        sortList = contentView.findViewById(R.id.rvSort);
        TextView sortTitle = contentView.findViewById(R.id.tvSortTitle);
        confirmButton = contentView.findViewById(R.id.btnSaveSort);
        closeButton = contentView.findViewById(R.id.ivCloseSort);

        sortTitle.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sortList.setLayoutManager(layoutManager);
        sortList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Drags reach the adapter because SortAdapter implements
        // SortItemTouchHelper.OnItemMoveListener.
        ItemTouchHelper helper = new SortItemTouchHelper();
        helper.attachToRecyclerView(sortList);
        sortList.setAdapter(new SortAdapter<>(items));
    }

    @Override
    public int getDialogWidth() {
        // The dimension resource is truncated to whole pixels.
        return (int) getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int) getResources().getDimension(R.dimen.yn543);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setOnSortConfirmListener(OnSortConfirmListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public String getPageCid() {
        // Falls back to a fixed identifier when pageCid is null or empty.
        return TextUtils.isEmpty(pageCid) ? "c_jaxdz6xz" : pageCid;
    }

    public interface OnSortConfirmListener<T extends Describable> {
        void onConfirm(List<T> sortItems);
    }

    public static final class Builder<T extends Describable> {
        private String title;
        private List<T> items;
        private OnSortConfirmListener listener;
        private String pageCid;

        public Builder<T> setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setItems(@Nullable List<T> items) {
            // The copy means later edits to the caller's list don't reach the dialog, and drags
            // don't reorder the caller's list.
            this.items = items == null ? null : new ArrayList<>(items);
            return this;
        }

        public Builder<T> setListener(@Nullable OnSortConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setPageCid(String pageCid) {
            this.pageCid = pageCid;
            return this;
        }

        public SortDialogFragment build() {
            // Title, items and listener are required; pageCid may be left null.
            if (title == null || items == null || listener == null) {
                throw new IllegalArgumentException("bulid params cannot be null");
            }

            SortDialogFragment fragment = new SortDialogFragment();
            fragment.setTitle(title);
            fragment.setItems(items);
            fragment.setOnSortConfirmListener(listener);
            fragment.pageCid = pageCid;
            return fragment;
        }
    }
}
