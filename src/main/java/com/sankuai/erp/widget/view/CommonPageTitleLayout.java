/*
 * Builds a horizontal page title bar and adds its children in this order: a 1x1 transparent view
 * that only logs clicks, a left icon button, an optional centered title, an optional weighted
 * content view, an optional inflated right view and, when the build brand identifier is "MT", a
 * shared top bar. Settings come either from XML attributes in the three-argument constructor or
 * from Builder through applyBuilder, and both paths end in setupLayout, which must run before any
 * setter that uses leftButton. What a left-button click does depends on titleMode at click time. A
 * bottom divider is drawn in onDraw while enabled.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.view.topbar.CommonTopBar;
import com.sankuai.erp.widget.view.topbar.TopBarItemFactory;
import com.sankuai.erp.widget.view.topbar.TopBarManager;
import com.sankuai.erp.widget.viewhelper.MenuHelper;

public class CommonPageTitleLayout extends LinearLayout {

    private static final String TAG = "CommonPageTitleLayout";
    /**
     * setTitleMode accepts only MODE_BACK and MODE_MENU; passing MODE_NONE or MODE_CUSTOM is
     * logged and leaves the mode unchanged.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_CUSTOM = 1;
    /**
     * 功能按钮为菜单的button
     */
    public static final int MODE_MENU = 10;
    /**
     * 功能按钮为后退的button
     */
    public static final int MODE_BACK = 11;


    /**
     * Called on left-button clicks only when titleMode is not MODE_MENU, always with status 0; its
     * boolean result is ignored.
     */
    private OnLeftBtnClickListener leftBtnClickListener;
    /**
     * Called on every left-button click with the current titleMode, after the menu or the listener
     * has run.
     */
    private LeftBtnClickedCallback leftBtnClickedCallback;

    /**
     * Null until addTopBar runs, which only happens for the "MT" brand; every use here checks for
     * null first.
     */
    private CommonTopBar topBar;

    /**
     * Created lazily by createTitleView on the first setTitleString call.
     */
    private TextView titleView;

    //body内容的view id
    private int contentViewId = -1;
    /**
     * Layout resource inflated and appended after the content view; -1 means none, and only the
     * XML path sets it.
     */
    private int rightViewId = -1;
    //是否显示后退键，默认是true显示
    private boolean leftBtnVisible = true;
    //功能按钮, 默认为MODE_MENU
    private int titleMode = MODE_MENU;
    //功能按钮图标，默认为-1，为-1时会根据mode来设置相应的
    private int backBtnDrawableId = -1;
    //是否显示下方分割线
    private boolean showBottomDivideLine;
    //标题文字的string资源id
    private int titleStringId = -1;
    //是否显示通用的顶部导航
    private boolean showCommonTopBar;
    /**
     * Created when the divider is enabled at setup or first turned on later; onDraw uses it
     * whenever showBottomDivideLine is true.
     */
    private Paint dividerPaint;
    /**
     * ImageView inside the inflated left view, assigned in addLeftView, so the setters that use it
     * need setupLayout to have run.
     */
    private ImageView leftButton;


    /**
     * 供Builder使用的构造函数
     */
    private CommonPageTitleLayout(@NonNull Context context) {
        // Reads no attributes, does not call setWillNotDraw(false) and builds no children;
        // Builder.build follows up with applyBuilder.
        super(context, null);
    }

    public CommonPageTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPageTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A LinearLayout skips onDraw by default; this lets the bottom divider be drawn.
        setWillNotDraw(false);
        //解析属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonPageTitleLayout);
            // Each attribute falls back to its field's initial value, except showBottomDivideLine,
            // which defaults to true here but stays false on the Builder path.
            contentViewId = typedArray.getResourceId(R.styleable.CommonPageTitleLayout_contentView, -1);
            leftBtnVisible = typedArray.getBoolean(R.styleable.CommonPageTitleLayout_leftBtnVisible, true);
            backBtnDrawableId = typedArray.getResourceId(R.styleable.CommonPageTitleLayout_backBtnDrawable, -1);
            showBottomDivideLine = typedArray.getBoolean(R.styleable.CommonPageTitleLayout_showBottomDivideLine, true);
            titleStringId = typedArray.getResourceId(R.styleable.CommonPageTitleLayout_titleTextString, -1);
            showCommonTopBar = typedArray.getBoolean(R.styleable.CommonPageTitleLayout_showCommonTopBar, false);
            rightViewId = typedArray.getResourceId(R.styleable.CommonPageTitleLayout_rightView, -1);
            typedArray.recycle();
        }
        // init only forwards to setupLayout, so with null attrs the field defaults shape the
        // layout.
        init(context);
    }

    /**
     * This overloads View.setOnClickListener by parameter type; it sets the left-button listener,
     * not a click listener on this layout.
     */
    public void setOnClickListener(OnLeftBtnClickListener listener) {
        this.leftBtnClickListener = listener;
    }

    public void setLeftBtnDrawable(@DrawableRes int resId) {
        // Replaces the icon chosen by setTitleMode; a later setTitleMode call overwrites it again.
        leftButton.setImageResource(resId);
    }

    public void setLeftBtnDrawable(Drawable drawable) {
        // When ObjectUtils.isEmpty reports the drawable as empty, the call does nothing and the
        // current icon stays.
        if (!ObjectUtils.isEmpty(drawable)) {
            leftButton.setImageDrawable(drawable);
        }
    }

    public void setShowCommonTopBar(boolean showTop) {
        // The bar is shown only when requested and the brand identifier equals "MT"; in every
        // other case an existing bar is hidden.
        if (showTop && TextUtils.equals(PosBuildConfig.INSTANCE.BRAND_IDENTIFY, "MT")) {
            // The bar is inflated and appended only when showCommonTopBar changes from false to
            // true, so repeated calls just toggle visibility. If the flag was already true from
            // XML or the Builder but no bar was added, nothing is added here.
            if (!showCommonTopBar) {
                showCommonTopBar = showTop;
                addTopBar(getContext());
            }
            if (!ObjectUtils.isEmpty(topBar)) {
                topBar.setVisibility(VISIBLE);
            }
        } else {
            if (!ObjectUtils.isEmpty(topBar)) {
                topBar.setVisibility(GONE);
            }
        }
    }

    public void setShowBottomDivideLine(boolean showBottomDivideLine) {
        this.showBottomDivideLine = showBottomDivideLine;
        // Turning the divider off keeps the paint, which is reused if it is turned back on.
        if (showBottomDivideLine && dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.widgetDivideLineColor));
            dividerPaint.setStyle(Paint.Style.FILL);
        }
        // Forces onDraw to run again so the line appears or disappears.
        invalidate();
    }

    public void setTitleString(@StringRes int textId) {
        if (ObjectUtils.isEmpty(titleView)) {
            createTitleView();
        }
        titleView.setText(textId);
    }

    public void setTitleString(CharSequence string) {
        if (ObjectUtils.isEmpty(titleView)) {
            createTitleView();
        }
        titleView.setText(string);
    }

    public void createTitleView() {
        titleView = new TextView(getContext());
        // Text size is the yn28 dimension in pixels; the color is widgetTitleColor.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yn28));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetTitleColor));
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no content view the title gets weight 1 and takes the leftover width; with a
        // content view it wraps its text and the content view takes the space.
        if (contentViewId == -1) {
            params.weight = 1;
        }
        params.gravity = Gravity.CENTER;
        // Index 2 places the title after the empty view (0) and the left view (1) that addLeftView
        // always adds first, and ahead of the content, right and top-bar views. At least two
        // children must exist, so this can only follow setupLayout.
        addView(titleView, 2, params);
    }

    public void setTitleMode(int titleMode) {
        // A custom backBtnDrawableId wins over both built-in selectors, so once one is set,
        // switching mode changes only the click behavior, not the icon.
        if (titleMode == MODE_BACK) {
            this.titleMode = titleMode;
            leftButton.setImageDrawable(backBtnDrawableId == -1 ?
                    getResources().getDrawable(R.drawable.widget_common_back_selector)
                    : getResources().getDrawable(backBtnDrawableId));
        } else if (titleMode == MODE_MENU) {
            this.titleMode = titleMode;
            leftButton.setImageDrawable(backBtnDrawableId == -1 ?
                    getResources().getDrawable(R.drawable.widget_common_menu_selector)
                    : getResources().getDrawable(backBtnDrawableId));
        } else {
            Log.d(TAG, "setMode not supported: " + titleMode);
        }
    }

    public void setCommonTopbarItem(TopBarItemFactory factory) {
        // Without a top bar the factory is dropped, not stored for later.
        if (factory != null && topBar != null) {
            topBar.setTopbarItemListFactory(factory);
        }
    }

    public LeftBtnClickedCallback getLeftBtnClickedCallback() {
        return leftBtnClickedCallback;
    }

    public void setLeftBtnClickedCallback(LeftBtnClickedCallback leftBtnClickedCallback) {
        this.leftBtnClickedCallback = leftBtnClickedCallback;
    }

    /**
     * 应用构造的Builder
     */
    private void applyBuilder(Builder builder) {
        final Context context = builder.context;
        // With no context no children are built and leftButton stays null.
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }
        // Only these four values come from the Builder. titleStringId, rightViewId,
        // backBtnDrawableId and showBottomDivideLine keep their field defaults, so a built layout
        // has no divider and, without a content view, shows the default empty title.
        showCommonTopBar = builder.showCommonTopBar;
        this.contentViewId = builder.contentViewId;
        this.leftBtnVisible = builder.leftBtnVisible;
        this.leftBtnClickListener = builder.leftBtnClickListener;
        setupLayout(context);
    }

    /**
     * 设置CommonPageTitleLayout View的布局设置，包括布局创建以及子view inflate
     * 子view主要包含：
     * 0. emptyView：空视图
     * 1. 左侧功能性按钮
     * 2. 中间标题
     * 3. content view，用作body内容等显示，根据XML属性的contentView值来设定体内容区显示的view
     * 4. 下侧的分割线
     */
    private void setupLayout(Context context) {
        //1. 设置CommonPageTitleLayout的base设置
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.yn80));
        params.gravity = Gravity.CENTER;
        // Sets full-width params with the fixed yn80 height on this view itself.
        setLayoutParams(params);

        // A bar with neither a content view nor a title string falls back to
        // widget_empty_title_string, so it still gets a title view.
        if (contentViewId == -1 && titleStringId == -1) {
            titleStringId = R.string.widget_empty_title_string;
        }
        //2. inflate左侧的按钮
        addLeftView(context);
        //3. 中间标题
        initTitle(context);
        //4. inflate content view
        addContentView(context);
        //5. 添加分隔线
        if (showBottomDivideLine) {
            // The paint is created here when the divider is on at setup time, otherwise when it is
            // first turned on.
            dividerPaint = new Paint();
            dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.widgetDivideLineColor));
            dividerPaint.setStyle(Paint.Style.FILL);
        }
        //6. 添加右侧按钮
        if (rightViewId != -1) {
            // Appended after the content view, so it sits at the right end, ahead of any top bar.
            addRightView(context);
        }

        //7. 添加通用的顶部导航
        if (showCommonTopBar && TextUtils.equals(PosBuildConfig.INSTANCE.BRAND_IDENTIFY, "MT")) {
            // The top bar is added last, to the right of everything else.
            addTopBar(context);
        }
    }

    private void initTitle(Context context) {
        if (titleStringId != -1) {
            setTitleString(titleStringId);
        }
    }

    private void addRightView(Context context) {
        // Inflated with a null root, so the root's XML layout attributes are not applied; the
        // params below set its size instead.
        View rightView = LayoutInflater.from(context).inflate(rightViewId, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(rightView, params);
    }

    private void addTopBar(Context context) {
        View barView = LayoutInflater.from(context).inflate(R.layout.widget_page_common_title_top_bar, null);
        topBar = barView.findViewById(R.id.widget_common_top_bar);
        // Takes its item factory from the TopBarManager singleton; setCommonTopbarItem can later
        // give it a list factory.
        topBar.setItemFactory(TopBarManager.getInstance().getFactory());
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        addView(topBar, params);
    }

    private void addContentView(Context context) {
        if (contentViewId != -1) {
            View contentView = LayoutInflater.from(context).inflate(contentViewId, null);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1 makes the content view fill the width left over by its
            // fixed-size siblings.
            params.width = 0;
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            addView(contentView, params);
        }
    }

    private void addLeftView(Context context) {
        View leftView = LayoutInflater.from(context).inflate(R.layout.widget_page_common_title_left_view, null);
        leftButton = leftView.findViewById(R.id.iv_page_title_left_button);
        // GONE removes the whole xn80-wide slot, but the view stays at index 1, so the title's
        // index is unaffected.
        leftView.setVisibility(leftBtnVisible ? VISIBLE : GONE);
        LayoutParams params = new LayoutParams(
                (int) context.getResources().getDimension(R.dimen.xn80),
                (int) context.getResources().getDimension(R.dimen.yn80)
        );
        params.gravity = Gravity.CENTER;
        leftButton.setPadding((int) context.getResources().getDimension(R.dimen.xn30),
                (int) context.getResources().getDimension(R.dimen.yn25),
                (int) context.getResources().getDimension(R.dimen.xn20),
                (int) context.getResources().getDimension(R.dimen.yn25));
        leftButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Starts with the menu icon, matching the initial titleMode of MODE_MENU, unless a custom
        // drawable was given.
        leftButton.setImageDrawable(getResources().getDrawable(backBtnDrawableId != -1 ? backBtnDrawableId : R.drawable.widget_common_menu_selector));

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // titleMode is read at click time, so setTitleMode changes the behavior without
                // rebinding. In MODE_MENU the menu opens and the listener is skipped.
                if (titleMode == MODE_MENU) {
                    MenuHelper.showMenu();
                } else if (leftBtnClickListener != null) {
                    leftBtnClickListener.onLeftBtnClick(0);
                }
                if (leftBtnClickedCallback != null) {
                    leftBtnClickedCallback.onLeftBtnClicked(titleMode);
                }
            }
        });

        // A 1x1, fully transparent view whose clicks are only logged.
        View emptyView = new View(getContext());
        emptyView.setAlpha(0.0f);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "emptyView clicked");
            }
        });
        // The empty view goes in first and the left view second; createTitleView's index 2 relies
        // on these two positions.
        addView(emptyView, new LinearLayout.LayoutParams(1, 1));
        addView(leftView, params);
    }

    private void init(Context context) {
        setupLayout(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so a child that reaches the bottom edge covers the
        // line.
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
        // The line runs across the full width, yn1 pixels above the bottom: with a height of 80
        // and yn1 of 1 it is drawn at y = 79.
        if (showBottomDivideLine) {
            // 绘制一条底部线
            canvas.drawLine(0, getHeight() - getResources().getDimensionPixelOffset(R.dimen.yn1),
                    getWidth(), getHeight() - getResources().getDimensionPixelOffset(R.dimen.yn1),
                    dividerPaint);
        }
    }

    /**
     * 左侧按钮的点击回调
     */
    public interface OnLeftBtnClickListener {
        /**
         * The returned boolean is not used by this layout.
         */
        public boolean onLeftBtnClick(int status);
    }

    /**
     * 左侧按钮的实时回调
     */
    public interface LeftBtnClickedCallback {
        /**
         * The returned boolean is not used by this layout.
         */
        public boolean onLeftBtnClicked(int status);
    }


    /**
     * 设置CommonPageTitleLayout控件属性的builder
     * 可以设置左侧按钮是否显示，以及选择哪一个body内容的View显示
     */
    public static class Builder {
        /**
         * Package-private fields that applyBuilder reads directly.
         */
        Context context;
        int contentViewId;
        boolean leftBtnVisible;
        OnLeftBtnClickListener leftBtnClickListener;
        boolean showCommonTopBar;

        /**
         * These defaults match the XML-path defaults for the same fields.
         */
        public Builder() {
            contentViewId = -1;
            leftBtnVisible = true;
            showCommonTopBar = false;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentViewId(int viewId) {
            this.contentViewId = viewId;
            return this;
        }

        public Builder setLeftBtnVisible(boolean leftBtnVisible) {
            this.leftBtnVisible = leftBtnVisible;
            return this;
        }

        public Builder setLeftBtnClickListener(OnLeftBtnClickListener listener) {
            this.leftBtnClickListener = listener;
            return this;
        }

        public Builder setShowCommonTopBar(boolean flag) {
            this.showCommonTopBar = flag;
            return this;
        }

        public CommonPageTitleLayout build() {
            // The private constructor builds no children; applyBuilder then runs setupLayout with
            // this builder's values.
            CommonPageTitleLayout layout = new CommonPageTitleLayout(context);
            layout.applyBuilder(this);
            return layout;
        }
    }
}
