/*
 * Base for fragments that inflate a layout chosen by the subclass, pass show/hide changes to
 * hooks, receive broadcasts for the actions they declare and request permissions. The receiver is
 * created in onCreate, registered with EventManager after setupViews in onViewCreated, and
 * unregistered in onDestroyView, so broadcasts can only arrive while a view exists. Broadcast
 * delivery and the permission-granted callback are both dropped whenever isUnavailable reports a
 * missing context or an invisible fragment. Permission requests go through a PermissionManager
 * builder that uses the current user id as request code and is checked by a PosPermissionHandler
 * on the fragment manager.
 */
package com.sankuai.erp.shoppingcart.platform;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform2.util.EventManager;
import com.sankuai.erp.shoppingcart.PermissionRequester;

/**
 * 自定义Fragment基类
 *
 */

public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    /**
     * Its registration spans the view's lifetime: registered in onViewCreated and removed in
     * onDestroyView.
     */
    private DishBroadcastReceiver receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onViewCreated registers it.
        receiver = new DishBroadcastReceiver();
    }



    /**
     * Wraps any inflation failure in a RuntimeException that carries the layout id, so the crash
     * names the layout that failed; attachToRoot is false because the fragment manager attaches
     * the returned view itself.
     */
    private View inflateSafely(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        try {
            return inflater.inflate(layoutId, parent, false);
        } catch (Exception e) {
            throw new RuntimeException("error xml id = " + layoutId, e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflateSafely(inflater, container, getLayoutId());
    }

    protected abstract int getLayoutId();

    /**
     * fragment 显示状态变化
     *
     * @param hidden true 表示已隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hooks fire only when the hidden state changes, so a fragment's first display after
        // being added does not call onShown.
        if (!hidden) {
            onShown();
        } else {
            onHidden();
        }
    }

    protected void onShown() {
    }

    protected void onHidden() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are set up before registration so onBroadcastReceived never runs against views
        // that do not exist yet.
        setupViews();

        EventManager.getInstance(getContext()).register(receiver, getRequiredActions());
    }

    protected void setupViews() {
    }

    /**
     * Subclasses override this to list the broadcast actions they want; by default no action list
     * is supplied.
     */
    protected String[] getRequiredActions() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any progress dialog still open is dismissed and released together with the view.
        EventManager.requireInstance().unregister(receiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void requestPermission(final Permission.PermissionItem permission,
                                  final PermissionRequester.PermissionCallback callback, int options) {
        // Same as the full variant, but with no denied callback.
        requestPermissionWithCallback(permission, callback, null, options);
    }

    public void requestPermissionWithCallback(final Permission.PermissionItem permission,
                                              final PermissionRequester.PermissionCallback callback, final PermissionDeniedCallback deniedCallback, int options) {
        // The user id, narrowed to int, serves as the request code.
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(permission)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .setOptions(options)
                .setCallback(new com.sankuai.erp.permission.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A grant that arrives after the fragment lost its context or was hidden
                        // is ignored, so the callback never touches a detached or invisible
                        // fragment.
                        if (isUnavailable()) {
                            return;
                        }

                        if (callback == null) {
                            return;
                        }


                        callback.onPermissionResult(permission);
                    }

                    @Override
                    public void onDenied() {
                        // Unlike onGranted, the denied path does not check isUnavailable; the base
                        // handling runs first, then the optional denied callback.
                        super.onDenied();

                        if (deniedCallback != null) {
                            deniedCallback.onDenied();
                        }
                    }
                })
                .check(new PosPermissionHandler(getFragmentManager()));
    }

    /**
     * Hook for subclasses; it is only called while isUnavailable is false.
     */
    protected void onBroadcastReceived(String action, Intent intent) {

    }

    public boolean isUnavailable() {
        // isVisible is false while the fragment is not added, is hidden or has no attached visible
        // view, so any of these counts as unavailable.
        return getContext() == null || !isVisible();
    }

    /**
     * 权限被拒绝时的回调
     */
    public interface PermissionDeniedCallback {

        void onDenied();
    }

    /**
     * 广播接收器
     */
    private class DishBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent i) {
            // Broadcasts received while hidden or detached are dropped, not queued.
            if (isUnavailable()) {
                return;
            }
            onBroadcastReceived(i.getAction(), i);
        }
    }
}
