/*
 * Shows a list of ReasonTO entries in a RecyclerView, with one inflated row per entry showing its
 * reason text. A tap on a row is passed to an optional OnReasonClickListener along with the entry
 * and its position. The list and context are given at construction, and the holder reads the list
 * from the enclosing adapter both on bind and on click.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;

import java.util.List;

public class DropDataAdapter extends RecyclerView.Adapter<DropDataAdapter.ViewHolder> {
    List<ReasonTO> reasons;
    Context context;
    /**
     * Optional, so taps are ignored while it is null.
     */
    OnReasonClickListener listener;

    public void setListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    public DropDataAdapter(List<ReasonTO> reasons, Context context) {
        this.reasons = reasons;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.waimai_cancel_reason_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bind is never asked for a row.
        if (reasons == null) {
            return 0;
        }
        return reasons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_reason)
        RelativeLayout rlReason;
        @BindView(R.id.tv_text)
        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills rlReason and tvText from the item view through the binding class.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // Reads the entry at the bound position, so the list must hold a non-null ReasonTO
            // there.
            final ReasonTO item = reasons.get(position);
            tvText.setText(item.getReason());
            rlReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null)
                        return;
                    // Looks the entry up again at click time, using the position captured at bind,
                    // so it returns whatever the list holds at that index now.
                    listener.onReasonClick(reasons.get(position), position);
                }
            });
        }

    }
    public interface OnReasonClickListener {
        void onReasonClick(ReasonTO item, int pos);
    }
}
