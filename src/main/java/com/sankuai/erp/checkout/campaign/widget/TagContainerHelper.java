/*
 * Keeps a set of tag views and an EditText's text in step, with the text, split on the full-width
 * '；', deciding which tags are selected. A tap on a tag goes through TagAdapter's listener to
 * updateSelection and syncEditText, which rewrite the text. The TextWatcher then calls
 * refreshItems, which parses the text again and gives the adapter fresh items with the matching
 * tags marked, so typed edits also update the tags. Call refresh after setTags, setEditText and
 * any limit setters; it puts the adapter on the container only once.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import lombok.Data;

/**
 * @Description 用于标签数据的组装
 */
public class TagContainerHelper {


    /**
     * Rebuilt from tags on each refresh; position i matches tags.get(i), which refreshItems relies
     * on to mark selections.
     */
    private List<TagItem> tagItems;
    private List<String> tags;
    /**
     * Parsed from the EditText text, so it can hold strings that are no tag, such as typed words
     * or tags cut short.
     */
    private List<String> selectedTags;
    private TagContainer tagContainer;
    private EditText editText;
    private TagAdapter adapter;
    private Context context;
    /**
     * Kept so that refresh can remove the previous watcher before adding a new one.
     */
    private TextWatcher textWatcher;

    /**
     * Caps the text written by syncEditText.
     */
    private int maxLength = 20;

    /**
     * The default allows any number of selections.
     */
    private int selectLimit = Integer.MAX_VALUE;

