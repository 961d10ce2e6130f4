/*
 * Shows one help question as a web page inside a WebView fragment. It also offers buttons that
 * switch to online-service or video-tutorial dialogs. initViews wires the views, appends a marker
 * to the user agent and then calls initJsBridge. initJsBridge shows either the web container or an
 * error image, depending on network availability. On success, loadQuestion reads the question URL
 * from the fragment arguments and hands it to the presenter built in initComponent. The
 * presenter's result arrives in onUrlReady, which loads it into the WebView. Showing a hidden
 * fragment again, or tapping the error image, repeats the same check and load.
 */
package com.sankuai.erp.setting.helpcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.feedback.FeedbackContract;
import com.sankuai.erp.setting.feedback.FeedbackPresenter;
import com.sankuai.erp.setting.feedback.NativeBridgeWebViewFragment;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class QuestionDetailFragment extends NativeBridgeWebViewFragment implements
        View.OnClickListener, FeedbackContract.FeedbackViewContract, CommonPageTitleLayout.LeftBtnClickedCallback {

    public final static String TAG55 = "QuestionDetailFragment";
    /**
     * Arguments key that loadQuestion reads the question URL from.
     */
    public final static String KEY_QUESTION_URL = "question_url";
    private FeedbackContract.FeedbackPresenterContract presenter;

    private FrameLayout webContainer;
    private RelativeLayout errorView2;
    private CommonPageTitleLayout titleLayout;
    /**
     * The container sets both listeners, and they may stay null, so every use is null-checked.
     */
    private HelpCenterContainerFragment.FragmentSwitchListener switchListener;
    private HelpCenterContainerFragment.BackListener backListener;
    /**
     * If the arguments bundle is null, the value from the previous load is kept. If the bundle
     * lacks the key, getString returns null and the empty-URL branch logs an error.
     */
    private String questionUrl;

    @Override
    public void setPresenter(@NonNull FeedbackContract.FeedbackPresenterContract presenter) {
        attachPresenter(presenter);
    }

    public void attachPresenter(@NonNull FeedbackContract.FeedbackPresenterContract presenter) {
    }

    /**
     * Returns a fresh instance without arguments, so the caller must set KEY_QUESTION_URL through
     * setArguments before the view is created for a page to load.
     */
    public static QuestionDetailFragment setupWebView() {
        return new QuestionDetailFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible it rechecks the network and reloads, so stale or
        // failed pages are retried.
        if (!hidden) {
            initJsBridge();
        }
    }

    private void initJsBridge() {
        // Exactly one of the error image and the web container is left visible. The load is
        // attempted only when the network is available.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            errorView2.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
            loadQuestion();
        } else {
            errorView2.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.helpcenter_fragment_question_detail_layout;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        webContainer = view.findViewById(R.id.webview_page);
        errorView2 = view.findViewById(R.id.show_error_img);
        titleLayout = view.findViewById(R.id.helpcenter_question_detail_title);
        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(this);

        //设置标识
        WebSettings webSettings = webView.getSettings();
        // Adds " androidpos" to the existing user agent, so every page loaded in this WebView
        // receives that suffix.
        if(webSettings != null){
            String agent = webSettings.getUserAgentString();
            webSettings.setUserAgentString(agent + " androidpos");
        }
        // The error image doubles as a retry button, which onClick handles.
        errorView2.setOnClickListener(this);

        view.findViewById(R.id.helpcenter_online_tutorial)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both tutorial buttons log the same click id. Each then asks the
                        // container to switch by a string name that the listener must recognise.
                        StatisticsUtil.logClick(getPageInfoKey(), "c_eco_0epz3abq"
                                ,
                                "b_eco_wfsqi6jx_mc");
                        if (null != switchListener) {
                            switchListener.onFragmentSwitch("OnlineServerDialog", null);
                        }
                    }
                });

        view.findViewById(R.id.helpcenter_video_tutorial)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.logClick(getPageInfoKey(), "c_eco_0epz3abq"
                                ,
                                "b_eco_wfsqi6jx_mc");
                        if (null != switchListener) {
                            switchListener.onFragmentSwitch("VideoTutorialDialog", null);
                        }
                    }
                });

        // Performs the first load as soon as the views exist. loadQuestion uses presenter, so
        // initComponent must already have run.
        initJsBridge();
    }

    @Override
    protected void initComponent() {
        // The presenter receives this fragment as its view and reports the built URL through
        // onUrlReady.
        presenter = new FeedbackPresenter(this);
    }

    private void loadQuestion() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            questionUrl = bundle.getString(KEY_QUESTION_URL);
        }
        // This repeats the network check that initJsBridge already makes before calling
        // here.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // A null or empty URL only logs an error, and the web container stays visible with no
            // new page.
            if (StringUtils2.isEmpty(questionUrl)) {
                Logger2.error(TAG55, "QUESTION_URL is null, check the init");
            } else {
                presenter.buildUrl(questionUrl);
            }
        } else {
            // The toast tells the user the network connection failed.
            ToastUtils.show("网络连接异常");
        }
    }

    @Override
    public void onUrlReady(String urlString) {
        loadUrl(urlString);
    }

    public void setSwitchFragmentListener(HelpCenterContainerFragment.FragmentSwitchListener listener) {
        switchListener = listener;
        Logger2.info("QuestionDetailFragment", "SwitchFragmentListener set");
    }

    @Override
    public void onClick(View v) {
        // A retry happens only when the error image is tapped while the fragment is shown.
        if (v.getId() == R.id.show_error_img && !isHidden()) {
            initJsBridge();
        }
    }

    @Override
    public boolean onLeftBtnClicked(int i) {
        StatisticsUtil.logClick(getPageInfoKey(), "c_eco_0epz3abq"
                ,
                "b_eco_udn1n2dq_mc");
        // Back navigation is delegated to the container. Without a listener, the tap is only
        // logged.
        if (backListener != null) {
            backListener.onClickBack();
        }
        return false;
    }

    public void setBackListener(HelpCenterContainerFragment.BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page-view event here is paired with the disappear event in onStop under the same
        // page id.
        StatisticsUtil.logPageView(getPageInfoKey(), "c_eco_0epz3abq");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.logPageDisappear(getPageInfoKey(), "c_eco_0epz3abq");
    }
}
