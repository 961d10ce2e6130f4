/*
 * Shows the stores fetched during first login as a vertical list, hands the user's choice back to
 * the FirstLoginFragment found under its canonical class name tag, then pops itself. setPoiList
 * must be called before the view is created; a null or empty list makes the fragment report null
 * to FirstLoginFragment and pop at once. Each row shows name and address, and a tap forwards that
 * row's PoiInfo through a private listener interface.
 */
package com.sankuai.erp.bind.login.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;

import java.util.List;

public class PoiListFragment extends BaseBindFragment {

    private static final String TAG = "PoiListFragment";

    /**
     * Supplied by setPoiList and read only in onViewCreated, so later calls do not refresh a list
     * already shown.
     */
    private List<PoiInfo> poiList;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_poi_list_fragment;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Empty case: FirstLoginFragment gets handlePoiInfo(null) before the pop, and no adapter
        // is attached.
        if (poiList == null || poiList.isEmpty()) {
            BindLog.notice(TAG, "poi list is null");
            if (getListener() != null) {
                // The cast assumes the fragment registered under that tag is a FirstLoginFragment.
                FirstLoginFragment fragment = (FirstLoginFragment) getListener().findFragmentByTag(FirstLoginFragment.class.getCanonicalName());
                if (fragment != null) {
                    fragment.handlePoiInfo(null);
                }
                getListener().pop();
            }
            return;
        }

        PoiAdapter adapter = new PoiAdapter(R.layout.bind_young_poi_item_layout, poiList);
        adapter.setOnItemClickListener(new OnPoiClickListener() {
            @Override
            public void onPoiClick(PoiInfo item) {
                if (getListener() != null) {
                    FirstLoginFragment fragment = (FirstLoginFragment) getListener().findFragmentByTag(FirstLoginFragment.class.getCanonicalName());
                    if (fragment != null) {
                        fragment.handlePoiInfo(item);
                    }
                    getListener().pop();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    @Override
    protected BindCallback createBinding() {
        // Returns null, so this fragment supplies no BindCallback of its own.
        return null;
    }

    private interface OnPoiClickListener {
        void onPoiClick(PoiInfo poiInfo);
    }

    private static class PoiAdapter extends BaseRecyclerAdapter<PoiInfo> {
        private OnPoiClickListener listener;

        PoiAdapter(int layoutResId, @Nullable List<PoiInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void bindItem(RecyclerViewHolder helper, final PoiInfo item, final int position) {
            helper.setText(R.id.name, item.getName())
                    .setText(R.id.address, item.getAddress());

            // The listener is read at click time, so a listener set after rows are bound still
            // receives taps; with none set, taps are ignored.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PoiAdapter.this.listener != null) {
                        PoiAdapter.this.listener.onPoiClick(item);
                    }
                }
            });
        }

        public void setOnItemClickListener(OnPoiClickListener listener) {
            this.listener = listener;
        }
    }
}
