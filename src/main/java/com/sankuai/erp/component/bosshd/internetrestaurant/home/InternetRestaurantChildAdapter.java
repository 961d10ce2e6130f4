/*
 * Binds the rows under one home column: a MenuItem becomes a row with name, message and one state
 * badge, and a DivideItem becomes a spacer row. A click on the drink-sell row opens an activation
 * dialog only when that row is closed. A waimai row opens the component-center fragment, and any
 * other row opens a service fragment for the item. Both fragments are added over the hidden home
 * fragment on the back stack, and the click is logged with its business status.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.home;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.drinkactivate.DrinkActivationManager;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.DivideItem;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuItem;
import com.sankuai.erp.component.bosshd.internetrestaurant.common.InternetRestaurantConstants;
import com.sankuai.erp.component.bosshd.internetrestaurant.common.PageCids;
import com.sankuai.erp.component.bosshd.internetrestaurant.service.InternetRestaurantServiceFragment;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.widget.activate.ActivateSuccessDialog;
import com.sankuai.erp.widget.activate.DrinkActivateDialog;
import com.sankuai.erp.widget.activate.HashUtils;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.HashMap;
import java.util.List;

public class InternetRestaurantChildAdapter extends ItemAdapter<Object> {

    private static final String TAG = "InternetRestaurantChildAdapter";

    /**
     * Constructor context; clicks need it to be a FragmentActivity to open fragments.
     */
    private Context context = null;

    private LayoutInflater inflater = null;

    public InternetRestaurantChildAdapter(Context context, List<Object> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        // Two delegates pick the row layout by item type; both route binding to bindSubItem, which
        // does nothing for a DivideItem.
        addItemViewDelegate(new AdapterDelegate<Object>() {
            @Override
            public int getItemViewType() {
                return R.layout.bosshd_internetrestaurant_sub_item;
            }

            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof MenuItem;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, Object item, int position) {
                bindSubItem(holder, item, position);
            }
        });
        addItemViewDelegate(new AdapterDelegate<Object>() {
            @Override
            public int getItemViewType() {
                return R.layout.bosshd_internetrestaurant_sub_item_divide;
            }

            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof DivideItem;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, Object item, int position) {
                bindSubItem(holder, item, position);
            }
        });

        this.context = context;
    }

    /**
     * The home fragment passes a list that starts and ends with a DivideItem around the column's
     * sub menus.
     */
    @Override
    public void setData(@Nullable List<Object> data) {
        super.setData(data);
    }

    private void bindSubItem(BaseViewHolder2 holder, Object item, int position) {
        if (item instanceof MenuItem) {
            MenuItem menuItem = (MenuItem) item;
            holder.setText2(R.id.bosshd_item_name, menuItem.name)
                    .setText2(R.id.bosshd_item_name_desc, menuItem.message);
            // Every state badge is reset first because recycled holders still show the badges of
            // the item they bound before.
            holder.findView(R.id.bosshd_item_state_close).setVisibility(View.GONE);
            holder.findView(R.id.bosshd_item_state_on).setVisibility(View.GONE);
            holder.findView(R.id.bosshd_item_state_on_drink_activate).setVisibility(View.GONE);
            // Rows in STATUS_WAIT get only their text and the wait badge: no other state badge
            // and no click listener.
            if (menuItem.businessStatus == InternetRestaurantConstants.STATUS_WAIT) {
                holder.findView(R.id.bosshd_item_state_wait).setVisibility(View.VISIBLE);
                // Cleared explicitly because the holder may be reused from a clickable row that
                // still carries its tag and listener.
                holder.getRootView().setTag(null);
                holder.getRootView().setOnClickListener(null);
                return;
            }
            // Status 2 shows the close badge whatever the id; any other status shows the
            // drink-activate badge for id 1700 and the plain on badge otherwise, e.g. status 1
            // with id 100 shows the on badge.
            View state = null;
            if (menuItem.businessStatus == InternetRestaurantConstants.STATUS_CLOSE) {
                state = holder.findView(R.id.bosshd_item_state_close);
            } else {
                if (TextUtils.equals(menuItem.menuId, InternetRestaurantConstants.ID_DRINK_ACTIVATE)) {
                    state = holder.findView(R.id.bosshd_item_state_on_drink_activate);
                } else {
                    state = holder.findView(R.id.bosshd_item_state_on);
                }
            }
            // Hidden here since a reused holder may have shown the wait badge for an earlier item.
            holder.findView(R.id.bosshd_item_state_wait).setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            View view = holder.getRootView();
            // Captured so the listener and the activation success callback read and update this
            // same object, which is also stored as the row's tag.
            final MenuItem currentItem = menuItem;
            view.setTag(menuItem);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening fragments needs the activity's support fragment manager, so any
                    // other context ends with a data error toast.
                    if (context == null || !(context instanceof FragmentActivity)) {
                        ToastUtils.showShortRes(R.string.bosshd_common_data_error);
                        return;
                    }
                    MenuItem menuItem = (MenuItem) v.getTag();
                    if (menuItem == null) {
                        return;
                    }
                    // 特殊块 饮品售卖模块
                    if (menuItem != null && TextUtils.equals(menuItem.menuId, InternetRestaurantConstants.ID_DRINK_ACTIVATE)) {
                        // After a successful activation sets this item's status to 1, later clicks
                        // on the row stop here.
                        if (currentItem.businessStatus != InternetRestaurantConstants.STATUS_CLOSE) {
                            return;   // 非暂停营状态 不予处理
                        }
                        showActivateDialog(holder, currentItem);
                        return;
                    }
                    FragmentActivity activity = (FragmentActivity) context;
                    FragmentManager manager = activity.getSupportFragmentManager();
                    Fragment fragment = null;
                    // For the waimai id the fragment comes from the component center; if that
                    // returns null, the generic service fragment is used, as for any other id.
                    if (menuItem != null && TextUtils.equals(menuItem.menuId, InternetRestaurantConstants.ID_WAIMAI)) {
                        fragment = createWaimaiFragment();
                    }
                    if (fragment == null) {
                        fragment = InternetRestaurantServiceFragment.newInstance().setRestaurant(menuItem);
                    }
                    // Hides the home fragment found by its tag and adds the new one in the same
                    // container on the back stack, so back pops it and shows home again, whose
                    // onHiddenChanged then reloads the menu.
                    manager.beginTransaction().hide(manager.findFragmentByTag(InternetRestaurantHomeFragment.FRAGMENT_TAG)).add(R.id.home_container, fragment).addToBackStack(null).commit();

                    // The click event carries the item's bid and its business status under the
                    // shared key, logged against the page id.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(InternetRestaurantConstants.KEY_BUSINESS_STATUS, menuItem.businessStatus);
                    StatisticsUtils.logClickWithMap(PageCidUtil.getPageKey(this), menuItem.bid, PageCids.PAGE_CID, map);
                }
            });
        } else if (item instanceof DivideItem) {

        }
    }

    /**
     * The dialog's activate step sends the entered code to the activation manager, reports the
     * result to the dialog, then rechecks activation and stores a hashed form of that boolean in
     * default shared preferences. Recheck failures are ignored, and activation errors go to the
     * dialog's onError.
     */
    private void showActivateDialog(BaseViewHolder2 holder, MenuItem item) {
        DrinkActivateDialog dialog = new DrinkActivateDialog(context) {
            @Override
            public void activate(String code, WidgetActivateDialog.ActivateCallback callback) {
                final WidgetActivateDialog.ActivateCallback dialogCallback = callback;
                DrinkActivationManager.getInstance().activateDrink2(code, new DrinkActivationManager.ActivateCallback() {
                    @Override
                    public void onResult(boolean result) {
                        dialogCallback.onResult(result);
                        DrinkActivationManager.getInstance().checkIsActivate(new DrinkActivationManager.CheckActivateCallback() {
                            @Override
                            public void onResult(boolean result) {
                                PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                                        .putString("sp_key_drink_activate", HashUtils.generateKey("" + result))
                                        .apply();

                            }

                            @Override
                            public void onFailure(String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dialogCallback.onError(errorMsg);
                    }
                });
            }
        };
        // When the success dialog finishes, the row swaps the close badge for the on badge and the
        // item status becomes 1, so the listener no longer treats it as closed.
        dialog.setSuccessCallback(new ActivateSuccessDialog.SuccessCallback() {
            @Override
            public void onFinished() {
                holder.findView(R.id.bosshd_item_state_close).setVisibility(View.GONE);
                holder.findView(R.id.bosshd_item_state_on).setVisibility(View.VISIBLE);
                item.businessStatus = 1; // 激活成功 更新状态
            }
        });
        dialog.show();
    }

    /**
     * Asks the component center for the waimai fragment by group and path and, when one exists,
     * adds a from argument naming this screen; it can return null.
     */
    private Fragment createWaimaiFragment() {
        Fragment fragment = ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder().setComponentGroup(InternetRestaurantConstants.PACKAGE_WAIMAI).setPath(InternetRestaurantConstants.FRAGMENT_WAIMAI).build());
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", InternetRestaurantConstants.FROM_INTERNET_RESTAURANT);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

}
