/*
 * Connects a list of tag strings, a TagContainer and an EditText. populateTags wraps each string
 * in a TagData and shows them in select mode through a new TagAdapter, and tapping a tag appends
 * its name to the edit box. The chained setters have to be called before populateTags, which does
 * nothing while tags, edit text or container is missing or the list is empty. Appended text is
 * joined with a full-width semicolon and cut to 20 characters.
 */
package com.sankuai.erp.widget.tag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定可添加标签的编辑框
 */

public class TagEditHelper {
    private Context context;

    private EditText editText;

    private TagContainer tagContainer;

    private List<String> tags;

    private static final String SEMICOLON_SEPARATOR = "；";

    private static final int MAX_TEXT_LENGTH = 20;

    public TagEditHelper(Context context) {
        this.context = context;
    }

    public void populateTags() {
        if (tags == null || tags.isEmpty() || editText == null || tagContainer == null) {
            return;
        }
        List<TagItemView.TagData> tagDataList = new ArrayList<>();
        TagAdapter adapter = new TagAdapter(context, TagItemView.MODE_SELECT);
        for (String tag : tags) {
            TagItemView.TagData data = new TagItemView.TagData<>();
            data.setName(tag);
            tagDataList.add(data);
        }
        adapter.setTags(tagDataList);
        // The listener only appends names; toggling the selected state of the tag itself is left
        // to TagItemView.
        adapter.setOnTagClickListener(new TagItemView.OnTagClickListener() {
            @Override
            public void onTagClick(View tagView, TagItemView.TagData tagData) {
                appendTagText(tagData);
            }
        });
        tagContainer.setAdapter(adapter);
    }

    /**
     * Example: box "ab" plus tag "cd" gives "ab；cd". With 19 characters already in the box, adding
     * "；cd" makes 22, the cut to 20 leaves the 19 plus "；", and that separator is then stripped,
     * so the box is unchanged.
     */
    private void appendTagText(TagItemView.TagData tag) {
        if (editText == null) {
            return;
        }
        if (tag == null) {
            return;
        }
        String editTextRemarks = editText.getText().toString();
        if (TextUtils.isEmpty(editTextRemarks)) {
            editTextRemarks = tag.getName();
        } else {
            editTextRemarks = editTextRemarks + SEMICOLON_SEPARATOR + tag.getName();
        }
        // The text is empty only when the box was empty and the tag name is empty or null, and
        // then the box is not touched.
        if (!TextUtils.isEmpty(editTextRemarks)) {
            if (editTextRemarks.length() > MAX_TEXT_LENGTH) {
                editTextRemarks = editTextRemarks.substring(0, MAX_TEXT_LENGTH);
            }
            // Removes a single trailing separator that the 20-character cut can leave behind.
            if (editTextRemarks.endsWith(SEMICOLON_SEPARATOR)) {
                editTextRemarks = editTextRemarks.substring(0, editTextRemarks.length() - 1);
            }
            editText.setText(editTextRemarks);
            // Keeps the cursor at the end so typing continues after the appended tag.
            editText.setSelection(editTextRemarks.length());
        }
    }

    public TagEditHelper setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public TagEditHelper setTagContainer(TagContainer tagContainer) {
        this.tagContainer = tagContainer;
        return this;
    }

    public TagEditHelper setTags(List<String> tags) {
        // The list reference is stored as given and only read when populateTags runs.
        this.tags = tags;
        return this;
    }
}
