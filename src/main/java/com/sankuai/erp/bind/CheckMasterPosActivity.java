/*
 * Screen that searches for master cash register devices and lets the user pick one to connect to.
 * Results arrive through showDevice: a null report schedules a 10-second fallback to the IP input
 * page, and each new device is added to mDeviceList, shown in a single-result stub for one device
 * or in the list for more. Confirming a connection hands the device to the presenter and re-runs
 * the check. jumToLoginPage, the IP dialog and the change-master button end by setting a result
 * with a "to" extra and finishing. A local ACTION_FINISH broadcast also closes the screen, and
 * onDestroy detaches the presenter, receiver, animation and pending check.
 */
package com.sankuai.erp.bind;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.questionpage.LoginQuestionActivity;
import com.sankuai.erp.bind.widget.RetryDialog;
import com.sankuai.erp.platform.PlatformConfig;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索主收银机界面、收银机搜索结果界面
 */

public class CheckMasterPosActivity extends BaseBindActivity implements View.OnClickListener, View.OnLongClickListener, BindContract.DeviceView {

    /**
     * Local broadcast action; the receiver registered in onCreate finishes this screen when it
     * arrives.
     */
    public static final String ACTION_FINISH = "action_check_master_pos_finish";
    /**
     * Boolean intent extra, read as false when absent; true hides the change-master button and
     * drives the back button's visibility.
     */
    public static final String SOURCE = "source";//源自哪里
    /**
     * Request code for the IP input page; onActivityResult forwards its OK result and then
     * finishes.
     */
    public static final int REQUEST_CODE_INPUT_ADDRESS = 1;
    /**
     * Shared by the adapter and showDevice; deviceInfoChange keeps at most one entry per poiId and
     * tenantId pair.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<>();
    private DeviceAdapter mAdapter;
    private BindContract.DevicePresenter mPresenter;
    private boolean isFromMainPosLogin;
    private BroadcastReceiver mFinishReceiver = null;

    //--用于有loading动画的地方
    ViewStub mLoadingView;

    RelativeLayout mSearchContent;

    ListView mListView;

    TextView mBindMeituanLogo;

    TextView mChangeMainPos;

    ViewStub mSearchResultSingle;

    ImageView mBack;
    private ObjectAnimator mObjectAnimator;
    /**
     * Opens the IP input page if no device has been found; removed in onDestroy.
     */
    private final Runnable mNoDeviceCheck = new Runnable() {
        @Override
        public void run() {
            // An emptiness check at run time, so a device found within the 10 seconds cancels the
            // jump.
            if (!isFinishing() && CollectionUtils.isEmpty(mDeviceList)) {
                jumIpInputPage();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow, since its lookups need the inflated content.
        setContentView(R.layout.bind_check_content);
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            isFromMainPosLogin = intent.getBooleanExtra(SOURCE, false);
            ButterKnife.apply(mBack, PriceFormatUtil.VISIBILITY, isFromMainPosLogin);
        }

        registerReceiver();
        mPresenter = new BindDevicePresenter(this, isFromMainPosLogin);
        mPresenter.release();
        mAdapter = new DeviceAdapter(this);
        mListView.setAdapter(mAdapter);
        // The logo is only enabled in test mode.
        mBindMeituanLogo.setEnabled(PlatformConfig.isTestMode());

        // The result views stay hidden until the first device is reported.
        ButterKnife.apply(Arrays.asList(mSearchContent, mChangeMainPos, mSearchResultSingle), PriceFormatUtil.VISIBILITY, false);
        // The loading stub is inflated only here; a ViewStub cannot be inflated a second time.
        ImageView loadingImage = ButterKnife.findById(mLoadingView.inflate(), R.id.loading_img);
        startLoadingAnim(loadingImage);
    }

    private void initView() {
        mListView = findViewById(R.id.list_view);
        mLoadingView = findViewById(R.id.loading_view);
        mSearchContent = findViewById(R.id.search_content);
        mChangeMainPos = findViewById(R.id.change_main_pos);
        mSearchResultSingle = findViewById(R.id.search_result_single);
        mBack = findViewById(R.id.back);
        mBindMeituanLogo = findViewById(R.id.bind_meituan_logo);
        mSearchContent.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBindMeituanLogo.setOnClickListener(this);
        mBindMeituanLogo.setOnLongClickListener(this);
        mChangeMainPos.setOnClickListener(this);
        findViewById(R.id.login_issues_tv).setOnClickListener(this);
    }

    private void startLoadingAnim(ImageView target) {

        // One full turn per 1000 ms, repeated without end at constant speed until onDestroy
        // cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(target, "rotation", 0, 360).setDuration(1000);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.start();
    }

    /**
     * Reads mDeviceList directly, so showDevice calls notifyDataSetChanged after adding.
     */
    private class DeviceAdapter extends BaseAdapter {
        private final View.OnClickListener clickListener;

        DeviceAdapter(View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public int getCount() {
            return mDeviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDeviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DeviceInfo item = mDeviceList.get(i);
            DeviceViewHolder holder = null;
            // Recycled rows reuse the holder stored in the tag instead of searching for views
            // again.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bind_check_item, viewGroup, false);
                holder = new DeviceViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (DeviceViewHolder) view.getTag();
            }
            holder.poiName.setText(item.poiName);
            holder.connectButton.setOnClickListener(clickListener);
            // The DeviceInfo tag is what onClick reads to know which device to connect.
            holder.connectButton.setTag(item);
            return view;
        }
    }

    static class DeviceViewHolder {
        TextView poiName;
        Button connectButton;

        DeviceViewHolder(View view) {
            poiName = view.findViewById(R.id.poi_name);
            connectButton = view.findViewById(R.id.connect);
        }
    }

    @Override
    public void jumToLoginPage(boolean success) {
        // On success the login page opens from the dialog's left click listener, not when the
        // dialog is shown.
        if (success) {
            MessageDialog.builder().setMessage(getString(R.string.bind_linked_master_pos_success)).setCloseButtonVisible(true).setRightButtonVisible(false)
                    .setRightButtonText(getString(R.string.bind_i_know)).setLeftClickListener(new LeftClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    toLoginNew();
                }
            }).build(this).show();
        } else {
            toLoginNew();
        }
    }

    private void toLoginNew() {
        Intent data = new Intent();
        // The caller reads "to" from the result to pick the next page.
        data.putExtra("to", "to_login_new");
        toLogin(data);
    }

    private void toLogin(Intent data) {
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void showDevice(DeviceInfo deviceInfo) {
        // Null means nothing found yet. Each null report schedules its own check 10 * 1000 =
        // 10,000 ms later, which opens the IP input page only if the list is still empty and this
        // screen is not finishing.
        if (deviceInfo == null) {
            // if still no device after 10 seconds, open the IP input page
            mListView.postDelayed(mNoDeviceCheck, 10 * 1000);
            return;
        }
        // 找到了主收银机
        if (mDeviceList.contains(deviceInfo)) {
            return;//防止重复添加
        }
        // Drops entries with the same poiId and tenantId, so newer info replaces older. Example:
        // the list holds {poi 5, tenant 9} and a different report with the same ids arrives; the
        // old one is removed, the new one appended, and the size stays 1.
        deviceInfoChange(deviceInfo);
        mDeviceList.add(deviceInfo);
        ButterKnife.apply(mLoadingView, PriceFormatUtil.VISIBILITY, false);
        // Size 1 also follows a replacement, so the single view is refreshed with the newest info.
        if (mDeviceList.size() == 1) {
            // A stub with a parent has not been inflated yet; later calls find the already
            // inflated views by id.
            if (mSearchResultSingle.getParent() != null) {
                mSearchResultSingle.inflate();
            }
            TextView singlePoiName = ButterKnife.findById(this, R.id.single_poi_name);
            singlePoiName.setText(MessageFormat.format("已发现主收银台【{0}】,请连接", deviceInfo.poiName));
            ButterKnife.findById(this, R.id.single_connect).setTag(deviceInfo);
            ButterKnife.findById(this, R.id.single_connect).setOnClickListener(this);
        } else {
            mAdapter.notifyDataSetChanged();
            ButterKnife.apply(mSearchResultSingle, PriceFormatUtil.VISIBILITY, false);
            ButterKnife.apply(mSearchContent, PriceFormatUtil.VISIBILITY, true);
        }
        ButterKnife.apply(mChangeMainPos, PriceFormatUtil.VISIBILITY, !isFromMainPosLogin);
    }

    private void jumIpInputPage() {
        Intent intent = new Intent(this, InputIpAddressActivity.class);
        // Same key as SOURCE.
        intent.putExtra("source", isFromMainPosLogin);
        startActivityForResult(intent, REQUEST_CODE_INPUT_ADDRESS);
    }

    @Override
    public void showErrorMsgDialog(String errorMsg) {
        // Null or empty messages show no dialog.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        RetryDialog.newInstance().setMessage(errorMsg).setGotoIpListener(new RetryDialog.GotoIpListener() {
            @Override
            public void onGotoIpClick(DialogFragment dialogFragment) {
                showInputIpDialog();
                dialogFragment.dismissAllowingStateLoss();
            }
        }).setRetryListener(new RetryDialog.RetryListener() {
            @Override
            public void onRetry(DialogFragment dialogFragment) {
                // Retry re-runs the check, then closes the dialog.
                mPresenter.checkMasterPos();
                dialogFragment.dismissAllowingStateLoss();
            }
        }).show(getSupportFragmentManager(), "Retry_Dialog");
    }

    void showInputIpDialog() {
        InputIpAddressDialog inputIpDialog = new InputIpAddressDialog();
        inputIpDialog.setMasterChangedListener(new InputIpAddressDialog.MasterChangedListener() {
            @Override
            public void onMasterChanged(DialogFragment dialogFragment) {
                dialogFragment.dismissAllowingStateLoss();
                toLoginNew();
            }
        });
        inputIpDialog.setDismissListener(new InputIpAddressDialog.DismissCallback() {
            @Override
            public void onDismiss(DialogFragment dialogFragment) {
                dialogFragment.dismissAllowingStateLoss();
                toLoginNew();
            }
        });
        // Not cancelable, so the dialog closes only through its callbacks, and both of those lead
        // to toLoginNew.
        inputIpDialog.setCancelable(false);
        inputIpDialog.show(getSupportFragmentManager(), "RetryTag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        unRegisterReceiver();
        mObjectAnimator.cancel();
        // Removes every pending copy of the check so the IP page cannot open after destroy.
        mListView.removeCallbacks(mNoDeviceCheck);
    }

    @Override
    public void setPresenter(@NonNull BindContract.DevicePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // All buttons go through the same guard key; a click it rejects is ignored.
        if (!ClickGuard.check("click:button-click")) {
            return;
        }
        if (ObjectUtils.equalsAny(v.getId(), R.id.connect, R.id.single_connect)) {
            // The tag is set on list rows in the adapter and on single_connect in showDevice.
            final DeviceInfo deviceInfo = (DeviceInfo) v.getTag();
            //确认点击连接继续对码
            MessageDialog.builder().setMessage(MessageFormat.format(getString(R.string.bind_confirm_to_linked_master_pos), deviceInfo.poiName)).setCloseButtonVisible(false)
                    .setRightButtonVisible(true).setLeftButtonVisible(true).setLeftButtonText(getString(R.string.bind_ip_input_confirm_connect)).setRightClickListener(new RightClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    // The device is saved before the check is re-run, so the check sees the chosen
                    // device.
                    mPresenter.saveDevice(deviceInfo);
                    mPresenter.checkMasterPos();
                    dialog.dismiss();
                }
            }).build(this).show();
        } else if (ObjectUtils.equalsAny(v.getId(), R.id.change_main_pos)) {
            // The flag is set before returning with "to_first_login".
            MasterSlaveHelper.setSlaveToMasterFlag(true);
            Intent data = new Intent();
            data.putExtra("to", "to_first_login");
            toLogin(data);
        } else if (v.getId() == R.id.login_issues_tv) {
            onIssuesClick(v);
        } else if (v.getId() == R.id.back) {
            onBackIconClick();
        } else if (v.getId() == R.id.bind_meituan_logo) {
            onLogoClick();
        }
    }

    private void deviceInfoChange(DeviceInfo deviceInfo) {
        for (Iterator<DeviceInfo> iterator = mDeviceList.iterator(); iterator.hasNext(); ) {
            DeviceInfo info = iterator.next();
            // Null-safe equality, so two null poiId values count as a match.
            if (ObjectUtils.equalsNullSafe(info.poiId, deviceInfo.poiId)
                    && ObjectUtils.equalsNullSafe(info.tenantId, deviceInfo.tenantId)) {
                iterator.remove();
            }
        }
    }

    public void onIssuesClick(View view) {
        Intent intent = new Intent(this, LoginQuestionActivity.class);
        startActivity(intent);
    }

    public void onLogoClick() {

    }

    public void onBackIconClick() {
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press only in test mode; no other action runs.
        return PlatformConfig.isTestMode();
    }

    /**
     * 通过本地广播关闭这个activity
     */
    public void registerReceiver() {
        // The receiver is created once and reused if registration runs again.
        if (mFinishReceiver == null) {
            mFinishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BindLog.debug("CheckMasterPosActivity finished");
                    onBackIconClick();
                }
            };
        }
        IntentFilter filter = new IntentFilter(ACTION_FINISH);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, filter);

    }

    public void unRegisterReceiver() {
        if (mFinishReceiver != null) {
            // Skipped when no receiver was ever created.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the IP page is forwarded, but this screen finishes for every
        // result.
        if (requestCode == REQUEST_CODE_INPUT_ADDRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
