// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
// This machine has no Landi terminal service: start and stop succeed, and every device request
// fails with RequestException, so callers see no card reader.
package com.landicorp.android.eptapi.service;

import android.content.Context;
import android.os.Parcel;

import com.landicorp.android.eptapi.dependence.UpdateInfo;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.CardListener;

import java.util.List;

public final class MasterController {

    private static final MasterController INSTANCE = new MasterController();
    private static final String DEFAULT_DEVICE = "USBD";

    private MasterController() {
    }

    public static MasterController getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
    }

    public void startForProcess(Context context, String process) {
    }

    public void startForProcesses(Context context, String[] processes) {
    }

    public void startForProcessWithNames(Context context, String process, String[] names) {
    }

    public void stop() {
    }

    public void stopProcess(String process) {
    }

    public void applyUpdates(String packageName, List<UpdateInfo> updates) {
    }

    public String getDefaultDevice() {
        return DEFAULT_DEVICE;
    }

    public void request(String device, int cmd, Parcel data, Parcel reply) throws RequestException {
        throw new RequestException("no terminal service for device " + device);
    }

    public void requestAsync(String device, int cmd, Parcel data, CardListener listener) throws RequestException {
        throw new RequestException("no terminal service for device " + device);
    }

    public void send(String device, int cmd, Parcel data) throws RequestException {
        throw new RequestException("no terminal service for device " + device);
    }

    public void registerListener(String device, CardListener listener) {
    }

    public void unregisterListener(String device, int pollId) {
    }
}
