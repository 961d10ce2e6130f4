/*
 * A dialog fragment that hosts help center navigation: it always starts with the home page in
 * helpcenter_container, then pushes further pages through its child fragment manager. Child pages
 * never navigate directly. Instead they get the fragmentSwitchListener built here, which routes to
 * showFragment with a back stack entry, and the shared backListener, which is either injected by
 * the host or a default that dismisses this dialog. The two dialog tags are shown on the
 * activity's fragment manager instead. setBackListener and setPageMode must be called before the
 * view is built for the home page to receive them.
 */
package com.sankuai.erp.setting.helpcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.setting.R;

/**
 * 帮助中心入口
 */
@Route(group = "com.sankuai.erp.component.setting", name = "HelpCenterContainerFragment")
public class HelpCenterContainerFragment extends BaseFragmentDialog implements Router {
    public static final String ENTRY_TAG_KEY = "entry_tag";

    private FragmentSwitchListener fragmentSwitchListener;
    private BackListener backListener;

    /**
     * Handed to HelpCenterFragment as its title mode when the home page is created.
     */
    private int pageMode = 10;

    public static final String FRAGMENT_TAG = "HelpCenterContainerFragment";

    /**
     * Read from the arguments the activity sets, and forwarded to the home page so it can query by
     * entry page.
     */
    private int entryTag = 0;

    @Nullable
    public Window getDialogWindow() {
        if (null != getActivity() && null != getDialog()) {
            return getDialog().getWindow();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialogWindow();
        if (null != window) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    void showFragment(String tag, Bundle bundle, boolean addBackStack) {
        openFragment(tag, bundle, addBackStack);
    }

    private void openFragment(String fragmentTag, Bundle bundle, boolean addBackStack) {
        BaseFragmentDialog fragmentDialog = null;
        Fragment fragment = null;
        // Only the home page uses replace; every other page is added on top.
        boolean useReplaceTransAction = false;

        if (TextUtils.equals("QuestionDetailFragment", fragmentTag)) {
            fragment = QuestionDetailFragment.setupWebView();
            ((QuestionDetailFragment) fragment).setSwitchFragmentListener(fragmentSwitchListener);
            ((QuestionDetailFragment) fragment).setBackListener(backListener);
        } else if (TextUtils.equals(HelpCenterFragment.FRAGMENT_TAG, fragmentTag)) {
            fragment = HelpCenterFragment.newInstance();
            // setArguments swaps the whole Bundle, so a non-null bundle argument would replace
            // these later. initView passes null, so they stand.
            Bundle entryArgs = new Bundle();
            entryArgs.putInt(ENTRY_TAG_KEY, entryTag);
            fragment.setArguments(entryArgs);
            ((HelpCenterFragment) fragment).setSwitchFragmentListener(fragmentSwitchListener);
            ((HelpCenterFragment) fragment).setBackListener(backListener);
            ((HelpCenterFragment) fragment).setTitleMode2(pageMode);
            useReplaceTransAction = true;
        } else if (TextUtils.equals("HelpCenterSearchFragment", fragmentTag)) {
            fragment = HelpCenterSearchFragment.newInstance();
            ((HelpCenterSearchFragment) fragment).setTutorialListener(fragmentSwitchListener);
            ((HelpCenterSearchFragment) fragment).setBackListener(backListener);
        } else if (TextUtils.equals("OnlineServerDialog", fragmentTag)) {
            // Dialogs bypass the child container. The bundle and addBackStack arguments are
            // ignored for them.
            fragmentDialog = OnlineServerDialog.newInstance();
            showDialog(fragmentDialog, fragmentTag);
            return;
        } else if (TextUtils.equals("VideoTutorialDialog", fragmentTag)) {
            fragmentDialog = VideoTutorialDialog.newInstance();
            this.showDialog(fragmentDialog, fragmentTag);
            return;
        }
        // Any tag that matches none of the branches reaches this point with no fragment and does
        // nothing.
        if (fragment == null) {
            return;
        }
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (!useReplaceTransAction) {
            Fragment currentFragment = childFragmentManager.findFragmentById(R.id.helpcenter_container);
            if (currentFragment != null) {
                // Hiding instead of removing keeps the previous page and its state alive, so
                // popping the back stack shows it again as it was.
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.helpcenter_container, fragment, fragmentTag);
        } else {
            fragmentTransaction.replace(R.id.helpcenter_container, fragment, fragmentTag);
        }
        if (addBackStack) {
            fragmentTransaction.addToBackStack(fragmentTag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showDialog(DialogFragment dialogFragment, String tag) {
        if (null == getActivity()) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (null != fragmentManager) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            dialogFragment.show(fragmentTransaction, tag);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.helpcenter_fragment_container;
    }

    @Override
    protected void initView(View view) {
        // Every page switch requested by a child is recorded on the back stack. For example, a
        // question tapped on the home page adds the detail page over the hidden home page, and
        // back returns to the home page.
        fragmentSwitchListener = new FragmentSwitchListener() {
            @Override
            public void onFragmentSwitch(String tag, Bundle bundle) {
                HelpCenterContainerFragment.this.showFragment(tag, bundle, true);
            }
        };
        // A listener injected by the host before this point is kept; otherwise back dismisses this
        // dialog.
        if (backListener == null) {
            backListener = new BackListener() {
                @Override
                public void onClickBack() {
                    HelpCenterContainerFragment.this.dismiss();
                }
            };
        }
        // Must run after both listeners exist, because openFragment hands them to the new home
        // page.
        showFragment(HelpCenterFragment.FRAGMENT_TAG, null, false);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        Bundle bundle = getArguments();
        if (bundle != null) {
            entryTag = bundle.getInt(ENTRY_TAG_KEY, 0);
        }
    }

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    public interface FragmentSwitchListener {
        void onFragmentSwitch(String tag, Bundle bundle);
    }

    public interface BackListener {
        void onClickBack();
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }
}
