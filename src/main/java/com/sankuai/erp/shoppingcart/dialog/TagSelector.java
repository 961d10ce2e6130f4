/*
 * Keeps a text field and a grid of selectable tags in step in both directions. Tapping a tag
 * rewrites the field as a semicolon-joined list of selected names, and any edit to the field
 * re-derives which tags are selected. The caller supplies tags and the field, then calls refresh,
 * which registers a text watcher and, on the first run, creates the inner adapter and attaches it
 * to the container. A click flows from the adapter's listener through updateSelected and
 * syncEditText; the resulting text change fires the watcher, which runs refreshTagStates and hands
 * the list back to the adapter. The field's text is the source of truth: both paths reparse it
 * through loadSelected before acting.
 */
package com.sankuai.erp.shoppingcart.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.tag.TagItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签选择组件，与标签选择器联动
 * 注意：编辑框中仅显示TagData中的Name值，最大限制20个字符
 */

public class TagSelector {

    /**
     * Holds the selection as text; updateSelected and refreshTagStates both reparse it before they
     * use selectedNames.
     */
    private EditText editText;
    /**
     * Own copy of the tag data; refreshTagStates clears and resets the selection flags on these
     * objects.
     */
    private List<TagItemView.TagData> tagItems;
    /**
     * Scratch list that loadSelected rebuilds from the field's text, used between parsing and
     * writing back.
     */
    private List<String> selectedNames;
    private TagContainer tagContainer;
    private TagAdapter adapter;
    /**
     * Kept so that repeated refresh calls detach and reattach the same watcher instead of stacking
     * new ones.
     */
    private TextWatcher textWatcher;
    private static final String separator = ";";
    /**
     * Character cap for the joined text, separators included; being static, it is shared by every
     * instance.
     */
    private static int maxLength = 20;
    private Context context;

    public TagSelector(Context context, TagContainer tagContainer) {

        this.context = context;
        this.tagContainer = tagContainer;
    }

