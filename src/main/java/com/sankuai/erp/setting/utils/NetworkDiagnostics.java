/*
 * Turns raw diagnostic results, delivered as Android Messages, into a readable summary and
 * suggestion, and uploads the same figures to the server. PingTester and SignalMonitor each create
 * a ResultHandler bound to the main looper through an instance of this class, so handleMessage
 * runs on the main thread and calls dispatchResult. dispatchResult picks one of three builders by
 * the message's what code. That builder writes the check type and measurements into a
 * DiagnosticResultBody and produces both texts. The body is then sent in the background and the
 * combined text goes to the callback given to the constructor.
 */
package com.sankuai.erp.setting.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.net.MorePageApi;
import com.sankuai.erp.setting.net.MorePageCallback;
import com.sankuai.erp.setting.net.NetManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkDiagnostics{
    private static final String logTag = "NetworkStabilityUtils";
    /**
     * Receives the final text. It may be null, in which case results are only uploaded.
     */
    private MorePageCallback<String> listener;

    public NetworkDiagnostics(MorePageCallback<String> listener) {
        this.listener = listener;
    }

    /**
     * Looks up a string resource through the application's resources, so no Activity context is
     * needed; the builders use it for every message template.
     */
    public String getString16(@StringRes int resId) {
        String result = "";
        result = BaseApplication.getInstance().getResources().getString(resId);
        return result;
    }

    /**
     * The request through postDiagnosticResults is subscribed on the RxJava io scheduler and
     * observed on the main thread. A response is ignored and a failure is only traced, so callers
     * learn nothing of the outcome.
     */
    public void uploadResults(final DiagnosticResultBody body) {
        MorePageApi pageApi = NetManager.getInstance().getApi(MorePageApi.class);
        // If the API can't be obtained, the upload is skipped with only a trace entry, and
        // dispatchResult still notifies the listener afterward.
        if (pageApi == null) {
            Logger2.trace(logTag, "网络请求API初始化异常...");
            return;
        }
        pageApi.postDiagnosticResults(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResponse<String>>() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                Logger2.trace(logTag, LogMessages.formatDualScreenAltP("- 上传诊断数据接口错误"));
            }

            @Override
            public void onNext(ApiResponse<String> response) {
                // do nothing
            }
        });
    }

    /**
     * Routes every message to dispatchResult of the enclosing instance. As an inner class it keeps
     * that instance, and with it the listener, reachable while messages are queued.
     */
    public class ResultHandler extends Handler {
        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            dispatchResult(msg);
        }
    }

    /**
     * Handles the speed check. arg1 is the measured speed and arg2 an optional second figure; a
     * negative arg2 means it is left out of the summary.
     */
    private class SpeedResultBuilder {
        private Message message;
        private DiagnosticResultBody body;
        private String summary;
        private String suggestion;

        public SpeedResultBuilder(Message message, DiagnosticResultBody body) {
            this.message = message;
            this.body = body;
        }

        public String getSummary() {
            return summary;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public SpeedResultBuilder build() {
            body.setCheckType("networkSpeed");
            body.setSpeed(message.arg1);

            summary = String.format(getString16(R.string.diagnostic_results_speed), message.arg1);
            if (message.arg2 >= 0) {
                String text = String.format(getString16(R.string.diagnostic_results_speed_upload), message.arg2);
                summary = summary + text;
            }

            // The suggestion depends only on arg1, with strict lower bounds: above 1000 is best,
            // 501 to 1000 good, 101 to 500 bad, and 100 or less (including 0) worst. For example,
            // arg1 = 600 picks the good text.
            if (message.arg1 > 1000) {
                suggestion = getString16(R.string.diagnostic_suggestion_speed_best);
            } else if (message.arg1 > 500) {
                suggestion = getString16(R.string.diagnostic_suggestion_speed_good);
            } else if (message.arg1 > 100) {
                suggestion = getString16(R.string.diagnostic_suggestion_speed_bad);
            } else {
                suggestion = getString16(R.string.diagnostic_suggestion_speed_worst);
            }
            return this;
        }
    }

    /**
     * Handles the ping result. arg1 is the packet-loss percentage and arg2 the average round-trip
     * time, both whole numbers from PingTester.
     */
    private class StabilityResultBuilder {
        private Message message;
        private DiagnosticResultBody body;
        private String summary;//网络稳定
        private String suggestion;//建议

        public StabilityResultBuilder(Message message, DiagnosticResultBody body) {
            this.message = message;
            this.body = body;
        }

        public String getSummary() {
            return summary;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public StabilityResultBuilder build() {
            body.setCheckType("networkStable");
            // The loss is stored as a fraction, so 25 percent is sent as 0.25.
            body.setPacketLossRate(message.arg1 * 0.01);
            body.setDelay(message.arg2);

            summary = String.format(getString16(R.string.diagnostic_results_stability), message.arg1) +
                    String.format(getString16(R.string.diagnostic_results_delay), message.arg2);

            // Any loss at all, even 1 percent, selects the loss warning; only exactly 0 counts as
            // good.
            suggestion = (message.arg1 == 0) ? getString16(R.string.diagnostic_suggestion_loss_good) :
                    getString16(R.string.diagnostic_suggestion_loss_bad);

            // A delay advice is always appended after the loss advice: above 100 is bad, 21 to 100
            // middle, and 20 or less good. For example, arg2 = 20 lands in the good branch.
            if (message.arg2 > 100) {
                suggestion = suggestion + getString16(R.string.diagnostic_suggestion_delay_bad);
            } else if (message.arg2 > 20) {
                suggestion = suggestion + getString16(R.string.diagnostic_suggestion_delay_middle);
            } else {
                suggestion = suggestion + getString16(R.string.diagnostic_suggestion_delay_good);
            }

            return this;
        }
    }

    /**
     * Handles the signal check. arg1 is a network type code as produced by SignalMonitor, and arg2
     * is the Wi-Fi RSSI with its sign flipped, so smaller numbers mean a stronger signal.
     */
    private class SignalResultBuilder {
        private Message message;
        private DiagnosticResultBody body;
        private String summary;//信号强度
        private String suggestion;//建议

        public SignalResultBuilder(Message message, DiagnosticResultBody body) {
            this.message = message;
            this.body = body;
        }

        public String getSummary() {
            return summary;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public SignalResultBuilder build() {

            body.setCheckType("signalIntensity");
            body.setNetworkType(message.arg1);
            body.setSignalIntensity(message.arg2);

            summary = getString16(R.string.diagnostic_results_signal);
            buildDetails();
            return this;
        }

        private void buildDetails() {
            // The codes match SignalMonitor's TYPE_ constants, plus -1 for another connected type;
            // any other code leaves the summary as the bare heading. Only the Wi-Fi case shows the
            // numeric signal value.
            switch (message.arg1) {
                case 2:
                    summary = summary + getString16(R.string.diagnostic_network_type_wifi) + message.arg2;
                    break;
                case -1:
                    summary = summary + getString16(R.string.diagnostic_network_type_error);
                    break;//未知网络（异常网络）
                case 1:
                    summary = summary + getString16(R.string.diagnostic_network_type_none);
                    break;//未联网
                case 3:
                    summary = summary + getString16(R.string.diagnostic_network_type_2g);
                    break;//2G
                case 4:
                    summary = summary + getString16(R.string.diagnostic_network_type_4g);
                    break;//4G
            }

            // Every non-Wi-Fi type gets the same advice whatever arg2 holds.
            if (message.arg1 != 2) {
                suggestion = getString16(R.string.diagnostic_suggestion_signal_not_wifi);
            } else {
                // Example: an RSSI of -55 dBm arrives as 55, fails the first test and passes the
                // second, giving the good text; 70 or more falls through to worst.
                if (message.arg2 < 50) {
                    suggestion = getString16(R.string.diagnostic_suggestion_signal_best);
                } else if (message.arg2 < 60) {
                    suggestion = getString16(R.string.diagnostic_suggestion_signal_good);
                } else if (message.arg2 < 70) {
                    suggestion = getString16(R.string.diagnostic_suggestion_signal_bad);
                } else {
                    suggestion = getString16(R.string.diagnostic_suggestion_signal_worst);
                }
                // The closing advice, separated by a blank line, is added only on the Wi-Fi path.
                suggestion = suggestion + "\n\n" + getString16(R.string.diagnostic_suggestion_final);
            }
        }
    }

    /**
     * Builds a fresh body tagged with the current POI id for each message and fills it through the
     * matching builder. It then uploads the body and reports summary and suggestion joined by a
     * newline.
     */
    public void dispatchResult(Message msg) {

        String summary = "";
        String suggestion = "";
        DiagnosticResultBody body = new DiagnosticResultBody();
        body.setPoiId(UserCenter.INSTANCE.getCurrentPoiId());
        switch (msg.what) {
            case SignalMonitor.WHAT_SIGNAL:
                SignalResultBuilder signalBuilder = new SignalResultBuilder(msg, body).build();
                summary = signalBuilder.getSummary();
                suggestion = signalBuilder.getSuggestion();
                break;
            case PingTester.WHAT_PING:
                StabilityResultBuilder stabilityBuilder = new StabilityResultBuilder(msg, body).build();
                summary = stabilityBuilder.getSummary();
                suggestion = stabilityBuilder.getSuggestion();
                break;
            // Speed results use the literal code 200, while the other two cases use named
            // constants.
            case 200:
                SpeedResultBuilder builder = new SpeedResultBuilder(msg, body).build();
                summary = builder.getSummary();
                suggestion = builder.getSuggestion();
                break;
            // An unknown code still uploads a body carrying only the POI id, and the listener
            // receives just the newline because both texts stay empty.
            default:
                break;
        }
        //上传到服务器
        uploadResults(body);
        if (listener != null) {
            listener.onSuccess(summary + "\n" + suggestion);
        }
    }
}
