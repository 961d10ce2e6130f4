/*
 * Displays the preview of one bill type as a centred vertical column of tag views, which the
 * presenter supplies through onViews. It keeps one selected tag view and carries that selection
 * across rebuilds of the same bill by matching PrintBillTagVO ids. The selection is dropped when
 * showPreview receives a bill with a different id. Tag clicks arrive through OnTagSelectListener,
 * are recorded here and passed on to this view's own listener. The first draw after resetDrawn
 * also fires OnShowTipsListener once.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bean.PrintBillTagVO;
import com.sankuai.erp.cashier.print.bill.contract.PrintPreviewContract;
import com.sankuai.erp.cashier.print.bill.presenter.PrintBillPreviewPresenter;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * Description: 小票预览页面
 */

public class PrintBillPreviewView extends LinearLayout implements PrintPreviewContract.PreviewViewsCallback,
        OnTagSelectListener {

    private static final String TAG = "PrintBillPreviewView";

    private View selectedTagView;

    private PrintPreviewContract.PreviewItemCallback presenter;

    private OnTagSelectListener tagSelectListener;

    private OnShowTipsListener showTipsListener;

    private LinearLayout.LayoutParams itemLayoutParams;

    private PrintBillItemVO currentVo;

    /**
     * Static, so every instance shares it: once any preview has drawn, no instance shows tips
     * again until resetDrawn is called.
     */
    private static boolean drawn;

    public PrintBillPreviewView(Context context) {
        this(context, null);
    }

    public PrintBillPreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setGravity(Gravity.CENTER);
        // One LayoutParams object is shared by all non-image children.
        itemLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        presenter = new PrintBillPreviewPresenter(this);
    }

    public void setOnShowTipsListener(OnShowTipsListener showTipsListener) {
        this.showTipsListener = showTipsListener;
    }

    @Override
    public void onViews(@NonNull List<View> views) {
        SdkLog.info(TAG, "展示view集合，size=" + views.size());
        // Every call replaces all children, and null views are skipped. Each view gets the tag
        // listener and its restored selection before it is added.
        this.removeAllViews();
        for (View view : views) {
            if (view == null) {
                continue;
            }

            bindTagListener(view);
            restoreSelection(view);
            if (view instanceof PrintBillTagIMGView) {
                this.addView(view);
            } else {
                this.addView(view, itemLayoutParams);
            }
            // While drawn is false, one pre-draw listener is added per view. For example, three
            // views add three listeners: the first to run posts the tips and sets drawn, and the
            // other two see drawn set and only remove themselves.
            if (!drawn) {
                // 当绘图时展示提示操作的弹出框
                registerPreDrawListener();
            }
        }
    }

    public void resetDrawn() {
        drawn = false;
    }

    public void showPreview(PrintBillItemVO itemVO) {
        if (itemVO == null) {
            SdkLog.warn(TAG, "小票种类为null不能刷新预览页面");
            return;
        }
        // Keeping selectedTagView for the same id lets restoreSelection reselect the matching tag
        // among the rebuilt views. On the first call currentVo is null, so the stored selection is
        // kept.
        if (currentVo != null && !ObjectUtils.isEqual(currentVo.getId(), itemVO.getId())) {
            selectedTagView = null;
        }
        currentVo = itemVO;

        presenter.onItem(itemVO);
    }

    public void setOnTagSelectListener(OnTagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }

    private void bindTagListener(View view) {
        if (view instanceof TagSelectable) {
            ((TagSelectable) view).setOnTagSelectListener(this);
        }
    }

    @Override
    public void onTagSelected(View tagView) {

        // The tag view must carry a PrintBillTagVO tag, because the log line reads its id.
        SdkLog.info(TAG, "选中了tag：" + ((PrintBillTagVO) tagView.getTag()).getId());

        // 对之前的选中务必进行清理
        if (selectedTagView != null && !isSameTag(tagView, selectedTagView)) {
            ((TagItem) selectedTagView).onTagUnselected(selectedTagView);
        }
        // Stored even when the id matches the old selection, so the newest view object replaces an
        // older one with an equal id.
        selectedTagView = tagView;

        if (tagSelectListener != null) {
            tagSelectListener.onTagSelected(tagView);
        }
    }

    /**
     * Returns early unless both this view and the stored selection carry tags. A TagItem with the
     * selected id is marked selected and becomes the stored selection, so later unselect calls
     * reach the new object rather than the removed one.
     */
    private void restoreSelection(View view) {

        if ((view.getTag() == null) ||
                (selectedTagView == null || selectedTagView.getTag() == null)) {
            return;
        }

        String current = ((PrintBillTagVO) view.getTag()).getId();
        String selected = ((PrintBillTagVO) selectedTagView.getTag()).getId();

        if (ObjectUtils.isEqual(current, selected) && (view instanceof TagItem)) {
            ((TagItem) view).setSelected();
            selectedTagView = view;
        }

        // Every TR row is also asked for a cell through addTextLine with the selected id. A
        // non-null cell is marked selected and stored instead.
        if (view instanceof PrintBillTagTRView) {
            PrintBillTagTDView tdView = ((PrintBillTagTRView) view).addTextLine(selected);
            if (tdView != null) {
                tdView.setSelected();
                selectedTagView = tdView;
            }
        }
    }

    /**
     * Returns false when either view has no tag, so onTagSelected always unselects a stored
     * selection that lacks a tag.
     */
    private boolean isSameTag(View target, View source) {
        PrintBillTagVO tag = (PrintBillTagVO) target.getTag();
        PrintBillTagVO selectedTag = (PrintBillTagVO) source.getTag();

        return tag != null && selectedTag != null &&
                ObjectUtils.isEqual(tag.getId(), selectedTag.getId());
    }

    private void registerPreDrawListener() {
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (showTipsListener != null && !drawn) {
                    // Posting delays the tips until after the current frame has been drawn.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showTipsListener.onShowTips();
                        }
                    });
                }
                drawn = true;
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets this draw go ahead.
                return true;
            }
        });
    }

    public interface OnShowTipsListener {
        void onShowTips();
    }
}
