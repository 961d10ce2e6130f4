/*
 * Shows a full-screen page of five login questions with their answers, read from string resources
 * into a `LoginQuestionList`. Tapping the back control closes the page.
 */
package com.sankuai.erp.bind.questionpage;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.R;

import java.util.ArrayList;
import java.util.List;

public class LoginQuestionActivity extends BaseBindActivity implements View.OnClickListener {

    ScrollView scrollView;
    LoginQuestionList mLoginQuestionListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets `FLAG_FULLSCREEN` for this window before the content is attached, so the status bar
        // is hidden for the whole page.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bind_login_question);
        initView();
    }

    private void initView() {
        mLoginQuestionListLayout = findViewById(R.id.login_question_list_layout);
        scrollView = findViewById(R.id.question_scrollview);
        findViewById(R.id.jumpback).setOnClickListener(this);

        // The order of additions is the display order; entry n pairs title resource n with text
        // resource n.
        List<QuestionItem> datas = new ArrayList<>();
        datas.add(new QuestionItem(getString(R.string.bind_login_question_title_1), getString(R.string.bind_login_question_text_1)));
        datas.add(new QuestionItem(getString(R.string.bind_login_question_title_2), getString(R.string.bind_login_question_text_2)));
        datas.add(new QuestionItem(getString(R.string.bind_login_question_title_3), getString(R.string.bind_login_question_text_3)));
        datas.add(new QuestionItem(getString(R.string.bind_login_question_title_4), getString(R.string.bind_login_question_text_4)));
        datas.add(new QuestionItem(getString(R.string.bind_login_question_title_5), getString(R.string.bind_login_question_text_5)));
        mLoginQuestionListLayout.setupRecyclerList(datas);
        mLoginQuestionListLayout.setBackgroundResource(R.color.widgetPageTitleBgColor);
        // The list gives up focus and the scroll view requests it, so initial focus lands on the
        // scroll view rather than on a list row.
        mLoginQuestionListLayout.setFocusable(false);

        scrollView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
