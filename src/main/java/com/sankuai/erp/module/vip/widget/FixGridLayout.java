/*
 * Lays children out left to right in rows, starting a new row whenever the next child with its
 * margins would pass the available width, and shows at most maxRows rows. onMeasure and onLayout
 * apply that wrap rule separately. The first sums row heights and takes the widest row for the
 * reported size; the second rebuilds the rows, rowHeights and currentRow lists and positions the
 * children. The layout also keeps radio-style selection over every CompoundButton in its children,
 * nested ones included. mChecked holds the selected id, and mIgnoreCheckChange mutes
 * CheckedChangeHandler while the layout toggles buttons itself.
 */
package com.sankuai.erp.module.vip.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FixGridLayout extends ViewGroup {

  public FixGridLayout(Context context) {
    this(context, null);
  }

  public FixGridLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Children added without params get WRAP_CONTENT in both directions.
   */
  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return createDefaultLayoutParams();
  }


  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return createLayoutParams(attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int contentWidth = 0, lineWidth = 0;
    int contentHeight = 0, lineMaxHeight = 0;
    int rows = 1;

    //父容器给子元素分配的大小，包含尺寸值和单位
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

    final int count = getChildCount();
    for (int index = 0; index < count; index++) {
      final View child = getChildAt(index);
      // A GONE child is skipped, but when it is the last child the open row is still closed so its
      // width and height are counted.
      if (child.getVisibility() == GONE) {
        if (index == (count - 1)) {
          contentWidth = Math.max(contentWidth, lineWidth);
          contentHeight += lineMaxHeight;
        }
        continue;
      }
      // measureChild accounts for this layout's padding but not for the child's margins, which are
      // added into childW and childH below.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      final MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();

      final int childW = child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
      final int childH = child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
      // Example: width 300 and three children 120 wide. The third makes 360 > 300, so row one
      // closes at 240 wide, rows becomes 2, and the new row starts at 120. The result is 240 wide,
      // with a height equal to the two row heights summed.
      if (lineWidth + childW > sizeWidth) {
        //换一行，并把之前的宽高记录下来
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineMaxHeight;
        rows += 1;

        lineMaxHeight = childH;
        lineWidth = childW;

      } else {
        lineMaxHeight = Math.max(lineMaxHeight, childH);
        lineWidth += childW;
      }

      //到达最大行数则终止循环
      if (rows > maxRows) {
        // The row that exceeds maxRows is never added to contentHeight, so the measured height
        // covers exactly maxRows rows.
        break;
      }

      if (index == (count - 1)) {
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineMaxHeight;
      }
    }


    // Only EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED report the content size
    // unclamped.
    int realWidth = (modeWidth != MeasureSpec.EXACTLY) ? contentWidth : sizeWidth;
    int realHeight = (modeHeight != MeasureSpec.EXACTLY) ? contentHeight : sizeHeight;


    setMeasuredDimension(realWidth, realHeight);
  }

  /**
   * 第一步，保存每一行的View
   * 第二步，保存每一行的高度
   * 第三步，对每一行的View进行重新布局
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // The three lists are instance fields reused on every pass, so they are emptied first.
    rows.clear();
    rowHeights.clear();
    int width = getWidth();

    int lineWidth = 0;
    int lineMaxHeight = 0;

    // currentRow may still point at the last row list of the previous pass, which rows no longer
    // holds after the clear above.
    currentRow.clear();

    final int count = getChildCount();

    for (int index = 0; index < count; index++) {
      final View child = getChildAt(index);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();

      int childW = child.getMeasuredWidth();
      int childH = child.getMeasuredHeight();

      // Same wrap test as onMeasure, but against getWidth(), the final width, rather than the
      // measure spec.
      if (lineWidth + childW + childParams.leftMargin + childParams.rightMargin > width) {
        rowHeights.add(lineMaxHeight);
        rows.add(currentRow);

        lineMaxHeight = childParams.topMargin + childH + childParams.bottomMargin;
        lineWidth = 0;

        // A fresh list is needed because the old one now belongs to rows.
        currentRow = new ArrayList<View>();
      }

      lineWidth += childW + childParams.leftMargin + childParams.rightMargin;
      lineMaxHeight = Math.max(lineMaxHeight,
          childH + childParams.topMargin + childParams.bottomMargin);
      currentRow.add(child);
    }

    // The last open row is stored after the loop; with no visible children this adds one empty row
    // of height 0.
    rowHeights.add(lineMaxHeight);
    rows.add(currentRow);


    int left = 0;
    int top = 0;
    int rowCount = rows.size();

    // Rows beyond maxRows are collected but never laid out.
    int minIndex = Math.min(maxRows, rowCount);
    for (int index = 0; index < minIndex; index++) {
      currentRow = rows.get(index);
      lineMaxHeight = rowHeights.get(index);

      for (int j = 0; j < currentRow.size(); j++) {
        final View child = currentRow.get(j);
        if (child.getVisibility() == GONE) {
          continue;
        }

        MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();

        // Example: with margins of 10 left and 10 right, a 100-wide child spans 10 to 110 and left
        // moves to 120. A following 80-wide child then spans 130 to 210.
        int childLeft = left + childParams.leftMargin;
        int childTop = top + childParams.topMargin;

        int childRight = childLeft + child.getMeasuredWidth();
        int childBottom = childTop + child.getMeasuredHeight();

        child.layout(childLeft, childTop, childRight, childBottom);

        left = left + child.getMeasuredWidth() + childParams.leftMargin
            + childParams.rightMargin;

      }

      // Each row starts below the previous one by that row's tallest child plus margins. Shorter
      // children sit at the row's top plus their own top margin.
      top = top + lineMaxHeight;
      left = 0;
    }


  }

  /**
   * Layout parameters that default the width and the height of the children
   * to WRAP_CONTENT when they are not specified in the XML file.
   */
  public static class LayoutParams extends android.widget.LinearLayout.LayoutParams {
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(int width, int height, float initWeight) {
      super(width, height, initWeight);
    }

    public LayoutParams(ViewGroup.LayoutParams p) {
      super(p);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    /**
     * The base ViewGroup.LayoutParams version throws when either attribute is missing; this one
     * substitutes WRAP_CONTENT instead.
     */
    @Override
    protected void setBaseAttributes(TypedArray a,
                                     int widthAttr, int heightAttr) {

      if (a.hasValue(widthAttr)) {
        width = a.getLayoutDimension(widthAttr, "layout_width");
      } else {
        width = WRAP_CONTENT;
      }

      if (a.hasValue(heightAttr)) {
        height = a.getLayoutDimension(heightAttr, "layout_height");
      } else {
        height = WRAP_CONTENT;
      }
    }

  }

  /**
   * 一行一行的布局子元素
   */
  private List<List<View>> rows = new ArrayList<List<View>>();
  /**
   * 记录每一行的最大高度
   */
  private List<Integer> rowHeights = new ArrayList<Integer>();
  /**
   * 存储当前行的所有View
   */
  private List<View> currentRow = new ArrayList<View>();

  /**
   * Cap on visible rows, applied by both onMeasure and onLayout.
   */
  private int maxRows = 100;

  /**
   * Runs after the field initializers, so the row lists and maxRows already exist when the
   * constructor finishes.
   */
  private void init() {
    // NO_ID is -1, the same value that checkById, setCheckedId and the handler use for no
    // selection.
    mChecked = NO_ID;
    mChildOnCheckedChangeListener = new CheckedChangeHandler();
    mHierarchyChangeDelegate = new HierarchyChangeDelegate();
    // super is called directly because the override below only changes the delegate's target. A
    // caller's listener is therefore chained behind the internal one instead of replacing it.
    super.setOnHierarchyChangeListener(mHierarchyChangeDelegate);
  }

  private int mChecked;
  /**
   * Set while the layout toggles buttons itself, so CheckedChangeHandler ignores those callbacks
   * instead of treating them as user changes.
   */
  private boolean mIgnoreCheckChange = false;
  private OnCheckedChangedListener mOnCheckedChangedListener;

  private HierarchyChangeDelegate mHierarchyChangeDelegate;
  private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;


  @Override
  public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    // Passing null removes only the caller's listener; the internal one stays installed.
    mHierarchyChangeDelegate.delegate = listener;
  }

  /**
   * mChecked can already be set by now because addView records buttons that arrive checked. That
   * button is re-checked with the handler muted, and its id is then reported through setCheckedId.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // checks the button with the stored checked id
    if (mChecked != NO_ID) {
      mIgnoreCheckChange = true;
      setButtonChecked(mChecked, true);
      mIgnoreCheckChange = false;
      setCheckedId(mChecked);
    }
  }

  /**
   * Depth-first search of view and its descendants. It returns null rather than an empty list when
   * nothing is found, so callers null-check.
   */
  private List<CompoundButton> findCompoundButtons(View view) {
    List<CompoundButton> buttonList = null;

    if (view instanceof CompoundButton) {
      buttonList = new ArrayList<>();
      CompoundButton compoundButton = (CompoundButton) view;
      buttonList.add(compoundButton);
    } else if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        List<CompoundButton> buttons = findCompoundButtons(viewGroup.getChildAt(i));
        if (buttons != null) {
          if (buttonList == null) {
            buttonList = new ArrayList<>();
          }
          buttonList.addAll(buttons);
        }
      }
    }

    return buttonList;
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // Every addView overload of ViewGroup ends in this one, so buttons that arrive already checked
    // are recorded whichever overload is used. This runs before super.addView, whose hierarchy
    // callback then attaches the handler.
    List<CompoundButton> compoundButtons = findCompoundButtons(child);

    if (compoundButtons != null) {
      for (CompoundButton compoundButton : compoundButtons) {
        if (compoundButton != null && compoundButton.isChecked()) {
          mIgnoreCheckChange = true;
          if (mChecked != NO_ID) {
            setButtonChecked(mChecked, false);
          }
          mIgnoreCheckChange = false;
          // A button without an id gets a generated one on API 17 and above, so it can be recorded
          // and found again with findViewById.
          if (compoundButton.getId() == View.NO_ID && Build.VERSION.SDK_INT >= 17) {
            compoundButton.setId(View.generateViewId());
          }
          setCheckedId(compoundButton.getId());
        }
      }
    }

    super.addView(child, index, params);
  }

  /**
   * Sets the selection to the radio button whose identifier is passed in
   * parameter. Using -1 as the selection identifier clears the selection;
   * such an operation is equivalent to invoking {@link #clearChecks()}.
   *
   * @param id the unique id of the radio button to select in this group
   * @see #getCheckedRadioButtonId()
   * @see #clearChecks()
   */
  public void checkById(int id) {
    // Example: with mChecked 5, checkById(7) unchecks 5 and checks 7 with the handler muted, then
    // stores 7 and notifies once. A second checkById(7) does nothing, while -1 always runs and
    // clears the selection.
    if (id == -1 || (id != mChecked)) {
      mIgnoreCheckChange = true;
      if (mChecked != -1) {
        setButtonChecked(mChecked, false);
      }

      if (id != -1) {
        setButtonChecked(id, true);
      }
      mIgnoreCheckChange = false;

      setCheckedId(id);
    }
  }

  /**
   * The listener is notified on every call, even when id equals the stored one.
   */
  private void setCheckedId(int id) {
    mChecked = id;
    if (mOnCheckedChangedListener != null) {
      mOnCheckedChangedListener.onCheckedChanged4(this, mChecked);
    }
  }

  /**
   * findViewById searches this layout and all its descendants. An unknown id, or a view that is
   * not a CompoundButton, is ignored.
   */
  private void setButtonChecked(int checked, boolean isChecked) {
    View view = findViewById(checked);
    if (view != null && view instanceof CompoundButton) {
      ((CompoundButton) view).setChecked(isChecked);
    }
  }

  /**
   * <p>Returns the identifier of the selected radio button in this group.
   * Upon empty selection, the returned value is -1.</p>
   *
   * @return the unique id of the selected radio button in this group
   * @see #checkById(int)
   * @see #clearChecks()
   */
  public int getCheckedRadioButtonId() {
    return mChecked;
  }

  /**
   * <p>Clears the selection. When the selection is cleared, no radio button
   * in this group is selected and {@link #getCheckedRadioButtonId()} returns
   * -1.</p>
   *
   * @see #checkById(int)
   * @see #getCheckedRadioButtonId()
   */
  public void clearChecks() {
    checkById(-1);
  }


  public void setOnCheckedChangeListener(OnCheckedChangedListener onCheckedChangedListener) {
    this.mOnCheckedChangedListener = onCheckedChangedListener;
  }

  public LayoutParams createLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  /**
   * Only this class's LayoutParams pass, so other params go through generateLayoutParams(p), which
   * keeps margins from MarginLayoutParams. That keeps the MarginLayoutParams casts in onMeasure
   * and onLayout valid.
   */
  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    if (p instanceof MarginLayoutParams) {
      return new LayoutParams((MarginLayoutParams) p);
    }
    return new LayoutParams(p);
  }

  protected LinearLayout.LayoutParams createDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
  }

  /**
   * Every setCheckedId call reaches this listener, so the same id can be reported more than once,
   * for example from onFinishInflate.
   */
  public interface OnCheckedChangedListener {

    /**
     * <p>Called when the checked radio button has changed. When the
     * selection is cleared, checkedId is -1.</p>
     *
     * @param group     the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    public void onCheckedChanged4(FixGridLayout group, int checkedId);
  }

  private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Callbacks triggered by the layout's own setButtonChecked calls are dropped here.
      if (mIgnoreCheckChange) {
        return;
      }

      // Unchecking the selected button, for example tapping a checked CheckBox, clears the
      // selection to -1. Unchecking any other button changes nothing.
      if (!isChecked) {
        if (buttonView.getId() == mChecked) {
          setCheckedId(-1);
        }
        return;
      }

      // Example: with mChecked 3, checking button 8 unchecks 3 silently, then stores 8 and
      // notifies the listener with 8.
      mIgnoreCheckChange = true;
      if (mChecked != -1) {
        setButtonChecked(mChecked, false);
      }
      mIgnoreCheckChange = false;

      int id = buttonView.getId();
      setCheckedId(id);
    }
  }

  /**
   * <p>A pass-through listener acts upon the events and dispatches them
   * to another listener. This allows the layout to set its own internal
   * hierarchy change listener without preventing the user to setup his.</p>
   */
  private class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
    private ViewGroup.OnHierarchyChangeListener delegate;

    @TargetApi(17)
    @Override
    public void onChildViewAdded(View parent, View child) {
      List<CompoundButton> buttons = findCompoundButtons(child);
      if (buttons != null) {
        for (CompoundButton button : buttons) {
          if (parent == FixGridLayout.this && button != null) {

            if (button.getId() == View.NO_ID && Build.VERSION.SDK_INT >= 17) {
              button.setId(View.generateViewId());
            }

            // The handler goes on every CompoundButton in the new child, nested ones included,
            // which is what ties them into one group.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
          }
        }
      }

      // The caller's listener, if any, runs after the internal work.
      if (delegate != null) {
        delegate.onChildViewAdded(parent, child);
      }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
      List<CompoundButton> buttons = findCompoundButtons(child);
      if (buttons != null) {
        for (CompoundButton button : buttons) {
          if (parent == FixGridLayout.this && button != null) {
            // Removed buttons lose the handler; mChecked is left unchanged even if the removed
            // button was the selected one.
            button.setOnCheckedChangeListener(null);
          }
        }
      }

      if (delegate != null) {
        delegate.onChildViewRemoved(parent, child);
      }
    }
  }
}
