/*
 * Vertical RecyclerView of message rows. The adapter fills each row with time, title, service
 * number and text, colours the status label by message type and status, and makes the label
 * clickable only for new service calls. Status-label clicks go to the
 * OnItemSingleViewClickListener set by the owner, while row clicks use the listener of the base
 * class.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.bean.BuffetMessageStatusEnum;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.platform.util.DateUtil;

public class BuffetMsgListLayout extends BaseRecyclerView<BuffetMessageTO> {

    /**
     * Stays null until the owner sets it; status clicks are dropped while it is null.
     */
    private OnItemSingleViewClickListener singleViewClickListener;

    public BuffetMsgListLayout(Context context) {
        super(context);
    }

    public BuffetMsgListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuffetMsgListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnItemSingleViewClickListener(OnItemSingleViewClickListener singleViewClickListener) {
        this.singleViewClickListener = singleViewClickListener;
    }

    @Override
    protected BaseRecyclerAdapter<BuffetMessageTO> getAdapter() {
        return new BaseRecyclerAdapter<BuffetMessageTO>(R.layout.buffet_msg_list_item_layout) {

            @Override
            protected void bindItem(RecyclerViewHolder holder, final BuffetMessageTO data, final int position) {
                // The tips field first gets the content; only the order branch below replaces it
                // with getTips.
                holder.setText(R.id.tv_buffet_item_msg_time, DateUtil.format(data.getModifyTime(), ""));
                holder.setText(R.id.tv_buffet_item_msg_type, data.getTitle());
                holder.setText(R.id.tv_buffet_item_msg_table_name, data.getServiceNo());
                holder.setText(R.id.tv_buffet_item_msg_tips, data.getContent());

                TextView tvTips = (TextView) holder.getView(R.id.tv_buffet_item_msg_tips);
                TextView tvStatus = (TextView) holder.getView(R.id.tv_buffet_item_msg_status);

                // Branches by type. Service calls and checkouts show their content and turn muted
                // once operated. Any other type is treated as an order, which is muted when
                // operated or auto-handled, brand-coloured otherwise, and shows its tips.
                if (data.getType() == BuffetMessageTypeEnum.SERVICE_CALL.status) {
                    //呼叫
                    tvTips.setText(data.getContent());
                    if (data.getStatus() == BuffetMessageStatusEnum.OPERATED.status) {

                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.widgetAssistTextColor));
                    } else {

                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.buffet_message_list_text_btn));
                    }

                } else if (data.getType() == BuffetMessageTypeEnum.CHECKOUT.status) {
                    //结账
                    tvTips.setText(data.getContent());
                    //按钮的颜色，文字，状态等等控制
                    if (BuffetMessageStatusEnum.OPERATED.status == data.getStatus()) {
                        //已经处理
                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.widgetAssistTextColor));
                    } else {
                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.widgetBrandColor));
                    }
                } else {
                    //点餐
                    if (data.getStatus() == BuffetMessageStatusEnum.OPERATED.status || data.getStatus() == BuffetMessageStatusEnum.AUTO_OPERATION.status) {
                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.widgetAssistTextColor));
                        tvTips.setText(data.getTips());
                    } else  if (data.getStatus() == BuffetMessageStatusEnum.DENIED.status){
                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.widgetBrandColor));
                        tvTips.setText(data.getTips());
                    } else {
                        tvStatus.setText("");
                        tvStatus.setTextColor(getResources().getColor(R.color.widgetBrandColor));
                        tvTips.setText(data.getTips());
                    }
                }

                //已过期
                if (data.getStatus() == BuffetMessageStatusEnum.TIME_OUT.status) {
                    // Applied after the type branches, so a timed-out message takes the brand
                    // colour whatever its type.
                    tvStatus.setText("");
                    tvStatus.setTextColor(getResources().getColor(R.color.widgetBrandColor));
                }

                // Click state is rebound on every bind because row views are recycled.
                bindClick(holder.getView(R.id.tv_buffet_item_msg_status), data, position);
            }
        };
    }

    /**
     * Only a service call still in NEW_MESSAGE gets the bordered background and a listener. Every
     * other row clears the background, the listener and the clickable flag, so a recycled view
     * never keeps an earlier row's button. The position passed on is the one captured at bind
     * time.
     */
    private void bindClick(View status, final BuffetMessageTO message, final int position) {
        //仅呼叫消息
        if (message.getType() == BuffetMessageTypeEnum.SERVICE_CALL.status && message.getStatus() == BuffetMessageStatusEnum.NEW_MESSAGE.status) {
            status.setBackgroundResource(R.drawable.buffet_bg_rect_with_border);
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (singleViewClickListener != null) {
                        singleViewClickListener.onSingleViewClick(v, message, position);
                    }
                }
            });
        } else {
            status.setBackground(null);
            status.setOnClickListener(null);
            status.setClickable(false);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Lays rows out top to bottom, not reversed.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Draws zero-margin dividers in the base white colour between rows.
        return new DividerDecoration.Builder(getContext())
                .margin(0)
                .color(getResources().getColor(R.color.widgetBaseWhite))
                .build();
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.buffet_message_list_content_bg);
    }

    /**
     * Implemented by the list fragment to confirm a message from its status button.
     */
    interface OnItemSingleViewClickListener {
        void onSingleViewClick(View itemView, BuffetMessageTO data, int position);
    }
}
