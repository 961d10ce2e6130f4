/*
 * Shows the help center full screen by putting a HelpCenterContainerFragment into fl_container.
 * The intent's entry tag goes into the fragment's arguments, and its page mode goes through a
 * setter. The activity registers itself as the back listener, so the container's back button ends
 * in onBackPressed. After recreation the existing container is reused, and only the listener and
 * page mode are set again. When the entry tag is 1, a fixed question detail page is pushed on top
 * once the container is in place.
 */
package com.sankuai.erp.setting.helpcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.sankuai.erp.setting.R;
import com.sankuai.erp.widget.guidestate.GuideInstance;

public class HelpCenterActivity extends AppCompatActivity implements HelpCenterContainerFragment.BackListener {
    public static final String ENTRY_TAG = "entry_tag";
    public static final String PAGE_MODE = "page_mode";

    private static final String GUIDE_PRINT_HELPER_CENTER_URL = "https://helpcenter.example/FAQ/257";

    private HelpCenterContainerFragment helpCenterContainerFragment;

    /**
     * Stays 11 whenever the intent has no page mode extra. The container's own default only
     * applies if setPageMode is never called.
     */
    private int mPageMode = 11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.setting_activity_helpcenter);
        getWindow().setBackgroundDrawable(null);
        init();
    }


    public void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        Fragment restored = fragmentManager.findFragmentById(R.id.fl_container);
        // A restored container keeps its arguments but not the listener or page mode, which are
        // plain fields, so both are set again and no second container is added. The entry tag is
        // not re-read on this path.
        if (restored instanceof HelpCenterContainerFragment) {
            helpCenterContainerFragment = (HelpCenterContainerFragment) restored;
            helpCenterContainerFragment.setBackListener(this);
            if (null != getIntent()) {
                mPageMode = getIntent().getIntExtra(PAGE_MODE, 11);
            }
            helpCenterContainerFragment.setPageMode(mPageMode);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == transaction) {
            return;
        }
        helpCenterContainerFragment = new HelpCenterContainerFragment();
        int entryTag = 0;
        if (null != getIntent()) {
            entryTag = getIntent().getIntExtra(ENTRY_TAG, 0);
            Bundle bundle = new Bundle();
            bundle.putInt(ENTRY_TAG, entryTag);
            helpCenterContainerFragment.setArguments(bundle);
            mPageMode = getIntent().getIntExtra(PAGE_MODE, 11);
        }
        helpCenterContainerFragment.setBackListener(this);
        helpCenterContainerFragment.setPageMode(mPageMode);
        // The container becomes the primary navigation fragment, so back presses can pop the pages
        // it pushes on its child back stack.
        transaction.setPrimaryNavigationFragment(helpCenterContainerFragment);
        transaction.add(R.id.fl_container, helpCenterContainerFragment);
        // The transaction runs later on the main thread; allowing state loss avoids an exception
        // if state was already saved.
        transaction.commitAllowingStateLoss();

        //入口标记为1时打开打印机帮助页
        if (entryTag == 1) {
            // Posting to the main thread lets the just-committed transaction run first, so the
            // container is attached before showFragment asks its child fragment manager for work.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    showGuidePrintHelper();
                }
            });
        }
    }

    private void showGuidePrintHelper() {
        if (helpCenterContainerFragment == null) return;
        // The detail page opens only if guide state 32 or 64 is active. It is pushed without a
        // back stack entry.
        if(GuideInstance.INSTANCE.getGuideState(32).isActive()
        || GuideInstance.INSTANCE.getGuideState(64).isActive()){
            Bundle bundle = new Bundle();
            bundle.putString("question_url", GUIDE_PRINT_HELPER_CENTER_URL);
            helpCenterContainerFragment.showFragment("QuestionDetailFragment", bundle, false);
        }
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }
}
