/*
 * A horizontally scrolling strip of text tabs bound to a ViewPager, with a colored indicator
 * painted behind or under the selected tab. setViewPager registers the inner page listener and
 * calls refreshTabs, which builds one TextView per adapter page into the single LinearLayout
 * child; before that there are no tabs, so onDraw returns early. As the pager scrolls, the
 * listener stores the page and fraction, scrolls the strip and invalidates, and onDraw slides the
 * indicator from the current tab toward the next. Tabs are rebuilt only by refreshTabs.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;

/** 支持scroll的tabIndicator */
public class TabIndicatorView extends HorizontalScrollView {

  /**
   * Values of the bosshd_indicator_style attribute: a pill centered vertically, or a bar along the
   * bottom edge.
   */
  private static final int STYLE_ROUND = 0;
  private static final int STYLE_RECT = 1;

  /** 用来绘制选中指示器 */
  private RectF indicatorRect;

  private Paint indicatorPaint;
  private int indicatorColor = 0xFFFF6D45;
  private int indicatorStyle;
  /** 指示器的高度 */
  private int rectHeight;

  /**
   * Starts in dp, as textSize starts in sp; the constructor converts both to pixels before
   * attributes may override them.
   */
  private int tabPadding = 12;

  private int textSize = 16;
  private ColorStateList textColors;
  /**
   * Counts characters, not ems: longer titles are cut to this many characters plus an ellipsis.
   */
  private int maxTextEms = 8;
  private int textGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
  private int paddingStart;
  /**
   * Replaced in onLayout by a third of the view's width.
   */
  private int scrollOffset = 46;
  private LinearLayout tabContainer;
  private LinearLayout.LayoutParams tabLayoutParams;
  private TabPageChangeListener pageChangeListener;
  private ViewPager viewPager;
  private int tabCount;
  /**
   * Written by onPageScrolled and read by onDraw to place the indicator.
   */
  private int currentPosition = 0;
  private float positionOffset = 0;
  /**
   * Last value passed to scrollTo, so repeated callbacks with the same target skip scrolling.
   */
  private int lastScrollX = 0;
  private OnTabClickListener tabInterceptor;

  public TabIndicatorView(Context context) {
    this(context, null);
  }

