/*
 * Shows a two-column grid of peripheral devices for the user to tick, then moves on to the login
 * and register guide. Device names come from a string array and icons from a fixed list, and each
 * entry becomes a DeviceItem2 whose checked flag the adapter toggles and redraws on tap. The ticks
 * are kept only in the items and are not read when the next button is pressed.
 */
package com.sankuai.erp.bind.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class GuideCheckPosFragment extends BaseBindFragment {
    private RecyclerView devicesView;
    private View nextButton;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nextButton = view.findViewById(R.id.guide_check_pos_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().toLoginRegisterGuide();
                }
            }
        });

        devicesView = view.findViewById(R.id.guide_check_pos_devices_rc);
        devicesView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // One item per description string; the first starts checked and all are clickable.
        List<DeviceItem2> items = new ArrayList<>();
        String[] deviceDescArray = getResources().getStringArray(R.array.bind_guide_check_pos_devices);
        int[] iconArray = new int[] { R.drawable.bind_device_printer, R.drawable.bind_device_scanner, R.drawable.bind_device_cash, R.drawable.bind_device_balance };
        int icon;
        for (int i = 0; i < deviceDescArray.length; i++) {
            // Descriptions beyond the four icons fall back to the first icon; with six strings,
            // items 4 and 5 both get iconArray[0].
            if (i < iconArray.length) {
                icon = iconArray[i];
            } else {
                icon = iconArray[0];
            }
            if (i == 0) {
                items.add(new DeviceItem2(true, true, deviceDescArray[i], icon));
            } else {
                items.add(new DeviceItem2(true, false, deviceDescArray[i], icon));
            }
        }
        DeviceAdapter adapter = new DeviceAdapter(getContext(), R.layout.bind_guide_check_pos_device_view, items);

        devicesView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_guide_check_pos;
    }

    /**
     * No BindCallback is created, as this screen makes no server calls.
     */
    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    public String getCid() {
        return "c_eco_auf4hza5";
    }

    /**
     * Mutable row state: checked is changed in place on tap, and clickable decides whether a tap
     * does anything.
     */
    private static class DeviceItem2 {
        boolean clickable;
        boolean checked;
        String name;
        @DrawableRes
        int iconRes;

        DeviceItem2(boolean clickable, boolean checked, String name, int iconRes) {
            this.clickable = clickable;
            this.checked = checked;
            this.name = name;
            this.iconRes = iconRes;
        }
    }

    /**
     * convert casts every data item to DeviceItem2, so the list passed in must contain only
     * DeviceItem2 objects or binding throws ClassCastException.
     */
    private static class DeviceAdapter extends SingleLayoutAdapter {

        @Override
        protected void convert(BaseViewHolder2 holder, Object item, int position) {
            bindDevice(holder, (DeviceItem2) item, position);
        }

        DeviceAdapter(Context context, int layoutResId, List data) {
            super(context, layoutResId, data);
        }

        protected void bindDevice(final BaseViewHolder2 holder, final DeviceItem2 item, int position) {
            int backgroundId;
            // The checked flag picks the border drawable, so the redraw after a toggle switches
            // the border.
            if (item.checked) {
                backgroundId = R.drawable.bind_bg_device_check_border;
            } else {
                backgroundId = R.drawable.bind_bg_device_uncheck_border;
            }
            holder
                    .setText2(R.id.guide_check_pos_device_name, item.name)
                    .setImageResource2(R.id.guide_check_device_pic, item.iconRes)
                    .setChecked2(R.id.guide_check_pos_checkbox, item.checked)
                    .setBackgroundResource2(R.id.guide_wire_layout, backgroundId)
                    .getRootView()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.clickable) {
                                // The holder's checkbox is toggled and its new state copied into
                                // the item, then notifyDataSetChanged rebinds all rows so border
                                // and checkbox follow the item rather than recycled view state.
                                CheckBox checkBox = (CheckBox) holder.findView(R.id.guide_check_pos_checkbox);
                                checkBox.toggle();
                                item.checked = checkBox.isChecked();
                                notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
