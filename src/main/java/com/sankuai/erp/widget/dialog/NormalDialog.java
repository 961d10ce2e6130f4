/*
 * Base dialog with a title, optional custom content and up to two buttons, styled from a shared
 * DialogBuilder. Builders pass themselves in through build or setBuilder; onCreate finds the fixed
 * views and asks subclasses for a content view through createContentView, then attaches it to the
 * container. refreshStyle copies the builder's flags, texts, title size, width and listeners onto
 * the views and finishes by calling onDataApplied for subclasses. The buttons only call their
 * listeners and never dismiss the dialog by themselves.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NormalDialog extends BaseNormalDialog implements View.OnClickListener, Creator {
    /**
     * Width codes matched against builder.spacing in refreshStyle; any other value leaves the root
     * width as the layout set it.
     */
    public static final int WIDTH_400 = 4;
    public static final int WIDTH_540 = 5;
    public static final int WIDTH_800 = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WidthSize {
    }

    /**
     * Title size codes matched against builder.style; any value other than the first two selects
     * the large size.
     */
    public static final int TITLE_SMALL = 0;
    public static final int TITLE_NORMAL = 1;
    public static final int TITLE_LARGE = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleSize {
    }

    protected TextView titleView;
    protected LinearLayout bottomLayout;
    protected Button leftButton;
    protected Button rightButton;
    protected LeftClickListener leftClickListener;
    protected RightClickListener rightClickListener;
    protected DialogBuilder builder;

    /**
     * Creator entry point; returns this dialog after storing the builder.
     */
    @Override
    public Object build(DialogBuilder builder) {
        return setBuilder(builder);
    }

    protected NormalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.widget_dialog_normal_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        bottomLayout = findViewById(R.id.dialog_bottom);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        FrameLayout containerLayout = findViewById(R.id.dialog_container);
        // Subclass hook; the default returns null, which hides the container.
        View contentView = createContentView(LayoutInflater.from(getContext()), containerLayout);
        if (contentView == null) {
            containerLayout.setVisibility(View.GONE);
        } else {
            // The view is added to the container below, so one that already has a parent is
            // rejected.
            if (contentView.getParent() != null) {
                throw new IllegalStateException("onCreateView return a View can't have parent");
            }
            containerLayout.setVisibility(View.VISIBLE);
            // Missing layout params default to full width and content height; params set by the
            // subclass are kept.
            if (contentView.getLayoutParams() == null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentView.setLayoutParams(params);
            }
            containerLayout.addView(contentView);
            // Called only when a content view exists, and only after it is in the container.
            onContentViewAttached(contentView);
        }
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();

        if (builder == null) {
            return;
        }

        // 设置是否在按一键关闭
        setCancelable(builder.cancelable);
        // Outside-touch cancel needs both flags; e.g. cancelable false with canceledOnTouchOutside
        // true gives no outside cancel.
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
        // 设置关闭按钮是否可见
        setCloseButtonVisible(builder.showCloseButton);
        // 设置标题内容
        titleView.setText(builder.title);
        // columnCount caps the number of title lines.
        titleView.setMaxLines(builder.columnCount);
        leftButton.setText(builder.leftText);
        rightButton.setText(builder.rightText);
        // Title visibility is driven by builder.showImage.
        titleView.setVisibility(builder.showImage ? View.VISIBLE : View.GONE);
        leftButton.setVisibility(builder.showLeftButton ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(builder.showRightButton ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility((builder.showLeftButton || builder.showRightButton) ? View.VISIBLE : View.GONE);

        if (builder.style == TITLE_SMALL) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dialogTitleSmall));
        } else if (builder.style == TITLE_NORMAL) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dialogTitleNormal));
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dialogTitleLarge));
        }

        if (builder.spacing == WIDTH_400) {
            rootView.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.xn400);
        } else if (builder.spacing == WIDTH_540) {
            rootView.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.xn540);
        } else if (builder.spacing == WIDTH_800) {
            rootView.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.xn800);
        }

        // Re-layout so that a changed width takes effect; rootView is the base class's root view.
        rootView.requestLayout();
        leftClickListener = builder.leftListener;
        rightClickListener = builder.rightListener;

        // Hook for subclasses, called last so that all builder values are already on the views.
        onDataApplied();
    }

    @Override
    protected int getGravity() {
        // Builder gravity replaces the base value once a builder is set.
        if (builder != null) {
            return builder.gravity;
        }
        return super.getGravity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_left) {
            if (leftClickListener != null) {
                leftClickListener.onClick(this);
            }
        } else if (id == R.id.btn_right) {
            if (rightClickListener != null) {
                rightClickListener.onClick(this);
            }
        }
    }

    /**
     * Stores the builder by reference and sets only the close button's visibility; the rest waits
     * for refreshStyle. Returns this for chaining.
     */
    public NormalDialog setBuilder(DialogBuilder builder) {
        this.builder = builder;
        if (this.builder != null) {
            // 设置关闭按钮是否可见
            setCloseButtonVisible(this.builder.showCloseButton);
        }
        return this;
    }

    protected void onDataApplied() {
        //NO_CODE
    }

    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return null;
    }

    protected void onContentViewAttached(@NonNull View contentView) {
        //NO_CODE
    }
}
