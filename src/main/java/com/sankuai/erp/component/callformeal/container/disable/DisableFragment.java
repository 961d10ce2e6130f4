/*
 * Shows the page for a shop that has not enabled the number-calling service: a background image
 * loaded through Glide, and a button that passes this page's TAG to the host's loading listener so
 * the host can open the settings. The page has no presenter and only forwards this one click.
 */
package com.sankuai.erp.component.callformeal.container.disable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.CallForMealBaseFragment;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 未开通叫号服务
 */
public class DisableFragment extends CallForMealBaseFragment {

    /**
     * Log tag, also passed to onLoadingText so the settings jump can tell which page asked for it.
     */
    public static final String TAG = "CFM_DisableFragment";

    private ImageView backgroundView;

    public static DisableFragment newInstance() {
        return new DisableFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.callformeal_fragment_disable_layout;
    }

    @Override
    protected void initView(View mainView) {
        backgroundView = mainView.findViewById(R.id.callformeal_left_bg);
        TextView gotoSettingTV = mainView.findViewById(R.id.callformeal_item_btn);
        gotoSettingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.debug(TAG, "jump to setting page");
                // Without a loading listener the click only writes the debug log.
                if (getLoadingListener() != null) {
                    getLoadingListener().onLoadingText(TAG);
                }
            }
        });
        //加载图片
        loadBackground();
    }

    /**
     * 加载图片背景
     */
    private void loadBackground() {
        // The drawable id is boxed to Integer so that Glide treats it as a resource id, and the
        // divider colour shows until the image is ready; backgroundView must already be found in
        // initView before this runs.
        Glide.with(getContext())
                .load(Integer.valueOf(R.drawable.callformeal_icon_disable_bg))
                .placeholder(R.color.widgetDivideLineColor)
                .into(backgroundView);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returning null gives this page no presenter.
        return null;
    }
}
