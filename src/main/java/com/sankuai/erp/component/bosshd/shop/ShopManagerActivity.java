/*
 * Builds a two-tab shop management screen on top of BaseTabActivity, and hides the soft keyboard
 * when a tap lands outside the focused text field. The tab hooks work together: onCreateTabs lists
 * the tabs, each tagged with a permission code, and isEnableShowTab uses that tag to decide
 * whether the tab is shown. onCreateFragment builds the page for a tab, and onTabChanged logs a
 * view event on each switch. Keyboard handling sits in dispatchTouchEvent, so it sees every touch
 * before any child view does.
 */
package com.sankuai.erp.component.bosshd.shop;

import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseTabActivity;
import com.sankuai.erp.component.bosshd.base.activity.TabItem;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.component.bosshd.shop.business.ui.fragment.BusinessSettingFragment;

import java.util.ArrayList;

public class ShopManagerActivity extends BaseTabActivity {
    public static final int TAB_SHOP_INFO = 0; // 门店信息
    public static final int TAB_BUSINESS_SETTING = 1; // 营业设置

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so the keyboard is hidden at most once per gesture, not
        // on every move.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                // v is non-null here because isShouldHideInput returns false for a null view.
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap itself.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     * @param v 点击时的view
     * @param event MotionEvent
     * @return 是否隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; with no focus or any other focused view the keyboard is
        // left as it is.
        if ((v != null) && (v instanceof EditText)) {
            int[] location = { 0, 0 };
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside because the comparisons are strict. Example: a field at left
            // 100, top 200, 300 wide and 50 high gives right 400 and bottom 250. A tap at (150,
            // 220) is inside and returns false, while a tap at (100, 220) returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was forced open.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getString(R.string.bosshd_shop_title));
    }

    @Override
    protected Fragment onCreateFragment(TabItem tab) {
        // Any tab id other than the two constants gets a null fragment.
        if (tab.tabId == TAB_SHOP_INFO) {
            return new ShopManagerFragment();
        } else if (tab.tabId == TAB_BUSINESS_SETTING) {
            return new BusinessSettingFragment();
        }
        return null;
    }

    @Override
    protected ArrayList<TabItem> onCreateTabs() {
        ArrayList<TabItem> tabItems = new ArrayList<>();
        // The third argument is the tab's permission tag checked in isEnableShowTab. It matches
        // the codes returned by getPermissionCode.
        tabItems.add(new TabItem(TAB_SHOP_INFO, getString(R.string.bosshd_shop_info), "2301"));
        tabItems.add(new TabItem(TAB_BUSINESS_SETTING, getString(R.string.bosshd_shop_operate), "2801"));
        return tabItems;
    }

    @Override
    protected void onTabChanged(@Nullable TabItem last, @NonNull TabItem current) {
        super.onTabChanged(last, current);
        // Every tab other than TAB_SHOP_INFO, which here means the business-setting tab, logs the
        // second key.
        String eventKey = (current.tabId == TAB_SHOP_INFO ? "b_lo8fus00" : "b_savesettings");
        StatisticsUtils.logView(getPageInfoKey(), eventKey, getPageCid());
    }

    @Override
    protected String[] getPermissionCode() {
        // These are the same codes as the tab tags in onCreateTabs, so the two lists need to
        // change together.
        return new String[]{"2301", "2801"};
    }

    @Override
    protected boolean isEnableShowTab(TabItem tab) {
        // A tab with an empty or null tag is shown without a check; otherwise its tag must be
        // granted.
        return TextUtils.isEmpty(tab.tag) || PermissionCenter.getInstance().hasPermission(new String[]{tab.tag});
    }

    @Override
    public String getPageCid() {
        return "c_mpbg9irq";
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
}
