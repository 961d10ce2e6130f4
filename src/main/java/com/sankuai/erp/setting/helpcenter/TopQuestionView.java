/*
 * LinearLayout that shows one category of common questions: a title, at most five clickable rows
 * and a find-more link. XML attributes can set an initial title and a background icon, and
 * bindCategory replaces that title with the category name. A click on a row or on find-more first
 * notifies the optional QuestionViewDelegate. It then asks the optional fragment switch listener
 * to open the detail screen, passing the URL under question_url. Both listeners are set after
 * construction, and while either is absent its step is skipped.
 */
package com.sankuai.erp.setting.helpcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.setting.R;

import java.util.List;

/**
 * 常见问题分类显示视图
 *
 */
public class TopQuestionView extends LinearLayout {

    public static final String TAG = "TopQuestionView";

    /**
     * 标题视图
     */
    private TextView titleView;

    /**
     * 常见问题列表
     */
    private LinearLayout questionList;

    /**
     * 常见问题标题内容
     */
    private String title;

    /**
     * 标题图标
     */
    private int iconResId;


    public TopQuestionView(Context context) {
        this(context, null);
    }

    private HelpCenterContainerFragment.FragmentSwitchListener switchFragmentListener;

    private View findMoreContainer;
    private QuestionViewDelegate questionViewDelegate;

    public TopQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout directly, so the findViewById calls
        // below search inside it.
        View innerView = View.inflate(context, R.layout.setting_helpcenter_topquestion_view, this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopQuestionView);
            context.getResources();
            title = typedArray.getString(R.styleable.TopQuestionView_top_title);
            // -1 is the fallback when no icon attribute is given; the positive-id check below then
            // skips setting a background.
            iconResId = typedArray.getResourceId(R.styleable.TopQuestionView_top_icon, -1);
            // The TypedArray is recycled right after reading because it is a pooled resource.
            typedArray.recycle();
        }

        titleView = innerView.findViewById(R.id.tv_question_title_text);
        questionList = innerView.findViewById(R.id.ll_question_list);

        titleView.setText(title);
        if (iconResId > 0) {
            titleView.setBackground(getResources().getDrawable(iconResId));
        }

        findMoreContainer = findViewById(R.id.find_more_container);
    }

    /**
     * 绑定常见问题分类
     *
     * @param category 常见问题分类
     */
    public void bindCategory(final ProblemResult.CategoryTO category) {
        if (category != null) {
            titleView.setText(category.getName());
            // The link starts hidden here and is shown only after the problem count is checked
            // below.
            findMoreContainer.setVisibility(INVISIBLE);
            findMoreContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (questionViewDelegate != null) {
                        questionViewDelegate.onAction(QuestionViewDelegate.TYPE_MORE_CLICK);
                    }
                    // Each bind sets a new listener that captures that category, so a click uses
                    // the more URL of the most recently bound category.
                    openQuestionDetail(category.getMoreUrl());
                }

            });
        }
        if (category != null && category.getProblems() != null) {
            // At most five rows are shown; subList returns a view of the first five without
            // copying.
            if (category.getProblems().size() > 5) {
                fillQuestionList(category.getProblems().subList(0, 5), questionList);
            } else {
                fillQuestionList(category.getProblems(), questionList);
            }
            // The link shows at five or more problems. For example, 7 problems gives 5 rows plus
            // the link, and 4 gives 4 rows and no link.
            findMoreContainer.setVisibility(category.getProblems().size() >= 5 ? VISIBLE : INVISIBLE);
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
            // Old rows are removed first, so rebinding replaces the content instead of appending
            // to it.
            questionList.removeAllViews();
            for (final ProblemResult.ProblemTO question : questions) {
                // Rows are inflated with a null parent, so they receive explicit full-width,
                // wrap-content params when added.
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
                questionList.addView(questionItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void setSwitchFragmentListener(HelpCenterContainerFragment.FragmentSwitchListener switchFragmentListener) {
        this.switchFragmentListener = switchFragmentListener;
    }

    //打开指定url
    private void openQuestionDetail(String url) {
        if (switchFragmentListener != null) {
            Bundle data = new Bundle();
            // The URL goes under the question_url key, and the target fragment is named by a
            // string.
            data.putString("question_url", url);
            switchFragmentListener.onFragmentSwitch("QuestionDetailFragment", data);
        }
    }

    public void setQuestionViewDelegate(QuestionViewDelegate questionViewDelegate) {
        this.questionViewDelegate = questionViewDelegate;
    }
}
