/*
 * Hosts the promotion management screen: three tabs (active, not started, completed) and an entry
 * for creating a new promotion. Each tab is backed by a list fragment created on first use and
 * swapped into a single container. Tab clicks go through changeStatue(int), which builds the
 * fragment with its title and server status code, marks the tab as selected, and replaces the
 * container only when the fragment differs from the one shown. Opening the creation screen is
 * gated by a permission check, and the screen uses no presenter.
 */
package com.sankuai.erp.component.bosshd.discount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.discount.add.DiscountAddEntranceActivity;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.sdk.logger.SdkLog;

public class PreferentialManageActivity extends BaseMvpActivity<ManageContract.ManagePresenter>
        implements View.OnClickListener, ManageContract.ManageView {

    View tvCreatePreferntial;
    View tvPreferentialActive;
    View tvPreferentialUnstart;
    View tvPreferentialComplete;
    /**
     * The tab currently highlighted; it is null until the first changeTab call.
     */
    View selectedTab;
    /**
     * Each fragment is kept after its first creation, so later visits to the tab reuse the same
     * instance.
     */
    Fragment activeFragment;
    Fragment unstartFragment;
    Fragment completeFragment;
    /**
     * The fragment now in the container, compared by identity to skip redundant transactions.
     */
    Fragment selectedFragment;

    /**
     * Local tab indices, distinct from the status codes passed to the fragments: 0 maps to
     * STATUS_ACTIVE (1), 1 to STATUS_UNSTART (0), and 2 to STATUS_COMPLETE (4).
     */
    private static final int STATUE_ACTIVE = 0;
    private static final int STATUE_UNSTART = 1;
    private static final int STATUE_COMPLETE = 2;

    @Override
    protected void init() {
        super.init();
        initView();
        setListener();
        // The screen opens on the active tab.
        changeStatue(0);
    }

    @Override
    protected ManageContract.ManagePresenter createPresenter() {
        // No presenter is used; the tab and permission logic lives in this activity.
        return null;
    }

    private void initView() {
        setTitle(R.string.bosshd_preferential_manage_title);
        tvCreatePreferntial = findViewById(R.id.tv_create_preferentail);
        tvPreferentialActive = findViewById(R.id.tv_preferential_active);
        tvPreferentialUnstart = findViewById(R.id.tv_preferential_unstart);
        tvPreferentialComplete = findViewById(R.id.tv_preferential_complete);
    }

    private void setListener() {
        tvPreferentialActive.setOnClickListener(this);
        tvPreferentialUnstart.setOnClickListener(this);
        tvPreferentialComplete.setOnClickListener(this);
        tvCreatePreferntial.setOnClickListener(this);
    }

    private void changeStatue(int statue) {
        // Each case stores the result back in its field so the fragment is built only once. An
        // unknown index behaves like the active tab.
        switch (statue) {
            case STATUE_ACTIVE:
                activeFragment = create(activeFragment, getResources().getString(
                        R.string.bosshd_preferential_active_tab), DiscountConst.PromotionStatus.STATUS_ACTIVE);
                changeStatue(activeFragment, tvPreferentialActive, STATUE_ACTIVE);
                break;
            case STATUE_UNSTART:
                unstartFragment = create(unstartFragment, getResources().getString(
                        R.string.bosshd_preferential_unstart_tab), DiscountConst.PromotionStatus.STATUS_UNSTART);
                changeStatue(unstartFragment, tvPreferentialUnstart, STATUE_UNSTART);
                break;
            case STATUE_COMPLETE:
                completeFragment = create(completeFragment, getResources().getString(
                        R.string.bosshd_preferential_complete_tab), DiscountConst.PromotionStatus.STATUS_COMPLETE);
                changeStatue(completeFragment, tvPreferentialComplete, STATUE_COMPLETE);
                break;
            default:
                activeFragment = create(activeFragment, getResources().getString(
                        R.string.bosshd_preferential_active_tab), DiscountConst.PromotionStatus.STATUS_ACTIVE);
                changeStatue(activeFragment, tvPreferentialActive, STATUE_ACTIVE);
                break;
        }

    }

    /**
     * An existing fragment is returned untouched, so the title and status arguments are set only
     * when the fragment is first created.
     */
    private Fragment create(Fragment fragment, String title, int statue) {
        if (fragment == null) {
            fragment = new PreferentialListFragment();
            Bundle b = new Bundle();
            b.putString(PreferentialListFragment.TITLE_KEY, title);
            b.putInt(PreferentialListFragment.STATUE_KEY, statue);
            fragment.setArguments(b);
        }
        return fragment;
    }

    /**
     * The tab highlight is updated before the identity check, so clicking the current tab leaves
     * the container as it is.
     */
    private void changeStatue(Fragment fragment, View tab, int statue) {
        changeTab(tab);

        if (selectedFragment == fragment) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss lets the switch proceed even after the activity state is saved,
        // but the transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
        selectedFragment = fragment;
    }

    /**
     * Clears the previous tab's selected state before selecting the new tab; on the first call
     * there is no previous tab.
     */
    private void changeTab(View tab) {
        if (selectedTab == tab) {
            return;
        }

        if (notNull(selectedTab)) {
            selectedTab.setSelected(false);
        }
        tab.setSelected(true);
        selectedTab = tab;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_preferential_manager;
    }

    @Override
    public void onClick(View v) {
        if (v == tvPreferentialActive) {
            changeStatue(STATUE_ACTIVE);
        } else if (v == tvPreferentialUnstart) {
            changeStatue(STATUE_UNSTART);
        } else if (v == tvPreferentialComplete) {
            changeStatue(STATUE_COMPLETE);
        } else if (v == tvCreatePreferntial) {
            goCreatePage();
        }
    }

    private void goCreatePage() {
        // Checks the codes from getPermissionCode. Without the permission, a log line is written
        // and a toast shown instead of opening the screen.
        if (PermissionCenter.getInstance().hasPermission(getPermissionCode())) {
            startActivity(new Intent(this, DiscountAddEntranceActivity.class));
        } else {
            SdkLog.info("PermissionCenter", "no permission " + this.getClass().getName());
            ToastUtils.showShortRes(R.string.bosshd_no_permission_hint);
        }
    }

    @Override
    protected String[] getPermissionCode() {
        // The single permission code checked by PermissionCenter before the creation screen opens.
        return new String[]{"2307"};
    }

    private boolean notNull(Object obj) {
        return obj != null;
    }
}
