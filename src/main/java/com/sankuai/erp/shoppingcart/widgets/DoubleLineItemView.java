/*
 * Shows one tag with a title, a subtitle and a check icon, in select mode (a tap toggles
 * selection) or edit mode (a tap opens a rename dialog). bindTag copies text, enabled and selected
 * state from a TagItem, installs the tap handler for the mode and, in edit mode, sets the left
 * icon and selection from whether the name is empty. Edits go through applyEditedText, which
 * normalizes the text, updates both the TagItem and the view, and reports through
 * notifyTagChanged. The TagItem passed to bindTag is changed in place, so the caller sees the new
 * name and flags.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.tag.EditTagDialog;
import com.sankuai.erp.widget.tag.TagEditDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标签控件（带选中框）:支持 自定义 编辑 3个状态
 */
public class DoubleLineItemView extends FrameLayout {
    /**
     * 模式-选择模式
     */
    public final static int MODE_SELECT = 0;
    /**
     * 模式-编辑模式 支持编辑-自定义等操作
     */
    public final static int MODE_EDIT = 1;

    /**
     * 标签状态-未选中
     */
    public final static int STATE_UNCHECKED = 0;
    /**
     * 标签状态-默认值
     */
    public final static int STATE_DEFAULT = 0;
    /**
     * 标签状态-已选中
     */
    public final static int STATE_CHECKED = 1;
    /**
     * 标签状态-用户自定义
     */
    public final static int STATE_CUSTOM = 2;

    /**
     * 标签状态-编辑后已选中
     */
    public final static int STATE_EDIT_SELECTED = 3;

    /**
     * 用户自定义状态标签名字
     */
    public final static String CUSTOM_TEXT = "自定义";
    /**
     * Both comma forms are replaced by spaces in edited tag text.
     */
    public final static String FULL_WIDTH_COMMA = "，";
    public final static String COMMA = ",";
    private TextView tagText;
    private TextView tagSecondText;
    private ImageView	checkedIcon;
    private Drawable selectedDrawable;
    private Drawable disabledSelectedDrawable;
    private Drawable customDrawable;
    private Drawable editSelectedDrawable;
    private TagClickListener tagClickListener;

    private EditTagDelegate editTagDelegate;

    private ViewGroup tagContainer;
    /**
     * Indexed by TagState values 0 to 3. STATE_UNCHECKED and STATE_DEFAULT share index 0.
     */
    private Drawable[] stateDrawables = new Drawable[4];

