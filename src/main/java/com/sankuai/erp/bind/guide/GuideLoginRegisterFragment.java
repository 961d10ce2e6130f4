/*
 * Guide screen offering login or registration: each button logs its click event, marks
 * EntranceActivity.SELECT_ID as coming from the guide, asks the listener to replace the current
 * screen with login or register, and then calls finishGuide.
 */
package com.sankuai.erp.bind.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.EntranceActivity;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.guidestate.GuideInstance;

public class GuideLoginRegisterFragment extends BaseBindFragment {


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.guide_login_register_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged even when no listener is attached and nothing else happens.
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_hltmycct_mc");
                if (getListener() != null) {
                    // SELECT_ID is a static field, so the value set here persists after this
                    // fragment is gone.
                    EntranceActivity.SELECT_ID = EntranceActivity.SELECT_ID_GUIDE;
                    getListener().toReplaceFirstLogin();
                    finishGuide();
                }
            }
        });

        view.findViewById(R.id.guide_login_register_to_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_eco_qzemo1ap_mc");
                if (getListener() != null) {
                    // Same order as the login button: flag, navigate, then finishGuide.
                    EntranceActivity.SELECT_ID = EntranceActivity.SELECT_ID_GUIDE;
                    getListener().toReplaceRegister();
                    finishGuide();
                }
            }
        });
    }

    private void finishGuide() {
        GuideInstance.INSTANCE.getGuideState(128).isComplete();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_guide_login_register;
    }

    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    public String getCid() {
        // Page id used with getPageInfoKey for the click events above.
        return "c_eco_8gfyaexr";
    }
}
