/*
 * A single tag view inflated from widget_tag_item: a clickable container holding the tag text, an
 * optional subtitle and a check icon. It renders a TagData and writes user actions back into that
 * same TagData. bindTagWithMode sets text, subtitle, background, enabled and checked state, then
 * installs a click handler that depends on the mode. Select mode toggles the selected flag of the
 * data. Edit mode opens either a TagEditDialog, when an EditTagDelegate asks for it, or the
 * simpler EditTagDialog, and applyEditedText stores the normalized result. Changes are reported
 * through notifyTagClicked, which prefers the delegate over the deprecated click listener.
 */
package com.sankuai.erp.widget.tag;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标签组件
 */

public class TagItemView extends FrameLayout {

    public static final String ASCII_COMMA = ",";
    public static final String CHINESE_COMMA = "，";
    /**
     * Indexed by the STATE_ constants 0 to 3; any other index throws in setLeftDrawableByState.
     */
    private Drawable[] stateDrawables = new Drawable[4];
    private Drawable selectedDrawable;
    private Drawable disabledSelectedDrawable;
    private Drawable customEditDrawable;
    private Drawable editSelectedDrawable;

    @android.support.annotation.IntDef({
            STATE_SELECTED,
            STATE_DISABLED_SELECTED,
            STATE_CUSTOM,
            STATE_EDIT_SELECTED,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagStyle{}

    @android.support.annotation.IntDef({
            MODE_SELECT,
            MODE_EDIT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagSelectionMode{}

    private TextView tagTextView;

    private TextView subTitleView;

    private ImageView checkedIconView;

    /**
     * Shares the value 0 with STATE_SELECTED, so both pick the selected drawable.
     */
    public static final int STATE_DEFAULT = 0;

    public static final int STATE_SELECTED = 0;

    public static final int STATE_DISABLED_SELECTED = 1;

    public static final int STATE_CUSTOM = 2;

    public static final int STATE_EDIT_SELECTED = 3;

    // 选择模式
    public static final int MODE_SELECT = 0;

    // 编辑模式
    public static final int MODE_EDIT = 1;

    //标签整体容器
    private LinearLayout tagContainerLayout;

    // Whether the subtitle margins have already been added to the container's layout params.
    private boolean subTitleMarginsAdded;

    private OnTagClickListener tagClickListener;

    public static final String CUSTOM_TAG_LABEL = "自定义";

    public TagItemView(@NonNull Context context) {
        this(context, null);
    }

    public TagItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_tag_item, this);
        tagContainerLayout = findViewById(R.id.ll_tag_container);
        tagTextView = findViewById(R.id.tv_tag_text);
        subTitleView = findViewById(R.id.tv_tag_sub_title_text);
        checkedIconView = findViewById(R.id.iv_tag_checked_ic);

        // Each chained assignment stores the drawable in both the array slot and its named field.
        stateDrawables[STATE_SELECTED] = selectedDrawable = ContextCompat.getDrawable(context, R.drawable.widget_tag_selected);
        stateDrawables[STATE_DISABLED_SELECTED] = disabledSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.widget_tag_disable_selected);
        stateDrawables[STATE_CUSTOM] = customEditDrawable = ContextCompat.getDrawable(context, R.drawable.widget_tag_edit_custom);
        stateDrawables[STATE_EDIT_SELECTED] = editSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.widget_tag_edit_selected);
        // Gives a square size only to the two drawables that edit mode passes to
        // setLeftDrawableByState. setCompoundDrawables draws a drawable with the bounds it already
        // has.
        int imageWidth = (int) (getResources().getDimension(R.dimen.y18));
        customEditDrawable.setBounds(0, 0, imageWidth, imageWidth);
        editSelectedDrawable.setBounds(0, 0, imageWidth, imageWidth);
    }

    public void bindTag(@NonNull TagData tagData) {
        bindTagWithMode(MODE_SELECT, tagData);
    }

