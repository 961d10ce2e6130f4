/*
 * Holds one question's title and answer text, which `LoginQuestionList` shows in a single row;
 * both fields can be replaced through setters.
 */
package com.sankuai.erp.bind.questionpage;

public class QuestionItem {

    private String title;
    private String content;

    public QuestionItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
