/*
 * Runs the store-selection step of the binding flow inside a view tree owned by BindFlowActivity.
 * The constructor builds a BindPoiPresenter, which registers itself back through setPresenter,
 * then finds the views and wires the clicks. reloadPois asks the presenter, through release, to
 * fetch stores, and the result arrives in showPois: one store is bound at once by simulating a
 * bind click, several are listed with the first preselected, and none shows an empty state that
 * leads back to login. Presenter outcomes come back as dialogs, a success screen or a return to
 * login, mostly skipped once the activity is gone or finishing.
 */
package com.sankuai.erp.bind.bindpoi;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.core.basis.BaseFragment;
import com.sankuai.erp.bind.ErrorDeviceTipsDialog;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bindflow.BindFlowActivity;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BindPoiFragment extends BaseFragment implements PoiTableView.PoiSelectListener, BindPoiContract.View2 {
    public static final String TAG = "BindPoiFragment";

    private static final int REQUEST_CODE = 1;
    private ViewGroup rootView;
    private ViewGroup multiPoiRoot;
    private ViewGroup noPoiRoot;
    private Button emptyButton;
    private Button bindButton;
    private BindFlowActivity activity;
    private BindPoiContract.Presenter presenter;
    /**
     * Last list given to showPois, kept so the confirm and notice dialogs can tell whether there
     * is still a list to pick from.
     */
    private List<PoiInfo> pois;
    /**
     * True once showPois got a non-empty list; decides whether the bind button binds or returns to
     * login.
     */
    private boolean hasPoi;

    private PoiTableView poiTable;
    /**
     * Store the bind button acts on; cleared by hidePoiViews and set by a single result or a table
     * selection.
     */
    private PoiInfo selectedPoi;

    @Override
    public void setPresenter(@NonNull BindPoiContract.Presenter presenter) {
        assignPresenter(presenter);
    }

    /**
     * Calls init() directly, so rootView must already hold the bind, empty, list and empty-state
     * views when this is constructed.
     */
    public BindPoiFragment(BindFlowActivity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;
        init();
    }

    @Override
    public void init() {
        presenter = new BindPoiPresenter(this);
        findViews();
        bindListeners();
    }

    /**
     * presenter.release() is what starts the store request in BindPoiPresenter. The views are
     * hidden first so no stale list or selection stays on screen while it runs.
     */
    public void reloadPois() {
        hidePoiViews();
        presenter.release();
    }

    public void hidePoiViews() {
        multiPoiRoot.setVisibility(View.GONE);
        noPoiRoot.setVisibility(View.GONE);
        selectedPoi = null;
    }

    public void showNoPoi() {
        multiPoiRoot.setVisibility(View.GONE);
        noPoiRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Clearing the presenter's subscriptions cancels a pending store request, so its result no
        // longer reaches this view.
        presenter.detach();
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        // With the activity nulled, isActivityAlive() returns false, so the guarded show methods
        // return early from then on.
        activity = null;
    }


    private void findViews() {
        bindButton = rootView.findViewById(R.id.bt_bind_login);
        emptyButton = rootView.findViewById(R.id.btn_empty);
        multiPoiRoot = rootView.findViewById(R.id.multi_poi_root);
        noPoiRoot = rootView.findViewById(R.id.bind_no_poi);
        poiTable = rootView.findViewById(R.id.tableview_poi);
    }

    private void bindListeners() {
        poiTable.setPoiSelectListener(this);
        // throttle repeated clicks on the bind button to one per 2 seconds
        RxView.clicks(bindButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no stores, the same button sends the user back to login. bindPoi returns at
                // once if selectedPoi is null.
                if (hasPoi) {
                    presenter.bindPoi(selectedPoi, false);
                } else {
                    activity.showLogin();
                }
            }
        });
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showLogin();
            }
        });
    }


    public void assignPresenter(@NonNull BindPoiContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPois(List<PoiInfo> data) {
        // The list is stored before the alive check so the dialogs can see it even when nothing is
        // drawn.
        pois = data;
        if (!isActivityAlive()) {
            return;
        }
        if (data == null || data.isEmpty()) {
            showEmptyState();
        } else {
            hasPoi = true;
            // Example: a single store is bound with no user action, while three stores show the
            // list with the first already selected.
            if (data.size() == 1) {
                selectSinglePoi(data.get(0));
            } else if (data.size() > 1) {
                showPoiList(data);
            }
        }
    }

    private void selectSinglePoi(PoiInfo data) {
        // hidePoiViews sets selectedPoi to null, so it must run before the store is assigned
        // below.
        hidePoiViews();
        UserCenter.INSTANCE.updatePoiId(activity, data.getPoiId());
        UserCenter.INSTANCE.updatePoiName(activity, data.getName());
        selectedPoi = data;
        AppConfigUtil.savePoi(selectedPoi);
        bindButton.setEnabled(true);
        // performClick runs the throttled RxView listener, which calls bindPoi(selectedPoi, false)
        // because hasPoi is now true.
        bindButton.performClick();
    }

    private void showPoiList(List<PoiInfo> data) {
        noPoiRoot.setVisibility(View.GONE);
        multiPoiRoot.setVisibility(View.VISIBLE);
        // Preselecting the first store enables the bind button and tells the table which row to
        // unmark on the next tap.
        selectPoi(data.get(0));
        poiTable.setupRecyclerList(data);
    }

    private void selectPoi(PoiInfo data) {
        if (data == null) {
            return;
        }
        data.setSelected(true);
        onPoiSelected(data);
        poiTable.setCurrentPoi(data);
    }

    @Override
    public void showRetryError(String message) {
        if (!isActivityAlive()) {
            return;
        }
        // The only button dismisses the dialog and returns to login; back and outside touches
        // cannot close it.
        MessageDialog.builder().setTitle("").setMessage(message).setRightText("返回重试").setCancelable(false).showLeftButton(false).showRightButton(true).setCanceledOnTouchOutside(false).setRightClickListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                activity.showLogin();
            }
        }).build(activity).show();
    }

    @Override
    public void showBindSuccess() {
        if (!isActivityAlive()) {
            return;
        }
        activity.showBindResult();
    }

    @Override
    public void showConfirmBind(String message) {
        if (!isActivityAlive()) {
            return;
        }
        // The left button repeats the bind for the current selection with force set to true.
        MessageDialog.builder().setTitle("").setMessage(message).setLeftText("确认绑定").setRightText("暂不绑定").setCancelable(false).showLeftButton(true).showRightButton(true).setCanceledOnTouchOutside(false).setLeftClickListener(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                presenter.bindPoi(selectedPoi, true);
                dialog.dismiss();
            }
        }).setRightClickListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (!isActivityAlive()) {
                    return;
                }
                // With more than one store, the user stays on the list to pick another; with one
                // or none, the flow goes back to login.
                if (pois != null && pois.size() > 1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    activity.showLogin();
                }
            }
        }).build(activity).show();
    }


    @Override
    public void showNotice(String message) {
        if (!isActivityAlive()) {
            return;
        }
        MessageDialog.builder().setTitle("").setMessage(message).setLeftText("我知道了").showRightButton(false).showLeftButton(true).setCancelable(false).setLeftClickListener(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (!isActivityAlive()) {
                    return;
                }
                // Same rule as the confirm dialog's decline button.
                if (pois != null && pois.size() > 1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    activity.showLogin();
                }
            }
        }).build(activity).show();
    }

    @Override
    public void showErrorDialog(String url) {
        if (!isActivityAlive()) {
            return;
        }
        // The presenter passes the error's display message into this parameter.
        ErrorDeviceTipsDialog errorDialog = new ErrorDeviceTipsDialog(activity);
        errorDialog.setUrl(url);
        errorDialog.show();
    }

    @Override
    public void navigateToLogin() {
        activity.showLogin();
    }


    private void showEmptyState() {
        hasPoi = false;
        showNoPoi();
    }

    @Override
    public void onPoiSelected(PoiInfo data) {
        // Also reached from the table on each tap, so the saved store tracks the latest selection.
        selectedPoi = data;
        bindButton.setEnabled(true);
        AppConfigUtil.savePoi(data);
    }

    @Override
    public void showLoading() {
        if (!isActivityAlive()) {
            return;
        }
        activity.showLoading();
    }

    @Override
    public void showLoading(String msg) {
        if (!isActivityAlive()) {
            return;
        }
        activity.showLoading(msg);
    }

    @Override
    public void dismissLoading() {
        if (!isActivityAlive()) {
            return;
        }
        activity.dismissLoading();
    }

    private boolean isActivityAlive() {
        // A null activity (after onDestroy) or one that is finishing counts as gone.
        return !(activity == null || activity.isFinishing());
    }
}