    /**
     * Copies tags into the existing list and replaces its earlier contents, so the selector keeps
     * working on its own list rather than the caller's; tags must not be null, since addAll throws
     * on null.
     */
    public void setTagItems(List<TagItemView.TagData> tags) {
        if (tagItems == null) {
            tagItems = new ArrayList<>();
        }
        tagItems.clear();
        tagItems.addAll(tags);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void refresh() {
        // Does nothing until tags, container and field are all set, so setTagItems and setEditText
        // must come first.
        if (CollectionUtils.isEmpty(tagItems) || tagContainer == null || editText == null) {
            return;
        }
        selectedNames = new ArrayList<>();
        addTextWatcher();
        // The adapter and its listener are created and attached only on the first refresh that
        // gets past the checks; later calls just push the current tags.
        if (adapter == null) {
            adapter = new TagAdapter(context);
            adapter.setOnSelectListener(new OnTagSelectListener() {
                @Override
                public void onSelectChanged(String name, boolean isSelected) {

                    if (editText == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    // Updates the list from the current text, then writes it back, and that write
                    // in turn fires the text watcher.
                    updateSelected(name, isSelected);
                    syncEditText();
                }
            });
            tagContainer.setAdapter(adapter);
        }
        adapter.setItems(tagItems);
    }

    private void addTextWatcher() {
        // Removing before adding keeps a single registration of this watcher on the field, however
        // often refresh runs.
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
            return;
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, both the setText done by syncEditText and the user's own
                // typing.
                refreshTagStates();
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 标签项改变之后，执行选中标签的更新
     *
     * @param name         标签名
     * @param isAddSelect  是否加入到选中列表
     */
    private void updateSelected(String name, boolean isAddSelect) {
        // Reloading first means a name the user typed by hand is kept when another tag is toggled.
        loadSelected();
        if (isAddSelect) {
            // Appends without checking for an existing entry, so if the text already names this
            // tag it ends up listed twice.
            selectedNames.add(name);
        } else {
            if (selectedNames.contains(name)) {
                selectedNames.remove(name);
            }
        }
    }

    /**
     * 使编辑框与已选标签保持同步
     */
    private void syncEditText() {
        String result = "";
        for (String name : selectedNames) {
            result += name + separator;
        }
        if (!TextUtils.isEmpty(result)) {
            // Example with the cap of 20: Spicy, NoOnion and ExtraSauce join to
            // Spicy;NoOnion;ExtraSauce; with 25 characters, which is cut to Spicy;NoOnion;ExtraS;
            // that has no trailing separator, and the watcher then finds no tag named ExtraS, so
            // that tag turns unselected.
            if (result.length() > maxLength) {
                result = result.substring(0, maxLength);
            }
            if (result.endsWith(separator)) {
                result = result.substring(0, result.length() - 1);
            }
        }
        editText.setText(result);
        editText.setSelection(result.length());
    }

    /**
     * 使已选标签状态保持同步
     */
    private void refreshTagStates() {
        // Returns early until refresh has built the adapter, so edits made before that leave the
        // tag flags untouched.
        if (CollectionUtils.isEmpty(tagItems) || adapter == null) {
            return;
        }
        loadSelected();
        List<Integer> selectedPosStates = new ArrayList<>();
        int selectedPos;
        // Names that match no tag, such as typos, cut-off names or empty pieces, are dropped
        // without notice.
        for (String item : selectedNames) {
            if ((selectedPos = indexOfTag(item)) != -1) {
                selectedPosStates.add(selectedPos);
            }
        }

        // Clearing every flag first is what unselects tags whose names were removed from the text.
        for (TagItemView.TagData data : tagItems) {
            data.setSelected(false);
        }
        for (int selectedIndex : selectedPosStates) {
            tagItems.get(selectedIndex).setSelected(true);
        }
        adapter.setItems(tagItems);
    }

    /**
     * 获取指定名称标签的位置
     *
     * @param name 名称
     * @return 位置
     */
    private int indexOfTag(String name) {
        // Builds the name list on each call and returns the first match, so with duplicate names
        // only the earliest tag can be selected; gives -1 when nothing matches.
        List<String> names = new ArrayList<>();
        for (TagItemView.TagData data : tagItems) {
            names.add(data.getName());
        }
        return names.indexOf(name);
    }

    /**
     * 根据EditText中的值，同步已选中标签
     */
    private void loadSelected() {
        // String.split drops trailing empty pieces, so Spicy;NoOnion; gives two names, while an
        // empty middle piece, as in a;;b, is kept as an empty string.
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            selectedNames = new ArrayList<>();
        } else if (text.contains(separator)) {
            selectedNames = new ArrayList<>(Arrays.asList(text.split(separator)));
        } else {
            selectedNames = new ArrayList<>();
            selectedNames.add(text);
        }
    }

    /**
     * 标签选择监听
     */
    private interface OnTagSelectListener {

        /**
         * 标签选择项改变之后，将触发该事件
         *
         * @param name    标签名称
         * @param isSelect true：标签被选中，false：取消标签选中状态
         */
        void onSelectChanged(String name, boolean isSelect);

    }

    /**
     * Adapter for the tag container: each view shows a name and a check icon that is visible when
     * the tag is selected, and it forwards clicks to toggleItem when a listener is set.
     */
    public class TagAdapter extends com.sankuai.erp.shoppingcart.dialog.TagAdapter<TagItemView.TagData> {

        Drawable checkedDrawable;
        Drawable disabledDrawable;
        private OnTagSelectListener listener;
        private Context context;

        public void setOnSelectListener(OnTagSelectListener listener) {
            this.listener = listener;
        }

        public TagAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(int pos) {
            final TagItemView.TagData item = getItems().get(pos);
            // A new view is inflated on every call.
            View iv = View.inflate(context, R.layout.widget_tag_item, null);
            final TextView tagText = iv.findViewById(R.id.tv_tag_text);
            final ImageView checkedIcon = iv.findViewById(R.id.iv_tag_checked_ic);
            // Both drawables are loaded again for each view; the item's enabled flag decides which
            // one the check icon shows.
            checkedDrawable = ContextCompat.getDrawable(this.context, R.drawable.widget_tag_selected);
            disabledDrawable = ContextCompat.getDrawable(this.context, R.drawable.widget_tag_disable_selected);

            tagText.setText(item.getName());
            tagText.setSelected(item.isSelected());
            tagText.setEnabled(item.isEnabled());
            checkedIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            checkedIcon.setImageDrawable(item.isEnabled() ?
                    checkedDrawable : disabledDrawable);

            // Names of up to 3 characters are centred; a 4-character name already aligns to the
            // top start.
            int maxSize = 3;
            tagText.setGravity(tagText.getText().toString().length() <= maxSize ?
                    Gravity.CENTER : Gravity.START | Gravity.TOP);
            // With no listener the tag text gets no click handler, so the tags only display their
            // state.
            tagText.setOnClickListener(listener != null ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleItem(tagText, checkedIcon, item);
                }
            } : null);
            return iv;
        }

        /**
         * Flips the data flag and the view state directly, then reports the new state by name; the
         * listener's text update later re-derives the flags of all tags.
         */
        private void toggleItem(TextView tagText, ImageView checkedIcon, TagItemView.TagData data) {

            if (data.isSelected()) {
                data.setSelected(false);
                checkedIcon.setVisibility(View.GONE);
                tagText.setSelected(false);
                if (listener != null) {
                    listener.onSelectChanged(data.getName(), false);
                }
            } else {
                data.setSelected(true);
                checkedIcon.setVisibility(View.VISIBLE);
                tagText.setSelected(true);
                if (listener != null) {
                    listener.onSelectChanged(data.getName(), true);
                }
            }
        }

    }
}
