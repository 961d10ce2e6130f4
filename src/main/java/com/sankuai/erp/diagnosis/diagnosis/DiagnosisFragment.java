/*
 * Shows the diagnosis list and a header that reports scan state, with the scan button and status
 * text duplicated in a large and a compact header bar. On view creation it builds a handler and a
 * DiagnosisPresenter, loads the items, and starts a scan if there are any. Presenter events arrive
 * through the DiagnosisCallbackView methods, which only post messages. The handler then updates
 * buttons, status text, header gradient, animations and list on the thread that created it.
 * Vertical swipes passed in through dispatchTouch switch between the large and compact bars while
 * the list is scrolled to its top.
 */
package com.sankuai.erp.diagnosis.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.erp.diagnosis.R;
import com.sankuai.erp.diagnosis.adapter.DiagnosisAdapter;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.bean.ScanStatus;
import com.sankuai.erp.diagnosis.log.LogActivity;
import com.sankuai.erp.diagnosis.utils.ActionThrottle;
import com.sankuai.erp.diagnosis.weiget.ScanStatusLayout;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 说明: 诊断主界面
 */

public class DiagnosisFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener, DiagnosisAdapter.OnDiagnosisActionListener, DiagnosisContract.DiagnosisCallbackView, TouchInterceptor {

    private static final String TAG = "DiagnosisFragment";

    private TextView logView;
    private TextView statusView;
    private TextView statusLargeView;

    private Button scanButton;
    private Button scanButtonLarge;

    private RelativeLayout largeBar;
    private LinearLayout bar;
    private LinearLayout headLayout;

    private ImageView backView;
    private ListView listView;

    private ScanStatusLayout scanStatusImage;
    private ScanStatusLayout scanStatusImageLarge;

    private DiagnosisContract.DiagnosisPresenter presenter;

    private DiagnosisAdapter adapter;

    private DiagnosisHandler handler;

    /**
     * Y position of the last ACTION_DOWN; each ACTION_MOVE measures its travel from here.
     */
    private int touchStartY = 0;

    /**
     * Decides which of the two scan animations updateScanView makes visible; dispatchTouch sets it
     * on a swipe.
     */
    private volatile boolean isLargeBarShown = true;
    /**
     * True only while the list's first row is visible at its top; onScroll sets it and
     * dispatchTouch reads it.
     */
    private volatile boolean isSwipeEnabled = true;

    /**
     * Minimum vertical travel, in the pixel units MotionEvent.getY reports, for a move to count as
     * a swipe.
     */
    private static final int SWIPE_THRESHOLD = 100;

