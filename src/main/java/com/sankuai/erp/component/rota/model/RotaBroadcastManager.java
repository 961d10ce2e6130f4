/*
 * Wraps one LocalBroadcastManager bound to the application instance so rota code can send and
 * receive broadcasts inside the app process, keyed by action string. A sender posts a bare action,
 * a single int or String payload under EXTRA_NAME, or a whole Bundle. A receiver subscribes to
 * several actions at once with registerActions and must later pass the same receiver to
 * unregisterReceiver.
 */
package com.sankuai.erp.component.rota.model;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.sankuai.erp.platform.BaseApplication;

public final class RotaBroadcastManager {

    /**
     * The same key carries both int and String payloads, so a receiver must read it with the
     * getter matching the send method that was used.
     */
    public static final String EXTRA_NAME = "Name";

    /**
     * 选中台位
     */
    public static final String EXTRA_SELECTED_TABLE = "SelectedTable";

    public static final int INVALID_ID = -1;

    public static RotaBroadcastManager instance = null;
    private LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseApplication.getInstance());

    private RotaBroadcastManager(){}

    /**
     * Double-checked lazy creation: the second null check inside the lock stops two threads that
     * both passed the first check from building two instances.
     */
    public static RotaBroadcastManager getInstance(){
        if(instance == null){
            synchronized (RotaBroadcastManager.class) {
                if(instance == null) {
                    instance = new RotaBroadcastManager();
                }
            }
        }
        return instance;
    }

    public void sendAction(String action){
        Intent intent = new Intent(action);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void sendIntExtra(String action, int id){
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_NAME, id);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void sendStringExtra(String action, String data){
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_NAME,data);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void sendBundle(String action,Bundle bundle) {
        Intent intent = new Intent(action);
        intent.putExtras(bundle);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void registerActions(BroadcastReceiver receiver, String... actions){
        // With no actions, nothing is registered and the receiver never fires.
        if(actions==null||actions.length==0){
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        for(String action:actions){
            intentFilter.addAction(action);
        }
        localBroadcastManager.registerReceiver(receiver,intentFilter);
    }

    /**
     * 注销广播接收器
     * @param receiver BroadcastReceiver
     */
    public void unregisterReceiver(BroadcastReceiver receiver){
        localBroadcastManager.unregisterReceiver(receiver);
    }

}
