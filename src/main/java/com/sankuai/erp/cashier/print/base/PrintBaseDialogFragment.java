/*
 * Base dialog fragment for the print module that places each subclass layout inside a shared frame
 * with a title, close button, optional top-left icon, content area and bottom button row. onCreate
 * sets the style and onCreateDialog builds a full-screen Dialog that hides the keyboard on taps
 * outside any EditText. onCreateView inflates the frame, caches its views and inflates
 * getLayoutResId() into the content area. onViewCreated then calls onViewReady, and
 * onActivityCreated sizes the window through adjustWindow. One LoadingDialog field backs the
 * loading and message contract calls.
 */
package com.sankuai.erp.cashier.print.base;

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
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.dialog.LoadingDialog;
import com.sankuai.erp.cashier.print.util.KeyboardUtils;
import com.sankuai.erp.cashier.print.util.RxUtils;
import com.sankuai.erp.cashier.print.widget.MaxLinearLayout;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 打印弹窗基类
 */
public abstract class PrintBaseDialogFragment extends DialogFragment implements PrintContract.PrintDialogView {
    private static final String TAG = "PrintBaseDialogFragment";

    /**
     * 按钮点击事件，标记位，正向按钮
     */
    public static final int BUTTON_POSITIVE = 0;
    /**
     * 按钮点击事件，标记位，反向按钮
     */
    public static final int BUTTON_NEGATIVE = 1;

    /**
     * Taken from the inflated root in initViews; setTitle(int) resolves strings through it, so it
     * is null until onCreateView has run.
     */
    private Context context;
    private TextView titleView;
    private ViewGroup contentContainer;
    private ImageView closeButton;
    private ImageView leftTopCorner;
    private MaxLinearLayout dialogContainer;
    private View bottomLine;
    private View rootView;
    private LinearLayout bottomContainer;
    /**
     * Holds only the most recent loading dialog: showMessage dismisses the previous one before
     * replacing it, and hideLoading dismisses whatever is held.
     */
    private LoadingDialog loadingDialog;

    /**
     * 使用的弹窗的最大高度比例
     */
    public static float maxHeightRatio = 0.8f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        // Set in onCreate so the style and theme are in place before onCreateDialog builds the
        // Dialog with getTheme().
        setStyle(style, com.sankuai.erp.cashier.print.R.style.print_dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view to its dialog
        // itself. initViews must run before inflateContent, which needs the cached
        // contentContainer.
        rootView = inflater.inflate(com.sankuai.erp.cashier.print.R.layout.print_dialog_fragment_base_container, container, false);
        initViews(rootView);
        inflateContent(getLayoutResId());

        return rootView;
    }

    private void initViews(View view) {
        context = view.getContext();
        titleView = view.findViewById(R.id.tv_title);
        contentContainer = (ViewGroup) view.findViewById(R.id.content);
        closeButton = view.findViewById(R.id.iv_close);
        leftTopCorner = view.findViewById(R.id.iv_left_top_corner);
        dialogContainer = view.findViewById(R.id.dialog_container);
        bottomContainer = view.findViewById(R.id.ll_bottom_container);
        bottomLine = view.findViewById(R.id.view_bottom_line);
        // isDismissBlocked is read at click time, not here, so a subclass can change its answer
        // while the dialog is open.
        bindCloseButton();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 子类的更多操作
        onViewReady();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, and the window can also
        // be null; in either case no sizing is applied.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        adjustWindow(dialog, window);
    }

    /**
     * Dialog 尺寸，位置等属性调整
     * 默认居中，尺寸按 getDialogWidth() 和 getDialogHeight() 设定
     */
    protected void adjustWindow(Dialog dialog, Window window) {
        window.setGravity(Gravity.CENTER);
        // Colour 0 is fully transparent, so only the frame layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));

        //获取屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = getDialogWidth();
        int height = getDialogHeight();

        ViewGroup.LayoutParams lp = dialogContainer.getLayoutParams();
        // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT and keep the layout's height, while any
        // other value, e.g. 600, becomes a fixed pixel height. Width is always overwritten.
        if (height == -2 || height == -1) {
            // 高度为 -2 或者 -1 时，不指定高度，保留布局中的高度
        } else {
            // 指定高度
            lp.height = height;
        }
        lp.width = width;

        //设置最大高度, 高度由内容撑开
        int maxHeightPix = (int) (dm.heightPixels * maxHeightRatio);
        dialogContainer.setMaxHeight(maxHeightPix);

        // 输入法设置
        boolean moveInput = isInputAdjustPan();
        // disable focus
        contentContainer.setFocusable(!moveInput);
        contentContainer.setFocusableInTouchMode(!moveInput);
        // 为 true 时默认弹出输入法，否则隐藏；窗口统一按平移方式避让输入法
        int inputMode = (moveInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        window.setSoftInputMode(inputMode);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the framework's show is logged with the subclass name and swallowed,
        // so the caller continues and the dialog does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger2.error(TAG, "show dialogFragment 失败：" + getClass().getName(), e);
        }
    }

