/*
 * Shows one toast at a time for the whole process, built from text, a string resource, a format
 * string or an inflated layout. Style set through the setters lives in static fields, where -1 or
 * UNSET_COLOR means "not set", and applies to every toast shown afterwards. Each show call posts
 * to the main looper. There it cancels the previous toast, creates a new one with the Application
 * context, applies gravity and colours, and hands it to showToast. On API 25 the toast view's
 * context is swapped for ToastContextWrapper, so a failing window add is logged instead of thrown.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.reflect.Field;

/**
 * Toast 工具类
 *
 */
public final class ToastUtils {

    private static final String TAG = "NetworkUtils";

    /**
     * Sentinel for "no colour set" in backgroundColor and textColor. A colour equal to this value
     * can never be applied.
     */
    private static final int UNSET_COLOR = -0x1000001;
    /**
     * gravity 与 offset 配合使用
     *
     * @see android.widget.Toast#setGravity(int, int, int)
     */
    private static int gravity = -1;
    /** xOffset 与 yOffset 与 gravity 配合使用 */
    private static int xOffset = -1;
    /**
     * When gravity, xOffset and yOffset are all -1, nothing is applied. Changing any one of them
     * makes showText and showView pass all three to Toast.setGravity.
     */
    private static int yOffset = -1;
    /**
     * Used only when backgroundRes is -1, because a background resource takes precedence.
     */
    private static int backgroundColor = UNSET_COLOR;
    /**
     * -1 means unset. When set, it replaces the toast view's background outright.
     */
    private static int backgroundRes = -1;
    private static int textColor = UNSET_COLOR;
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels. -1 means unset.
     */
    private static int textSize = -1;

    /**
     * The toast currently or last shown. It is replaced on each show after the old one is
     * cancelled, so only one is visible.
     */
    private static Toast toast;

    /**
     * All toast creation runs through this handler, so the show methods can be called from any
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Example: setGravity(Gravity.BOTTOM, 0, 0) takes effect because the xOffset of 0 differs from
     * -1. The values stay for all later toasts until changed.
     */
    public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setBackgroundColor(@ColorInt final int backgroundColor) {
        ToastUtils.backgroundColor = backgroundColor;
    }

    public static void setBackgroundRes(@DrawableRes final int backgroundRes) {
        ToastUtils.backgroundRes = backgroundRes;
    }

    public static void setTextColor(@ColorInt final int textColor) {
        ToastUtils.textColor = textColor;
    }

    public static void setTextSize(final int textSize) {
        ToastUtils.textSize = textSize;
    }

