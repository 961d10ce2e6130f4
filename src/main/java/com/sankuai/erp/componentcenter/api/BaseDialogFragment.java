/*
 * Platform DialogFragment that can be handed out as a Router; onDestroyView catches and drops any
 * Exception the superclass throws, so teardown continues quietly.
 */
package com.sankuai.erp.componentcenter.api;

import android.app.DialogFragment;

import com.sankuai.erp.componentcenter.model.Router;

/**
 * Desction:           DialogFragment
 */
public class BaseDialogFragment extends DialogFragment implements Router {
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Exception e) {
            // 忽略销毁视图时的异常
        }
    }
}