  public TabIndicatorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Keeps onDraw enabled, since the indicator is painted there rather than by a child.
    setWillNotDraw(false);
    tabContainer = new LinearLayout(context);
    tabContainer.setOrientation(LinearLayout.HORIZONTAL);
    tabContainer.setLayoutParams(
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(tabContainer);

    DisplayMetrics dm = getResources().getDisplayMetrics();
    tabPadding =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
    // Index 0 of this array is text size and index 1 is text color. An absent color leaves
    // textColors null, and updateTabStyles then uses a fixed color.
    final int[] systemAttrs = new int[] {android.R.attr.textSize, android.R.attr.textColor};
    TypedArray typedArray = context.obtainStyledAttributes(attrs, systemAttrs);
    textSize = typedArray.getDimensionPixelSize(0, textSize);
    textColors = typedArray.getColorStateList(1);
    typedArray.recycle();

    typedArray = context.obtainStyledAttributes(attrs, R.styleable.BosshdTabIndicatorView);
    indicatorStyle = typedArray.getInt(R.styleable.BosshdTabIndicatorView_bosshd_indicator_style, STYLE_ROUND);
    indicatorColor = typedArray.getColor(R.styleable.BosshdTabIndicatorView_bosshd_indicator_color, 0xFFFF6D45);
    // rectHeight starts at 0, so without this attribute or setRectHeight the indicator has no
    // height.
    rectHeight = typedArray.getDimensionPixelSize(R.styleable.BosshdTabIndicatorView_bosshd_indicator_height, rectHeight);
    tabPadding = typedArray.getDimensionPixelSize(R.styleable.BosshdTabIndicatorView_bosshd_tab_horizon_padding, tabPadding);
    // The gravity default here is CENTER, replacing the field's initial value.
    textGravity = typedArray.getInt(R.styleable.BosshdTabIndicatorView_bosshd_indicator_gravity, Gravity.CENTER);
    typedArray.recycle();

    indicatorRect = new RectF();
    indicatorPaint = new Paint();
    indicatorPaint.setAntiAlias(true);
    indicatorPaint.setStyle(Paint.Style.FILL);

    tabLayoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT);
    pageChangeListener = new TabPageChangeListener();
  }

  public void setRectHeight(int rectHeight) {
    this.rectHeight = rectHeight;
    invalidate();
  }

  private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      TabIndicatorView.this.currentPosition = position;
      TabIndicatorView.this.positionOffset = positionOffset;
      // Scrolls by the swiped fraction of the current tab's width: offset 0.5 on a 200-pixel tab
      // moves 100 pixels past its left edge.
      scrollToTab(
          position,
          (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
      invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // When the swipe settles, snap to the selected tab with no fraction.
      if (state == ViewPager.SCROLL_STATE_IDLE) {
        scrollToTab(viewPager.getCurrentItem(), 0);
      }
    }

    @Override
    public void onPageSelected(int position) {
      // Marks only the tab at the new position as selected; updateTabStyles also calls this to
      // sync the initial state.
      for (int i = 0; i < tabCount; i++) {
        View tabView = tabContainer.getChildAt(i);
        tabView.setSelected(position == i);
      }
    }
  }

  /** 外部tab样式的填充接口 */
  public interface TabIconProvider {

    /**
     * 返回tab前的icon
     *
     * @param position tab索引，从0开始
     * @return 对应的icon资源
     */
    @DrawableRes
    int getTabIcon(int position);
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;

    // refreshTabs reads the page count and titles from the adapter.
    if (viewPager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    viewPager.addOnPageChangeListener(pageChangeListener);
    refreshTabs();
  }

  /**
   * 如果外部设置了tab的点击事件，需要调用这个方法拦截
   *
   * @param interceptor 拦截者
   */
  public void setOnClickTabInterceptor(OnTabClickListener interceptor) {
    tabInterceptor = interceptor;
  }

  public interface OnTabClickListener {

      /**
       * 拦截tab的点击事件
       *
       * @param pager 关联的ViewPager
       * @param position tab索引
       */
      void onTabClick(ViewPager pager, int position);
    }

  public void refreshTabs() {
    tabContainer.removeAllViews();
    if (viewPager != null) {
      // tabCount is set before any tab is added, so addTabView can tell which tab is last.
      tabCount = viewPager.getAdapter().getCount();
      for (int i = 0; i < tabCount; i++) {
        // Icons come only from adapters implementing TabIconProvider; 0 means no icon.
        addTab(i,
            viewPager.getAdapter().getPageTitle(i).toString(),
            viewPager.getAdapter() instanceof TabIconProvider ?
                ((TabIconProvider) viewPager.getAdapter()).getTabIcon(i) : 0
        );
      }
      updateTabStyles();
    }
  }

  /**
   * Read by addTab, so a new limit shows only after refreshTabs.
   */
  public void setMaxTextEms(int maxTextEms) {
    this.maxTextEms = maxTextEms;
  }

  private void addTab(int position, String title, @DrawableRes int icon) {
    TextView textView = new TextView(getContext());
    //Tab的title如果长度没超过限制则正常显示
    if (title.length() <= maxTextEms) {
      textView.setText(title);
    } else {
      //超出则截取并添加上...代表有更多内容
      title = title.substring(0, maxTextEms) + "...";
      textView.setText(title);
    }
    textView.setGravity(textGravity);
    textView.setSingleLine();
    if (icon != 0) {
      textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon), null, null, null);
      textView.setCompoundDrawablePadding(10);
    }
    addTabView(position, textView);
  }

  private void addTabView(final int position, View tabView) {
    tabView.setFocusable(true);
    tabView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // An interceptor replaces the default page change entirely, so it must call setCurrentItem
        // itself if it wants one.
        if (tabInterceptor != null) {
          tabInterceptor.onTabClick(viewPager, position);
        } else {
          viewPager.setCurrentItem(position);
        }
      }
    });

    // The first tab has no left padding and the last no right padding, so the outer tabs sit flush
    // with the strip's edges; a single tab takes the first branch.
    if (position == 0) {
      tabView.setPadding(0, 0, tabPadding, 0);
    } else if (tabCount - 1 == position) {
      tabView.setPadding(tabPadding, 0, 0, 0);
    } else {
      tabView.setPadding(tabPadding, 0, tabPadding, 0);
    }
    tabContainer.addView(tabView, position, tabLayoutParams);
  }

  private void updateTabStyles() {
    for (int i = 0; i < tabCount; i++) {
      View v = tabContainer.getChildAt(i);
      if (v instanceof TextView) {
        TextView tab = (TextView) v;
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setGravity(textGravity);
        if (textColors != null) {
          tab.setTextColor(textColors);
        } else {
          tab.setTextColor(0xFF333333);
        }
      }
    }
    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
  }

  private void scrollToTab(int tabPosition, int positionOffset) {
    int tabCount = this.tabCount;
    if (tabCount == 0) {
      return;
    }
    View selectedChild = tabContainer.getChildAt(tabPosition);
    // The selected tab is kept about a third of the width from the left edge. With a 900-pixel
    // view the offset is 300, so a tab at left 1200 scrolls to 900; the first tab with no fraction
    // scrolls to its own left edge instead.
    int newScrollX = selectedChild.getLeft() + positionOffset;
    //当索引大于0或者选中的tab左边还有偏移，0个偏移时不跳动
    if (tabPosition > 0 || positionOffset > 0) {
      newScrollX -= scrollOffset;
    }
    if (newScrollX != lastScrollX) {
      lastScrollX = newScrollX;
      scrollTo(newScrollX, 0);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    //计算scrollOffset，取控件宽度的三分之一
    scrollOffset = getWidth() / 3;
    // Indicator coordinates are shifted by this left padding, since the tab container is placed
    // after it.
    paddingStart = getPaddingLeft();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isInEditMode() || tabCount == 0) {
      return;
    }
    final int height = getHeight();
    View currentTab = tabContainer.getChildAt(currentPosition);
    float lineLeft = currentTab.getLeft();
    float lineRight = currentTab.getRight();
    if (positionOffset > 0f && currentPosition < tabCount - 1) {
      View nextTab = tabContainer.getChildAt(currentPosition + 1);
      final float nextTabLeft = nextTab.getLeft();
      final float nextTabRight = nextTab.getRight();
      // Edges move linearly toward the next tab: a current tab at 0–200, a next tab at 200–350 and
      // offset 0.25 give 50 to 237.5.
      lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
      lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
    }
    indicatorRect.left = paddingStart + lineLeft;
    indicatorRect.right = paddingStart + lineRight;

    indicatorPaint.setColor(indicatorColor);
    switch (indicatorStyle) {
      case STYLE_ROUND:
        // Centered vertically with a corner radius of half the height, which draws a pill shape.
        indicatorRect.top =  (height - rectHeight) / 2;
        indicatorRect.bottom = height - indicatorRect.top;
        canvas.drawRoundRect(indicatorRect,  rectHeight / 2, rectHeight / 2, indicatorPaint);
        break;
      case STYLE_RECT:
        // The bar hugs the bottom and is inset by tabPadding on each side where addTabView padded
        // the tab, so it spans the tab's content area.
        indicatorRect.top = height - rectHeight;
        indicatorRect.bottom = height;
        if (currentPosition == 0) {  //第一项，左侧顶行，保留paddingRight
          indicatorRect.left = lineLeft + paddingStart;
          indicatorRect.right = lineRight + paddingStart - tabPadding;
        } else if (tabCount - 1 == currentPosition) {  //最后一项，右侧顶行，保留paddingLeft
          indicatorRect.left = lineLeft + paddingStart + tabPadding;
          indicatorRect.right = lineRight + paddingStart;
        } else {    //中间项，左右均保留padding
          indicatorRect.left = lineLeft + paddingStart + tabPadding;
          indicatorRect.right = lineRight + paddingStart - tabPadding;
        }
        canvas.drawRect(indicatorRect, indicatorPaint);
        break;
      default:
    }

  }

}
