/*
 * Shows one tappable label per preset comment string inside the container and appends a tapped
 * label's text to a bound EditText. setComments and setEditText supply the data and target before
 * fillComments builds the labels. Taps then go through onClick, which joins the texts with a
 * full-width semicolon and caps the result at MAX_LENGTH characters.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.List;

/**
 * 菜品备注填充器
 */
public class DishCommentFiller implements View.OnClickListener {

    /**
     * Margin in dp applied on all four sides of every label; it is converted to pixels once per
     * label.
     */
    private static int marginDp = 5;
    /**
     * Character cap for the joined comment text; anything past it is cut off.
     */
    private static int MAX_LENGTH = 20;
    private DishCommentContainer container;
    private List<String> comments;
    private EditText editText;
    private FragmentActivity activity;

    public DishCommentFiller(FragmentActivity activity, DishCommentContainer container) {
        this.activity = activity;
        this.container = container;
    }

    public void fillComments() {
        // A null or empty list returns after removeAllViews, so the container is left
        // empty.
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }
        for (int index = 0; index < comments.size(); index++) {
            // Inflated without attaching to the container, so the item gets fresh LinearLayout
            // margins before addView.
            TextView textView = (TextView) activity.getLayoutInflater()
                    .inflate(R.layout.platform_dish_default_comment_item,
                            container, false);

            textView.setText(comments.get(index));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(activity, marginDp);
            layoutParams.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(layoutParams);
            // The index tag marks the view as a preset label; onClick only checks that the tag is
            // an Integer and never reads its value.
            textView.setTag(index);
            textView.setOnClickListener(this);
            container.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        // Until setEditText has been called, taps on labels are ignored.
        if (editText == null) {
            return;
        }
        if ((v instanceof TextView) && (v.getTag() instanceof Integer)) {
            TextView textView = (TextView) v;
            if (TextUtils.isEmpty(textView.getText().toString())) {
                return;
            }
            String oldComment = editText.getText().toString();
            //如果原有备注为空，拼加的时候不需要加“；”
            String comment = TextUtils.isEmpty(oldComment) ? textView.getText().toString() :
                    oldComment + "；" + textView.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                //超过最大长度时截断
                if (comment.length() > MAX_LENGTH) {
                    comment = comment.substring(0, MAX_LENGTH);
                }
                //当备注以“；”(全角分号)结尾时，除去最后一个全角分号
                if (comment.endsWith("；")) {
                    comment = comment.substring(0, comment.length() - 1);
                }
                editText.setText(comment);
                //将光标置于输入框内容末尾
                editText.setSelection(comment.length());
            }
        }
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
