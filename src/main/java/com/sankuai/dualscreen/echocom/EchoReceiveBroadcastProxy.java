/*
 * Registers one dynamic broadcast receiver per command id, keyed in a SparseArray, and forwards
 * each received payload to the single current listener. Receivers read the listener field when a
 * broadcast arrives, so setListener also takes effect for receivers registered earlier. A single
 * unregister removes the id's name from the shared registry, while unregisterAll leaves the names
 * in place.
 */
package com.sankuai.dualscreen.echocom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

/**
 * 接收broadcast的代理类
 */
class EchoReceiveBroadcastProxy implements ReceiverControl {

    private Context context;

    private ActionRegistry actionRegistry;

    private SparseArray<EchoBroadcastreceiver> receivers;

    private EchoListener listener;

    EchoReceiveBroadcastProxy(Context context) {

        this.context = context;
        actionRegistry = ActionRegistry.getInstance();
        receivers = new SparseArray<>();
    }

    @Override
    public void register(int actionId) throws Exception {

        if (context == null) {
            throw new NullPointerException("context = null!!!");
        }

        if (actionRegistry == null) {
            throw new NullPointerException("condeManager = null!!!");
        }

        // There is at most one receiver per id, so registering the same id again returns without a
        // second registerReceiver call.
        if (receivers.get(actionId) != null) {
            return;
        }

        actionRegistry.registerAction(actionId);
        String action = actionRegistry.getAction(actionId);
        IntentFilter intentFilter = new IntentFilter(action);
        EchoBroadcastreceiver echoBroadcastreceiver = new EchoBroadcastreceiver();
        // Requiring BroadcastSender.PERMISSION means only senders that hold it can deliver here.
        // The null scheduler makes onReceive run on the main thread.
        context.registerReceiver(echoBroadcastreceiver, intentFilter, BroadcastSender.PERMISSION, null);
        receivers.append(actionId, echoBroadcastreceiver);
    }


    @Override
    public void unregister(int actionId) throws Exception {

        if (context == null) {
            throw new NullPointerException("context = null!!!");
        }

        EchoBroadcastreceiver broadcastReceiver = receivers.get(actionId);
        if (broadcastReceiver == null) {
            return;
        }

        // The platform receiver is released before the map and registry entries are removed, so if
        // unregisterReceiver throws, the id is still tracked.
        context.unregisterReceiver(broadcastReceiver);
        receivers.remove(actionId);
        actionRegistry.unregisterAction(actionId);
    }

    @Override
    public void registerAll(int[] actions) throws Exception {

        // Stops at the first id that fails, and ids registered before it stay registered.
        for (int action : actions) {
            register(action);
        }
    }

    @Override
    public void unregisterAll() throws Exception {

        if (context == null) {
            throw new NullPointerException("context = null!!!");
        }

        int count = receivers.size();
        for (int i = 0; i < count; i++) {
            BroadcastReceiver broadcastReceiver = receivers.valueAt(i);
            context.unregisterReceiver(broadcastReceiver);
        }
        // Clearing after the loop, rather than removing inside it, keeps the indices used by
        // valueAt stable.
        receivers.clear();
    }

    @Override
    public void setListener(EchoListener listener) {
        this.listener = listener;
    }

    class EchoBroadcastreceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String datas = intent.getStringExtra(EchoExtras.DATAS_KEY);
            String action = intent.getAction();
            int actionId = actionRegistry.parseActionId(action);
            if (listener != null) {
                listener.onDataReceived(actionId, datas);
            }
        }
    }
}
