/*
 * Two-column version of the common-question category view. It is a FrameLayout whose inflated
 * layout holds a title, two question lists and a find-more link. bindCategory splits the problems
 * into up to five rows per column, ten in total, and shows find-more only when there are ten or
 * more. A click on a row or on find-more first notifies the optional QuestionViewDelegate, then
 * asks the optional fragment switch listener to open the question detail. Unlike the single-column
 * view, it reads no XML attributes.
 */
package com.sankuai.erp.setting.helpcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.setting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题分类显示 副本2，增加 ll_question_list 至 2 个
 *
 */
public class TopQuestionWideView extends FrameLayout {


    private HelpCenterContainerFragment.FragmentSwitchListener switchFragmentListener;

    /**
     * 标题视图
     */
    private TextView titleView;

    /**
     * 常见问题列表1
     */
    private LinearLayout questionList1;


    /**
     * 常见问题列表2
     */
    private LinearLayout questionList2;

    private View findMoreContainer;
    private QuestionViewDelegate questionViewDelegate;

    public TopQuestionWideView(@NonNull Context context) {
        this(context, null);
    }

    public TopQuestionWideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopQuestionWideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot set to true, the layout becomes this frame's child, which lets the
        // findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.setting_helpcenter_topquestion_view_c2, this, true);

        titleView = findViewById(R.id.tv_question_title_text);
        questionList1 = findViewById(R.id.ll_question_list_1);
        questionList2 = findViewById(R.id.ll_question_list_2);
        findMoreContainer = findViewById(R.id.find_more_container);
    }

    public void bindCategory(final ProblemResult.CategoryTO category) {
        if (category != null) {
            titleView.setText(category.getName());
            // The link stays hidden until the count check below decides whether to show it.
            findMoreContainer.setVisibility(View.INVISIBLE);
            findMoreContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (questionViewDelegate != null) {
                        questionViewDelegate.onAction(QuestionViewDelegate.TYPE_MORE_CLICK);
                    }
                    // Uses the more URL of the category captured when this listener was set.
                    openQuestionDetail(category.getMoreUrl());
                }
            });
        }

        if (category != null && category.getProblems() != null) {

            List<ProblemResult.ProblemTO> firstColumn = new ArrayList<>();
            List<ProblemResult.ProblemTO> secondColumn = new ArrayList<>();


            // Traced splits: 3 problems gives 3 and 0 rows; 8 gives items 0-4 and 5-7; 14 gives
            // items 0-4 and 5-9, and the last four are not shown. The subList results are views of
            // the original list.
            if (category.getProblems().size() <= 5) {
                firstColumn = category.getProblems();
            } else if (category.getProblems().size() > 5 && category.getProblems().size() <= 10) {
                firstColumn = category.getProblems().subList(0, 5);
                secondColumn = category.getProblems().subList(5, category.getProblems().size());
            } else {
                firstColumn = category.getProblems().subList(0, 5);
                secondColumn = category.getProblems().subList(5, 10);
            }

            fillQuestionList(firstColumn, questionList1);
            // The second list is filled even when its input is empty, which clears rows left from
            // an earlier bind.
            fillQuestionList(secondColumn, questionList2);

            // Ten or more problems shows the link: 10 shows it, 9 does not.
            findMoreContainer.setVisibility(category.getProblems().size() >= 10 ? VISIBLE : INVISIBLE);
        }

    }

    /**
     * 填充问题列表
     *
     * @param questions    问题内容
     * @param questionList 填充到的问题列表控件
     */
    private void fillQuestionList(List<ProblemResult.ProblemTO> questions, LinearLayout questionList) {
        if (questionList != null) {
            // Removing the old rows first makes rebinding replace the content.
            questionList.removeAllViews();
            for (final ProblemResult.ProblemTO question : questions) {
                View questionItem = View.inflate(questionList.getContext(), R.layout.question_listview_item, null);
                TextView questionTitleText = questionItem.findViewById(R.id.question_item_title);
                questionTitleText.setText(question.getDesc());
                questionItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (questionViewDelegate != null) {
                            questionViewDelegate.onAction(QuestionViewDelegate.TYPE_ITEM_CLICK);
                        }
                        //点击跳转到帮助中心内的问题详情页面
                        openQuestionDetail(question.getUrl());
                    }
                });
                // Each row was inflated without a parent, so it is added here with full width and
                // wrapped height.
                questionList.addView(questionItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    //打开指定url
    private void openQuestionDetail(String url) {
        if (switchFragmentListener != null) {
            Bundle data = new Bundle();
            data.putString("question_url", url);
            // The detail fragment is named by a string and receives the URL under question_url.
            switchFragmentListener.onFragmentSwitch("QuestionDetailFragment", data);
        }
    }

    /**
     * Without this listener, clicks only reach the delegate and open nothing.
     */
    public void setSwitchFragmentListener(HelpCenterContainerFragment.FragmentSwitchListener switchFragmentListener) {
        this.switchFragmentListener = switchFragmentListener;
    }

    public void setQuestionViewDelegate(QuestionViewDelegate questionViewDelegate) {
        this.questionViewDelegate = questionViewDelegate;
    }
}