    @Override
    public void dismiss() {
        // Same as show: a failing dismiss is logged and swallowed instead of reaching the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, "dismiss dialogFragment 失败：" + getClass().getName(), e);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog sees every touch before normal dispatch. On ACTION_DOWN outside all
        // EditText bounds it hides the keyboard, and it always passes the event on, so the tap
        // still reaches its target.
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
                //点击EditText以外区域时隐藏输入法
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isTouchInsideEditText((int) event.getRawX(), (int) event.getRawY())) {
                        KeyboardUtils.hideKeyboard(getWindow());
                    }
                }
                return super.dispatchTouchEvent(event);
            }
        };

        // 是否可取消交给 DialogFragment 处理
        setCancelable(isDialogCancelable());
        // 点外部取消交给 Dialog 处理
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    /**
     * Reused across touches, so a check on ACTION_DOWN allocates no new array or Rect.
     */
    private int[] location = new int[2];
    private Rect touchRect = new Rect();

    /**
     * 判断给定位置的点击事件是否在可点击EditText控件上
     *
     * @return true - 点击位置在EditText上
     */
    private boolean isTouchInsideEditText(int x, int y) {
        // Before onCreateView there is no content area, so every touch counts as outside and the
        // keyboard is hidden.
        if (contentContainer == null) {
            return false;
        }

        // Only touchable descendants of the content area are checked, not the frame's title or
        // buttons. Example: an EditText at screen (100, 200) sized 300x50 gives rect (100, 200,
        // 400, 250). A touch at (150, 220) is inside, but (400, 220) is not, because Rect.contains
        // excludes the right and bottom edges.
        ArrayList<View> views = contentContainer.getTouchables();
        for (View view : views) {
            //如果view是EditText
            if (view instanceof EditText) {
                view.getLocationOnScreen(location);
                touchRect.left = location[0];
                touchRect.top = location[1];
                touchRect.right = location[0] + view.getWidth();
                touchRect.bottom = location[1] + view.getHeight();
                if (touchRect.contains(x, y)) {
                    //点击位置在EditText上
                    return true;
                }
            }
        }
        return false;
    }

    //------------------------------------- Override and step in lifecycle ---------------------------------

    @LayoutRes
    protected abstract int getLayoutResId();

    protected boolean isDialogCancelable() {
        return false;
    }

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * 为 true 时默认弹出输入法，且内容容器不获取焦点
     */
    protected boolean isInputAdjustPan() {
        return false;
    }

    protected int getDialogWidth() {
        // Resolved to whole pixels; adjustWindow writes whatever an override returns straight into
        // the container width.
        return getActivity().getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    /**
     * 根据子 fragment 告知弹窗固定高度
     *
     * @return 弹窗高度；-1 或 -2 时不修改布局中的高度
     */
    protected int getDialogHeight() {
        return -2;
    }

    /**
     * 子类可通过重载此方法，禁止通过关闭按钮关闭弹窗
     *
     * @return true-禁止关闭；
     * false-允许关闭
     */
    protected boolean isDismissBlocked() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // hideLoading and onReleaseViews run after super. Any exception is logged and swallowed,
        // and one thrown by super skips both later steps.
        try {
            super.onDestroyView();
            hideLoading();
            onReleaseViews();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    private void bindCloseButton() {

        RxUtils.throttleClick(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDismissBlocked()) {
                    dismiss();
                }
            }
        });

    }

    /**
     * 子类 ViewCreated 之后操作
     */
    protected abstract void onViewReady();

    /**
     * 视图销毁时子类的操作
     */
    protected abstract void onReleaseViews();

    @Override
    public void hideLoading() {
        // Dismisses without clearing the reference; a later showMessage dismisses it again before
        // replacing it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(getView(), message);
    }

    @Override
    public void showInfo(String message) {
        // Informational messages reuse the loading dialog and cannot be cancelled by the user.
        showMessage(message, false);
    }

    @Override
    public void showMessage(String msg, boolean canCancel) {

        // With no activity, or one that is finishing, the message is dropped and the earlier
        // loading dialog stays as it was.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(canCancel);
        loadingDialog.setMessage(msg);
        // Uses getFragmentManager(), so the loading dialog is added to the same manager that holds
        // this dialog, not to the child manager.
        loadingDialog.showLoading(getFragmentManager(), true);
    }

    private void inflateContent(@LayoutRes int layoutId) {
        if (contentContainer == null) {
            logMissingView("content");
            return;
        }

        // Removes anything the frame layout placed in the content area before the subclass layout
        // is inflated into it.
        contentContainer.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, contentContainer, true);
        // ButterKnife binds this fragment's annotated fields against the content area only, so
        // subclass bindings must point at views in the subclass layout, not the frame.
        ButterKnife.bind(this, contentContainer);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void setTitle(String title) {
        if (titleView == null) {
            logMissingView("tvTitle");
            return;
        }
        titleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        // Reads the cached context, so it must be called after onCreateView has run.
        setTitle(context.getString(resId));
    }

    public void setCloseButtonVisible(boolean visible) {
        if (closeButton == null) {
            logMissingView("ivClose");
            return;
        }
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setLeftTopCornerIcon(@DrawableRes int resId, final DialogInterface.OnClickListener listener) {
        if (leftTopCorner == null) {
            logMissingView("ivLeftTopCorner");
            return;
        }
        // A resId of 0 leaves the icon, click handling and visibility unchanged. Each non-zero
        // call registers a new click handler. The listener receives the dialog and
        // BUTTON_POSITIVE, and the dialog stays open.
        if (resId != 0) {
            leftTopCorner.setImageResource(resId);
            RxUtils.throttleClick(leftTopCorner, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(getDialog(), BUTTON_POSITIVE);
                    }
                    //不隐藏
                }
            });
            leftTopCorner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左上角位置是否可见
     *
     * @param visible true 可见; false 不可见（GONE）
     */
    public void setLeftTopCornerVisible(boolean visible) {
        if (leftTopCorner == null) {
            logMissingView("ivLeftTopCorner");
            return;
        }
        leftTopCorner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置底线是否可见
     *
     * @param isVisible true 可见; false 不可见（INVISIBLE）
     */
    protected void setBottomLineVisible(boolean isVisible) {
        // INVISIBLE keeps the line's space in the layout. Call only after onCreateView, where
        // bottomLine is set.
        bottomLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void addButton(final int button, String label, final DialogInterface.OnClickListener clickListener) {
        // The bottom row becomes visible with the first button. Buttons are appended left to right
        // in call order, each with a left margin.
        bottomContainer.setVisibility(View.VISIBLE);
        TextView btn = new TextView(getActivity());
        // Only BUTTON_POSITIVE gets the positive style; BUTTON_NEGATIVE and any other value get
        // the negative one. The value is passed back unchanged to the listener, so one listener
        // can tell the buttons apart.
        if (button == BUTTON_POSITIVE) {
            btn.setBackgroundResource(R.drawable.print_btn_dialog_positive);
            btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.widgetBaseWhite));
        } else {
            btn.setBackgroundResource(R.drawable.print_btn_dialog_negative);
            btn.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.print_dialog_text_color));
        }
        btn.setGravity(Gravity.CENTER);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.yn20));
        btn.setText(label);
        int itemPadding = getResources().getDimensionPixelSize(R.dimen.yn40);
        btn.setPadding(itemPadding, 0, itemPadding, 0);
        RxUtils.throttleClick(btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(getDialog(), button);
                }
                //不隐藏
            }
        });
        btn.setClickable(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.yn60));
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.yn10);
        bottomContainer.addView(btn, params);
    }

    protected void addButton(int button, @StringRes int labelRes, final DialogInterface.OnClickListener clickListener) {
        addButton(button, getString(labelRes), clickListener);
    }

    private void logMissingView(String viewName) {
        // The logged message tells callers that view setters must run after super.onCreateView()
        // has finished, because the cached views are set there.
        SdkLog.error(TAG, viewName + " 未初始化，必须在 onCreateView() 的 super.onCreateView() 执行完以及之后的声明周期调用");
    }

    @Override
    public boolean isViewAttached() {
        // Returns true when there is no context, or the fragment is detached, not visible or
        // hidden. It returns false only while the fragment is showing.
        return getContext() == null || isDetached() || !isVisible() || isHidden();
    }

    /**
     * Source-retention marker with no members; it is dropped at compile time and has no effect at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrintDialogMarker {
    }
}
