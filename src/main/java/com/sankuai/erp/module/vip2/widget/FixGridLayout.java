/*
 * Lays out children left to right, wrapping to a new row when the next child's width plus margins
 * would pass the available width, and leaves out rows past maxRows. It also works as a
 * single-choice group for every CompoundButton inside its children, nested ones included. A
 * hierarchy listener attaches one shared check listener to buttons as children are added. check,
 * addView and that listener keep checkedId and the buttons' checked states in step.
 * suppressCheckChange is raised around programmatic setChecked calls so the listener ignores them,
 * and each change of checkedId goes through setCheckedId, which reports it to the callback.
 */
package com.sankuai.erp.module.vip2.widget;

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

public class FixGridLayout extends ViewGroup{
    /**
     * Rows past this count add nothing to the measured height and get no layout call in onLayout.
     */
    private int maxRows = 100;
    /**
     * Rebuilt on each onLayout: rows holds the visible children of each row, and rowHeights holds,
     * at the same index, the tallest child plus vertical margins in that row.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<View> currentRow = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    /**
     * -1 means no button is checked; otherwise it is the id of the checked button.
     */
    private int checkedId = -1;
    /**
     * While true, CheckedChangeListener returns at once, so setChecked calls made by this class do
     * not feed back into checkedId.
     */
    private boolean suppressCheckChange = false;

    private CompoundButton.OnCheckedChangeListener checkListener;
    private HierarchyChangeListener hierarchyListener;