    public TagContainerHelper(Context context, TagContainer tagContainer) {
        this.context = context;
        this.tagContainer = tagContainer;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * Needs tags, a container and an EditText, or it does nothing. Each call resets the selection,
     * rebuilds the items and replaces its TextWatcher. Selection is then worked out again from
     * the EditText's current text.
     */
    public void refresh() {
        if (CollectionUtils.isEmpty((Collection<?>) tags) || tagContainer == null || editText == null) {
            return;
        }

        selectedTags = new ArrayList<>();

        tagItems = buildItems(tags);

        addTextWatcher();

        // The adapter and its listener are made once per helper; later refresh calls reuse them
        // and only swap the items.
        if (adapter == null) {
            adapter = new TagAdapter(context);
            adapter.setOnTagSelectListener(new TagSelectListener() {
                @Override
                public void onTagSelected(String tag, boolean selected) {
                    if (editText == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(tag)) {
                        return;
                    }
                    updateSelection(tag, selected);
                    syncEditText();
                }
            });
            // Items are set only after this call; BaseTagAdapter.setItems ignores them while the
            // adapter has no container.
            tagContainer.setAdapter(adapter);
        }

        adapter.setItems(tagItems);
        // Reads the current text, so a preset comment marks its tags here.
        refreshItems();
    }

    private void addTextWatcher() {

        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        // Fires after every text change, including the setText in syncEditText, so each tap ends
        // in a refreshItems that hands the adapter new items.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //不可以调用syncEditText(),会出现死循环,供程序调用.
                refreshItems();
            }
        };
        editText.addTextChangedListener(textWatcher);

    }

    /**
     * Reads the text again first so manual edits are kept. A select past selectLimit is dropped,
     * and a deselect removes only the first matching entry.
     */
    private void updateSelection(String tagName, boolean selected) {
        parseSelection();
        if (selected) {
            // With selectLimit 1 and "A" in the text, selecting "B" leaves ["A"]; the tapped view
            // shows B as selected until the rewritten text makes refreshItems pass items with B
            // unselected.
            if (selectedTags.size() < selectLimit) {
                selectedTags.add(tagName);
            }
        } else {
            if (selectedTags.contains(tagName)) {
                selectedTags.remove(tagName);
            }
        }
    }

    /**
     * Joins selections with the full-width '；', drops a trailing one and puts the cursor at the
     * end. For example, ["A", "BC"] gives "A；BC". Text over maxLength is cut to maxLength chars
     * before the trailing separator is dropped, so the last tag may be cut short and then match no
     * entry in tags.
     */
    private void syncEditText() {

        String content = "";
        for (String selectedTag : selectedTags) {
            content = content + selectedTag + "；";
        }
        if (!TextUtils.isEmpty(content)) {
            // With maxLength 5, ["AB", "CDE"] gives "AB；CDE；" (7 chars), which is cut to "AB；CD".
            if (content.length() > maxLength) {
                content = content.substring(0, maxLength);
            }
            if (content.endsWith("；")) {
                content = content.substring(0, content.length() - 1);
            }
        }
        editText.setText(content);
        // Puts the cursor at the end, so further typing appends.
        editText.setSelection(content.length());
    }

    private void refreshItems() {
        // Does nothing until refresh has made the adapter.
        if (CollectionUtils.isEmpty((Collection<?>) tags) || adapter == null) {
            return;
        }
        parseSelection();
        tagItems = buildItems(tags);

        for (String selectedTag : selectedTags) {
            // Only exact matches count; for a repeated tag name, indexOf marks only the first, and
            // unknown strings are skipped.
            int index = tags.indexOf(selectedTag);
            if (index != -1) {
                TagItem item = tagItems.get(index);
                item.setSelected(true);
            }
        }

        adapter.setItems(tagItems);

    }

    /**
     * split drops trailing empty strings, so "A；" gives ["A"], but "；A" gives ["", "A"], whose
     * empty entry matches no tag.
     */
    private void parseSelection() {
        String content = editText.getText().toString();

        if (TextUtils.isEmpty(content)) {
            selectedTags = new ArrayList<>();
            return;
        }

        if (content.contains("；")) {
            selectedTags = new ArrayList<>(Arrays.asList(content.split("；")));
        } else {
            selectedTags = new ArrayList<>();
            selectedTags.add(content);
        }
    }

    /**
     * Every item starts unselected and enabled; refreshItems applies the selection afterwards.
     */
    private List<TagItem> buildItems(List<String> list) {
        List<TagItem> items = new ArrayList<>();
        for (String name : list) {
            TagItem item = new TagItem();
            item.setName(name);
            item.setSelected(false);
            item.setEnabled(true);
            items.add(item);
        }
        return items;
    }

    @Data
    private static class TagItem {

        private String name;
        private boolean isSelected = false;
        private boolean isEnabled = true;

        String getName() {
            return name;
        }

        void setName(String name) {
            this.name = name;
        }

        boolean isSelected() {
            return isSelected;
        }

        void setSelected(boolean selected) {
            isSelected = selected;
        }

        boolean isEnabled() {
            return isEnabled;
        }

        void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }
    }

    private interface TagSelectListener {
        void onTagSelected(String tag, boolean isSelected);
    }

    public class TagAdapter extends BaseTagAdapter<TagItem> {

        private TagSelectListener listener;

        private Context context;

        @BindDrawable(R.drawable.widget_radio_normal)
        Drawable mNotEnabledTagSelected;

        @BindDrawable(R.drawable.widget_radio_checked)
        Drawable mEnabledTagSelected;

        public TagAdapter(Context context) {
            this.context = context;
        }

        public void setOnTagSelectListener(TagSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public View createView(int position) {

            // Position indexes the list last passed to setItems or setItemsQuietly.
            final TagItem item = getItems().get(position);
            View view = View.inflate(context, R.layout.checkout_tag_item, null);
            // Binding on each view loads the two drawables into this adapter's fields again; they
            // do not depend on the view.
            ButterKnife.bind(TagAdapter.this, view);
            final TextView tag = (TextView) ButterKnife.findById(view, R.id.tag_item_tv);
            final ImageView selected = (ImageView) ButterKnife.findById(view, R.id.tag_item_iv);
            tag.setText(item.getName());
            tag.setSelected(item.isSelected());
            tag.setEnabled(item.isEnabled());
            selected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            selected.setImageDrawable(item.isEnabled() ? mEnabledTagSelected : mNotEnabledTagSelected);

            // Names of up to three chars are centred and longer ones start top-left; for example,
            // "VIP" is centred and "VIPS" is not.
            boolean isUseCenter = tag.getText().toString().length() <= 3;
            tag.setGravity(isUseCenter ? Gravity.CENTER : Gravity.START | Gravity.TOP);

            // With no listener a tag cannot be toggled by tapping; refresh always sets one before
            // the adapter is used.
            tag.setOnClickListener(listener != null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItem(tag, selected, item);
                }
            } : null);

            return view;
        }

        /**
         * Flips the view at once, before the listener runs; the listener may then rebuild the
         * items from the text, which sets the final state.
         */
        private void toggleItem(TextView tag, ImageView selected, TagItem item) {
            if (item.isSelected()) {
                item.setSelected(false);
                selected.setVisibility(View.GONE);
                tag.setSelected(false);
                if (listener != null) {
                    listener.onTagSelected(item.getName(), false);
                }
            } else {
                item.setSelected(true);
                selected.setVisibility(View.VISIBLE);
                tag.setSelected(true);
                if (listener != null) {
                    listener.onTagSelected(item.getName(), true);
                }
            }
        }
    }
}