    public void bindTagWithMode(@TagSelectionMode int modeToShow, @NonNull TagData data) {
        // Returns without change when there is no data or the layout has no text view.
        if (data == null || tagTextView == null) {
            return;
        }
        /*****在编辑展示中，需要显示styledName, value,背景时需要backgroundRes来展示*****/
        if (data.styledValue != null) {
            // styledValue wins over name. When both are missing, the text view keeps whatever it
            // showed before, which matters when a view is bound again.
            tagTextView.setText(data.styledValue);
        } else if (!TextUtils.isEmpty(data.name)) {
            tagTextView.setText(data.name);
        }
        // Hidden first so that a bind without a subtitle clears one left from an earlier bind;
        // styledName wins over value.
        subTitleView.setVisibility(View.GONE);
        if (data.styledName != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(data.styledName);
        } else if (!TextUtils.isEmpty(data.value)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(data.value);
        }
        // 0 keeps the current background, and an exception from setting the resource is swallowed.
        if (data.backgroundRes != 0) {
            try {
                tagContainerLayout.setBackgroundResource(data.backgroundRes);
            } catch (Exception ignore) {
            }
        }
        if (subTitleView.getVisibility() == View.GONE) {
            // Short text of up to 3 characters, such as "ab", is centred; "abcd" and longer sits
            // at the top start.
            tagContainerLayout.setGravity(tagTextView.getText().length() <= 3 ? Gravity.CENTER : Gravity.START | Gravity.TOP);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagContainerLayout.getLayoutParams();
            if (layoutParams == null) {
                // Used only when the container has no layout params yet; both sizes come from the
                // xn15 dimension.
                layoutParams = new ViewGroup.MarginLayoutParams((int) getResources().getDimension(R.dimen.xn15), (int) getResources().getDimension(R.dimen.xn15));
            }

            int addsPadding = (int) getResources().getDimension(R.dimen.xn4);
            // The flag makes the extra right and top margin apply once per view, however often it
            // is bound. It is never cleared, so the margin stays even if a later bind hides the
            // subtitle.
            if (!subTitleMarginsAdded) {
                layoutParams.rightMargin += addsPadding;
                layoutParams.topMargin += addsPadding;
                subTitleMarginsAdded = true;
            }
            tagContainerLayout.setLayoutParams(layoutParams);
        }
        setEnabled(data.enabled);
        setChecked(data.selected);
        // updateCustomTextState runs last, so in edit mode it replaces the selected state just
        // taken from data.selected.
        bindClickListener(modeToShow, data);
        updateCustomTextState(modeToShow, data);
    }

