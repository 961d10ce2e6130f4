/*
 * Shows a dialog for typing a tag name, with a checkbox asking whether to save it. It is filled
 * from a TagEditDialog.Builder, which carries hint, initial content and checkbox tip on top of the
 * DialogBuilder title and button texts. Builder.createDialog and both inherited entry points send
 * the builder through bindBuilder, which stores it in NormalDialog and also keeps a typed
 * reference. The content view is inflated and its fields looked up before onDataApplied copies
 * builder values into them, opens the soft keyboard and widens the checkbox touch area. getContent
 * and isSaveChecked then read what the user entered.
 */
package com.sankuai.erp.widget.tag;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

public class TagEditDialog extends NormalDialog implements View.OnClickListener {

    private EditText contentEditText;
    private CheckBox saveCheckBox;
    private TextView saveTipView;
    private TagEditDialog.Builder editBuilder;

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        return bindBuilder(builder);
    }

    @Override
    public Object build(DialogBuilder builder) {
        return bindBuilder(builder);
    }

    private TagEditDialog(Context context) {
        super(context);
    }

    public TagEditDialog bindBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The cast throws ClassCastException for any builder that is not a TagEditDialog.Builder.
        editBuilder = (TagEditDialog.Builder) builder;
        return this;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.widget_dialog_save_edit_tag, container, false);
    }

    @Override
    protected void onContentViewAttached(@NonNull View contentView) {
        // These lookups fill the fields that onDataApplied and the getters use; until then the
        // getters return their fallback values.
        contentEditText = findViewById(R.id.et_content);
        saveCheckBox = findViewById(R.id.cb_save);
        saveTipView = findViewById(R.id.tv_save_tip);
    }

    @Override
    protected void onDataApplied() {
        // Returns with nothing applied when no TagEditDialog.Builder has been bound.
        if (editBuilder == null)
            return;

        titleView.setText(editBuilder.title);
        rightButton.setText(editBuilder.rightText);
        leftButton.setText(editBuilder.leftText);
        contentEditText.setHint(editBuilder.hint);
        // Empty content and the literal 自定义 both leave the field empty so the hint shows; any
        // other content is prefilled.
        contentEditText.setText(TextUtils.isEmpty(editBuilder.content) || editBuilder.content.equals("自定义") ? "" : editBuilder.content);
        // Puts the cursor after the prefilled text.
        contentEditText.setSelection(contentEditText.getText().length());
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        saveTipView.setText(editBuilder.tip);
        if (getWindow() != null) {
            // Asks for the soft keyboard to be shown whenever the dialog window gets input focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        //expand the touch area of the save check box
        expandTouchArea();
    }

    private void expandTouchArea() {
        final ViewParent rootView = saveCheckBox.getParent();
        if (rootView instanceof ViewGroup) {
            final ViewGroup rootViewGroup = (ViewGroup) rootView;
            // Posted so the hit rect and the tip width are read after layout, when they hold
            // measured values.
            saveCheckBox.post(new Runnable() {
                @Override
                public void run() {
                    Rect r = new Rect();
                    saveCheckBox.getHitRect(r);
                    int horizontalExpand = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn4);
                    int verticalExpand = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.yn4);
                    // Example: a hit rect of left 100, top 20, right 140, bottom 60, with xn4 = 4,
                    // yn4 = 4, xn10 = 10 and a tip 80 wide, becomes 96, 16, 234, 64. Taps on the
                    // tip text therefore also toggle the box.
                    r.left -= horizontalExpand;
                    r.top -= verticalExpand;
                    //add saveTipView width to count into touch region
                    r.right += saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn10) + saveTipView.getWidth() + horizontalExpand;
                    r.bottom += verticalExpand;
                    // A ViewGroup holds one touch delegate, so this replaces any earlier one on
                    // the same parent.
                    rootViewGroup.setTouchDelegate(new TouchDelegate(r, saveCheckBox));
                }
            });
        }
    }

    public String getContent() {
        if (contentEditText == null) {
            return "";
        }
        return contentEditText.getText().toString();
    }

    public boolean isSaveChecked() {
        if (saveCheckBox == null) {
            return false;
        }
        return saveCheckBox.isChecked();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends DialogBuilder {

        private String hint; //编辑区域的hint提示

        private String content; //编辑区域里的内容

        private String tip; //勾选框提示

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public TagEditDialog createDialog(Context context) {
            TagEditDialog dialog = new TagEditDialog(context);
            dialog.bindBuilder(this);
            return dialog;
        }

        /**
         * Returns Object to satisfy DialogBuilder; createDialog gives the same dialog with its
         * real type.
         */
        @Override
        public Object create(Context context) {
            return createDialog(context);
        }
    }
}
