/*
 * Shows a cancel-order dialog with a comment input, a save checkbox and tag chips. The Builder
 * collects tags, selected tags and a mode, and build passes the builder to setBuilder, which keeps
 * it for later reads. onContentViewAttached finds the views; onDataApplied then fills the title
 * and button texts, hands both tag lists to a TagSelector that also gets the comment input, and
 * widens the checkbox's touch area. Callers read the outcome through getComment and isSaveChecked.
 */
package com.sankuai.erp.shoppingcart.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;
import com.sankuai.erp.widget.tag.TagUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialog extends NormalDialog implements View.OnClickListener {
    private EditText commentInput;
    private CheckBox saveCheckBox;
    private Builder cancelOrderBuilder;
    private TextView saveTipText;
    private TagContainer tagContainer;
    /**
     * These start empty and are swapped for the builder's lists in onDataApplied.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();

    private CancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    public CancelOrderDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The builder must be a CancelOrderDialog.Builder, or this cast throws.
        this.cancelOrderBuilder = (Builder) builder;
        return this;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View contentView = inflater.inflate(R.layout.layout_cancel_order_dialog,
                container, false);
        return contentView;
    }

    @Override
    protected void onDataApplied() {
        // With no builder, the title, buttons and tags keep whatever the layout shows.
        if (cancelOrderBuilder == null) {
            return;
        }
        titleView.setText(cancelOrderBuilder.title);
        rightButton.setText(cancelOrderBuilder.rightText);
        leftButton.setText(cancelOrderBuilder.leftText);
        // These are the builder's own lists, not copies. Later setTags or setSelectedTags calls
        // change them in place.
        tags = cancelOrderBuilder.tags;
        selectedTags = cancelOrderBuilder.selectedTags;
        bindTags();

        attachTouchArea();
    }

    /**
     * Reads saveCheckBox and saveTipText without a null check, so onContentViewAttached must have
     * found them before this runs.
     */
    private void attachTouchArea() {
        // 扩大保存勾选框的点击区域, 覆盖到右侧的提示文字
        ViewParent parent = saveCheckBox.getParent();
        if (parent instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) parent;
            // Posted because getHitRect is meaningful only after the checkbox has been laid out.
            saveCheckBox.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    saveCheckBox.getHitRect(rect);
                    int checkBoxMarginLeft = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn4);
                    int checkBoxMarginTop = saveCheckBox.getResources().getDimensionPixelOffset
                            (R.dimen.yn4);
                    // Grows the hit area by the xn4/yn4 margins on the left, top and bottom, and
                    // on the right across the tip text plus its xn10 margin.
                    rect.left -= checkBoxMarginLeft;
                    rect.top -= checkBoxMarginTop;
                    int saveTipRightMargin = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn10);
                    // Example: with a tip 100 px wide, margins xn4 = 4 and xn10 = 10, the right
                    // edge moves out by 100 + 4 + 10 = 114 px.
                    rect.right += saveTipText.getWidth() + checkBoxMarginLeft + saveTipRightMargin;
                    rect.bottom += checkBoxMarginTop;
                    // A ViewGroup holds a single TouchDelegate, so this replaces any earlier one
                    // on the parent.
                    viewGroup.setTouchDelegate(new TouchDelegate(rect, saveCheckBox));
                }
            });
        }
    }

    @Override
    protected void onContentViewAttached(@NonNull View dialogView) {
        commentInput = findViewById(R.id.et_comment);
        saveCheckBox = findViewById(R.id.cb_save);
        saveTipText = findViewById(R.id.tv_save_tip);
        tagContainer = findViewById(R.id.tag_container);
    }

    private void bindTags() {
        // Returns early when the container has not been found, so no tags show in that case.
        if (tagContainer == null) {
            return;
        }
        // Tags are hidden only when both lists are empty.
        if (CollectionUtils.isEmpty(selectedTags) && CollectionUtils.isEmpty(tags)) {
            tagContainer.setVisibility(View.GONE);
            return;
        }

        tagContainer.setVisibility(View.VISIBLE);
        // A new TagSelector is built on every bind, with commentInput passed to it.
        TagSelector selector = new TagSelector(getContext(), tagContainer);
        // mode defaults to 1, so the third argument is true unless setMode passes another value.
        selector.setTagItems(TagUtils.createTagItemsWithAdd(tags, selectedTags, cancelOrderBuilder.mode == 1));
        selector.setEditText(commentInput);
        selector.refresh();
    }

    public String getComment() {
        if (commentInput == null) {
            // Returns null before the content view is attached.
            return null;
        }
        return commentInput.getText().toString();
    }

    public boolean isSaveChecked() {
        // Returns false before the content view is attached.
        if (saveCheckBox == null) {
            return false;
        }
        return saveCheckBox.isChecked();
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Holds the dialog settings. The dialog reads title, button texts, tags and mode from it when
     * onDataApplied runs.
     */
    public static class Builder extends DialogBuilder {
        private int flags;
        private List<String> tags = new ArrayList<>();
        private List<String> selectedTags = new ArrayList<>();
        /**
         * Compared with 1 in bindTags; this default makes that comparison true.
         */
        private int mode = 1;

        @Override
        public Object create(Context context) {
            // Routes the generic DialogBuilder path to build, so it too yields a CancelOrderDialog
            // tied to this builder.
            return build(context);
        }

        /**
         * Copies into the builder's list; null leaves it empty.
         */
        public Builder setTags(List<String> tags) {
            this.tags.clear();
            if (tags != null) {
                this.tags.addAll(tags);
            }
            return this;
        }

        /**
         * Works like setTags: clears and refills the same list, and null leaves it empty.
         */
        public Builder setSelectedTags(List<String> selectedTags) {
            this.selectedTags.clear();
            if (selectedTags != null) {
                this.selectedTags.addAll(selectedTags);
            }
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public CancelOrderDialog build(Context context) {
            CancelOrderDialog dialog = new CancelOrderDialog(context);
            // Passing this builder is what lets the cast in setBuilder succeed.
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
