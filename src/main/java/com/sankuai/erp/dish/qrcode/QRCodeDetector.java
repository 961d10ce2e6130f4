/*
 * Turns barcode-scanner input, which arrives as a burst of key events, into one code string for a
 * registered listener. Each key event goes to dispatchKeyEvent. On key-down, the current filter
 * decides whether the key belongs to the scan, and accepted keys go into a shared static buffer.
 * Every append restarts a main-looper timer that empties the buffer, so typing that never reaches
 * Enter is discarded. Enter hands the buffer to the listener, which is held by weak reference, and
 * clears it.
 */
package com.sankuai.erp.dish.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.sankuai.erp.dish.qrcode.verify.PrintingKeyVerifier;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * @description: 本类处理条码的输入<br>
 */
public final class QRCodeDetector {
    private final static String TAG = "QRCodeDetector";

    private static final int MSG_FLUSH = 1;
    /**
     * The flush timer's message id and its delay. A partial code is dropped if no accepted key
     * follows within 200 ms.
     */
    private static final int FLUSH_DELAY_MS = 200;

    /**
     * 扫码枪输入字符的缓存，超时后清空
     */
    private final static StringBuilder inputBuffer = new StringBuilder();
    /**
     * 单例唯一对象.
     */
    private static final QRCodeDetector INSTANCE = new QRCodeDetector();

    /**
     * 扫码事件处理类
     */
    private WeakReference<ScanListener> scanListener;
    /**
     * 默认按键输入检查方式
     */
    private final KeyEventFilter defaultFilter = new PrintingKeyVerifier();
    /**
     * 当前使用的按键输入检查方式
     */
    private KeyEventFilter keyEventFilter = defaultFilter;
    /**
     * 用于转成主线程
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper. The flush message empties the buffer once the delay passes
            // with no new accepted key.
            if (msg.what == MSG_FLUSH) {
                clearInputBuffer();
            }
        }
    };

    private QRCodeDetector() {

    }

    public static QRCodeDetector getInstance() {
        return INSTANCE;
    }

    /**
     * 注册扫码事件的监听
     *
     * @param listener 监听者对象
     */
    public void registerScanListener(@NonNull ScanListener listener) {
        Logger2.info(TAG, "按键输入：registerListener");
        // A new registration replaces the earlier listener. Because it is held weakly, it can be
        // collected without removeScanListener, after which codes stop being delivered.
        this.scanListener = new WeakReference<>(listener);
    }

    /**
     * 取消对扫码事件的监听
     */
    public void removeScanListener() {
        Logger2.info(TAG, "按键输入：unRegisterListener");
        // Keys are still buffered afterwards, but Enter with a code then returns false and leaves
        // the buffer to the timer.
        this.scanListener = null;
    }

    /**
     * 设置键盘事件的过滤器
     */
    public void setKeyEventFilter(KeyEventFilter filter) {
        // Null makes dispatchKeyEvent return false for all events. The default PrintingKeyVerifier
        // is not put back automatically.
        this.keyEventFilter = filter;
    }

    /**
     * 键盘事件处理
     */
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        Logger2.info(TAG, "按键输入：" + event.getAction() + " " + event.getKeyCode());
        //由过滤器判断当前事件是否属于扫码枪输入
        if (keyEventFilter == null) {
            return false;
        }
        try {
            // Only key-down events are examined; key-up and other actions end in false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyEventFilter.handleKeyEvent(event)) {
                    appendKeyChar(event);
                    scheduleFlush();
                }
                // Enter is checked whatever the filter decided. For example, if the filter accepts
                // 1, 2 and 3 but not Enter, those keys followed by Enter within the window give
                // the code 123 to the listener.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String barCode = inputBuffer.toString();
                    Logger2.info(TAG, "Enter键 条码：" + barCode);
                    if (TextUtils.isEmpty(barCode)) {
                        Logger2.info(TAG, "Enter键 条码：只输入一个回车，拦截，系统无法处理回车事件了");
                        // A bare Enter with an empty buffer is consumed, so the system never
                        // receives it.
                        return true;
                    }
                    // With a live listener, the code is delivered, the buffer and timer are
                    // cleared, and the key is consumed. Otherwise, the buffer is kept for the
                    // timer and false is returned.
                    if (this.scanListener != null && this.scanListener.get() != null) {
                        this.notifyScanned(barCode);
                        clearInputBuffer();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Errors from the filter or listener are logged and the key is reported as not
            // handled.
            Logger2.error(TAG, "扫码枪输入异常：" + event.toString(), e);
        }
        return false;
    }

    /**
     * 添加符号
     */
    private void appendKeyChar(KeyEvent keyEvent) {
        Logger2.info(TAG, "按键输入时间：" + keyEvent.getEventTime());
        //A-Z属于连续的区间
        if (keyEvent.getKeyCode() >= KeyEvent.KEYCODE_A &&
                keyEvent.getKeyCode() <= KeyEvent.KEYCODE_Z) {
            // Letter case comes from Shift: KEYCODE_A gives A with Shift held and a without.
            String ch;
            if (keyEvent.isShiftPressed()) {
                ch = String.valueOf(keyEvent.getDisplayLabel()).toUpperCase(Locale.US);
            } else {
                ch = String.valueOf(keyEvent.getDisplayLabel()).toLowerCase(Locale.US);
            }
            Logger2.info(TAG, "按键输入：" + ch);
            inputBuffer.append(ch);
        } else {
            Logger2.info(TAG, "按键输入：" + keyEvent.getDisplayLabel());
            inputBuffer.append(keyEvent.getDisplayLabel());
        }
    }

    /**
     * 延迟刷新，超过一定时间输入buffer就会被清除
     */
    private void scheduleFlush() {
        // Replacing the pending flush measures the window from the last accepted key. For example,
        // keys at 0, 150 and 300 ms keep the buffer until 500 ms.
        if (handler.hasMessages(MSG_FLUSH)) {
            handler.removeMessages(MSG_FLUSH);
        }
        handler.sendEmptyMessageDelayed(MSG_FLUSH, FLUSH_DELAY_MS);
    }

    /**
     * 清除输入buffer
     */
    private void clearInputBuffer() {
        // Also cancels the pending flush, whether reached by timeout or after a delivered scan.
        handler.removeMessages(MSG_FLUSH);
        inputBuffer.setLength(0);
    }

    /**
     * 通知外部监听器
     *
     * @param barCode 扫码枪的条码
     */
    private void notifyScanned(String barCode) {
        if (!TextUtils.isEmpty(barCode)) {
            if (this.scanListener != null && this.scanListener.get() != null) {
                // Runs synchronously on the thread that called dispatchKeyEvent.
                this.scanListener.get().onCodeScanned(barCode);
            }
        }
    }

    public interface ScanListener {
        /**
         * 扫码枪扫描事件后会触发该方法，数据交由该方法的实现进行处理
         *
         * @param barCode 扫描得到的条码
         */
        void onCodeScanned(String barCode);
    }

}
