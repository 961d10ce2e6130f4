/*
 * Shows `QuestionItem` rows in a vertical recycler list, with dividers between them. The three
 * overridden factory methods supply `BaseRecyclerView` with the adapter, the layout manager and
 * the divider decoration. Each row binds an item's title and content into two text views.
 */
package com.sankuai.erp.bind.questionpage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

public class LoginQuestionList extends BaseRecyclerView<QuestionItem> {

    /**
     * The constructors chain down to the three-argument form, so omitted arguments become a null
     * `attrs` and a `defStyleAttr` of 0.
     */
    public LoginQuestionList(Context context) {
        this(context, null);
    }

    public LoginQuestionList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginQuestionList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseRecyclerAdapter<QuestionItem> getAdapter() {
        // Each row uses the list item layout, and `bindItem` writes the item's title and content
        // into that row's two text views.
        return new BaseRecyclerAdapter<QuestionItem>(R.layout.bind_login_question_list_item) {

            @Override
            protected void bindItem(RecyclerViewHolder holder, QuestionItem item, int position) {
                holder.setText(R.id.login_question_title, item.getTitle());
                holder.setText(R.id.login_question_content, item.getContent());

            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Passing false keeps the normal top-to-bottom order instead of reversing the items.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Builds the divider with the builder's default settings only.
        return new DividerDecoration.Builder(getContext())
                .build();
    }
}
