/*
 * Opens a developer screen only when a fixed test host answers a ping. onCreate shows the layout,
 * then checkNetWork runs ping on an RxJava io thread and hands the result to the main thread. A
 * reply wires four buttons to MnsTypeHandler codes that start or stop pull and push in
 * PushManager. No reply closes the activity, so the buttons never get listeners.
 */
package com.sankuai.erp.cashier.devtools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform2.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class DevToolsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_tools);
        // Called after setContentView because a successful check leads to initView, which looks up
        // views in this layout.
        checkNetWork();
    }


    @SuppressLint("CheckResult")
    private void checkNetWork() {
        // ping blocks on a child process, so the emitter runs on Schedulers.io(). observeOn moves
        // the single emitted value to the main thread, where initView touches views and finish
        // ends the activity.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean isReached = ping("devtools-test.example");
                emitter.onNext(isReached);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((boolean) o);
            }

            private void handleResult(boolean b) {
                if (b) {
                    initView();
                } else {
                    finish();
                }
            }
        });


    }

    /**
     * Pings the given host once with the system ping binary.
     *
     * @param ipAddress host to ping
     * @return true if the host replied
     */
    public static boolean ping(String ipAddress) {
        // Exit code 0 from ping -c 1 counts as a reply. Any other code, an IOException from exec,
        // or an interrupt while waiting yields false. waitFor blocks the calling thread until ping
        // ends.
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + ipAddress);
            int returnValue = process.waitFor();
            return returnValue == 0;
        } catch (InterruptedException | IOException e) {
            return false;
        } finally {
            if (process != null) {
                // destroy also closes the process's input, output and error streams.
                process.destroy();
            }
        }
    }

    /**
     * Button codes are start 0, stop 3, pull stop 1 and push stop 2, matching the cases in
     * MnsTypeHandler.handleMnsType.
     */
    private void initView() {
        findViewById(R.id.btn_mns_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MnsTypeHandler.handleMnsType(0);
            }
        });
        findViewById(R.id.btn_mns_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MnsTypeHandler.handleMnsType(3);
            }
        });
        findViewById(R.id.btn_mns_pull_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MnsTypeHandler.handleMnsType(1);
            }
        });
        findViewById(R.id.btn_mns_push_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MnsTypeHandler.handleMnsType(2);
            }
        });
    }
}
