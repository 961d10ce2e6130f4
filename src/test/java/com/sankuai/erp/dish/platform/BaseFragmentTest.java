/*
 * Checks that a fragment nested in another fragment's child manager ends up with STATE_SHOWN as
 * its latest state after the parent is hidden and shown again through the activity's fragment
 * manager. Page is a minimal BaseFragment whose view is a FrameLayout carrying the CONTAINER id
 * and which records every state it is given, in call order.
 */
package com.sankuai.erp.dish.platform;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu pages' visibility dispatch: the cashier page hides and shows DishMenuContainerFragment,
 * which passes that on to the pages inside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    /** A page inside a parent that is hidden and shown again is told it is shown. */
    @Test
    public void childOfAShownParentIsReportedShown() {
        // Adds a printer that ignores every log call, so logging during fragment changes prints
        // nothing.
        Logger2.addPrinter((level, tag, message, t) -> { });
        // setup() takes the activity through create, start and resume, so the fragments added next
        // attach to a resumed host.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page parent = new Page();
        // commitNow runs the add at once, so the parent's view with the CONTAINER id exists before
        // the child is added into it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        Page child = new Page();
        // Adding through the parent's child fragment manager is what makes this a nested page.
        parent.getChildFragmentManager().beginTransaction().add(Page.CONTAINER, child).commitNow();

        // Hide and show are each committed at once, so the parent goes hidden and then shown
        // before the assertion.
        activity.getSupportFragmentManager().beginTransaction().hide(parent).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(parent).commitNow();
        // Only the last recorded state is checked. The cast unboxes it so both arguments are
        // numeric.
        assertEquals(BaseFragment.STATE_SHOWN, (int) child.states.get(child.states.size() - 1));
    }

    public static class Page extends BaseFragment {
        static final int CONTAINER = 0x7f0f0001;
        /**
         * Holds every state passed to onStateChanged, in call order.
         */
        final List<Integer> states = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(inflater.getContext());
            // The child fragment manager looks up this id to place the child.
            view.setId(CONTAINER);
            return view;
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void onStateChanged(int state) {
            states.add(state);
        }
    }
}
