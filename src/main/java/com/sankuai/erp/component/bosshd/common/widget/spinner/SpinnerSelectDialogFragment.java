/*
 * Hosts a BossHdSpinnerView in a fixed-width, full-height dialog that back presses and outside
 * touches do not close. FragmentBuilder copies the titles, initial selection, listener and adapter
 * straight into fields. initView then binds the texts, hands the divider view and the adapter to
 * the spinner view, and applies the initial selection. The confirm button passes the spinner
 * view's current choice and the fragment itself to the listener and does not dismiss the dialog.
 * The close icon only dismisses.
 */
package com.sankuai.erp.component.bosshd.common.widget.spinner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.BossHdSpinnerView;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

/**
 * Dialog that shows a spinner of T values with a confirm button. adapter must be set through
 * FragmentBuilder before the view is created, or initView throws. The builder's values live only
 * in fields, not in the fragment arguments, so a dialog recreated by the system closes.
 */
public class SpinnerSelectDialogFragment<T> extends BaseMvpDialogFragment {
    /**
     * Initial selection from the builder. Nothing here updates it from the spinner view, so
     * getSelected returns this value, not the user's later choice.
     */
    private T selected;
    private String contentTitle;
    private String title;
    private SpinnerAdapter<T> adapter;
    private OnSelectListener<T> listener;
    private BossHdSpinnerView<T> spinnerView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreated by the system, the dialog has none of the builder's values, so it closes
        // without a view instead of throwing in initView.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_dialog_fragment_spinner;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        spinnerView = view.findViewById(R.id.content);
        View div = view.findViewById(R.id.div_v);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView contentTitleTv = view.findViewById(R.id.content_title_tv);
        View btn = view.findViewById(R.id.next_step_tv);
        titleTv.setText(title);
        contentTitleTv.setText(contentTitle);
        spinnerView.setTargetView(div);
        if (adapter == null) {
            throw new NullPointerException("spinner adapter is null");
        } else {
            spinnerView.setSpinnerAdapter(adapter);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The choice is read at click time, so it reflects any pick made in the
                    // spinner view rather than the initial selected value.
                    listener.onItemSelected(SpinnerSelectDialogFragment.this, spinnerView.getCurrentSelected());
                }
            }
        });
        spinnerView.setCurrentSelected(selected);
        View close = view.findViewById(R.id.close_iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The fragment-level flag makes back presses leave the dialog open, so the close icon and
        // the listener are the only ways out.
        setCancelable(false);
    }

    public T getSelected() {
        return selected;
    }

    public void setListener(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        // 设置窗口透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog itself also ignores outside touches and back, which matches the
        // setCancelable(false) call in initView.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public int getDialogWidth() {
        // The width is a fixed dimension and the height fills the parent; both reach the base
        // class through these overrides.
        return getResources().getDimensionPixelSize(R.dimen.xn600);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected Presenter createPresenter() {
        // Returns null; all behavior here lives in the views and the listener.
        return null;
    }

    public static class FragmentBuilder<T> {
        private T selected;
        private SpinnerAdapter<T> adapter;
        private OnSelectListener<T> listener;
        private String contentTitle;
        private String title;

        public FragmentBuilder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public FragmentBuilder<T> setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public FragmentBuilder<T> setSelected(T selected) {
            this.selected = selected;
            return this;
        }

        public FragmentBuilder<T> setListener(OnSelectListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public FragmentBuilder<T> setAdapter(SpinnerAdapter<T> adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * Each call makes a new fragment that shares the same adapter and listener objects with
         * any earlier fragment from this builder.
         */
        public SpinnerSelectDialogFragment<T> build() {
            SpinnerSelectDialogFragment<T> fragment = new SpinnerSelectDialogFragment<>();
            fragment.contentTitle = contentTitle;
            fragment.title = title;
            fragment.selected = selected;
            fragment.listener = listener;
            fragment.adapter = adapter;
            return fragment;
        }
    }

    public interface OnSelectListener<T> {
        /**
         * The handler also receives the fragment, because confirming does not close the dialog;
         * the handler decides whether to dismiss it.
         */
        void onItemSelected(SpinnerSelectDialogFragment<T> dialogFragment, T selected);
    }
}
