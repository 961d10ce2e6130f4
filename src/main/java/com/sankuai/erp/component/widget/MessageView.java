/*
 * Shows a notification panel from a MessageVO in a floating window at the top-right of the screen.
 * The constructors inflate the layout and attach click handling to the cancel view and the two
 * buttons. showMessage fills in the icon, texts and buttons, adds the view through the shared
 * MessageWindowHelper and, if asked, schedules an auto-dismiss. Every click and the auto-dismiss
 * go through dispatchEvent, which first removes the window and then tells the OnCheckListener
 * which event happened. The showing flag and autoDismissTask are the shared state that dismiss
 * reads, so dismiss does nothing when no task is pending and nothing was added.
 */
package com.sankuai.erp.component.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.component.MessageWindowHelper;
import com.sankuai.erp.component.R;
import com.sankuai.erp.component.event.MessageEvent;
import com.sankuai.erp.component.model.MessageVO;
import com.sankuai.erp.platform.util.EventTracker;

/**
 * ClassName: MessageView <br/>
 * Description: 全局WindowManager单例显示
 */

public class MessageView extends RelativeLayout implements View.OnClickListener {
    /**
     * Obtained once per view from MessageWindowHelper.getInstance, and used for both adding and
     * removing the window.
     */
    private MessageWindowHelper windowManager;
    /**
     * Because the layout is inflated with this view as root, inflate returns this MessageView
     * itself, so the view added to the window is this layout.
     */
    private View contentView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView cancelView;
    private TextView leftButton;
    private TextView rightButton;
    private OnCheckListener listener;
    private ImageView iconView;
    /**
     * Set only from the result of addView, and checked by dismiss so removeView is called just for
     * a view that was actually added.
     */
    private boolean showing = false;
    /**
     * Pending auto-dismiss task of the current message, cleared on dismiss.
     */
    private Runnable autoDismissTask;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        windowManager = MessageWindowHelper.getInstance(getContext());
        // Passing this as root attaches the layout's children to this RelativeLayout and returns
        // this, not the layout's own root.
        contentView = LayoutInflater.from(getContext()).
                inflate(R.layout.layout_message, this);
        iconView = contentView.findViewById(R.id.iv_notice_message_icon);
        titleView = contentView.findViewById(R.id.tv_notice_message_title);
        subTitleView = contentView.findViewById(R.id.tv_notice_message_sub_title);
        cancelView = contentView.findViewById(R.id.tv_notice_message_cancel);
        cancelView.setOnClickListener(this);
        leftButton = contentView.findViewById(R.id.tv_notice_message_function_left);
        leftButton.setOnClickListener(this);
        rightButton = contentView.findViewById(R.id.tv_notice_message_function_right);
        rightButton.setOnClickListener(this);
    }

    /**
     * 事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each branch dispatches its event, which dismisses the window before the listener runs,
        // and then logs the click; clicks on any other view are ignored.
        if (v.getId() == R.id.tv_notice_message_cancel) {
            dispatchEvent(MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_CANCEL);
            EventTracker.logEvent("MessageWindowManager", "WINDOW_MESSAGE_CANCEL", "click");
        } else if (v.getId() == R.id.tv_notice_message_function_left) {
            dispatchEvent(MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_LEFT);
            EventTracker.logEvent("MessageWindowManager", "WINDOW_MESSAGE_CONFIRM", "click");
        } else if (v.getId() == R.id.tv_notice_message_function_right) {
            dispatchEvent(MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_RIGHT);
            EventTracker.logEvent("MessageWindowManager", "WINDOW_MESSAGE_CONFIRM", "click");
        }
    }

    /**
     * May stay null; dispatchEvent then only dismisses the window and skips the callback.
     */
    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /**
     * 显示消息消息
     * @param messageVO
     * @return
     */
    public boolean showMessage(MessageVO messageVO) {
        // A null message or an empty title returns false at once, leaving the views and the window
        // untouched.
        if (messageVO != null && !TextUtils.isEmpty(messageVO.getTitle())) {
            // A null type becomes 0 and falls to the default icon; for example type 3 selects
            // noticecenter_operation and type 7 selects noticecenter_default.
            switch (messageVO.getType() == null ? 0 : messageVO.getType()) {
                case 1:
                    iconView.setImageResource(R.drawable.noticecenter_table_card);
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.noticecenter_network);
                    break;
                case 3:
                    iconView.setImageResource(R.drawable.noticecenter_operation);
                    break;
                case 4:
                    iconView.setImageResource(R.drawable.noticecenter_print);
                    break;
                default:
                    iconView.setImageResource(R.drawable.noticecenter_default);
                    break;
            }

            // The guard above already ensures a non-empty title, so here the title is always set
            // and made visible.
            titleView.setText(TextUtils.isEmpty(messageVO.getTitle()) ? "" : messageVO.getTitle());
            titleView.setVisibility(TextUtils.isEmpty(messageVO.getTitle()) ? View.GONE : View.VISIBLE);
            subTitleView.setVisibility(TextUtils.isEmpty(messageVO.getSubTitle()) ? View.GONE : View.VISIBLE);
            subTitleView.setText(TextUtils.isEmpty(messageVO.getSubTitle()) ? "" : messageVO.getSubTitle());

            // The cancel view appears only for cancelable messages, and an empty cancel text falls
            // back to the notice_message_cancel string resource.
            cancelView.setVisibility(messageVO.getCancelable() ? View.VISIBLE : View.GONE);
            cancelView.setText(TextUtils.isEmpty(messageVO.getCancelText())
                    ? getResources().getString(R.string.notice_message_cancel) : messageVO.getCancelText());

            // Each button is hidden when its text is empty, so a message with no button texts
            // shows neither button.
            leftButton.setText(TextUtils.isEmpty(messageVO.getBtnLeftContent()) ? "" : messageVO.getBtnLeftContent());
            leftButton.setVisibility(TextUtils.isEmpty(messageVO.getBtnLeftContent()) ? View.GONE : View.VISIBLE);
            rightButton.setText(TextUtils.isEmpty(messageVO.getBtnRightContent()) ? "" : messageVO.getBtnRightContent());
            rightButton.setVisibility(TextUtils.isEmpty(messageVO.getBtnRightContent()) ? View.GONE : View.VISIBLE);

            // The add result drives the rest: on failure no auto-dismiss is scheduled, showing
            // becomes false and the caller gets false.
            boolean result = windowManager.addView(contentView, getWindowLayoutParams());
            // For example, showMillis 3000 posts a task that after 3 s dispatches
            // MESSAGE_EVENT_AUTO_DISMISS; a null or non-positive value leaves the panel up until a
            // click or an explicit dismiss.
            if (result && messageVO.getShowMillis() != null && messageVO.getShowMillis() > 0) {
                // Kept in a field so dismiss can remove the pending callback before it fires.
                autoDismissTask = new Runnable() {
                    @Override
                    public void run() {
                        dispatchEvent(MessageEvent.MessageEventType.MESSAGE_EVENT_AUTO_DISMISS);
                    }
                };
                contentView.postDelayed(autoDismissTask, messageVO.getShowMillis());
            }
            showing = result;

            return result;
        }

        return false;
    }

    /**
     * Removes the pending auto-dismiss first, so it cannot fire after a manual dismiss; a second
     * call finds showing false and removes nothing.
     */
    public void dismiss() {
        if (autoDismissTask != null) {
            contentView.removeCallbacks(autoDismissTask);
            autoDismissTask = null;
        }
        if (showing) {
            windowManager.removeView(contentView);
            showing = false;
        }
    }


    /**
     * 事件统一分发
     * @param eventType
     */
    private void dispatchEvent(MessageEvent.MessageEventType eventType) {
        // Dismissing before the callback means the window is already gone when the listener runs.
        dismiss();

        if (listener != null) {
            listener.onMessageEvent(eventType);
        }
    }

    /**
     * 转化为windowLayoutParams
     * @return
     */
    private WindowManager.LayoutParams getWindowLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        //右上角定位对齐
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        // With TOP|END gravity these offsets are measured from the top and right edges, so they
        // inset the panel from that corner.
        layoutParams.x = getResources().getDimensionPixelSize(R.dimen.message_padding_right);
        layoutParams.y = getResources().getDimensionPixelSize(R.dimen.message_padding_top);
        // The window type depends on the SDK: 26 and above use TYPE_APPLICATION_OVERLAY, 25 uses
        // TYPE_PHONE, and 24 and below use TYPE_TOAST.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (sdkVersion > Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // A 32-bit format with alpha, so translucent parts of the layout are drawn over what lies
        // beneath.
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置为FLAG_NOT_FOCUSABLE，弹窗不可以获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        //设置view大小
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.message_width);
        // Width is fixed from a dimension resource while height wraps content, so the panel grows
        // with a subtitle or buttons.
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * 事件监听
     */
    public interface OnCheckListener {
        /**
         * Receives the event type after the panel has already been removed from the window.
         */
        void onMessageEvent(MessageEvent.MessageEventType type);
    }
}
