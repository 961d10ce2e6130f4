/*
 * Builds an editable dialog from one fixed layout holding a title bar, a content area, a message
 * line, a remind area and positive and negative buttons, and lets subclasses fill these parts
 * through setters. onCreateView inflates the layout, creates the presenter and caches each part in
 * fields. The setters work only after that; before it they log an error and return.
 * applyWindowStyle sizes the container and picks the keyboard mode from hook methods.
 * onCreateDialog builds a full-screen dialog that hides the keyboard when a press lands outside
 * every EditText in the content area.
 */
package com.sankuai.erp.component.bosshd.mvpbase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * 可输入的弹窗基类
 *
 * @param <T> 当前的presenter
 */
public abstract class BaseMvpEditDialogFragment<T extends Presenter> extends BaseMvpDialogFragment<T> implements MvpView {

    public static final String TAG = "EditDialogFragment";
    /**
     * Fraction of the display height used as the container's maximum height; on a 1200 px tall
     * display this caps the dialog at 960 px.
     */
    public static final float HEIGHT_RATIO = 0.8f;

    /**
     * Context of the inflated root, captured in bindViews; the resource-ID overloads of the
     * setters read strings and layouts through it, so they need onCreateView to have run.
     */
    private Context context;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 关闭图片
     */
    private ImageView closeImage;
    /**
     * 提示内容
     */
    private TextView messageView;
    /**
     * 内容区域
     */
    private ViewGroup contentView;
    /**
     * 底部区域
     */
    private ViewGroup remindLayout;
    /**
     * 左上角的图片
     */
    private ImageView cornerImage;
    /**
     * 标题栏右侧区域
     */
    private ViewGroup rightLayout;
    /**
     * 肯定按钮
     */
    protected TextView positiveButton;
    /**
     * 否定，取消
     */
    protected TextView negativeButton;
    /**
     * 底部那条线
     */
    private View bottomLine;
    /**
     * 弹窗容器（包括了头部标题，内容区域，底部按钮）
     */
    private MaxLinearLayout dialogContainer;
    /**
     * Scratch buffers reused by isTouchInsideEditText on every press, so the touch path allocates
     * no new array or Rect.
     */
    private int[] location = new int[2];
    private Rect rect = new Rect();
    private View rootView;

    /**
     * Final so every subclass uses the shared frame layout; subclass content goes into the content
     * area through setContentView.
     */
    @Override
    public final int getLayoutRes() {
        return R.layout.bosshd_dialog_fragment_base_edit;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        presenter = createPresenter();
        // 绑定 View
        bindViews(rootView);
        return rootView;
    }

