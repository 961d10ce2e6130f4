package com.sankuai.erp.bind.questionpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The login FAQ page that the login and master-POS pages open: its five questions, each above
 * its answer, and the back button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LoginQuestionTest {

    /** Job: the five questions are listed in order with their answers; back closes the page. */
    @Test
    public void questionsAreListedAndBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Logger2.addPrinter((level, tag, message, t) -> { });
        LoginQuestionActivity page = Robolectric.buildActivity(LoginQuestionActivity.class,
                new Intent(app, LoginQuestionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = new ArrayList<>();
        collectRows(page.findViewById(R.id.login_question_list_layout), rows);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            expected.add(text(app, "bind_login_question_title_" + i) + " / " + text(app, "bind_login_question_text_" + i));
        }
        assertEquals(expected, rows);

        page.findViewById(R.id.jumpback).performClick();
        assertTrue(page.isFinishing());
    }

    private static String text(Application app, String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /** Each question row (a child of the list's recycler) as "title / answer", in list order. */
    private static void collectRows(View view, List<String> rows) {
        if (view.getParent() instanceof RecyclerView) {
            rows.add(((TextView) view.findViewById(R.id.login_question_title)).getText() + " / "
                    + ((TextView) view.findViewById(R.id.login_question_content)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }
}