    /**
     * In edit mode the selection follows the name. An empty name shows the placeholder label,
     * custom icon and colour and becomes unselected; any other name becomes selected with the edit
     * icon. Both cases are written back into data.
     */
    private void updateCustomTextState(int modeToShow, @NonNull TagData data) {
        if (modeToShow == MODE_SELECT) {
            return;
        }
        if (TextUtils.isEmpty(data.getName())) {
            tagTextView.setText(CUSTOM_TAG_LABEL);
            tagTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.widget_tag_custom_text_color));
            setLeftDrawableByState(STATE_CUSTOM);
            data.setSelected(false);
            setSelected(false);
        } else {
            tagTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.widget_tag_text_color));
            setLeftDrawableByState(STATE_EDIT_SELECTED);
            data.setSelected(true);
            setSelected(true);
        }
        // Sets the gap between the left icon and the text.
        tagTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.y5));
    }

    public void setEditTagDelegate(EditTagDelegate editTagDelegate) {
        this.editTagDelegate = editTagDelegate;
    }

    /**
     * The handler captures the mode and data of this bind, and a later bind replaces it.
     */
    private void bindClickListener(int modeToShow, @NonNull TagData data) {
        tagContainerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modeToShow == MODE_SELECT) {
                    setTagSelect(data);
                } else {
                    // The delegate is read at click time, so a delegate set after binding still
                    // decides which dialog opens.
                    if (editTagDelegate != null && editTagDelegate.shouldShowEditDialog()) {
                        showEditTagDialog(data);
                    } else {
                        setEditTagDialog(data);
                    }
                }
            }
        });
    }

    /**
     * Toggles from the old value. For example, unselected data becomes selected, and the icon and
     * container show it. View.setSelected is not called here.
     */
    private void setTagSelect(TagData tagData) {
        boolean selected = tagData.isSelected();
        tagData.setSelected(!selected);
        checkedIconView.setVisibility(selected ? View.GONE : View.VISIBLE);
        tagContainerLayout.setSelected(!selected);
        notifyTagClicked(tagData);
    }

    /**
     * Saves with saveById false, so an edit from this dialog sets custom to false and never calls
     * onTagEdited.
     */
    private void setEditTagDialog(@NonNull final TagData tagData) {
        EditTagDialog editTagDialog = EditTagDialog
                .create(getContext())
                .withText(tagData.getName());
        editTagDialog.setConfirmListener(new EditTagDialog.OnTextConfirmListener() {
            @Override
            public void onConfirm(String content) {
                applyEditedText(tagData, content, false);
            }
        });
        editTagDialog.show();
    }

    /**
     * 将中英文逗号替换为空格
     */
    private String normalizeTagText(String originTagText) {
        if (TextUtils.isEmpty(originTagText)) {
            return "";
        }
        // The placeholder comes back unchanged, and applyEditedText then treats it like empty
        // input.
        if (CUSTOM_TAG_LABEL.equals(originTagText)) {
            return CUSTOM_TAG_LABEL;
        }
        // Commas of both widths become spaces before trimming, so "a,b，c" becomes "a b c" and "x,"
        // becomes "x".
        return originTagText.replace(ASCII_COMMA, " ")
                .replace(CHINESE_COMMA, " ")
                .trim();
    }


    private void applyEditedText(@NonNull TagData tagData, String content, boolean saveById) {
        String dstContent = normalizeTagText(content);

        // Empty input or the placeholder clears the tag: the name becomes empty, it is unselected
        // and not custom, and the placeholder label and custom icon are shown.
        if (TextUtils.isEmpty(dstContent) || dstContent.equals(CUSTOM_TAG_LABEL)) {
            tagData.setName("");
            tagData.setSelected(false);
            tagData.setClickable(true);
            tagData.setCustom(false);

            tagTextView.setText(CUSTOM_TAG_LABEL);
            setLeftDrawableByState(STATE_CUSTOM);
            setSelected(false);
            notifyTagClicked(tagData);
        } else {
            tagData.setName(dstContent);
            tagData.setSelected(true);
            tagData.setClickable(true);
            // custom follows saveById, which comes from the save checkbox of the delegate dialog;
            // onTagEdited fires only when saving and a delegate exists.
            tagData.setCustom(saveById);
            tagTextView.setText(tagData.getName());
            setLeftDrawableByState(STATE_EDIT_SELECTED);
            setSelected(true);
            notifyTagClicked(tagData);

            if (saveById && editTagDelegate != null) {
                editTagDelegate.onTagEdited();
            }
        }
        // Applies the same 3-character gravity rule as bindTagWithMode, because the text just
        // changed.
        if (subTitleView.getVisibility() == View.GONE) {
            tagContainerLayout.setGravity(tagTextView.getText().toString().length() <= 3 ? Gravity.CENTER : Gravity.START | Gravity.TOP);
        }
    }

    /**
     * When a delegate is set it takes all reports, and the deprecated listener is used only
     * without one.
     */
    private void notifyTagClicked(TagData tagData) {
        if (editTagDelegate != null) {
            editTagDelegate.onTagClicked(this, tagData);
        } else if (tagClickListener != null) {
            tagClickListener.onTagClick(this, tagData);
        }
    }

    private void showEditTagDialog(@NonNull TagData tagData) {
        // Reached only from the click handler after the delegate was checked non-null, so its
        // getters are called directly.
        TagEditDialog.Builder builder = TagEditDialog.newBuilder()
                .setContent(tagData.getName())
                .setTip(editTagDelegate.getDefaultText())
                .setHint(editTagDelegate.getHint());
        builder.setTitle(editTagDelegate.getTitle())
                .setRightText("确定")
                .setLeftText("取消")
                .setShowRightButton(true)
                .setShowLeftButton(true)
                .setCancelable(true)
                .setRightListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        TagEditDialog editDialog = (TagEditDialog) dialog;
                        // Passes both the entered text and the save checkbox state, which decides
                        // the custom flag.
                        applyEditedText(tagData, editDialog.getContent(), editDialog.isSaveChecked());
                        editDialog.dismiss();
                    }
                })
                .setLeftListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setStyle(4);
        TagEditDialog editDialog = builder.createDialog(getContext());
        editDialog.show();
        if (editTagDelegate != null) {
            editTagDelegate.onEditDialogShown();
        }
    }

    private EditTagDelegate editTagDelegate;

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setChecked(selected);
    }

    public void setTagTextEnabled(boolean enabledTagText) {
        tagContainerLayout.setEnabled(enabledTagText);
    }

    public void setTagTextGravity(int textGravity) {
        // Ignored while a subtitle is showing.
        if (subTitleView.getVisibility() == View.GONE) {
            this.tagTextView.setGravity(textGravity);
        }
    }

    public CharSequence getTagText() {
        return this.tagTextView.getText();
    }

    public void setTagText(CharSequence tagText) {
        this.tagTextView.setText(tagText);
    }

    public void setLeftDrawableByState(int index) {
        Drawable drawable = stateDrawables[index];
        // Passing null for the other sides removes any top, right or bottom compound drawable.
        tagTextView.setCompoundDrawables(drawable, null, null, null);
    }

    @Deprecated
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * 设置可用的样式
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Passes the enabled state on to the container and icon so their state-based appearance
        // follows it.
        super.setEnabled(enabled);
        tagContainerLayout.setEnabled(enabled);
        checkedIconView.setEnabled(enabled);
    }

    /**
     * 设置选中
     */
    private void setChecked(boolean selected) {
        tagContainerLayout.setSelected(selected);
        checkedIconView.setSelected(selected);
        // The check icon is visible only while selected.
        checkedIconView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * 标签item的数据
     */
    public static class TagData<T> {

        /**
         * Caller payload that this view never reads.
         */
        private T data;

        private String name;

        private String value;

        private SpannableString styledName;

        private SpannableString styledValue;

        private int backgroundRes; // 背景

        /**
         * 是否已选
         */
        private boolean selected = false;

        /**
         * 是否可点击
         */
        private boolean clickable = true;

        /**
         * 是否可用
         */
        private boolean enabled = true;

        /**
         * Set true only by applyEditedText when an edit is saved with saveById.
         */
        private boolean custom = false;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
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

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public SpannableString getStyledValue() {
            return styledValue;
        }

        public void setStyledValue(SpannableString styledValue) {
            this.styledValue = styledValue;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public SpannableString getStyledName() {
            return styledName;
        }

        public void setStyledName(SpannableString styledName) {
            this.styledName = styledName;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }
    }

    /**
     * 标签点击事件
     */
    @Deprecated
    public interface OnTagClickListener {
        /**
         * 标签被点击
         */
        void onTagClick(View tagView, TagData tagData);
    }


    /**
     * shouldShowEditDialog chooses between the two dialogs, and the three text getters fill
     * TagEditDialog. When a delegate is set, onTagClicked takes the place of OnTagClickListener.
     */
    public interface EditTagDelegate {
        boolean shouldShowEditDialog();

        void onEditDialogShown();

        void onTagEdited();

        String getDefaultText();

        String getTitle();

        String getHint();

        void onTagClicked(View tagView, TagData tagData);
    }

    /**
     * Does nothing: edit mode always falls back to EditTagDialog, and because notifyTagClicked
     * prefers any delegate, setting this one also silences an OnTagClickListener.
     */
    public static class EmptyEditTagDelegate implements EditTagDelegate {

        @Override
        public boolean shouldShowEditDialog() {
            return false;
        }

        @Override
        public void onEditDialogShown() {

        }

        @Override
        public void onTagEdited() {

        }

        @Override
        public String getDefaultText() {
            return "";
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getHint() {
            return "";
        }

        @Override
        public void onTagClicked(View tagView, TagData tagData) {

        }
    }
}