    public static void showShort(@NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(@StringRes final int resId) {
        showResText(resId, Toast.LENGTH_SHORT);
    }

    /**
     * An empty args array shows the resource text as is, so a '%' in it is not read as a format
     * specifier. A null array goes to the format path.
     */
    public static void showShortFormatRes(@StringRes final int resId, final Object... args) {
        if (args != null && args.length == 0) {
            showResText(resId, Toast.LENGTH_SHORT);
        } else {
            showResFormatText(resId, Toast.LENGTH_SHORT, args);
        }
    }

    public static void showShortFormat(final String format, final Object... args) {
        if (args != null && args.length == 0) {
            showText(format, Toast.LENGTH_SHORT);
        } else {
            showFormatText(format, Toast.LENGTH_SHORT, args);
        }
    }

    public static void showLong(@NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showLongRes(@StringRes final int resId) {
        showResText(resId, Toast.LENGTH_LONG);
    }

    public static void showLongFormatRes(@StringRes final int resId, final Object... args) {
        if (args != null && args.length == 0) {
            showResText(resId, Toast.LENGTH_LONG);
        } else {
            showResFormatText(resId, Toast.LENGTH_LONG, args);
        }
    }

    public static void showLongFormat(final String format, final Object... args) {
        if (args != null && args.length == 0) {
            showText(format, Toast.LENGTH_LONG);
        } else {
            showFormatText(format, Toast.LENGTH_LONG, args);
        }
    }

    public static View showLayoutShort(@LayoutRes final int layoutId) {
        final View view = inflateLayout(layoutId);
        showView(view, Toast.LENGTH_SHORT);
        return view;
    }

    public static View showLayoutLong(@LayoutRes final int layoutId) {
        final View view = inflateLayout(layoutId);
        showView(view, Toast.LENGTH_LONG);
        return view;
    }

    /**
     * Cancels the last toast, if any. The show runnables call this first on the main thread.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static void showResText(@StringRes final int resId, final int duration) {
        // getText keeps styling spans, but toString drops them before the text is shown.
        showText((AppUtils.getApplication().getResources().getText(resId)).toString(), duration);
    }

    private static void showResFormatText(@StringRes final int resId, final int duration,
            final Object... args) {
        // Formatting happens here, on the calling thread, before anything is posted. A mismatch
        // between specifiers and args throws to the caller.
        showText(String.format(AppUtils.getApplication().getResources().getString(resId), args), duration);
    }

    private static void showFormatText(final String format, final int duration,
            final Object... args) {
        showText(String.format(format, args), duration);
    }

    private static void showText(final CharSequence text, final int duration) {
        // Text and duration are captured, but the style fields are read when the runnable runs on
        // the main thread, not when show was called.
        MAIN_HANDLER.post(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                cancel();
                toast = Toast.makeText(AppUtils.getApplication(), text, duration);
                // android.R.id.message is the TextView inside the platform's default toast layout,
                // which makeText fills in.
                final TextView tvMessage = toast.getView().findViewById(android.R.id.message);
                if (textColor != UNSET_COLOR) {
                    tvMessage.setTextColor(textColor);
                }
                if (textSize != -1) {
                    tvMessage.setTextSize(textSize);
                }
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }

                // The background is applied after gravity and text styling, and only then does
                // showToast display the toast.
                applyTextViewBackground(tvMessage);
                showToast();
            }
        });
    }

    /**
     * Unlike showText, the caller's view becomes the whole toast, so the background goes on that
     * view through applyToastBackground.
     */
    private static void showView(final View view, final int duration) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                toast = new Toast(AppUtils.getApplication());
                toast.setView(view);
                toast.setDuration(duration);
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                applyToastBackground();
                showToast();
            }
        });
    }

    private static void showToast() {
        // Reflection sets View's private mContext field on the toast view. If that fails, the
        // error is logged and the toast is still shown with its normal context.
        if (Build.VERSION.SDK_INT == 25) {
            // on API 25 the toast view gets a context whose WindowManager catches addView errors
            try {
                final Field mContextField = View.class.getDeclaredField("mContext");
                mContextField.setAccessible(true);
                mContextField.set(toast.getView(), new ToastContextWrapper());
            } catch (Throwable t) {
                if (t != null) {
                    SdkLog.error(TAG, "[addView]", t);
                }
            }
        }
        toast.show();
    }

    /**
     * set background for toast
     */
    private static void applyToastBackground() {
        // A background resource wins over a colour. With neither set, the view is left alone.
        if (backgroundRes != -1) {
            toast.getView().setBackgroundResource(backgroundRes);
        } else if (backgroundColor != UNSET_COLOR) {
            final View toastView = toast.getView();
            final Drawable background = toastView.getBackground();
            if (background != null) {
                // SRC_IN tints the existing background with the colour while keeping its shape,
                // such as rounded corners.
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                // setBackground exists from API 16. Older versions fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    toastView.setBackground(new ColorDrawable(backgroundColor));
                } else {
                    toastView.setBackgroundDrawable(new ColorDrawable(backgroundColor));
                }
            }
        }
    }

    /**
     * set backgroud for textview
     */
    private static void applyTextViewBackground(final TextView tvMessage) {
        if (backgroundRes != -1) {
            toast.getView().setBackgroundResource(backgroundRes);
            // The message view's own background is cleared so it does not cover the resource.
            tvMessage.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != UNSET_COLOR) {
            final View view = toast.getView();
            Drawable toastBg = view.getBackground();
            Drawable textBg = tvMessage.getBackground();
            // With both backgrounds present, only the container is tinted and the message is
            // cleared, so the colour is not drawn twice. With only one present, that one is
            // tinted. With none, the container gets a plain colour.
            if (toastBg != null && textBg != null) {
                toastBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                tvMessage.setBackgroundColor(Color.TRANSPARENT);
            } else if (toastBg != null) {
                toastBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (textBg != null) {
                textBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                view.setBackgroundColor(backgroundColor);
            }
        }
    }

    private static View inflateLayout(@LayoutRes final int layoutId) {
        final LayoutInflater inflate = (LayoutInflater) AppUtils.getApplication().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout params on the layout's root are ignored. Returns
        // null when the inflater service is missing.
        return inflate != null ? inflate.inflate(layoutId, null) : null;
    }

    /**
     * Context given to the toast view on API 25. It hands out a window manager that wraps the real
     * one. It also answers getApplicationContext with itself, so lookups through the application
     * context still reach the wrapper.
     */
    private static final class ToastContextWrapper extends ContextWrapper {

        ToastContextWrapper() {
            super(AppUtils.getApplication());
        }

        @Override
        public Object getSystemService(@NonNull final String name) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                // A new wrapper is made on each WINDOW_SERVICE request, around the base
                // Application's window manager.
                return new WrappedWindowManager((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        /**
         * Forwards every call unchanged to the real window manager except addView, which logs and
         * swallows any Throwable instead of letting it reach Toast.show.
         */
        private static final class WrappedWindowManager implements WindowManager {

            private final WindowManager windowManager;

            private WrappedWindowManager(@NonNull final WindowManager windowManager) {
                this.windowManager = windowManager;
            }

            @Override
            public Display getDefaultDisplay() {
                return windowManager.getDefaultDisplay();
            }

            @Override
            public void removeViewImmediate(final View view) {
                windowManager.removeViewImmediate(view);
            }

            @Override
            public void requestAppKeyboardShortcuts(final KeyboardShortcutsReceiver receiver, final int deviceId) {
                windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
            }

            @Override
            public android.graphics.Region getCurrentImeTouchRegion() {
                return windowManager.getCurrentImeTouchRegion();
            }

            @Override
            public void addView(final View view, final ViewGroup.LayoutParams params) {
                try {
                    windowManager.addView(view, params);
                } catch (Throwable t) {
                    if (t != null) {
                        SdkLog.error(TAG, "[addView]", t);
                    }
                }
            }

            @Override
            public void updateViewLayout(final View view, final ViewGroup.LayoutParams params) {
                windowManager.updateViewLayout(view, params);
            }

            @Override
            public void removeView(final View view) {
                windowManager.removeView(view);
            }
        }
    }
}
