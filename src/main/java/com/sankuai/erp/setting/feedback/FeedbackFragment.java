/*
 * Shows the feedback web page inside the bridge-enabled web view and loads it again only when
 * needed. When the base class creates the view, initViews sets up the title bar and calls
 * loadFeedbackPage. That method takes the configured base address, or defaultUrl when it is empty,
 * and asks the presenter to build the full address. The presenter calls back onUrlReady, which
 * passes the address to loadUrl. Showing the fragment again retries only if no load has been
 * requested yet.
 */
package com.sankuai.erp.setting.feedback;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.erp.component.posruntime.AppConfig;
import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.event.SubShowFragmentEvent;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class FeedbackFragment extends NativeBridgeWebViewFragment implements FeedbackContract.FeedbackViewContract {

    public static final String TAG = "FeedbackFragment";
    private CommonPageTitleLayout titleLayout;
    private FeedbackContract.FeedbackPresenterContract presenter;
    private String defaultUrl = "https://feedback.example/mobile/pos/feedback/v1";
    /**
     * 该页面是否来过，来过不需要再重新load
     */
    private boolean pageLoaded = false;

    @Override
    public void setPresenter(@NonNull FeedbackContract.FeedbackPresenterContract presenter) {
        bindPresenter(presenter);
    }

    public static FeedbackFragment newInstance() {

        return new FeedbackFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // pageLoaded stays false while offline, so each time the fragment is shown again it
        // retries until a load has been requested.
        if (!hidden) {
            if (!NetworkUtils.isConnectedToAppNetwork()) {
                ToastUtils.show("网络连接异常");
            } else {
                if (!pageLoaded) {
                    loadFeedbackPage();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Replaces the base layout, so this layout must still hold the web view, error view and
        // retry ids that the base initViews looks up, plus feedback_title.
        return R.layout.v2_feedback_fragment;
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        titleLayout = rootView.findViewById(R.id.feedback_title);
        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int viewId) {
                SubShowFragmentEvent event = new SubShowFragmentEvent();
                event.setFragmentType("SubMenuFragment");
                EventBusHelper.getBus().post(event);
                return false;
            }
        });
        // Needs presenter to have been set by initComponent before this point, because
        // loadFeedbackPage calls it.
        loadFeedbackPage();
    }

    @Override
    protected void initComponent() {
        //初始化presenter
        presenter = new FeedbackPresenter(this);
    }

    public void bindPresenter(@NonNull FeedbackContract.FeedbackPresenterContract presenter) {

    }

    private void loadFeedbackPage() {
        if (NetworkUtils.isConnectedToAppNetwork()) {
            String url = AppConfig.getInstance().getBaseUrl();
            if (StringUtils2.isEmpty(url)) {
                url = defaultUrl;
                Logger2.trace(TAG, "feedBackUrl is null, check the init");
            }
            presenter.buildUrl(url);
            // Set as soon as the address is requested, whether or not the page later loads; after
            // that, failures are handled by the error view's retry control.
            pageLoaded = true;
        }else{
            ToastUtils.showIn(getActivity(),"网络连接异常");
        }
    }

    @Override
    public void onUrlReady(String url) {
        loadUrl(url);
    }
}
