/*
 * Lists member management operations as a RecyclerView, one text row per operation, showing its
 * label and enabled state. Tapping a row sends the operation to dispatchOperation, which calls the
 * matching listener method. The freeze row decides between freeze and unfreeze by its current
 * label. setOperations replaces the whole list and refreshes every row.
 */
package com.sankuai.erp.module.vip2.client.detail.manager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.module.vip2.R;

import java.util.List;

public class ManagerAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOperations is called; the item count is 0 until then.
     */
    private List<VipManagerOperation> operations;
    /**
     * While null, taps are ignored.
     */
    private ManagerActionListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever creates OperationViewHolder.
        bindItem((OperationViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public OperationViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the item root's layout params from XML.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip2_detail_manager_item, parent, false);
        return new OperationViewHolder(itemView);
    }

    public void bindItem(@NonNull OperationViewHolder holder, int position) {
        final VipManagerOperation operation = operations.get(position);

        holder.operationText.setText(operation.getDesc());
        // On a disabled TextView a tap does not fire its click listener, so disabled operations
        // never reach dispatchOperation.
        holder.operationText.setEnabled(operation.isEnable());
        // The listener captures the operation bound at this position, and rebinding the row
        // replaces it.
        holder.operationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchOperation(operation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return operations != null ? operations.size() : 0;
    }

    void setOperations(List<VipManagerOperation> operations) {
        this.operations = operations;
        // The whole list is redrawn, because the adapter cannot tell which rows changed.
        notifyDataSetChanged();
    }

    void setListener(ManagerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Constants without a case fall to default and do nothing.
     */
    private void dispatchOperation(VipManagerOperation operation) {
        if (listener == null) {
            return;
        }
        switch (operation) {
            case FREEZE:
                // 冻结项的文案会在冻结/解冻之间切换
                if (TextUtils.equals(operation.getDesc(), "冻结")) {
                    listener.onFreeze();
                } else if (TextUtils.equals(operation.getDesc(), "解冻")) {
                    listener.onUnfreeze();
                }
                break;
            case CHANGE_CARD:
                listener.onChangeCard();
                break;
            case LOGOUT:
                listener.onCancelCard();
                break;
            case REFUND:
                listener.onRefund();
                break;
            case REVISE_INFO:
                listener.onEditInfo();
                break;
            case REVISE_PWD:
                listener.onAlterPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Caches the row's text view so binding does not search for it each time.
     */
    static class OperationViewHolder extends RecyclerView.ViewHolder {

        TextView operationText;

        OperationViewHolder(View itemView) {
            super(itemView);
            operationText = itemView.findViewById(R.id.vip2_detail_manager_operation_tv);
        }
    }
}