    /**
     * Reads dialogContainer and contentView, so it needs onCreateView to have run; getDialogWidth
     * is always written to the layout width, while getDialogHeight is written only when it is an
     * explicit pixel value.
     */
    @SuppressWarnings("NullableProblems")
    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        // A fully transparent window background (color 0), so only the container's own drawable
        // shows behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0));
        final DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = getDialogWidth();
        int height = getDialogHeight();
        final ViewGroup.LayoutParams params = dialogContainer.getLayoutParams();
        // WRAP_CONTENT and MATCH_PARENT leave the height from the layout XML in place; a value
        // such as 500 replaces it.
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = height;
        }
        params.width = width;
        // The cap is computed from the display height whatever getDialogHeight returned, e.g. 1200
        // px gives 960 px; a later setMaxHeight call replaces it.
        final int maxHeight = (int) (metrics.heightPixels * HEIGHT_RATIO);
        dialogContainer.setMaxHeight(maxHeight);

        // When true, the content area cannot take focus and the keyboard is requested visible;
        // when false (the default), the content area can take focus and the keyboard is kept
        // hidden. ADJUST_PAN is added in both cases, so the window pans rather than resizes when
        // the keyboard opens.
        final boolean softInputHidden = isSoftInputHidden();
        // 调整键盘
        contentView.setFocusable(!softInputHidden);
        contentView.setFocusableInTouchMode(!softInputHidden);
        window.setSoftInputMode((softInputHidden ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                // Only ACTION_DOWN is checked, using raw screen coordinates to match
                // getLocationOnScreen in isTouchInsideEditText; a press outside every EditText
                // hides the keyboard, and the event is still dispatched so buttons receive it.
                if (ev.getAction() == MotionEvent.ACTION_DOWN && !isTouchInsideEditText((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideKeyboard(getWindow());
                }
                // Any Throwable thrown while dispatching is passed on to the caller.
                return super.dispatchTouchEvent(ev);
            }
        };
        // setCancelable goes through the DialogFragment, which passes it on to its dialog;
        // touch-outside cancelling is set on the dialog directly.
        setCancelable(isDialogCancelable());
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        final Window window = dialog.getWindow();
        if (window != null) {
            // FLAG_FULLSCREEN hides the status bar while this dialog's window is shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    /**
     * 检查按下座标是否在 {@link EditText} 的区域
     *
     * @param x 横座标
     * @param y 纵座标
     * @return boolean
     */
    private boolean isTouchInsideEditText(int x, int y) {
        // Before onCreateView the content area is missing; returning false then makes every press
        // hide the keyboard.
        if (contentView == null) {
            return false;
        }
        // Only touchable descendants of the content area are checked, so EditTexts in the remind
        // or title-bar areas do not count. Example: an EditText at screen (100, 200) sized 300×60
        // gives the rect (100, 200, 400, 260), so a press at (150, 230) returns true and the
        // keyboard stays.
        List<View> touchables = contentView.getTouchables();
        for (View view : touchables) {
            if (view instanceof EditText) {
                view.getLocationOnScreen(location);
                rect.left = location[0];
                rect.top = location[1];
                rect.right = location[0] + view.getWidth();
                rect.bottom = location[1] + view.getHeight();
                // Rect.contains treats right and bottom as exclusive, so in the example a press at
                // x = 400 counts as outside.
                if (rect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 绑定 View
     *
     * @param view 根 View
     */
    private void bindViews(View view) {
        // The close listener is attached last because it needs closeImage to be found first.
        context = view.getContext();
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.content);
        positiveButton = view.findViewById(R.id.btn_positive);
        negativeButton = view.findViewById(R.id.btn_negative);
        closeImage = view.findViewById(R.id.iv_close);
        messageView = view.findViewById(R.id.tv_message);
        remindLayout = view.findViewById(R.id.fl_bottom_remind);
        cornerImage = view.findViewById(R.id.iv_left_top_corner);
        rightLayout = view.findViewById(R.id.fl_right_view);
        dialogContainer = view.findViewById(R.id.dialog_container);
        bottomLine = view.findViewById(R.id.view_bottom_line);
        setCloseListener();
    }

    /**
     * 关闭点击事件监听
     */
    private void setCloseListener() {
        // The close image dismisses the dialog unless shouldInterceptClose returns true, in which
        // case this click does nothing.
        ViewUtils2.bindClickListener(closeImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shouldInterceptClose()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getDialogWidth() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.xn600);
    }

    /**
     * 设置标题内容
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (titleView == null) {
            logNotInitialized("tvTitle");
            return;
        }
        titleView.setText(title);
    }

    /**
     * 设置标题内容
     *
     * @param resId 资源 ID
     */
    public void setTitle(@StringRes int resId) {
        // Resolves through the context captured in bindViews, so it must run after onCreateView.
        setTitle(context.getString(resId));
    }

    /**
     * 设置提示内容
     *
     * @param message 提示内容
     */
    public void setMessage(String message) {
        if (messageView == null) {
            logNotInitialized("tvMessage");
            return;
        }

        // Null or empty text hides the message line with GONE, so it takes no space; any other
        // text shows it again.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * 设置提示内容
     *
     * @param resId 资源 ID
     */
    public void setMessage(@StringRes int resId) {
        setMessage(context.getString(resId));
    }

    /**
     * 设置内容视图
     *
     * @param view 视图对象
     */
    public void setContentView(@NonNull View view) {
        if (contentView == null) {
            logNotInitialized("content");
            return;
        }

        // Replaces any earlier content, then binds this fragment's ButterKnife fields against the
        // new content, so each call rebinds them.
        contentView.removeAllViews();
        contentView.addView(view);
        ButterKnife.bind(this, contentView);
    }

    /**
     * 设置内容视图
     *
     * @param resId 视图的资源ID
     */
    public void setContentView(@LayoutRes int resId) {
        if (contentView == null) {
            logNotInitialized("content");
            return;
        }

        contentView.removeAllViews();
        // Inflated straight into the content area with attachToRoot true, so the layout's root
        // gets the area's layout params.
        LayoutInflater.from(context).inflate(resId, contentView, true);
        ButterKnife.bind(this, contentView);
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    /**
     * 设置中间部分内容区的内边距数值
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setContentPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        if (contentView == null) {
            logNotInitialized("content");
            return;
        }

        contentView.setPadding(left, top, right, bottom);
    }


    /**
     * 设置关闭图片是否可见
     *
     * @param visible 是否可见
     */
    public void setCloseVisible(boolean visible) {
        if (closeImage == null) {
            logNotInitialized("ivClose");
            return;
        }

        closeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置加肯定按钮
     *
     * @param text     文字内容
     * @param listener 点击监听
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        if (positiveButton == null) {
            logNotInitialized("btnPositive");
            return;
        }

        // The button is shown on every call and the listener gets the dialog with which = 0; this
        // click handler does not dismiss the dialog, so the listener must do so if needed. A null
        // listener leaves a visible button that does nothing.
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        ViewUtils2.bindClickListener(positiveButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(getDialog(), 0);
                }
            }
        });
    }

    /**
     * 设置加肯定按钮
     *
     * @param resId    资源 ID
     * @param listener 点击监听
     */
    public void setPositiveButton(@StringRes int resId, final DialogInterface.OnClickListener listener) {
        setPositiveButton(context.getString(resId), listener);
    }

    /**
     * 是否显示肯定按钮
     *
     * @param visible 是否可见
     */
    public void setPositiveVisible(boolean visible) {
        if (positiveButton == null) {
            logNotInitialized("btnPositive");
            return;
        }

        positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置底部线是否可见，不可见时仍占位
     *
     * @param visible 是否可见
     */
    protected void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否禁用肯定按钮
     *
     * @param enabled true 可以点击，否则不可点击
     */
    public void setPositiveEnabled(boolean enabled) {
        if (positiveButton == null) {
            logNotInitialized("btnPositive");
            return;
        }

        positiveButton.setEnabled(enabled);
    }

    /**
     * 设置加否定按钮
     *
     * @param text     文字内容
     * @param listener 点击监听
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        if (negativeButton == null) {
            logNotInitialized("btnNegative");
            return;
        }

        // Like the positive button, which is passed as 0, so a listener shared by both buttons
        // cannot tell them apart by that argument.
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        ViewUtils2.bindClickListener(negativeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(getDialog(), 0);
                }
            }
        });
    }

    /**
     * 设置加否定按钮
     *
     * @param resId    资源 ID
     * @param listener 点击监听
     */
    public void setNegativeButton(@StringRes int resId, final DialogInterface.OnClickListener listener) {
        setNegativeButton(context.getString(resId), listener);
    }

    /**
     * 是否显示否定按钮
     *
     * @param visible 是否可见
     */
    public void setNegativeVisible(boolean visible) {
        if (negativeButton == null) {
            logNotInitialized("btnNegative");
            return;
        }

        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否禁用否定按钮
     *
     * @param enabled true 可以点击，否则不可点击
     */
    public void setNegativeEnabled(boolean enabled) {
        negativeButton.setEnabled(enabled);
    }

    /**
     * 设置左上角的图片资源
     *
     * @param resId    左上角的图片资源 ID
     * @param listener 点击监听
     */
    public void setCornerImage(@DrawableRes int resId, final DialogInterface.OnClickListener listener) {
        if (cornerImage == null) {
            logNotInitialized("ivLeftTopCorner");
            return;
        }

        // A resId of 0 changes nothing: image, listener and visibility stay as they were.
        if (resId != 0) {
            cornerImage.setImageResource(resId);
            ViewUtils2.bindClickListener(cornerImage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(getDialog(), 0);
                    }
                }
            });
            cornerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左上角的图片是否显示
     *
     * @param visible 是否显示
     */
    public void setCornerVisible(boolean visible) {
        if (cornerImage == null) {
            logNotInitialized("ivLeftTopCorner");
            return;
        }

        cornerImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题栏右侧的视图
     *
     * @param view 右侧的视图
     */
    public void setRightView(@NonNull View view) {
        if (rightLayout == null) {
            logNotInitialized("vgRight");
            return;
        }

        // Shows the area and replaces its children, so only the latest view remains.
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.removeAllViews();
        rightLayout.addView(view);
    }

    /**
     * 设置底部提醒的视图
     *
     * @param view 底部提醒的视图
     */
    public void setRemindView(@NonNull View view) {
        if (remindLayout == null) {
            logNotInitialized("vgRemind");
            return;
        }

        remindLayout.setVisibility(View.VISIBLE);
        remindLayout.removeAllViews();
        remindLayout.addView(view);
    }

    /**
     * 设置底部提醒的视图
     *
     * @param resId 资源 ID
     */
    public void setRemindView(@LayoutRes int resId) {
        if (remindLayout == null) {
            logNotInitialized("vgRemind");
            return;
        }

        remindLayout.setVisibility(View.VISIBLE);
        remindLayout.removeAllViews();
        // The area is cleared before inflating with attachToRoot true, so repeated calls do not
        // stack layouts.
        LayoutInflater.from(context).inflate(resId, remindLayout, true);
    }

    /**
     * 通过日志记录没有执行 onCreateView() 的日志
     *
     * @param viewName 视图名
     */
    private void logNotInitialized(String viewName) {
        // Only logs; the calling setter then returns without effect, so a call before onCreateView
        // throws no exception.
        SdkLog.error(TAG, viewName + " 未初始化，必须在 onCreateView() 的 super.onCreateView() 执行完以及之后的声明周期调用");
    }

    /**
     * 设置窗口最大高
     *
     * @param height 高度
     */
    protected void setMaxHeight(int height) {
        // applyWindowStyle also writes the max height, so whichever of the two runs later decides
        // the cap; before onCreateView this call does nothing.
        if (dialogContainer != null) {
            dialogContainer.setMaxHeight(height);
        }
    }

    /**
     * 设置窗口最大宽度
     *
     * @param width 宽度
     */
    protected void setMaxWidth(int width) {
        // Before onCreateView the container is missing and the call does nothing.
        if (dialogContainer != null) {
            dialogContainer.setMaxWidth(width);
        }
    }

    @Override
    public int getDialogHeight() {
        // WRAP_CONTENT is one of the two values applyWindowStyle skips, so by default the
        // container keeps its XML height under the 80% cap.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 是否允许取消<br>
     * 返回 true, 用户可以通过点击返回键取消对话框<br>
     * 返回 false, 用户不可取消该对话框<br>
     * 默认不允许取消对话框
     *
     * @return boolean
     */
    protected boolean isDialogCancelable() {
        // Read only in onCreateDialog, so the value returned when the dialog is built is what
        // counts.
        return false;
    }

    /**
     * 是否允许触摸外部取消<br>
     * 返回 true, 点击对话框以外区域，对话框即会消事关闭<br>
     * 返回 false, 对话框将在点击外部取消的情况下始终保持打开状态<br>
     * 默认点击外部是不允许取消对话框
     */
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * 关闭按钮点击是否拦截<br>
     * 返回 true, 不会调用关闭
     *
     * @return boolean
     */
    protected boolean shouldInterceptClose() {
        // Checked on each click of the close image; it does not affect the back key or touches
        // outside.
        return false;
    }

    /**
     * 键盘显示方式<br>
     * 返回 true, 内容区域不抢占焦点，弹窗显示时键盘可见<br>
     * 返回 false, 内容区域获取焦点，键盘隐藏
     *
     * @return boolean
     */
    protected boolean isSoftInputHidden() {
        // Read in applyWindowStyle, which sets both the content area's focusability and the
        // window's soft-input state from it.
        return false;
    }

}
