/*
 * A dialog that collects a free-text comment, with optional preset tags that fill it in, and a
 * save checkbox. Its Builder holds the tags, the preselected tags, a length cap and a selection
 * limit, and build links the builder to a new dialog through withBuilder. onContentViewAttached
 * finds the views, and onDataApplied then copies the builder's data into them, so the views must
 * be found before data is applied. Tag handling goes to TagContainerHelper, which keeps the tag
 * selection and the comment text in step. Callers read the results back with getComment and
 * isSaveChecked.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.widget.MaxLinearLayout;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderFreeDialog extends NormalDialog implements View.OnClickListener
{

    private static final String TAG = "OrderFreeDialog";

    private MaxLinearLayout freeLayout;
    private TagContainer tagContainer;
    private EditText commentEdit;
    private CheckBox saveCheckBox;
    private TextView saveTip;
    /**
     * The same object as the base builder, kept with its concrete type so the tag fields can be
     * read; it is null until withBuilder runs.
     */
    private Builder orderFreeBuilder;
    /**
     * Replaced by the builder's own list references in onDataApplied.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Both entry points go through withBuilder so orderFreeBuilder is set. A builder that is not an
     * OrderFreeDialog.Builder fails the cast.
     */
    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        return withBuilder(builder);
    }

    @Override
    public Object build(DialogBuilder builder) {
        return withBuilder(builder);
    }

    protected OrderFreeDialog(Context context)
    {
        super(context);
    }

    public OrderFreeDialog withBuilder(DialogBuilder builder)
    {
        super.setBuilder(builder);
        orderFreeBuilder = (Builder) builder;
        // Returns this so calls can chain, as Builder.build relies on.
        return this;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.checkout_dialog_order_free, parent, false);
    }

    @Override
    protected void onDataApplied() {
        // Without a builder nothing is applied, and the dialog keeps its layout defaults.
        if (orderFreeBuilder == null)
        {
            return;
        }
        this.tags = orderFreeBuilder.tags;
        this.selectedTags = orderFreeBuilder.selectedTags;
        this.titleView.setText(orderFreeBuilder.title);
        this.rightButton.setText(orderFreeBuilder.rightText);
        this.leftButton.setText(orderFreeBuilder.leftText);
        // Limits the comment to the same maxLength the tag helper uses; with the default, that is
        // 20 chars.
        commentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(orderFreeBuilder.maxLength)});
        setupTagContainer();
        applyMaxHeight();
        expandTouchArea();
    }

    /**
     * 扩大 saveCheckbox 点击区域
     */
    private void expandTouchArea()
    {

        // The delegate goes on the direct parent, so the enlarged area only works inside that
        // parent's bounds.
        ViewParent parentView = saveCheckBox.getParent();
        if (parentView instanceof ViewGroup)
        {
            final ViewGroup group = (ViewGroup) parentView;
            // Posted so the hit rect and saveTip's width are read after layout, when they hold
            // real sizes.
            saveCheckBox.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Rect rect = new Rect();
                    saveCheckBox.getHitRect(rect);
                    int offsetLR = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn4);
                    int offsetTB = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.yn4);
                    // The area grows by xn4 on the left and right and by yn4 on the top and
                    // bottom; the right edge also gains xn10 plus the tip's width, so a tap on the
                    // tip text toggles the box.
                    rect.left -= offsetLR;
                    rect.top -= offsetTB;
                    rect.right += saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn10);
                    rect.right += saveTip.getWidth();
                    rect.right += offsetLR;
                    rect.bottom += offsetTB;
                    TouchDelegate delegate = new TouchDelegate(rect, saveCheckBox);
                    // A parent holds one TouchDelegate, so this replaces any earlier one.
                    group.setTouchDelegate(delegate);
                }
            });
        }
    }

    @Override
    protected void onContentViewAttached(@NonNull View contentView) {
        // These ids must exist in the inflated layout; a missing EditText leaves commentEdit null,
        // and onDataApplied then throws at setFilters.
        freeLayout = this.findViewById(R.id.ll_free);
        commentEdit = (EditText) this.findViewById(R.id.et_comment);
        saveCheckBox = (CheckBox) this.findViewById(R.id.cb_save);
        saveTip = this.findViewById(R.id.tv_save_tip);
        tagContainer = this.findViewById(R.id.tag_container);
    }

    private void applyMaxHeight()
    {
        Logger2.debug(TAG, "processMaxHeight");
        Window window = getWindow();
        if (window == null)
        {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Caps the content at 80% of the display height; for a 1080 px tall display, 0.8 * 1080 =
        // 864 px.
        int maxHeight = (int) (0.8 * dm.heightPixels);
        Logger2.debug(TAG, "maxHeight = " + maxHeight);
        freeLayout.setMaxHeight(maxHeight);
    }

    private void setupTagContainer()
    {
        if (tagContainer == null)
        {
            return;
        }

        // With no tags the container is hidden and no helper is made, so the comment stays plain
        // text.
        if (CollectionUtils.isEmpty((Collection<?>) tags))
        {
            tagContainer.setVisibility(View.GONE);
            return;
        }
        else
        {
            tagContainer.setVisibility(View.VISIBLE);
        }

        // The helper is not kept in a field; the adapter, listener and TextWatcher it installs
        // keep it reachable.
        TagContainerHelper helper = new TagContainerHelper(getContext(), tagContainer);
        helper.setTags(tags);
        helper.setEditText(commentEdit);
        helper.setMaxLength(orderFreeBuilder.maxLength);
        helper.setSelectLimit(orderFreeBuilder.selectLimit);
        // The preselected tags go into an empty comment, from which refresh marks them.
        if (commentEdit.length() == 0) {
            // For example, preselected ["A", "B"] gives "A；B"; any text already present is kept
            // and is what the helper reads instead.
            commentEdit.setText(TextUtils.join("；", selectedTags));
        }
        helper.refresh();
    }

    public static Builder createBuilder()
    {
        return new Builder();
    }


    public String getComment()
    {
        // Null before onContentViewAttached has found the views.
        return commentEdit == null ? null : commentEdit.getText().toString();
    }

    /**
     * 获得多选框的状态
     *
     * @return true 选中，false 非选中
     */
    public boolean isSaveChecked()
    {
        return saveCheckBox == null ? false : saveCheckBox.isChecked();
    }

    public static class Builder extends DialogBuilder
    {

        private List<String> tags = new ArrayList<>();
        private List<String> selectedTags = new ArrayList<>();
        /**
         * Defaults: a 20-char comment and one selectable tag.
         */
        private int maxLength = 20;
        private int selectLimit = 1;

        @Override
        public Object create(Context context)
        {
            // Same as build, returned as Object for the base type.
            return this.build(context);
        }

        public Builder setTags(List<String> tags)
        {
            // Clears first, so a null argument empties the list instead of keeping the old tags;
            // the entries are copied, so later changes to the caller's list do not reach the
            // builder.
            this.tags.clear();
            if (tags != null)
            {
                this.tags.addAll(tags);
            }
            return this;
        }

        public Builder setSelectedTags(List<String> selectedTags)
        {
            this.selectedTags.clear();
            if (selectedTags != null)
            {
                this.selectedTags.addAll(selectedTags);
            }
            return this;
        }

        public Builder setMaxLength(int maxLength)
        {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setSelectLimit(int selectLimit)
        {
            this.selectLimit = selectLimit;
            return this;
        }

        public OrderFreeDialog build(Context context)
        {
            // The constructor is protected, so code outside the package and its subclasses gets
            // the dialog through build or create.
            OrderFreeDialog dialog = new OrderFreeDialog(context);
            dialog.withBuilder(this);
            return dialog;
        }
    }
}
