/*
 * Guide screen that helps the user get online: taps open the system Wi-Fi or wireless settings or
 * show a hotspot tip dialog, and the next button moves on to the device check guide. While
 * resumed, a connectivity broadcast receiver also moves on as soon as a network is available. The
 * receiver is created once per view, registered in onResume and unregistered in onPause.
 */
package com.sankuai.erp.bind.guide;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.TipIconDialog;

import java.lang.ref.WeakReference;

public class GuideNetworkFragment extends BaseBindFragment {
    private NetworkChangeReceiver networkReceiver;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created in onViewCreated, which runs before onResume, so registration there finds a
        // receiver.
        networkReceiver = new NetworkChangeReceiver(this);

        view.findViewById(R.id.guide_connect_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCheckPosGuide();
            }
        });

        // The tip, Wi-Fi and wired-layout views are optional; each listener is attached only when
        // its view exists in the layout.
        View connectTipLayout = view.findViewById(R.id.guide_connect_tip_layout);
        if (connectTipLayout != null) {
            connectTipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNetworkTipDialog(getContext());
                }
            });
        }

        View wirelessLayout = view.findViewById(R.id.guide_wireless_layout);
        if (wirelessLayout != null) {
            wirelessLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWifiSettings();
                }
            });
        }

        View wireLayout = view.findViewById(R.id.guide_wire_layout);
        if (wireLayout != null) {
            wireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWirelessSettings();
                }
            });
        }
    }

    private void openWirelessSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(settingsIntent);
    }

    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    private void showNetworkTipDialog(Context context) {
        // The single left button only closes the dialog; no right button is shown.
        LeftClickListener leftClickListener = new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        };
        TipIconDialog tipIconDialog = (TipIconDialog) TipIconDialog.createBuilder()
                .setIconRes(R.mipmap.bind_guide_wireless_icon)
                .setMessage(context.getString(R.string.bind_guide_network_error_tip))
                .setTitle(context.getString(R.string.bind_connect_hotpot_tip))
                .setShowLeftButton(true)
                .setShowRightButton(false)
                .setLeftButtonText(context.getString(R.string.bind_i_know))
                .setLeftClickListener(leftClickListener)
                .build(context);
        tipIconDialog.show();
    }

    /**
     * Holds the fragment weakly so a pending broadcast does not keep it in memory; once it has
     * been collected, broadcasts are ignored.
     */
    private static class NetworkChangeReceiver extends BroadcastReceiver {
        private WeakReference<GuideNetworkFragment> mWeakReference;

        public NetworkChangeReceiver(GuideNetworkFragment networkFragment) {
            mWeakReference = new WeakReference<>(networkFragment);
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            GuideNetworkFragment networkFragment = mWeakReference.get();
            if (networkFragment != null) {
                // Every connectivity broadcast that finds a network available advances the guide,
                // so this can fire more than once while resumed.
                if (NetworkUtils.isNetworkAvailable(networkFragment.getContext())) {
                    networkFragment.goToCheckPosGuide();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_guide_network;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause limits auto-advance to while the screen is
        // visible; both use the same null checks so they stay paired, since unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (getContext() != null && networkReceiver != null) {
            getContext().registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getContext() != null && networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Shared by the next button and the receiver; does nothing when no listener is attached.
     */
    private void goToCheckPosGuide() {
        if (getListener() != null) {
            getListener().toCheckPosGuide();
        }
    }

    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    public String getCid() {
        return "c_eco_q9ot48nu";
    }
}
