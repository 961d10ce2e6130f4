/*
 * Shows a protocol page in a dialog fragment. newInstance stores only the protocol's type int in
 * the arguments, onCreateView returns an empty frame with a fixed id, and onViewCreated rebuilds
 * the enum from that int and adds a WaimaiProtocolFragment into the frame through the child
 * fragment manager. A null lookup result falls back to ELE_POLICY_SERVICE.
 */
package com.sankuai.erp.module.waimai.activate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolFragment;

/**
 * 外卖协议窗口, 内容为 WaimaiProtocolFragment
 */
public class WaimaiEleProtocolDialog extends DialogFragment {

    private static final String KEY_PROTOCOL_TYPE = "KEY_PROTOCOL_TYPE";

    public static WaimaiEleProtocolDialog newInstance(WaimaiProtocolEnum protocol) {
        WaimaiEleProtocolDialog dialog = new WaimaiEleProtocolDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PROTOCOL_TYPE, protocol.getType());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The child transaction uses this id as its container, so the frame must have one.
        root.setId(android.R.id.primary);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the earlier fragment, so adding
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        WaimaiProtocolEnum protocol = WaimaiProtocolEnum.getByType(getArguments().getInt(KEY_PROTOCOL_TYPE));
        // commitNow adds the child synchronously, before this method returns.
        getChildFragmentManager().beginTransaction()
                .add(view.getId(), WaimaiProtocolFragment.newInstance(
                        protocol == null ? WaimaiProtocolEnum.ELE_POLICY_SERVICE : protocol))
                .commitNow();
    }
}
