/*
 * Caches child views per RecyclerView row and wraps common view changes in chainable setters, so
 * bind code (such as AdapterDelegate.bindItem) can update a row in one expression. A holder is
 * made with create or createFromLayout. Each setter then finds its target through findView: the
 * first lookup for an id walks the row's view tree, and later lookups for that id come from the
 * SparseArray. The stored Context is used only by setTextColorRes, to turn a color resource id
 * into a color.
 */
package com.sankuai.erp.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 通用ViewHolder：缓存子View，并封装常用的View操作
 */
@SuppressWarnings("unused")
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    private Context context;
    private View rootView;
    /**
     * Lookup cache keyed by view id; it lives as long as the holder, so it keeps paying off when
     * RecyclerView recycles and rebinds this holder.
     */
    private SparseArray<View> views;
    /**
     * API level threshold that picks the path in setAlpha2.
     */
    private static final int KITKAT_SDK = 19;

    public BaseViewHolder2(Context context, View root) {
        super(root);
        this.context = context;
        this.rootView = root;
        this.views = new SparseArray<View>();
    }

    public static BaseViewHolder2 create(Context context, View root) {
        return new BaseViewHolder2(context, root);
    }

    public static BaseViewHolder2 createFromLayout(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so the row gets the parent's layout params without being added to
        // it; RecyclerView adds the row to the parent itself.
        View root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder2(context, root);
    }

    /**
     * 查找子View，结果按id缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A miss also stores a null result, but get returns null for that entry, so an absent id
        // is searched again on every call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }

        // The unchecked cast is checked only at the caller's assignment, so asking for the wrong
        // view type throws ClassCastException there and not here.
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    ///////////////////////// 以下方法封装View自身操作 /////////////////////////

    public BaseViewHolder2 setText2(int viewId, String value) {
        // Like every setter below, this returns this for chaining; an id missing from the row
        // yields null from findView, and the call then throws NullPointerException.
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder2 setImageResource2(int viewId, int imgResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public BaseViewHolder2 setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder2 setImageDrawable2(int viewId, Drawable drawableRes) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawableRes);
        return this;
    }

    public BaseViewHolder2 setBackgroundColor2(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder2 setBackgroundResource2(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder2 setTextColor2(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder2 setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        // Resolves the resource id to an ARGB color through the stored context's resources before
        // applying it.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public BaseViewHolder2 setAlpha2(int viewId, float value) {
        // From API 19 the view's alpha property is set directly; below that a zero-length
        // animation stands in.
        if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            findView(viewId).setAlpha(value);
        } else {
            // Same start and end alpha, zero duration and fillAfter keep the view at that alpha
            // once the animation ends; the view's real alpha property is left as it was.
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public BaseViewHolder2 setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // false means GONE, which frees the view's layout space, not INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder2 linkify(int viewId) {
        TextView view = findView(viewId);
        // Linkify.ALL detects web, email, phone and map addresses in the view's current text.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseViewHolder2 setTypeface(Typeface typeface, int... viewIds) {
        // An empty viewIds array changes nothing; the same typeface goes to each listed TextView.
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            // The flag is ORed in, so paint flags already set on the view stay on.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public BaseViewHolder2 setProgress2(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder2 setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // max 50, progress 80 and new max 100, the reverse order would leave progress at 50.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder2 setMax2(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseViewHolder2 setRating2(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder2 setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        // Max is set before the rating so the rating is turned into progress against the new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder2 setTag2(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder2 setTagWithKey(int viewId, int key, Object tag) {
        View view = findView(viewId);
        // View.setTag with a key expects an app resource id as key and throws
        // IllegalArgumentException for other values.
        view.setTag(key, tag);
        return this;
    }

    public BaseViewHolder2 setChecked2(int viewId, boolean checked) {
        // The target may be any view that implements Checkable, such as a CheckBox or Switch.
        Checkable view = findView(viewId);
        view.setChecked(checked);
        return this;
    }

    ///////////////////////// 以下方法封装事件绑定 /////////////////////////

    public BaseViewHolder2 setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder2 setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public BaseViewHolder2 setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