    private OnCheckChangeCallback checkedChangeCallback;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FixGridLayout(Context context) {
        this(context,null);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // Starts at one because the first child always opens a row.
        int rows = 1;
        int delta;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no room, as in onLayout.
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the open row still has to be closed here, or its
                // width and height would be lost.
                if (i == childCount - 1) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    maxHeight += lineHeight;
                }
                continue;
            }
            // measureChild does not account for margins, so they are added to the measured size
            // below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            delta = lineWidth + childWidth;
            // For example, with width 300, children of 120 and 150 share a row at 270, and a third
            // child of 100 gives 370 > 300, so the row's height is added and that child opens the
            // next row.
            if (delta > widthSize) {
                maxWidth = Math.max(maxWidth, lineWidth);
                maxHeight += lineHeight;
                rows++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            }else{
                lineWidth = delta;
                lineHeight = Math.max(lineHeight,childHeight);
            }

            // rows beyond the limit are not taken into account
            if (rows > maxRows) {
                // Breaking also skips the last-child step below, so the row that passed the limit
                // and any later ones add no height.
                break;
            }

            // A row's height is otherwise only added when the next row begins, so the final row is
            // added here on the last child.
            if (i == childCount - 1) {
                maxWidth = Math.max(maxWidth, lineWidth);
                maxHeight += lineHeight;
            }
        }
        // Only an EXACTLY spec replaces the content size; AT_MOST and UNSPECIFIED both report the
        // content size as measured.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : maxWidth,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : maxHeight);
    }

    /**
     * Splits the visible children into rows with the same wrap rule as onMeasure, measured against
     * the laid-out width. It then places each row flush left, directly below the previous row.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        int usage = 0;
        int width = getWidth();
        currentRow.clear();
        int childCount = getChildCount();
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            int delta = usage + childWidth + lp.leftMargin + lp.rightMargin;
            // Closing a row stores its height and list, then starts the next row's height from the
            // current child.
            if (delta > width) {
                rowHeights.add(rowHeight);
                rows.add(currentRow);
                rowHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<>();
                usage = 0;
            }

            usage += childWidth + lp.leftMargin + lp.rightMargin;
            rowHeight = Math.max(rowHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(view);
        }

        // The open row is closed after the loop; with no visible children this stores one empty
        // row of height 0.
        rowHeights.add(rowHeight);
        rows.add(currentRow);

        int rowCount = rows.size();

        int childLeft = 0;
        int childTop = 0;
        // Only the first maxRows rows are placed; children in later rows get no layout call here.
        for (int i = 0; i < Math.min(maxRows, rowCount); i++) {
            currentRow = rows.get(i);

            int currentRowHeight = rowHeights.get(i);

            childLeft = 0;
            for (int j = 0; j < currentRow.size(); j++) {
                View ch = currentRow.get(j);
                if (ch.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) ch.getLayoutParams();
                    int start = childLeft + lp.leftMargin;
                    int top = childTop + lp.topMargin;
                    int end = start + ch.getMeasuredWidth();
                    int bottom = top + ch.getMeasuredHeight();
                    ch.layout(start, top, end, bottom);
                    childLeft += ch.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
            // Each row is as tall as its tallest child plus margins, so rows stack without
            // overlapping.
            childTop += currentRowHeight;
        }
    }


    /**
     * The internal listener is installed through super, so the overriding
     * setOnHierarchyChangeListener cannot replace it and buttons are always wired.
     */
    private void init() {
        checkedId = -1;
        checkListener = new CheckedChangeListener();

        hierarchyListener = new HierarchyChangeListener();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * A caller's listener becomes the delegate, which the internal listener calls after wiring
     * buttons.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.delegate = listener;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checkedId is only set at this point if addView saw a checked button during inflation;
        // that button is checked again with the listener muted, and the callback is told.
        if (checkedId != -1) {
            suppressCheckChange = true;
            setChildChecked(checkedId, true);
            suppressCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Walks the view tree depth first and returns every CompoundButton at or under root, or null
     * when there is none.
     */
    private List<CompoundButton> findCompoundButtons(View root) {
        List<CompoundButton> buttons = null;
        if (root instanceof CompoundButton) {
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            buttons.add((CompoundButton)root);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                List<CompoundButton> list = findCompoundButtons(group.getChildAt(i));
                if (list != null) {
                    if (buttons == null) {
                        buttons = new ArrayList<>();
                    }
                    buttons.addAll(list);
                }
            }
        }
        return buttons;
    }

    /**
     * Before the child is attached, each checked button found inside it in turn becomes checkedId,
     * after the previously checked button in the group is unchecked with the listener muted; the
     * last checked button found wins.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        List<CompoundButton> buttons = findCompoundButtons(child);
        if (buttons != null) {
            for (CompoundButton button : buttons) {
                if (button != null && button.isChecked()) {
                    suppressCheckChange = true;
                    if (checkedId != -1) {
                        setChildChecked(checkedId, false);
                    }
                    suppressCheckChange = false;
                    setCheckedId(button.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Passing -1 clears the selection. Checking the id that is already checked does nothing.
     * setChildChecked is wrapped in suppressCheckChange here, so the button listener ignores
     * these changes.
     */
    public void check(int id) {
        if (id != -1 && (id == checkedId) ) {
            return;
        }

        suppressCheckChange = true;
        if (checkedId != -1) {
            setChildChecked(checkedId,false);
        }

        if (id != -1) {
            setChildChecked(id,true);
        }
        suppressCheckChange = false;
        // setCheckedId runs only after suppression is lifted, so the callback fires once with the
        // final id.
        setCheckedId(id);
    }

    /**
     * The one place where checkedId changes; every path that changes the selection notifies the
     * callback through here.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeCallback != null) {
            checkedChangeCallback.onCheckedChanged6(this, checkedId);
        }
    }

    /**
     * Looks the id up anywhere under this group; ids that are not found, or that belong to
     * something other than a CompoundButton, are ignored.
     */
    private void setChildChecked(int id,boolean checked) {
        View checkedView = findViewById(id);
        if (checkedView != null && checkedView instanceof CompoundButton) {
            ((CompoundButton)checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckChangeCallback callback) {
        checkedChangeCallback = callback;
    }

    public FixGridLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
        return new FixGridLayout.LayoutParams(getContext(),attrs);
    }

    /**
     * Only this class's own params pass, so anything else is converted by generateLayoutParams and
     * the MarginLayoutParams casts in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Keeps the margins when the source params have them; otherwise the margins start at zero.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new FixGridLayout.LayoutParams((MarginLayoutParams) p);
        }
        return new FixGridLayout.LayoutParams(p);
    }

    /**
     * Children added without params wrap their content in both directions.
     */
    protected LinearLayout.LayoutParams createDefaultLayoutParams() {
        return new FixGridLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Handles toggles the class did not make itself. Unchecking the current button clears
     * checkedId. Checking another button unchecks the previous one with the listener muted, then
     * records the new id.
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCheckChange) {
                return;
            }
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }
            suppressCheckChange = true;
            if (checkedId != -1) {
                setChildChecked(checkedId,false);
            }
            suppressCheckChange = false;
            int checkedId = buttonView.getId();
            setCheckedId(checkedId);
        }
    }

    private class HierarchyChangeListener implements OnHierarchyChangeListener {

        private OnHierarchyChangeListener delegate;
        /**
         * For each button in a direct child, gives a button without an id a generated id on API 17
         * and up, then attaches the shared check listener. On older APIs, such a button keeps
         * NO_ID.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onChildViewAdded(View parent, View child) {
            List<CompoundButton> buttons = findCompoundButtons(child);
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            for (CompoundButton button : buttons) {
                if (parent == FixGridLayout.this && button != null) {
                    int id = button.getId();
                    if (id == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        id = View.generateViewId();
                        button.setId(id);
                    }
                    button.setOnCheckedChangeListener(checkListener);
                }
            }
            // The delegate is called once per child, whether or not it contains buttons.
            if (delegate != null) {
                delegate.onChildViewAdded(parent,child);
            }
        }

        /**
         * Detaches the shared listener from each button in a removed direct child; checkedId is
         * left unchanged.
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            List<CompoundButton> buttons = findCompoundButtons(child);
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            for (CompoundButton button : buttons) {
                if (parent == FixGridLayout.this && button != null) {
                    button.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent,child);
            }
        }
    }


    /**
     * Extends LinearLayout params to get margins and weight.
     */
    public static class LayoutParams extends  LinearLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * Falls back to WRAP_CONTENT when layout_width or layout_height is absent, so XML children
         * may leave them out.
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr,"layout_width");
            } else {
                width = WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr,"layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }


    /**
     * Receives the group and the new checked id, which is -1 when the selection is cleared.
     */
    public interface OnCheckChangeCallback {
        void onCheckedChanged6(FixGridLayout layout, int checkedId);
    }
}
