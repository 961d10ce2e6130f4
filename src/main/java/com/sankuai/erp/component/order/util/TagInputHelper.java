/*
 * Keeps a list of tags in step with an EditText whose text joins them with the full-width
 * separator "；". refreshTagAdapter shows the tags given to setTags in a TagContainer. Each
 * selection re-reads the current input text into tags, adds or removes the chosen tag, and writes
 * the joined, length-capped text back. setTags and setInputView must be called before
 * refreshTagAdapter, or it returns without building anything.
 */
package com.sankuai.erp.component.order.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.sankuai.erp.component.order.adapter.TagAdapter;
import com.sankuai.erp.component.order.widget.TagContainer;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagInputHelper {

    /**
     * Used both to join tags and as the regex for split; it is not a regex metacharacter, so it
     * matches literally.
     */
    private static final String TAG_SEPARATOR = "；";

    /**
     * The cap is applied to the joined text, separators included, not to each tag.
     */
    private static final int MAX_TEXT_LENGTH = 20;

    private Context context;

    /**
     * Filled by setTags, then replaced by parseTags on the first selection, so the caller's list
     * is no longer the one held after that.
     */
    private List<String> tags;

    private TagContainer tagContainer;

    private TagAdapter adapter;

    private EditText inputView;

    public TagInputHelper(Context context, TagContainer tagContainer) {
        this.context = context;
        this.tagContainer = tagContainer;
    }

    public void refreshTagAdapter() {
        // An empty tag list, a missing container or a missing input view leaves any earlier
        // adapter on the container.
        if (CollectionUtils.isEmpty(tags) || tagContainer == null || inputView == null) {
            return;
        }

        List<TagAdapter.TagItem> tagItemList = new ArrayList<>();
        // A new adapter is built on each call, so earlier selection state in the container is not
        // carried over.
        adapter = new TagAdapter(context);
        for (String tag : tags) {
            TagAdapter.TagItem item = new TagAdapter.TagItem();
            item.setName(tag);
            tagItemList.add(item);
        }
        adapter.setTagItems(tagItemList);
        adapter.setListener(new TagAdapter.OnTagSelectedListener() {
            @Override
            public void onTagSelected(String tag, boolean isChecked) {
                if (inputView == null) {
                    return;
                }

                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                // The order matters: updateTags re-parses the text first so typed edits are kept,
                // then syncInputText writes the result back.
                updateTags(tag, isChecked);
                syncInputText();
            }
        });
        tagContainer.setAdapter(adapter);
    }

    private void parseTags() {
        String txt = inputView.getText().toString();
        if (TextUtils.isEmpty(txt)) {
            tags = new ArrayList<>();
        } else {
            if (txt.contains(TAG_SEPARATOR)) {
                // split drops trailing empty strings, so "a；b；" gives [a, b], while "；a" keeps a
                // leading "".
                tags = new ArrayList<>(Arrays.asList(txt.split(TAG_SEPARATOR)));
            } else {
                tags = new ArrayList<>();
                tags.add(txt);
            }
        }
    }

    private void updateTags(String tag, boolean isChecked) {
        parseTags();
        // Adding a tag that is already present appends a second copy; remove(Object) deletes only
        // the first match.
        if (isChecked) {
            tags.add(tag);
        } else {
            if (tags.contains(tag)) {
                tags.remove(tag);
            }
        }
    }

    private void syncInputText() {
        String editText = "";
        for (String tag : tags) {
            editText += tag + TAG_SEPARATOR;
        }

        if (!TextUtils.isEmpty(editText)) {
            // Example: tags "abcdefghij" and "klmnopqrst" join to 22 characters and are cut to
            // "abcdefghij；klmnopqrs", which shortens the last tag.
            if (editText.length() > MAX_TEXT_LENGTH) {
                editText = editText.substring(0, MAX_TEXT_LENGTH);
            }
            // After the cut the text may no longer end with the separator; when it does, the
            // trailing one is dropped, so [b] becomes "b".
            if (editText.endsWith(TAG_SEPARATOR)) {
                editText = editText.substring(0, editText.length() - 1);
            }
        }

        inputView.setText(editText);
        // Puts the cursor at the end of the rewritten text.
        inputView.setSelection(editText.length());
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setInputView(EditText inputView) {
        this.inputView = inputView;
    }
}
