/*
 * Shows the env host and account after registration and lets the user confirm binding, either
 * directly or after an activation dialog, depending on activateMode. Both confirm buttons log a
 * click and hand poiInfo to the presenter's confirmBind, and the activation dialog's success
 * callback calls confirmBind as well. The presenter reports back through toReplaceFirstLogin2 or
 * onLoginSuccess2, which forward to the host listener. The caller sets poiInfo and activateMode
 * through setters, and both are kept in the saved state bundle across recreation.
 */
package com.sankuai.erp.bind.register;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.utils.AccountUtils;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.BindConstants;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.activate.ActivateSuccessDialog;
import com.sankuai.erp.widget.activate.DrinkActivateDialog;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RegisterSuccessFragment extends BaseBindFragment implements RegisterContract.LoginView {

    /**
     * Bundle keys written in onSaveInstanceState; the poi key is read back in onActivityCreated
     * and the mode key in onCreate.
     */
    private static final String SAVE_KEY_POI_INFO = "save_key_poi_info";
    private static final String SAVE_KEY_ACTIVATE_MODE = "save_key_activate_mode";
    /**
     * Store data forwarded to every confirmBind call; it stays null if setPoiInfo was never called
     * and no saved state holds it.
     */
    private PoiInfoReq poiInfo;
    /**
     * Must be set before the view is created, because it is read only in onViewCreated. It is
     * saved with the instance state and restored in onCreate on recreation.
     */
    private boolean activateMode = true;

    @Override
    protected BindCallback createBinding() {
        return providePresenter();
    }

    /**
     * Subclasses can override this to supply another RegisterContract.Presenter, which
     * createBinding returns as the BindCallback; later code casts getBinding() back to that
     * Presenter type.
     */
    protected RegisterContract.Presenter providePresenter() {
        return new RegisterSuccessPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_register_success_fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SAVE_KEY_POI_INFO, this.poiInfo);
        outState.putBoolean(SAVE_KEY_ACTIVATE_MODE, this.activateMode);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores poiInfo only on recreation; on a first start the value passed to setPoiInfo is
        // kept.
        if (savedInstanceState != null) {
            this.poiInfo = savedInstanceState.getParcelable(SAVE_KEY_POI_INFO);
        }
    }

    /**
     * Detaches the presenter after the base teardown, which unsubscribes its pending requests so
     * their callbacks stop reaching this view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RegisterContract.Presenter) getBinding()).detach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to true when the key is missing, matching the field default.
            this.activateMode = savedInstanceState.getBoolean(SAVE_KEY_ACTIVATE_MODE, true);
        }
        // Runs on every create, recreation included, and records status 1 for the current env
        // name.
        BindSettings.INSTANCE.setShowBindWaimaiADStatus(BindConstants.currentEnvName, 1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView tentId = view.findViewById(R.id.tenant_id_tv);
        // The tenant_id_tv label shows BindConstants.currentEnvHost, the same value ActivateDialog
        // passes as tenantId.
        tentId.setText(BindConstants.currentEnvHost);

        final TextView account = view.findViewById(R.id.account_tv);
        account.setText(AccountUtils.getAccountName(getContext()));

        //是否显示激活入口
        if (activateMode) {
            // In activate mode the degrade button is hidden and the activate tag, activate button
            // and commit button are shown; the else branch does the reverse and shows only the
            // degrade button.
            view.findViewById(R.id.degrade_commit_btn).setVisibility(View.GONE);
            view.findViewById(R.id.activate_tag).setVisibility(View.VISIBLE);
            final View activateBtn = view.findViewById(R.id.activate_btn);
            activateBtn.setVisibility(View.VISIBLE);

            final View commitBtn = view.findViewById(R.id.commit_btn);
            commitBtn.setVisibility(View.VISIBLE);
            // throttleFirst passes the first click and drops any others in the next 2 seconds, so
            // taps at 0 s and 0.5 s trigger only one confirmBind.
            RxView.clicks(commitBtn).throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_vg7l9gy5");
                            ((RegisterContract.Presenter) getBinding()).confirmBind(poiInfo);
                        }
                    });

            // The activate button only opens the dialog; binding is confirmed later, when
            // activation succeeds.
            RxView.clicks(activateBtn).throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showActivateDialog();
                        }
                    });
        } else {
            final View degradeCommitBtn = view.findViewById(R.id.degrade_commit_btn);
            degradeCommitBtn.setVisibility(View.VISIBLE);
            view.findViewById(R.id.activate_btn).setVisibility(View.GONE);
            view.findViewById(R.id.commit_btn).setVisibility(View.GONE);
            view.findViewById(R.id.activate_tag).setVisibility(View.GONE);

            // Same click logging and confirmBind as the commit button, wired to the degrade button
            // instead.
            RxView.clicks(degradeCommitBtn).throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_vg7l9gy5");
                            ((RegisterContract.Presenter) getBinding()).confirmBind(poiInfo);
                        }
                    });
        }
    }

    private void showActivateDialog() {
        // Skips the dialog when the fragment is detached, because the dialog needs a Context and
        // the binding.
        if (isFragmentDetach()) {
            return;
        }

        final ActivateDialog dialog = new ActivateDialog(getContext(), this);
        // When the success callback's onFinished fires, confirmBind runs with the current poiInfo,
        // just as pressing commit would.
        dialog.setSuccessCallback(new ActivateSuccessDialog.SuccessCallback() {
            @Override
            public void onFinished() {
                ((RegisterContract.Presenter) getBinding()).confirmBind(poiInfo);
            }
        });
        dialog.show();
    }

    public void setPoiInfo(PoiInfoReq poiInfo) {
        this.poiInfo = poiInfo;
    }

    public void setActivateMode(boolean activateMode) {
        this.activateMode = activateMode;
    }

    @Override
    public void toReplaceFirstLogin2() {
        // Forwards the presenter's outcome to the host listener; if there is no listener, the call
        // is dropped.
        if (getListener() != null) {
            getListener().toReplaceFirstLogin();
        }
    }

    @Override
    public void onLoginSuccess2() {
        if (getListener() != null) {
            getListener().onLoginSuccess();
        }
    }

    @Override
    public String getCid() {
        // Page id sent with each click log in onViewCreated.
        return "c_6xb8dqe8";
    }

    // Holds the fragment weakly so the dialog does not leak it
    private static class ActivateDialog extends DrinkActivateDialog {

        WeakReference<RegisterSuccessFragment> fragmentRef;

        ActivateDialog(Context context, RegisterSuccessFragment fragment) {
            super(context);

            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * The dialog's tenantId argument is passed as activateToken, while currentEnvName and
         * currentEnvHost fill the appId and tenantId slots. If the fragment was collected or is
         * detached, it returns without invoking callback.
         */
        @Override
        public void activate(String tenantId, WidgetActivateDialog.ActivateCallback callback) {
            if (fragmentRef.get() == null) {
                return;
            }

            final RegisterSuccessFragment fragment = fragmentRef.get();
            if (fragment.isFragmentDetach()) {
                return;
            }

            ((RegisterContract.Presenter)fragment.getBinding())
                    .activateTeaMode(BindConstants.currentEnvName, BindConstants.currentEnvHost, tenantId, callback);
        }
    }
}