    public DoubleLineItemView(@NonNull Context context) {
        this(context, null);
    }
    public DoubleLineItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleLineItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.drink_dish_tag_item, this);
        tagContainer = findViewById(R.id.ll_tag_container);
        tagText = findViewById(R.id.tv_tag_text);
        tagSecondText = findViewById(R.id.tv_tag_second_text);
        checkedIcon = findViewById(R.id.iv_tag_checked_ic);
        // Each chained assignment stores the same drawable in the array slot and in the named
        // field.
        selectedDrawable   =  stateDrawables[STATE_DEFAULT] = ContextCompat.getDrawable(context, com.sankuai.erp.widget.R.drawable.widget_tag_selected);
        disabledSelectedDrawable = stateDrawables[STATE_CHECKED]   =  ContextCompat.getDrawable(context, com.sankuai.erp.widget.R.drawable.widget_tag_disable_selected);
        customDrawable  = stateDrawables[STATE_CUSTOM]   = ContextCompat.getDrawable(context, com.sankuai.erp.widget.R.drawable.widget_tag_edit_custom);
        editSelectedDrawable = stateDrawables[STATE_EDIT_SELECTED]   = ContextCompat.getDrawable(context, com.sankuai.erp.widget.R.drawable.widget_tag_edit_selected);

        // setCompoundDrawables draws a drawable at its bounds, so the custom and edit-selected
        // icons used in edit mode are given a square size from the y18 dimension, cast down to
        // whole pixels.
        int drawableSize = (int) getResources().getDimension(com.sankuai.erp.widget.R.dimen.y18);
        customDrawable.setBounds(0, 0,drawableSize, drawableSize);
        editSelectedDrawable.setBounds(0, 0, drawableSize, drawableSize);
    }


    /**
     * 刷新 选中框状态（MODE_SELECT）
     * @param tagItem 标签数据
     */
    public void bindTag(@NonNull TagItem tagItem) {
        // Binds the tag in select mode.
        bindTag(MODE_SELECT, tagItem);
    }

    /**
     * 整体刷新
     * @param tagMode 模式
     * @param tagItem 标签数据
     */
    public void bindTag(@TagMode int tagMode, @NonNull TagItem tagItem) {

        // Binding is skipped for a null item or before the views are inflated.
        if (tagItem == null ) {
            return;
        }
        if (tagText == null) {
            return;
        }

        // A formatted name takes precedence over the plain name. If both are absent the previous
        // text stays, which matters when the view is rebound to another item; the subtitle follows
        // the same rule.
        if (tagItem.getFormattedName() != null) {
            tagText.setText(tagItem.getFormattedName());
        } else if (!TextUtils.isEmpty(tagItem.getName())) {
            tagText.setText(tagItem.getName());
        }
        if (tagItem.getFormattedSubtitle() != null){
            tagSecondText.setText(tagItem.getFormattedSubtitle());
        } else if (!TextUtils.isEmpty(tagItem.getSubtitle())) {
            tagSecondText.setText(tagItem.getSubtitle());
        }
        // Enabled and selected state come from the item first; in edit mode updateTagState then
        // overrides the selection.
        setEnabled(tagItem.isEnabled());
        setChecked(tagItem.isSelected());

        // click listener
        setClickHandler(tagMode, tagItem);

        // update tag state for icon!
        updateTagState(tagMode, tagItem);
    }

    /**
     * Select mode is left as bound. In edit mode an empty name shows the CUSTOM_TEXT placeholder
     * with the custom icon and writes selected=false into the item; any other name shows the
     * edit-selected icon and writes selected=true.
     */
    private void updateTagState(int tagMode, @NonNull TagItem tagItem) {
        if (tagMode == MODE_SELECT) {
            return;
        }
        if (TextUtils.isEmpty(tagItem.getName())) { // 自定义
            tagText.setText(CUSTOM_TEXT);
            tagText.setTextColor(ContextCompat.getColorStateList(getContext(), com.sankuai.erp.widget.R.color.widget_tag_custom_text_color));
            setLeftDrawableByState(STATE_CUSTOM);
            tagItem.setSelected(false);
            setSelected(false);
        } else {
            tagText.setTextColor(ContextCompat.getColorStateList(getContext(), com.sankuai.erp.widget.R.color.widget_tag_text_color));
            setLeftDrawableByState(STATE_EDIT_SELECTED);
            tagItem.setSelected(true);
            setSelected(true);
        }
    }

    /**
     * When set, the delegate receives change notifications instead of the deprecated listener, and
     * its isDialogEditEnabled chooses which edit dialog opens.
     */
    public void setEditTagDelegate(EditTagDelegate editTagDelegate) {
        this.editTagDelegate = editTagDelegate;
    }

    private void setClickHandler(final @TagMode int tagMode, final @NonNull TagItem tagItem) {
        tagContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit-mode taps open a TagEditDialog with a save checkbox when the delegate
                // enables it; otherwise they open an EditTagDialog whose edits are always applied
                // with isCustom false.
                if (tagMode == MODE_SELECT) {
                    setTagSelect(tagItem);
                } else { // tagMode == MODE_EDIT
                    // 如果通过EditTagDelegate进行了编辑控制,则采用委托的策略
                    if (editTagDelegate != null && editTagDelegate.isDialogEditEnabled()) {
                        showCustomDialog(tagItem);
                    } else {
                        setEditTagDialog(tagItem);
                    }
                }
            }
        });
    }

    /**
     * Flips the item's flag and updates the icon and container from the new value, then notifies
     * the listener. The view's own selected state is not changed here.
     */
    private void setTagSelect(TagItem tagItem) {
        boolean isSelected = tagItem.isSelected();
        tagItem.setSelected(!isSelected);

        checkedIcon.setVisibility(isSelected ? GONE : VISIBLE);
        tagContainer.setSelected(!isSelected);

        notifyTagChanged(tagItem);
    }

    private void setEditTagDialog(@NonNull final TagItem tagItem) {
        // The dialog is prefilled with the current name, which may be empty for a custom
        // placeholder tag.
        EditTagDialog editTagDialog = EditTagDialog.create(getContext()).withText(tagItem.getName());
        editTagDialog.setConfirmListener(new EditTagDialog.OnTextConfirmListener() {
            @Override
            public void onConfirm(String content) {
                applyEditedText(tagItem, content, false);
            }
        });
        editTagDialog.show();
    }

    /**
     * Empty input gives "", and the exact placeholder is returned unchanged so the caller can
     * reject it. Other text has ASCII and full-width commas turned into spaces and is trimmed, so
     * "a,b，c " becomes "a b c".
     */
    private String normalizeTagText(String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        if (CUSTOM_TEXT.equals(content)) {
            return CUSTOM_TEXT;
        }
        return content.replace(COMMA, " ")
                .replace(FULL_WIDTH_COMMA, " ").trim();
    }

    private void applyEditedText(@NonNull TagItem tagItem, String content, boolean isCustom) {
        String normalizedText = normalizeTagText(content);
        // Text is valid only if it is non-empty after normalizing and is not the placeholder; for
        // example ", " normalizes to "" and resets the tag.
        boolean hasValidText = !TextUtils.isEmpty(normalizedText) && !normalizedText.equals(CUSTOM_TEXT);
        if (hasValidText) {
            tagItem.setName(normalizedText);
            tagItem.setSelected(true);
            tagItem.setEditable(true);
            tagItem.setCustom(isCustom);
            tagText.setText(tagItem.getName());
            setLeftDrawableByState(STATE_EDIT_SELECTED);
            setSelected(true);
            notifyTagChanged(tagItem);
            // onEditSaved runs only when the dialog's save box was checked and a delegate is set.
            if (isCustom && editTagDelegate != null) {
                editTagDelegate.onEditSaved();
            }
        } else {
            // Invalid text returns the item to the empty, unselected custom state and shows the
            // placeholder; the listener is still notified.
            tagItem.setName("");
            tagItem.setSelected(false);
            tagItem.setEditable(true);
            tagItem.setCustom(false);
            tagText.setText(CUSTOM_TEXT);
            setLeftDrawableByState(STATE_CUSTOM);
            setSelected(false);
            notifyTagChanged(tagItem);
        }
    }

    /**
     * Only one party is notified: the delegate when set, otherwise the TagClickListener, otherwise
     * nobody.
     */
    private void notifyTagChanged(TagItem tagItem) {
        if (editTagDelegate != null) {
            editTagDelegate.onTagChanged(this, tagItem);
        } else if (tagClickListener != null) {
            tagClickListener.onTagClick(this, tagItem);
        }
    }

    /**
     * Reached only when editTagDelegate is non-null, so the title, tip and hint calls have a
     * delegate. The right button applies the content with the save checkbox as isCustom, then
     * dismisses; the left button dismisses without changes.
     */
    private void showCustomDialog(@NonNull final TagItem tagItem) {
        TagEditDialog.Builder builder = TagEditDialog.newBuilder()
                .setContent(tagItem.getName())
                .setTip(editTagDelegate.getSubTitle())
                .setHint(editTagDelegate.getHint());
        builder.setTitle(editTagDelegate.getTitle())
                .setRightText("确定")
                .setLeftText("取消")
                .setShowRightButton(true)
                .setShowLeftButton(true)
                .setShowCloseButton(true)
                .setCancelable(true)
                .setRightListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog baseDialog) {
                        TagEditDialog tagDialog = (TagEditDialog) baseDialog;
                        String content = tagDialog.getContent();
                        boolean isCheck = tagDialog.isSaveChecked();
                        applyEditedText(tagItem, content, isCheck);
                        tagDialog.dismiss();
                    }
                })
                .setLeftListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog baseDialog) {
                        baseDialog.dismiss();
                    }
                })
                .setStyle(4);
        TagEditDialog tagEditDialog = builder.createDialog(getContext());
        tagEditDialog.show();
        // The delegate is told after show() returns, so it runs once the dialog has been
        // displayed.
        if (editTagDelegate != null) {
            editTagDelegate.onEditDialogShown();
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        setChecked(isSelected);
    }

    /**
     * 设置标签是否可用
     * @param enable false为不可用，true为可用
     */
    public void setTagTextEnabled(boolean enable) {
        // Affects only the container; the root view and check icon keep their enabled state.
        tagContainer.setEnabled(enable);
    }

    /**
     * 设置标签显示位置
     * @param gravity see {@link android.view.Gravity}
     */
    public void setTagTextGravity(int gravity) {
        tagText.setGravity(gravity);
    }

    /**
     * 获取当前标签文本
     * @return 当前标签文本
     */
    public CharSequence getTagText() {
        return tagText.getText();
    }

    /**
     * 设置标签左侧图标
     * @param state See {@link TagState}
     */
    public void setLeftDrawableByState(@TagState int state) {
        // state must be 0 to 3, the length of stateDrawables. Index 1 holds the disabled-selected
        // drawable.
        Drawable drawable = stateDrawables[state];
        tagText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置标签文本点击事件监听器
     *
     * @param listener 点击事件监听器
     * @see TagClickListener
     * @Deprecated 以后请使用 @link{setEditTagDelegate} 来结构化的设置 @see {@link EditTagDelegate}
     */
    @Deprecated
    public void setOnTagClickListener(TagClickListener listener) {
        tagClickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tagContainer.setEnabled(enabled);
        checkedIcon.setEnabled(enabled);
    }

    /**
     * 设置选中状态
     * @param checked true为选中，false为非选中
     */
    private void setChecked(boolean checked) {
        // Selection shows or hides the check icon and sets the container and icon to selected.
        tagContainer.setSelected(checked);
        checkedIcon.setSelected(checked);
        checkedIcon.setVisibility(checked ?
                VISIBLE : GONE);
    }

    /**
     * Mutable data for one tag, shared between caller and view. In edit mode an empty name means
     * the custom placeholder. The payload carries caller data that this view never reads.
     */
    public static class TagItem<T> {
        /**
         * 用作业务数据传递的载体
         */
        private T payload;
        /**
         * 显示的名字
         */
        private String name;

        /**
         * 副标题信息,描述
         */
        private String subtitle;

        /**
         * When non-null, these spannable forms are displayed instead of name and subtitle.
         */
        private SpannableString formattedName;
        private SpannableString formattedSubtitle;

        /**
         * 当前是否被选择
         */
        private boolean selected = false;

        /**
         * 是否可编辑
         */
        private boolean editable = true;

        /**
         * 是否可用
         */
        private boolean enabled = true;

        /**
         * 编辑弹窗中是否勾选了保存
         */
        private boolean custom = false;

        public T getPayload() {
            return payload;
        }

        public void setPayload(T payload) {
            this.payload = payload;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public SpannableString getFormattedName() {
            return formattedName;
        }

        public void setFormattedName(SpannableString formattedName) {
            this.formattedName = formattedName;
        }


        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public SpannableString getFormattedSubtitle() {
            return formattedSubtitle;
        }

        public void setFormattedSubtitle(SpannableString formattedSubtitle) {
            this.formattedSubtitle = formattedSubtitle;
        }
    }



    /**
     * A delegate that does nothing and turns dialog editing off, so edit taps use EditTagDialog.
     * Because it is non-null, installing it also stops TagClickListener notifications.
     */
    public static class EmptyEditTagDelegate implements EditTagDelegate {

        @Override
        public boolean isDialogEditEnabled() {
            return false;
        }

        @Override
        public void onEditDialogShown() {
            // empty implement
        }

        @Override
        public void onEditSaved() {
            // empty implement
        }

        @Override
        public void onTagChanged(View tagView, TagItem tagItem) {
            // empty implement
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getSubTitle() {
            return "";
        }

        @Override
        public String getHint() {
            return "";
        }
    }

    /**
     * Controls edit mode: whether the TagEditDialog is used, the dialog texts, and callbacks for
     * dialog shown, saved edits and tag changes.
     */
    public interface EditTagDelegate {

        /**
         * True selects the TagEditDialog with a save checkbox; false selects the simpler
         * EditTagDialog.
         */
        boolean isDialogEditEnabled();

        /**
         * Called after the TagEditDialog has been shown.
         */
        void onEditDialogShown();

        /**
         * Called after a valid edit confirmed with the save box checked.
         */
        void onEditSaved();

        /**
         * 在tag变化后会回调此方法
         *
         * @param tagView 标签view
         * @param tagItem 变化的标签项数据
         */
        void onTagChanged(View tagView, TagItem tagItem);

        /**
         * Title, tip and hint used to build the TagEditDialog.
         */
        String getTitle();

        String getSubTitle();

        String getHint();

    }

    /**
     * 带选择框的标签点击回调接口
     */
    @Deprecated
    public interface TagClickListener {

        /**
         * Receives tag changes only when no EditTagDelegate is set.
         */
        void onTagClick(View tagView, TagItem tagItem);
    }

    /**
     * 用于标签的状态显示
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {STATE_DEFAULT, STATE_CHECKED, STATE_CUSTOM, STATE_EDIT_SELECTED})
    public @interface TagState{}

    /**
     * 用于标签的显示模式
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {MODE_SELECT, MODE_EDIT})
    public @interface TagMode{}
}
