/*
 * Shows a list of reasons in a popup window and reports which one the user picks. The constructor
 * inflates the layout, fills a vertical RecyclerView through DropDataAdapter and sets the window's
 * size and touch behaviour. A click in the adapter is passed on to the OnReasonSelectedListener
 * kept in a field. That field is read at click time, so setListener may be called after
 * construction, and clicks made before any listener is set are dropped.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.adapter.DropDataAdapter;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;

import java.util.List;

public class CancelReasonPopup extends PopupWindow {

    private Context context;
    private List<ReasonTO> reasons;
    private OnReasonSelectedListener listener;

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public CancelReasonPopup(Context context, List<ReasonTO> reasons) {
        super(context);
        this.context = context;
        this.reasons = reasons;
        initView();
    }

    private void initView(){
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size comes from the WRAP_CONTENT calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.waimai_cancel_reason_layout, null);
        RecyclerView rv = view.findViewById(R.id.rv_cancel_reason);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DropDataAdapter adapter = new DropDataAdapter(reasons, context);
        adapter.setListener(new DropDataAdapter.OnReasonClickListener() {
            @Override
            public void onReasonClick(ReasonTO reason, int position) {
                if (listener == null)
                    return;
                listener.onReasonSelected(reason, position);
            }
        });
        rv.setAdapter(adapter);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        rv.setItemAnimator(animator);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the window or the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
    }

    public interface OnReasonSelectedListener{
        void onReasonSelected(ReasonTO reason, int position);
    }
}
