/*
 * Comment dialog with a title, two buttons, a text box and a row of tags. CommentDialogBuilder
 * copies the tag lists, length limit and tag mode, and build() creates the dialog and stores the
 * builder through withBuilder. When the content view is attached, a TagAdapter is made with the
 * builder's tag mode. When data is applied, the builder's text, tags and length filter reach the
 * views and the tags are filled in. Each tag click rewrites the text box with the names of the
 * selected tags, so the text always reflects the tag state after a click.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.erp.widget.tag.TagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价类弹窗: 标题+内容+标签+操作
 */
public class CommentDialog extends NormalDialog implements View.OnClickListener {
    private CommentDialogBuilder commentBuilder;
    private EditText commentInput;
    private TagContainer tagContainer;
    private TagAdapter tagAdapter;
    /**
     * Starts at 20; onDataApplied overwrites it with the builder's value.
     */
    private int maxLength = 20;
    private List<String> selectedTags = new ArrayList<>();
    private List<String> customTags = new ArrayList<>();

    /**
     * Appended after every selected tag name, including the last.
     */
    private static final String SEPARATOR = "; ";

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        return withBuilder(builder);
    }

    @Override
    public Object build(DialogBuilder builder) {
        return withBuilder(builder);
    }

    private CommentDialog(Context context) {
        super(context);
    }

    public CommentDialog withBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // Throws ClassCastException when given a DialogBuilder that is not a CommentDialogBuilder.
        this.commentBuilder = (CommentDialogBuilder) builder;
        return this;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.widget_comment_dialog, parent, false);
    }

    @Override
    protected void onDataApplied() {
        if (commentBuilder == null) {
            return;
        }

        titleView.setText(commentBuilder.title);
        rightButton.setText(commentBuilder.rightText);
        leftButton.setText(commentBuilder.leftText);
        // The dialog holds the builder's own list objects here, not copies.
        selectedTags = commentBuilder.selectedTags;
        customTags = commentBuilder.customTags;
        maxLength = commentBuilder.maxLength;
        // The builder's maxLength is 20 unless setMaxLength is called, and a LengthFilter of 0
        // leaves room for no characters.
        commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        populateTags();
    }

    @Override
    protected void onContentViewAttached(@NonNull View rootContentView) {
        commentInput = findViewById(R.id.et_comment);
        tagContainer = findViewById(R.id.tag_container);
        // commentBuilder must be set before the content view is attached, or this dereference throws.
        tagAdapter = new TagAdapter(getContext(), commentBuilder.tagMode);
        // Each click on a tag rebuilds the whole comment text, replacing anything typed by hand.
        tagAdapter.setOnTagClickListener(new TagItemView.OnTagClickListener() {
            @Override
            public void onTagClick(View view, TagItemView.TagData tagData) {
                updateCommentText();
            }
        });
        tagContainer.setAdapter(tagAdapter);
    }

    private void populateTags() {
        if (customTags == null && selectedTags == null) {
            return;
        }
        // Tags are created when either list has entries; with both empty the adapter and text stay
        // as they were.
        if (selectedTags.size() > 0 || customTags.size() > 0) {
            // The flag passed to TagUtils is true only for tag mode 1, the builder's default.
            List<TagItemView.TagData> tags = TagUtils.createTagItemsWithAdd(selectedTags, customTags, commentBuilder.tagMode == 1);
            tagAdapter.updateTags(tags);
            updateCommentText();
        }
    }

    private void updateCommentText() {
        if (tagAdapter == null) {
            return;
        }

        List<TagItemView.TagData> tags = tagAdapter.getTags();
        StringBuilder builder = new StringBuilder();
        for (TagItemView.TagData tag : tags) {
            if (tag.isSelected()) {
                builder.append(tag.getName());
                builder.append(SEPARATOR);
            }
        }

        // For tags A (selected), B, C (selected) the text becomes "A; C; ", with a trailing
        // separator.
        commentInput.setText(builder.toString());
    }

    public String getComment() {
        // Null until the content view is attached and commentInput is found.
        if (commentInput == null) {
            return null;
        } else {
            return commentInput.getText().toString();
        }
    }

    public static CommentDialogBuilder newBuilder() {
        return new CommentDialogBuilder();
    }

    public static class CommentDialogBuilder extends DialogBuilder {
        /**
         * setSelectedTags and setCustomTags copy into these lists, so later changes to the
         * caller's lists do not reach the builder; a null argument throws from addAll.
         */
        private List<String> selectedTags = new ArrayList<>();
        private List<String> customTags = new ArrayList<>();
        private int maxLength = 20;
        /**
         * Only the value 1 is treated specially, when building tags in populateTags; any other
         * value goes unchanged to TagAdapter.
         */
        private int tagMode = 1;

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public CommentDialogBuilder setSelectedTags(List<String> selectedTags) {
            this.selectedTags.clear();
            this.selectedTags.addAll(selectedTags);
            return this;
        }

        public CommentDialogBuilder setCustomTags(List<String> customTags) {
            this.customTags.clear();
            this.customTags.addAll(customTags);
            return this;
        }

        public CommentDialogBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public CommentDialogBuilder setTagMode(int tagMode) {
            this.tagMode = tagMode;
            return this;
        }

        public CommentDialog build(Context context) {
            CommentDialog dialog = new CommentDialog(context);
            // withBuilder runs here at build time, before the dialog is shown, so commentBuilder
            // is set by the time the content view is attached.
            dialog.withBuilder(this);
            return dialog;
        }
    }
}
