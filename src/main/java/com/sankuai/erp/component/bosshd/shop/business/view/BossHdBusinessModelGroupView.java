/*
 * Tracks which BossHdBusinessModelView child of this horizontal LinearLayout is checked, the way a
 * radio group does, with checkedId -1 meaning none. When a model-view child is added,
 * ChildChangeDispatcher gives it the shared CheckedChangeRelay. A user click on a child then
 * reaches the relay, which unchecks the previously checked child and records the new id with
 * byUser true. The programmatic paths (check, clearCheck, checkChildAt, the XML default applied in
 * onFinishInflate, and adding an already-checked child) set checkingInternally around their child
 * setChecked calls so the relay ignores those echoes. They then report through updateCheckedId
 * with byUser false.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.sankuai.erp.component.bosshd.R;

/**
 * @desc 模式选择
 */

public class BossHdBusinessModelGroupView extends LinearLayout {
    private static final String LOG_TAG = RadioGroup.class.getSimpleName();

    /**
     * byUser is true only when the change arrives through CheckedChangeRelay from a child's own
     * setChecked; check, clearCheck, inflation and addView all report false.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(BossHdBusinessModelGroupView group, @IdRes int checkedId,boolean byUser);
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Id of the checked child, or -1 for none; the XML constructor may preset it from the
     * bosshd_checked_btn attribute.
     */
    private int checkedId = -1;

    /**
     * True while the group itself is calling setChecked on children, so CheckedChangeRelay returns
     * early instead of treating that call as a selection.
     */
    private boolean checkingInternally = false;

    private BossHdBusinessModelView.OnCheckedChangeWidgetListener childCheckListener;

    /**
     * Installed on the superclass; a listener passed to setOnHierarchyChangeListener is stored
     * inside it and called after the group's own child wiring.
     */
    private ChildChangeDispatcher hierarchyListener;


    public BossHdBusinessModelGroupView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }

    public BossHdBusinessModelGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.BossHdBusinessModelGroupView);
        // A default of -1 means the attribute is absent, and the preset is only applied in
        // onFinishInflate once children exist.
        int defCheckId = ta.getResourceId(R.styleable.BossHdBusinessModelGroupView_bosshd_checked_btn,-1);
        if (defCheckId != -1) {
            checkedId = defCheckId;
        }
        ta.recycle();
        init();
    }

    private void init() {
        childCheckListener = new CheckedChangeRelay();
        hierarchyListener = new ChildChangeDispatcher();
        // Must call super: this class's own override only stores the listener as a pass-through
        // and would never register the dispatcher.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The caller's listener is chained rather than installed, so replacing it cannot
        // disconnect children from CheckedChangeRelay.
        hierarchyListener.passThroughListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation because findViewById cannot find children during the constructor;
        // e.g. bosshd_checked_btn=@id/a checks child a silently, then notifies with a and byUser
        // false.
        if (checkedId != -1) {
            checkingInternally = true;
            setViewChecked(checkedId, true);
            checkingInternally = false;
            updateCheckedId(checkedId,false);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that arrives already checked takes over the selection: the old checked child is
        // unchecked under the guard, and checkedId moves to the new child before super.addView
        // attaches it.
        if (child instanceof BossHdBusinessModelView) {
            BossHdBusinessModelView bossHdBusinessModelView = (BossHdBusinessModelView) child;
            if (bossHdBusinessModelView.isChecked()) {
                checkingInternally = true;
                if (checkedId != -1) {
                    setViewChecked(checkedId, false);
                }
                checkingInternally = false;
                updateCheckedId(bossHdBusinessModelView.getId(),false);
            }
        }
        super.addView(child, index, params);
    }

    public void check(@IdRes int id) {
        // Re-checking the current id does nothing, but -1 always passes, so clearCheck notifies
        // even when nothing was checked.
        if (id != -1 && (id == checkedId)) {
            return;
        }

        // Both the uncheck of the old child and the check of the new one run under the guard so
        // neither is reported as a user change.
        checkingInternally = true;
        if (checkedId != -1) {
            setViewChecked(checkedId, false);
        }
        if (id != -1) {
            setViewChecked(id, true);
        }
        checkingInternally = false;

        // Notifies even if id matches no child; checkedId then holds an id that findViewById
        // cannot resolve.
        updateCheckedId(id,false);
    }

    public void checkChildAt(int index) {
        // getChildAt returns null for an index outside 0..childCount-1, in which case nothing
        // changes.
        View view = getChildAt(index);
        if (view == null) {
            return;
        }
        check(view.getId());
    }

    /**
     * The only place checkedId is written after construction, so the listener always sees the new
     * value.
     */
    private void updateCheckedId(@IdRes int id ,boolean byuser) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId,byuser);
        }
    }

    private void setViewChecked(int id, boolean checked) {
        // findViewById searches the whole subtree; ids belonging to views of other types are
        // ignored.
        View checkedView = findViewById(id);
        if (checkedView != null && checkedView instanceof BossHdBusinessModelView) {
            ((BossHdBusinessModelView) checkedView).setChecked(checked);
        }
    }

    @IdRes
    public int getCheckedViewId() {
        return checkedId;
    }

    /**
     * Returns null when nothing is checked; otherwise the cast expects the id to belong to a
     * BossHdBusinessModelView.
     */
    public BossHdBusinessModelView getCheckedBossHdBusinessModelView() {
        if (checkedId == -1) {
            return null;
        }
        return (BossHdBusinessModelView) findViewById(getCheckedViewId());
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * This override and the two below make children use this class's LayoutParams, whose attribute
     * parsing tolerates a missing width or height.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return BossHdBusinessModelGroupView.class.getName();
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
            // When layout_width or layout_height is absent, WRAP_CONTENT is used instead of the
            // base class's check for a required attribute.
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
     * Reached from a child's setChecked; it unchecks the previously checked child under the guard,
     * so that child's echo is dropped, then records the calling button's id with byUser true.
     */
    private class CheckedChangeRelay implements BossHdBusinessModelView.OnCheckedChangeWidgetListener {

        @Override
        public void onCheckedChanged(BossHdBusinessModelView button, boolean isChecked) {
            if (checkingInternally) {
                return;
            }
            checkingInternally = true;
            if (checkedId != -1) {
                setViewChecked(checkedId, false);
            }
            checkingInternally = false;
            int id = button.getId();
            updateCheckedId(id,true);
        }
    }

    private class ChildChangeDispatcher implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener passThroughListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == BossHdBusinessModelGroupView.this && child instanceof BossHdBusinessModelView) {
                int id = child.getId();
                // Children without an id get a generated one, because checkedId, check and
                // findViewById all work by id.
                if(id == NO_ID){
                    id = generateViewId();
                    child.setId(id);
                }
                ((BossHdBusinessModelView) child)
                        .setOnCheckedChangeWidgetListener(childCheckListener);

            }

            if (passThroughListener != null) {
                passThroughListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the relay stops a removed child from changing this group's selection.
            if (parent == BossHdBusinessModelGroupView.this && child instanceof BossHdBusinessModelView) {
                ((BossHdBusinessModelView) child).setOnCheckedChangeWidgetListener(null);
            }

            if (passThroughListener != null) {
                passThroughListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
