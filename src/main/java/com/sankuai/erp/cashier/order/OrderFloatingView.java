/*
 * Draggable floating button shown as a system overlay window through OrderFloatingManager. The
 * inflated layout, not this RelativeLayout itself, is the view handed to the window. Its touch
 * listener records the press point, moves the window vertically while dragged, and on a release
 * that stayed within touch slop of the press posts a LauncherEvent chosen by sourceKey. Callers
 * set sourceKey with setmSourceKey, then call show(), and later hide() or setDockedLeft().
 */
package com.sankuai.erp.cashier.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 订单悬浮窗View
 */
public class OrderFloatingView extends RelativeLayout {

    private static final String TAG = "OrderFloatingView";

    /**
     * Shared by all instances; zero means not read yet, so a failed lookup is retried on the next
     * call.
     */
    private static int cachedStatusBarHeight;
    /**
     * Touch offset inside the content view at press time; downY is subtracted while dragging so
     * the window keeps the same grip point instead of jumping to the finger.
     */
    private float downX;
    private float downY;
    /**
     * Current pointer position in raw screen coordinates, with Y measured below the status bar.
     */
    private float windowX = 0f;
    private float windowY = 0f;
    /**
     * Press point in the same coordinates, compared with windowX and windowY to tell a tap from a
     * drag.
     */
    private float rawDownX;
    private float rawDownY;
    private int touchSlop;
    private WindowManager.LayoutParams layoutParams;
    private OrderFloatingManager floatingManager;
    private View contentView;
    /**
     * Selects which LauncherEvent a tap posts; values other than 201 and 101 post nothing.
     */
    private int sourceKey;

    @BindView(R.id.iv_order_floating_bg)
    ImageView mBgView;
    @BindView(R.id.iv_order_floating_new)
    ImageView mNewView;

    public OrderFloatingView(Context context) {
        this(context, null);
    }

    public OrderFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflated without a parent because this view goes straight into the window rather than
        // into this layout, so the @BindView fields bind against contentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_floating_view, null);
        contentView.setOnTouchListener(touchListener);
        ButterKnife.bind(this, contentView);

        floatingManager = OrderFloatingManager.getInstance(getContext());
        // This starting value is replaced by show() and by every touch.
        windowY = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        // The paging slop is the threshold both for starting a vertical drag and for counting a
        // release as a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        layoutParams = new WindowManager.LayoutParams();
    }

    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    rawDownX = event.getRawX();
                    // The status bar height is subtracted so that press, move and window positions
                    // share one vertical origin.
                    rawDownY = event.getRawY() - getStatusBarHeight();
                    windowX = event.getRawX();
                    windowY = event.getRawY() - getStatusBarHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    windowX = event.getRawX();
                    windowY = event.getRawY() - getStatusBarHeight();
                    updatePosition();
                    break;
                case MotionEvent.ACTION_UP:
                    // performClick runs on every release, whether a drag or a tap, before the tap
                    // test.
                    v.performClick();
                    // Example: with touchSlop 16 and a press at (100, 500), a release at (105,
                    // 510) counts as a tap, while a release at (105, 530) does not.
                    if (Math.abs(windowX - rawDownX) < touchSlop && Math.abs(windowY - rawDownY) < touchSlop) {
                        if (sourceKey == 201) {
                            if (PosPreferences.isMasterPos(PosApplication.getInstance()) && ConfigCenter.getBusinessConfigService().isSupportDC()) {
                                EventBusHelper.getBus().post(new LauncherEvent(4, false));
                            }
                        } else if (sourceKey == 101) {
                            if (PosPreferences.isMasterPos(PosApplication.getInstance()) && ConfigCenter.getBusinessConfigService().isSupportMTTakeout()) {
                                EventBusHelper.getBus().post(new LauncherEvent(17, false));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the rest of the gesture, through ACTION_UP, coming to
            // this listener.
            return true;
        }
    };

    /**
     * Resets the window to the left edge at half the screen height; dragging later changes only y.
     */
    public void show() {
        windowX = 0f;
        windowY = getScreenHeight(getContext()) / 2;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = (int) windowX;
        layoutParams.y = (int) windowY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 按系统版本选择悬浮窗类型，2038 为 TYPE_APPLICATION_OVERLAY
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = 2038;
            } else if (Build.VERSION.SDK_INT > 24) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input and touches outside the button still
        // reach the app beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        // The manager skips the add and returns false while its visible flag is off.
        floatingManager.addView(contentView, layoutParams);
    }

    public void setmSourceKey(int key) {
        sourceKey = key;
    }

    public void hide() {
        floatingManager.removeView(contentView);
    }

    /**
     * 设置悬浮窗水平偏移并刷新位置
     */
    public void setDockedLeft(boolean docked) {
        if (floatingManager == null) {
            return;
        }
        if (docked) {
            // Docking shifts the window right by the y80 dimension, and undocking puts it back at
            // x 0; the manager skips the update while hidden.
            layoutParams.x = getResources().getDimensionPixelSize(R.dimen.y80);
        } else {
            layoutParams.x = 0;
        }
        floatingManager.updateView(contentView, layoutParams);
    }

    private void updatePosition() {
        // Moving starts only once the finger has travelled touchSlop vertically from the press;
        // horizontal movement never moves the window.
        if (Math.abs(windowY - rawDownY) < touchSlop) {
            return;
        }
        // Example: a press 30 px below the view top (downY 30) with the finger at window y 400
        // gives layoutParams.y 370.
        layoutParams.y = (int) (windowY - downY);
        floatingManager.updateView(contentView, layoutParams);
    }

    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height dimension by reflection; on failure the
        // value stays 0, so nothing is subtracted and the lookup runs again next time.
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object o = dimenClass.newInstance();
                int statusBarHeightId = (Integer) dimenClass.getField("status_bar_height").get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

}