    /**
     * Left-to-right header gradient used in every state; FINISH_GRADIENT_COLORS replaces it only
     * when a finished scan reports problems.
     */
    private static final int[] SCAN_GRADIENT_COLORS = new int[]{0xFF00B0BE, 0xFF44D6C7};
    private static final int[] FINISH_GRADIENT_COLORS = new int[]{0xFFF3443E, 0xFFFF6633};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.diagnosis_fragment_diagnosis, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        initData();
    }

    private void bindViews(View view) {
        backView = view.findViewById(R.id.img_diagnosis_back);
        statusView = view.findViewById(R.id.tv_diagnosis_status);
        statusLargeView = view.findViewById(R.id.tv_diagnosis_status_large);
        scanButtonLarge = view.findViewById(R.id.btn_scan_large);
        scanButton = view.findViewById(R.id.btn_scan);
        bar = view.findViewById(R.id.diagnosis_bar);
        headLayout = view.findViewById(R.id.head_layout);
        scanStatusImage = view.findViewById(R.id.head_layout_img);
        scanStatusImageLarge = view.findViewById(R.id.head_layout_img_large);
        largeBar = view.findViewById(R.id.diagnosis_bar_large);
        logView = view.findViewById(R.id.tv_diagnosis_log);
        listView = view.findViewById(R.id.diagnosis_list);

        // This drawable is replaced almost at once by the gradient that initData applies.
        headLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.diagnosis_img_scan_for_large));
    }

    private void initData() {
        logView.setOnClickListener(this);
        backView.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        scanButtonLarge.setOnClickListener(this);
        applyNormalGradient();

        // The handler must exist before the presenter starts a scan, because every
        // DiagnosisCallbackView method posts to it.
        handler = new DiagnosisHandler(this);

        presenter = new DiagnosisPresenter(this);
        presenter.loadDiagnosis();

        List<DeviceItem> items = presenter.getDeviceItems();
        adapter = new DiagnosisAdapter(getContext(), items);
        adapter.setListener(this);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        // With no items, no scan starts and the header shows the empty-state text instead.
        if (items == null || items.isEmpty()) {
            showEmptyState();
        } else {
            presenter.startScan(); // 开始扫描诊断
        }
    }

    private void showEmptyState() {
        applyNormalGradient();

        // 清除扫描状态
        presenter.clearScanState();

        // 更改状态UI
        updateScanView();
        setStatusText(getString(R.string.diagnosis_no_item));
        setButtonText(getString(R.string.diagnosis_start_scan));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap that ActionThrottle reports as throttled for this view id is dropped before any
        // scan state changes.
        if (ActionThrottle.isThrottled(id)) {
            return;
        }

        if (id == R.id.btn_scan || id == R.id.btn_scan_large) {
            if (presenter == null) {
                Logger2.error(TAG, "Presenter is null");
                return;
            }

            final ScanStatus currentStatus = presenter.getScanStatus();
            List<DeviceItem> deviceItems = presenter.getDeviceItems();

            if (deviceItems == null || deviceItems.isEmpty()) {
                // ignore
            } else {
                // A tap toggles the scan: a finished, stopped or new scan starts again, and a
                // running scan is cancelled. Any other status, such as SCAN_CANCEL, leaves the
                // scan as it is.
                if (currentStatus == ScanStatus.SCAN_FINISH || currentStatus == ScanStatus.SCAN_STOP || currentStatus == ScanStatus.SCAN_INIT) {
                    presenter.startScan();
                    updateScanButtons();
                } else if (currentStatus == ScanStatus.SCAN_ING) {
                    presenter.cancelScan();
                    updateScanButtons();
                } else {
                    // ignore
                }

                // Every tap on a non-empty list collapses the expanded results, even when the
                // status was left unchanged.
                adapter.setResultExpanded(false);
            }
        } else if (id == R.id.img_diagnosis_back) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.tv_diagnosis_log) {
            startActivity(new Intent(getActivity(), LogActivity.class));
        }
    }

    private void updateScanButtons() {
        // Grey text and the go-on background mark the cancelled state; every other status gets
        // white text and the default background.
        if (presenter.getScanStatus() == ScanStatus.SCAN_CANCEL) {
            scanButton.setTextColor(Color.parseColor("#666666"));
            scanButton.setBackground(getResources().getDrawable(R.drawable.diagnosis_bg_btn_scan_go_on));

            scanButtonLarge.setTextColor(Color.parseColor("#666666"));
            scanButtonLarge.setBackground(getResources().getDrawable(R.drawable.diagnosis_bg_btn_scan_go_on));
        } else {
            scanButton.setTextColor(Color.WHITE);
            scanButton.setBackground(getResources().getDrawable(R.drawable.diagnosis_bg_btn_scan));

            scanButtonLarge.setTextColor(Color.WHITE);
            scanButtonLarge.setBackground(getResources().getDrawable(R.drawable.diagnosis_bg_btn_scan));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.resetScan();

        // 停止动画
        scanStatusImageLarge.stopScan();
        scanStatusImage.stopScan();

        if (handler != null) {
            // Queued messages are removed so handleMessage does not update views after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 打开系统 WiFi 设置
     */
    @Override
    public void onAction() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onDeviceFinished(String deviceId, DiagnosisResultVO result) {
        // Only the message kind is posted; the handler rereads the items from the presenter, so
        // deviceId and result are not passed on.
        Message msg = new Message();
        msg.what = DiagnosisHandler.MSG_DEVICE_FINISHED;
        handler.sendMessage(msg);
    }

    @Override
    public void onScanFinished() {
        Message msg = new Message();
        msg.what = DiagnosisHandler.MSG_SCAN_FINISHED;
        handler.sendMessage(msg);
    }

    @Override
    public void onScanStopped() {
        Message msg = new Message();
        msg.what = DiagnosisHandler.MSG_SCAN_STOPPED;
        handler.sendMessage(msg);
    }

    @Override
    public void onDiagnosisProgress(String deviceId) {
        Message msg = new Message();
        msg.what = DiagnosisHandler.MSG_PROGRESS;
        // Progress is the only message that carries a device id, which the handler uses to build
        // the progress text.
        msg.obj = deviceId;
        handler.sendMessage(msg);
    }

    @Override
    public void onScanStarted() {
        Message msg = new Message();
        msg.what = DiagnosisHandler.MSG_SCAN_STARTED;
        handler.sendMessage(msg);
    }

    @Override
    public void onScanCancelled() {
        Message msg = new Message();
        msg.what = DiagnosisHandler.MSG_SCAN_CANCELLED;

        handler.sendMessage(msg);
    }

    private void setButtonText(String text) {
        scanButton.setText(text);
        scanButtonLarge.setText(text);
    }

    private void setStatusText(String text) {
        statusLargeView.setText(text);
        statusView.setText(text);
    }

    /**
     * Bound to the looper of the thread that creates it, the one running onViewCreated, so
     * callbacks made on any thread have their view updates applied there. It holds the fragment
     * weakly so that queued messages do not keep the fragment alive.
     */
    private static class DiagnosisHandler extends Handler {

        private static final int MSG_SCAN_STARTED = 0;
        private static final int MSG_SCAN_CANCELLED = 1;
        private static final int MSG_PROGRESS = 2;
        private static final int MSG_SCAN_STOPPED = 3;
        private static final int MSG_DEVICE_FINISHED = 4;
        private static final int MSG_SCAN_FINISHED = 5;

        private WeakReference<DiagnosisFragment> fragmentRef;

        DiagnosisHandler(DiagnosisFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final DiagnosisFragment fragment = fragmentRef.get();
            // A collected fragment, or one without a context or a presenter, turns the message
            // into a no-op.
            if (fragment == null) {
                return;
            }

            final Context context = fragment.getContext();
            final DiagnosisContract.DiagnosisPresenter presenter = fragment.presenter;

            if (context == null || presenter == null) {
                return;
            }

            // Every message first restores the normal gradient and resyncs the animations, so the
            // finish gradient lasts only until the next message arrives.
            fragment.applyNormalGradient();
            fragment.updateScanView();

            switch (msg.what) {
                case MSG_SCAN_STARTED:
                    fragment.setButtonText(context.getString(R.string.diagnosis_stop_scan));
                    fragment.setStatusText(context.getString(R.string.diagnosis_scan_ing));
                    break;
                case MSG_SCAN_CANCELLED:
                    fragment.setButtonText(context.getString(R.string.diagnosis_cancel));
                    fragment.setStatusText(context.getString(R.string.diagnosis_cancel));
                    break;
                case MSG_PROGRESS:
                    String deviceId = (String) msg.obj;
                    // Progress text is shown only while scanning, so progress that arrives after a
                    // cancel or stop does not overwrite that status.
                    if (presenter.getScanStatus() == ScanStatus.SCAN_ING) {
                        fragment.setButtonText(context.getString(R.string.diagnosis_stop_scan));
                        fragment.setStatusText(context.getString(R.string.diagnosis_scan_ing) + "："
                                + presenter.getProgressText(deviceId));
                    }
                    break;
                case MSG_SCAN_FINISHED:
                    // Example: 2 problems selects the finish gradient and status text built from
                    // diagnosis_finish, then 2, then diagnosis_problem_count; 0 problems shows
                    // diagnosis_no_problem over the normal gradient.
                    int problemCount = presenter.getProblemCount();
                    if (problemCount > 0) {
                        fragment.applyFinishGradient();
                        fragment.setStatusText(context.getString(R.string.diagnosis_finish) + problemCount + context.getString(R.string.diagnosis_problem_count));
                    } else {
                        fragment.setStatusText(context.getString(R.string.diagnosis_no_problem));
                    }
                    fragment.setButtonText(context.getString(R.string.diagnosis_rescan));
                    break;
                case MSG_SCAN_STOPPED:
                    fragment.setButtonText(context.getString(R.string.diagnosis_rescan));
                    fragment.setStatusText(context.getString(R.string.diagnosis_stoped));
                    // Restyles the buttons from the current status, which clears the grey cancel
                    // style set in onClick unless the status is still SCAN_CANCEL.
                    fragment.updateScanButtons();
                    break;
                default:
                    break;
            }

            // Every message, of any kind, ends by handing the presenter's current items to the
            // adapter.
            fragment.adapter.setItems(presenter.getDeviceItems());
        }
    }

    private void updateScanView() {
        if (presenter == null) {
            Logger2.error(TAG, "setScanView() -> mPresenter is null ");
            return;
        }

        ScanStatus status = presenter.getScanStatus();
        // Animations show only while scanning or cancelling, and then only the one in the bar
        // currently shown is visible.
        if (status == ScanStatus.SCAN_ING || status == ScanStatus.SCAN_CANCEL) {
            if (isLargeBarShown) {
                scanStatusImage.setVisibility(View.GONE);
                scanStatusImageLarge.setVisibility(View.VISIBLE);
            } else {
                scanStatusImageLarge.setVisibility(View.GONE);
                scanStatusImage.setVisibility(View.VISIBLE);
            }
        } else {
            scanStatusImageLarge.setVisibility(View.GONE);
            scanStatusImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(DiagnosisContract.DiagnosisPresenter presenter) {
        if (presenter == null) {
            // Fails fast on null, unlike DiagnosisDataManager.setListener, which ignores a null
            // listener.
            throw new NullPointerException("presenter is null");
        }

        this.presenter = presenter;
    }

    private void applyNormalGradient() {
        applyGradient(SCAN_GRADIENT_COLORS);
    }

    private void applyFinishGradient() {
        applyGradient(FINISH_GRADIENT_COLORS);
    }

    private void applyGradient(int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // setBackground needs API 16 (JELLY_BEAN), so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            headLayout.setBackgroundDrawable(drawable);
        } else {
            headLayout.setBackground(drawable);
        }
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        // Returns false while the fragment is not visible; otherwise every event is consumed,
        // whether or not it turns out to be a swipe.
        boolean isVisible = this.isVisible();
        if (!isVisible) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = (int) event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int touchEndY = (int) event.getY();
            // Example: a down at y=300 followed by a move to y=420 gives 120 ≥ 100 and shows the
            // large bar; a move to y=180 gives 120 upward and shows the compact bar. Travel under
            // 100 either way changes nothing, and the check repeats on every move event.
            if (touchEndY - touchStartY >= SWIPE_THRESHOLD) {
                if (isSwipeEnabled) {
                    isLargeBarShown = true;
                    largeBar.setVisibility(View.VISIBLE);
                    // The compact bar becomes INVISIBLE and keeps its layout space, while the
                    // large bar becomes GONE when hidden.
                    bar.setVisibility(View.INVISIBLE);
                }
            } else if (touchStartY - touchEndY >= SWIPE_THRESHOLD) {
                if (isSwipeEnabled) {
                    isLargeBarShown = false;
                    largeBar.setVisibility(View.GONE);
                    bar.setVisibility(View.VISIBLE);
                }
            }
        }
        // change Status UI
        updateScanView();

        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 列表位于顶部时允许切换头部
        if (visibleItemCount > 0 && firstVisibleItem == 0 && view.getChildAt(0).getTop() >= 0) {
            // Besides the first row being visible, its top must not be scrolled above the list;
            // visibleItemCount > 0 ensures getChildAt(0) exists.
            isSwipeEnabled = true;
        } else {
            isSwipeEnabled = false;
        }
    }
}
