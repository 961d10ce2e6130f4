/*
 * Keeps at most one CompoundButton checked among the buttons found anywhere inside its children.
 * It tracks the selected view id in checkedId and reports each assignment through
 * CheckedChangeCallback. When a child is added, a recursive search finds its buttons: addView
 * records any already-checked one, and the hierarchy listener gives id-less buttons a generated id
 * and attaches a shared listener for later taps. Unchecking the selected button clears the
 * selection to -1. Programmatic setChecked calls made while reconciling run with
 * suppressCheckChange set, so the shared listener ignores them.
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

/**
 * 支持 CompoundButton 的单选组. 通过 CompoundButton.isChecked, 反向修改选择状态.
 */
public class CompoundRadioGroup extends LinearLayout {

    /**
     * Shared by every tracked button; it turns user check changes into selection updates.
     */
    private CompoundButton.OnCheckedChangeListener  checkedChangeListener;
    private PassThroughHierarchyChangeListener hierarchyListener;
    private CheckedChangeCallback    checkedCallback;
    /**
     * Id of the selected button, or -1, the same value as View.NO_ID, when nothing is selected.
     */
    private int                      checkedId          = -1;
    /**
     * While true, CheckedChangeListener ignores events, so unchecking the previous button during
     * reconciliation neither resets checkedId nor fires the callback.
     */
    private boolean                  suppressCheckChange = false;

    public CompoundRadioGroup(Context context) {
        super(context);
        init();
    }

    public CompoundRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        checkedId = -1;
        setOrientation(LinearLayout.HORIZONTAL);
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new PassThroughHierarchyChangeListener();
        // Registered through super because this class's own override only stores a user listener,
        // which the pass-through listener then forwards to.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Sets the on-hierarchy-change listener for direct children of this layout.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The internal listener stays installed; the user listener is only called from inside it.
        hierarchyListener.userListener = listener;
    }

    /**
     * Called when the view is fully inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            suppressCheckChange = true;
            setChildChecked(checkedId, true);
            suppressCheckChange = false;
            // Called outside the suppressed block so the callback learns of the initial selection.
            setCheckedId(checkedId);
        }
    }

    /** 递归查找所有的 CompoundButton */
    private List<CompoundButton> findCompoundButtons(View v) {
        // Returns null rather than an empty list when nothing is found, so callers must
        // null-check; results are in depth-first child order.
        List<CompoundButton> btns = null;
        if (v instanceof CompoundButton) {
            btns = new ArrayList<>();
            btns.add((CompoundButton) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                List<CompoundButton> childBtns = findCompoundButtons(vg.getChildAt(i));
                if (childBtns != null) {
                    if (btns == null) {
                        //懒加载
                        btns = new ArrayList<>();
                    }
                    btns.addAll(childBtns);
                }
            }
        }

        return btns;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's shorter addView overloads end up here, so every child is inspected before it
        // is attached.
        List<CompoundButton> children = findCompoundButtons(child);
        if (children != null) {
            for (CompoundButton button : children) {
                if (button != null && button.isChecked()) {
                    suppressCheckChange = true;
                    if (checkedId != -1) {
                        setChildChecked(checkedId, false);
                    }
                    suppressCheckChange = false;
                    // Each checked button found replaces the previous id, so the one found last in
                    // search order is recorded.
                    setCheckedId(button.getId());
                }
            }
        }

        // super.addView triggers onChildViewAdded, which attaches the shared listener only after
        // the checked state has been read above.
        super.addView(child, index, params);
    }

    public void check(int id) {
        // -1 always proceeds, so clearCheck notifies even when nothing is selected; re-checking
        // the current id does nothing.
        if (id == -1 || (id != checkedId)) {
            // Nothing is suppressed here, so the shared listener also sees these setChecked calls:
            // check(5) while 3 is selected can deliver -1 and then 5 before the final setCheckedId
            // repeats 5.
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            if (id != -1) {
                setChildChecked(id, true);
            }
            setCheckedId(id);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        // Fires on every assignment, even when the id is unchanged.
        if (checkedCallback != null) {
            checkedCallback.onCheckedChanged3(this, checkedId);
        }
    }

    private void setChildChecked(int idToCheck, boolean shouldCheck) {
        // findViewById searches this group's whole subtree, so nested buttons are reached; an id
        // that is missing or not a CompoundButton is skipped.
        View v = findViewById(idToCheck);
        if (v != null && v instanceof CompoundButton) {
            ((CompoundButton) v).setChecked(shouldCheck);
        }
    }


    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public interface CheckedChangeCallback {
        void onCheckedChanged3(CompoundRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(CheckedChangeCallback listener) {
        checkedCallback = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get this group's LayoutParams, whose attribute parsing
        // tolerates a missing width or height.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // The base ViewGroup implementation requires layout_width and layout_height; here
            // either may be omitted and falls back to WRAP_CONTENT.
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

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCheckChange) {
                return;
            }
            // Only unchecking the selected button clears the selection; unchecking any other
            // button changes nothing.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }
            // Suppression keeps the old button's resulting uncheck event from resetting checkedId
            // to -1 and firing an extra callback.
            suppressCheckChange = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            suppressCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * <p>Gives the CompoundButtons added to the group an id if they have none
     * and starts listening to their checked state.
     */
    private class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {

        private OnHierarchyChangeListener userListener;

        /**
         * {@inheritDoc}
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onChildViewAdded(View parent, View child) {
            List<CompoundButton> children = findCompoundButtons(child);
            if (children != null) {
                for (CompoundButton button : children) {
                    if (parent == CompoundRadioGroup.this && button != null) {
                        // An id is needed because the group later finds buttons with findViewById;
                        // without one, the button's id would equal the -1 used for no selection.
                        if (button.getId() == View.NO_ID &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            button.setId(View.generateViewId());
                        }
                        // This replaces any OnCheckedChangeListener the button already had.
                        button.setOnCheckedChangeListener(checkedChangeListener);
                    }
                }
            }
            // The user listener is called once per added child.
            if (userListener != null) {
                userListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            List<CompoundButton> children = findCompoundButtons(child);
            if (children != null) {
                for (CompoundButton button : children) {
                    if (parent == CompoundRadioGroup.this && button != null) {
                        // Detaches the shared listener so a removed button no longer changes the
                        // selection.
                        button.setOnCheckedChangeListener(null);
                    }
                    // Here the user listener is called inside the loop: once for each
                    // CompoundButton in the removed child, and not at all when the child holds
                    // none.
                    if (userListener != null) {
                        userListener.onChildViewRemoved(parent, child);
                    }
                }
            }
        }
    }
}
